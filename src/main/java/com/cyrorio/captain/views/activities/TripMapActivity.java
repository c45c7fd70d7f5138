/*
 * Shows the stored trip's route, bus and readable date, and wires the End trip button to
 * TripMapMethodLoader. When a journey management id is stored, it registers an enter/exit geofence
 * around the terminal and starts GeofenceRegistrationService. clearGeofence undoes both steps, and
 * it finds the geofence through the same PendingIntent that registered it. All trip data is read
 * from PreferenceHelper rather than from the launching intent.
 */
package com.cyrorio.captain.views.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.cyrorio.captain.R;
import com.cyrorio.captain.methodLoaders.tripMap.TripMapMethodLoader;
import com.cyrorio.captain.services.GeofenceRegistrationService;
import com.cyrorio.captain.services.GeofenceTrasitionService;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

/**
 * The trip under way: the stored route, bus and date, a geofence around the trip's terminal and
 * the location service while the trip runs; End trip is the only way a trip ends.
 */
public class TripMapActivity extends AppCompatActivity {
    /**
     * This is the extra key that makeNotificationIntent uses for its message.
     */
    private static final String NOTIFICATION_MSG = "NOTIFICATION_MSG";
    /**
     * The radius is in metres, as the Geofence API expects.
     */
    private static final float GEOFENCE_RADIUS = 500f;

    private PreferenceHelper preferenceHelper;

    /**
     * Builds an intent that opens this screen and carries msg under NOTIFICATION_MSG.
     */
    public static Intent makeNotificationIntent(Context context, String msg) {
        Intent intent = new Intent(context, TripMapActivity.class);
        intent.putExtra(NOTIFICATION_MSG, msg);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_map);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.text_trip_map);
        setSupportActionBar(toolbar);
        // preferenceHelper must be set before the listener and addGeofence use it.
        preferenceHelper = new PreferenceHelper(this);

        ((TextView) findViewById(R.id.trip_route)).setText(preferenceHelper.getStartTripRouteName());
        ((TextView) findViewById(R.id.trip_bus)).setText(preferenceHelper.getStartTripPhysicalBusRegistrationNumber());
        ((TextView) findViewById(R.id.trip_date)).setText(
                AppUtils.formatDateStringToReadableString(preferenceHelper.getStartTripJourneyDate()));
        TripMapMethodLoader tripMapMethodLoader = new TripMapMethodLoader(this);
        AppCompatButton btnEndTrip = findViewById(R.id.btnEndTrip);
        // The id is read when the button is tapped, not when the screen is created, so the latest
        // stored value is the one sent.
        btnEndTrip.setOnClickListener(view ->
                tripMapMethodLoader.endTrip(preferenceHelper.getStartTripJourneyManagementId()));

        // A null or empty id skips both the geofence and the service.
        if (!TextUtils.isEmpty(preferenceHelper.getStartTripJourneyManagementId())) {
            addGeofence();
            // The service starts even if addGeofence stored nothing because the coordinates did
            // not parse.
            startService(new Intent(this, GeofenceRegistrationService.class));
        }
    }

    private PendingIntent geofencePendingIntent() {
        // The same class, request code 0 and flags give an equal PendingIntent each time.
        // removeGeofences in clearGeofence depends on that to find what addGeofences registered.
        return PendingIntent.getService(this, 0, new Intent(this, GeofenceTrasitionService.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void addGeofence() {
        try {
            // A missing coordinate throws NullPointerException and text such as "abc" throws
            // NumberFormatException. Both are caught below, so no geofence is added.
            double latitude = Double.parseDouble(preferenceHelper.getStartTripTerminalLatitude());
            double longitude = Double.parseDouble(preferenceHelper.getStartTripTerminalLongitude());
            // The route name is the request id. Because the geofence never expires, it stays until
            // clearGeofence removes it.
            Geofence geofence = new Geofence.Builder()
                    .setRequestId(preferenceHelper.getStartTripRouteName())
                    .setCircularRegion(latitude, longitude, GEOFENCE_RADIUS)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build();
            // INITIAL_TRIGGER_ENTER fires an enter event right away if the device is already
            // within 500 m of the terminal when the geofence is registered.
            GeofencingRequest request = new GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofence(geofence)
                    .build();
            LocationServices.getGeofencingClient(this).addGeofences(request, geofencePendingIntent());
        } catch (NumberFormatException | NullPointerException e) {
            // No terminal position stored for this trip: nothing to watch.
            e.printStackTrace();
        }
    }

    /**
     * Removes the trip's geofence and stops the location service once the trip has ended.
     */
    public void clearGeofence() {
        // Removal goes by PendingIntent, so it clears every geofence that was registered with that
        // intent.
        LocationServices.getGeofencingClient(this).removeGeofences(geofencePendingIntent());
        stopService(new Intent(this, GeofenceRegistrationService.class));
    }
}
