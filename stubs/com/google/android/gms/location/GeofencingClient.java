// Stand-in for Google Play services' GeofencingClient. The Play services app that watches the
// device's position is not here: the client keeps the fences registered with their PendingIntent
// until they are removed, so a host can see and fire them.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
    public static final Map<PendingIntent, List<Geofence>> registered = new LinkedHashMap<>();

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        registered.put(pendingIntent, request.getGeofences());
        return Task.done(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        registered.remove(pendingIntent);
        return Task.done(null);
    }
}
