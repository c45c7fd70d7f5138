/*
 * Runs a started service that listens for passive location fixes and keeps a repeating timer that
 * logs a rising counter every five minutes. onCreate registers the listener through
 * mLocationManager, and onDestroy later unregisters that same listener. Each start command stops
 * any running timer and schedules a new one. When the service is destroyed or its task is removed,
 * it sends the GeofenceBroadcastReceiver action broadcast and cancels the timer. On Android 8.0
 * and later, destroy also creates a notification channel and posts a foreground notification whose
 * tap sends that same broadcast.
 */
package com.cyrorio.captain.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.cyrorio.captain.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Service that takes passive location fixes and runs a periodic logging timer. When it is
 * destroyed or its task is removed, it broadcasts the
 * "com.cyrorio.captain.IntentServices.GeofenceBroadcastReceiver" action so a receiver for that action
 * can react.
 */
public class GeofenceRegistrationService extends Service {

    private static final String TAG = "GeoIntentService";

    /**
     * Incremented on the timer's background thread at each tick and only logged here.
     */
    public int counter = 0;

    private Timer timer;
    private TimerTask timerTask;

    private NotificationManager mNM;

    /**
     * 1000 * 60 * 5 = 300,000 ms, i.e. five minutes. It is the timer period; the location request
     * below uses a 1,000 ms minimum time instead.
     */
    private static final int LOCATION_INTERVAL = 1000 * 60 * 5;
    /**
     * Minimum movement in metres between delivered location updates.
     */
    private static final float LOCATION_DISTANCE = 10f;
    private LocationManager mLocationManager = null;

    private Context context;
    private static final String channelNameSix = "When geofence reporting service is stopped";

    private SQLiteDatabase db;

    int cacheSize = 20 * 1024 * 1024; // 20 MiB

    /**
     * Used as the notification channel id (the text "101"), not as the foreground notification id.
     */
    private final int NOTIFICATION = 101;


    public GeofenceRegistrationService() {
        super();
    }

    /**
     * The system creates services through the no-argument constructor, so this one runs only when
     * code calls it directly.
     */
    public GeofenceRegistrationService(Context applicationContext) {
        super();
        Log.i(TAG, "Service working");
        this.context = applicationContext;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        startTimer();
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent. The intent is not read here, so a
        // null one changes nothing.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // This action string must match the receiver's registration. It is repeated in onDestroy
        // and in the foreground helper, so all three must change together.
        Intent broadcastIntent = new Intent("com.cyrorio.captain.IntentServices.GeofenceBroadcastReceiver");
        sendBroadcast(broadcastIntent);
        stoptimertask();
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        super.onCreate();
        mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Must run before requestLocationUpdates, because it is what fills mLocationManager.
        initializeLocationManager();
        try {
            // The passive provider only delivers fixes that other components request, so this
            // listener starts no location requests of its own.
            mLocationManager.requestLocationUpdates(
                    LocationManager.PASSIVE_PROVIDER, 1000, LOCATION_DISTANCE,
                    mLocationListeners[0]);
            Log.i(TAG, "Location working fine");
        } catch (java.lang.SecurityException ex) {
            // Without location permission the call throws SecurityException. It is logged and the
            // service keeps running without location updates.
            Log.i(TAG, "fail to request location update, ignore", ex);
        } catch (IllegalArgumentException ex) {
            Log.d(TAG, "network provider does not exist, " + ex.getMessage());
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only as a started service.
        return null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Intent broadcastIntent = new Intent("com.cyrorio.captain.IntentServices.GeofenceBroadcastReceiver");
        sendBroadcast(broadcastIntent);
        stoptimertask();
        // Must be the same listener instance that was passed to requestLocationUpdates, which is
        // why both calls use mLocationListeners[0].
        mLocationManager.removeUpdates(mLocationListeners[0]);
        // NotificationChannel and the Notification.Builder constructor that takes a channel id
        // exist only from Android 8.0 (API 26), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeGroundServiceWhenServiceDestroyed();
        }
        Log.i(TAG, "onDestroy");

    }


    /**
     * Creates a high-importance channel with id "101" and sends the receiver broadcast. It then
     * stops the timer again, which does nothing once the timer is null. Finally it moves the
     * service to the foreground with a notification whose tap sends that broadcast.
     */
    private void startForeGroundServiceWhenServiceDestroyed() {
        Intent notificationIntent;
        PendingIntent pendingIntent;

        mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String channelIdSix = String.valueOf(NOTIFICATION);
        NotificationChannel notificationSix = new NotificationChannel(channelIdSix, channelNameSix, NotificationManager.IMPORTANCE_HIGH);
        notificationSix.setLightColor(Color.MAGENTA);
        notificationSix.enableLights(true);
        notificationSix.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // Creating a channel whose id already exists does not add a second one, so repeated
        // destroys keep a single channel.
        mNM.createNotificationChannel(notificationSix);
        notificationIntent = new Intent("com.cyrorio.captain.IntentServices.GeofenceBroadcastReceiver");

        Intent broadcastIntent = new Intent("com.cyrorio.captain.IntentServices.GeofenceBroadcastReceiver");

        sendBroadcast(broadcastIntent);
        stoptimertask();
        // Request code 2 with FLAG_ONE_SHOT means this pending intent can be sent only once. It
        // sends the broadcast action it was built with.
        pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        Notification notification = new Notification.Builder(getApplicationContext(), channelIdSix)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("GIGM Captain App running in the background")
                .setContentIntent(pendingIntent)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();

        // Seconds since the epoch, reduced modulo Integer.MAX_VALUE so the cast to int cannot
        // overflow; for example 5,000,000 ms gives 5,000 seconds and id 5000. The id changes every
        // second, so calls made at different seconds post separate notifications.
        int NOTIFICATION_ID = (int) (new Date().getTime() / 1000 % Integer.MAX_VALUE);
        startForeground(NOTIFICATION_ID, notification);
    }

    private static class LocationListener implements android.location.LocationListener {
        /**
         * Starts as an empty Location for the provider and is overwritten in place by each fix.
         */
        Location mLastLocation;

        public LocationListener(String provider) {
            Log.e(TAG, "LocationListener " + provider);
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.e(TAG, "onLocationChanged: " + location);
            // Copies the fix into the existing object instead of replacing the reference.
            mLastLocation.set(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(TAG, "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e(TAG, "onStatusChanged: " + provider);
        }
    }

    /**
     * Built when the service instance is constructed, before onCreate, so the listener exists when
     * the location request is made.
     */
    LocationListener[] mLocationListeners = new LocationListener[]{
            new LocationListener(LocationManager.PASSIVE_PROVIDER)
    };

    private void initializeLocationManager() {
        Log.e(TAG, "initializeLocationManager - LOCATION_INTERVAL: " + LOCATION_INTERVAL + " LOCATION_DISTANCE: " + LOCATION_DISTANCE);
        if (mLocationManager == null) {
            // Looked up once from the application context and reused on later calls because of the
            // null check.
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * STARTING THE TIMER TASK *
     */
    public void startTimer() {
        // A timer from an earlier start command is stopped first, then a new one is set.
        stoptimertask();
        timer = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();
        // First tick after 1 second, then one every LOCATION_INTERVAL (five minutes). A cancelled
        // Timer cannot be reused, so every start creates a new Timer and a new task.
        timer.schedule(timerTask, 1000, LOCATION_INTERVAL);
    }

    /**
     * INITIALIZATION OF THE TIMER TASK *
     */
    public void initializeTimerTask() {
        // A fresh task on each call, because a TimerTask that has been scheduled once cannot be
        // scheduled again.
        timerTask = new TimerTask() {
            public void run() {
                Log.i("in timer", " in timer ++++  " + (counter++));
            }
        };
    }

    /**
     * STOPPING THE TIMER TASK*
     */
    public void stoptimertask() {
        // Stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            // Nulling the field makes repeated calls do nothing and lets startTimer create a fresh
            // timer.
            timer = null;
        }
    }

}
