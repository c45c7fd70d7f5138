// Stand-in for Google Play services' GoogleApiAvailability. There is no Play services app here, but
// the stand-ins in stubs/ serve in its place: it answers SUCCESS unless a host marks the services
// missing, and "making them available" does nothing.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    public static boolean available = true;

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return available ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }

    public void makeGooglePlayServicesAvailable(Activity activity) {
    }
}
