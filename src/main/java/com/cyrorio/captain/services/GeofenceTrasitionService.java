/*
 * Handles geofence transition intents from the Google Play services location library on the
 * IntentService worker thread, one intent at a time. onHandleIntent decodes the event; on an error
 * it logs a readable message and stops. For enter or exit transitions it builds text such as
 * "Entering a, b" from the ids of the triggering geofences. That text becomes the title of a
 * notification whose tap opens TripMapActivity above its parent activities. Other transition
 * types, such as dwell, produce nothing.
 */
package com.cyrorio.captain.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cyrorio.captain.R;
import com.cyrorio.captain.views.activities.TripMapActivity;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

public class GeofenceTrasitionService extends IntentService {
    /**
     * Every geofence notification is posted under this id, so a new transition replaces the one
     * already shown.
     */
    public static final int GEOFENCE_NOTIFICATION_ID=0;
    private static final String TAG = GeofenceTrasitionService.class.getSimpleName();
    public GeofenceTrasitionService()
    {
        // The name only labels the worker thread.
        super(TAG);

    }
    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent =  GeofencingEvent.fromIntent(intent);
        // When the event carries an error code, that code is turned into text and logged, and no
        // notification is shown.
        if(geofencingEvent.hasError()){
            String errorMessage = getErrorString(geofencingEvent.getErrorCode());
            Log.e(TAG, errorMessage);
            return;
        }

        int geoFenceTrasition = geofencingEvent.getGeofenceTransition();

        if(geoFenceTrasition==Geofence.GEOFENCE_TRANSITION_ENTER || geoFenceTrasition==Geofence.GEOFENCE_TRANSITION_EXIT){
            String trasitionDetails = getGeofenceTrasitionDetails(geoFenceTrasition, geofencingEvent.getTriggeringGeofences());
            //SEND NOTIFICATION
            sendNotification(trasitionDetails);
            createDownloadNotification();
        }

    }

    /**
     * Collects the request id of each triggering geofence and prefixes "Entering " or "Exiting ".
     * For example, an enter for ids "depot" and "gate" gives "Entering depot, gate". Any other
     * transition code gets no prefix, only the ids, and an empty list leaves only the prefix.
     */
    private String getGeofenceTrasitionDetails(int geoFenceTransition, List<Geofence> triggeringGeofences) {
        String geofenceTranstionString="";
        ArrayList triggeringGeofenceList= new ArrayList();

        for(Geofence geofence:triggeringGeofences){
            triggeringGeofenceList.add(geofence.getRequestId());

        }
        if(geoFenceTransition==Geofence.GEOFENCE_TRANSITION_ENTER){
            geofenceTranstionString= "Entering ";
        }else if(geoFenceTransition==Geofence.GEOFENCE_TRANSITION_EXIT){
            geofenceTranstionString = "Exiting ";
        }
        geofenceTranstionString += TextUtils.join(", ", triggeringGeofenceList);

        return geofenceTranstionString;
    }



    private void sendNotification(String msg) {

        Log.i(TAG, "sendNotification: " + msg);

        Intent notificationIntent = TripMapActivity.makeNotificationIntent(
                getApplicationContext(), msg
        );

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds the parent activities declared for TripMapActivity in the manifest, so pressing
        // Back from the opened screen goes to its parent instead of leaving the app.
        stackBuilder.addParentStack(TripMapActivity.class);
        stackBuilder.addNextIntent(notificationIntent);


        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras with those of the latest message.
        PendingIntent notificationPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.notify(GEOFENCE_NOTIFICATION_ID, createNotification(msg, notificationPendingIntent));

    }

    private Notification createNotification(String msg, PendingIntent notificationPendingIntent) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // The transition text becomes the title and the fixed text becomes the body. Auto-cancel
        // removes the notification once it is tapped.
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setColor(Color.RED)
        .setContentTitle(msg)
                .setContentText("Geofence Notification!")
                .setContentIntent(notificationPendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                .setAutoCancel(true);

        return notificationBuilder.build();

    }

    /**
     * Maps three known status codes to messages; any other code gives "Unknown error.".
     */
    private static String getErrorString(int errorCode) {
        switch (errorCode) {
            case GeofenceStatusCodes
                    .GEOFENCE_NOT_AVAILABLE:
                return "GeoFence not available";
            case GeofenceStatusCodes
                    .GEOFENCE_TOO_MANY_GEOFENCES:
                return "Too many GeoFences";
            case GeofenceStatusCodes
                    .GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return "Too many pending intents";
            default:
                return "Unknown error.";
        }
    }


    private void createDownloadNotification() {
        Intent i = new Intent("Download_Cancelled");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

    }
}
