/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging. A new token is saved
 * in preferences and, while no user id is stored, is also broadcast under the "FCM_register"
 * action. An incoming message is read from its "data" key as a JSON string. Type "2" stores
 * trip-assignment fields in preferences and shows an "Assigned Trip" notification. Type "0", and
 * any other type with a non-empty body, is saved as an unread row in the local notification table
 * and shown. A message without that data but with a notification part is saved and shown through a
 * separate notification that opens the splash screen.
 */
package com.cyrorio.captain.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import com.cyrorio.captain.R;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.DatabaseHandler;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.HomeActivity;
import com.cyrorio.captain.views.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseIIDService";

    /**
     * A different id from the 0 used for data messages, so one console notification and one data
     * notification can be on screen together, each replaced only by its own kind.
     */
    public static int NOTIFICATION_ID_FIREBASE_CONSOLE =300;

    /**
     * Shared between methods: it is set in sendRegistrationToServer and lazily in the trip branch,
     * and publishResults relies on it already being set.
     */
    private PreferenceHelper preferenceHelper;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.d("NEW_TOKEN", token);
        sendRegistrationToServer(token);
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        AppLog.Log("FCM", "push Response : " + remoteMessage.getData());
        // Null when the message has no "data" key; TextUtils.isEmpty below treats that the same as
        // an empty string.
        String  notificationBody = remoteMessage.getData().get("data");

        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();

        Date noDate = new Date(System.currentTimeMillis());
        // 12-hour time with an AM/PM marker, for example "03:07 PM". Locale.ENGLISH keeps the
        // marker and the day and month names in English whatever the device language.
        SimpleDateFormat SDF = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        String CurrentTime = SDF.format(noDate);

        SimpleDateFormat SDF2 = new SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH);
        // Weekday, day of month, abbreviated month and four-digit year; this string and the time
        // are stored with each notification row.
        String date = SDF2.format(noDate);

        if (!TextUtils.isEmpty(notificationBody)){
                try {
                    JSONObject jsonObject = new JSONObject(notificationBody);

                    // optString returns "" rather than null for a missing key, so the trim calls
                    // below do not throw. When "body" is an object, optString returns that
                    // object's JSON text.
                    String message = jsonObject.optString("body");
                    String messageType = jsonObject.optString("messageType");

                    // The type is compared after trimming and ignoring case, so " 2 " also
                    // matches.
                    if ((messageType != null && !TextUtils.isEmpty(messageType.trim())) && messageType.trim().equalsIgnoreCase("2")){

                        // For a trip assignment "body" must be a JSON object. If it is a string or
                        // missing, this is null and the message is dropped without a notification.
                        JSONObject bodyObject = jsonObject.optJSONObject("body");

                        if (bodyObject != null){
                            // the helper is otherwise only created when a new token arrives
                            if (preferenceHelper == null) {
                                preferenceHelper = new PreferenceHelper(getApplicationContext());
                            }

                            JSONObject journeyDetailsObject = bodyObject.optJSONObject("JourneyDetails");
                            JSONObject vehicleTripDetailsObject =  bodyObject.optJSONObject("VehicleTripDetails");
                            // A missing part reads as empty, so its fields are skipped below.
                            if (journeyDetailsObject == null) journeyDetailsObject = new JSONObject();
                            if (vehicleTripDetailsObject == null) vehicleTripDetailsObject = new JSONObject();

                            String journeyManagementId = bodyObject.optString("JourneyManagementId");
                            String routeName =  bodyObject.optString("RouteName");
                            String journeyDate =   journeyDetailsObject.optString("JourneyDate");
                            String journeyStatus =   journeyDetailsObject.optString("JourneyStatus");
                            String dispatchFee =   journeyDetailsObject.optString("DispatchFee");
                            String vehicleTripRegistrationId =  vehicleTripDetailsObject.optString("VehicleTripRegistrationId");
                            String physicalBusRegistrationNumber =  vehicleTripDetailsObject.optString("PhysicalBusRegistrationNumber");


                            // Each value is stored only when present and not the text "null". A
                            // skipped field leaves the value from an earlier assignment in place,
                            // so the stored trip details can mix two messages.
                            if (!TextUtils.isEmpty(journeyManagementId) && !journeyManagementId.equalsIgnoreCase("null")){
                                preferenceHelper.putStartTripJourneyManagementId(journeyManagementId);
                            }

                            if (!TextUtils.isEmpty(routeName) && !routeName.equalsIgnoreCase("null")){
                                preferenceHelper.putStartTripRouteName(routeName);
                            }

                            if (!TextUtils.isEmpty(journeyDate) && !journeyDate.equalsIgnoreCase("null")){
                                preferenceHelper.putStartTripJourneyDate(journeyDate);
                            }

                            if (!TextUtils.isEmpty(journeyStatus) && !journeyStatus.equalsIgnoreCase("null")){
                                preferenceHelper.putStartTripJourneyStatus(journeyStatus);
                            }

                            if (!TextUtils.isEmpty(dispatchFee) && !dispatchFee.equalsIgnoreCase("null")){
                                preferenceHelper.putStartTripDispatchFee(dispatchFee);
                            }

                            if (!TextUtils.isEmpty(vehicleTripRegistrationId) && !vehicleTripRegistrationId.equalsIgnoreCase("null")){
                                preferenceHelper.putStartTripVehicleTripRegistrationId(vehicleTripRegistrationId);
                            }

                            if (!TextUtils.isEmpty(physicalBusRegistrationNumber) && !physicalBusRegistrationNumber.equalsIgnoreCase("null")){
                                preferenceHelper.putStartTripPhysicalBusRegistrationNumber(physicalBusRegistrationNumber);
                            }

                            // Passing true makes the tap intent carry the "isStartTrip" extra.
                            generateNotificationNew(MyFirebaseInstanceIDService.this, "Assigned Trip", true);
                        }
                    }else if((!TextUtils.isEmpty(messageType.trim()) && (messageType.trim().equalsIgnoreCase("0")))) {
                        if(!TextUtils.isEmpty(message.trim()) && !message.trim().equalsIgnoreCase("null")) {
                            DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                            db.insertNotification(message, date, CurrentTime, "unread");
                            generateNotificationNew(MyFirebaseInstanceIDService.this, message, false);
                        }
                    }else if (message != null && !TextUtils.isEmpty(message.trim()) && !message.trim().equalsIgnoreCase("null")){
                        DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                        db.insertNotification(message, date, CurrentTime, "unread");
                        generateNotificationNew(MyFirebaseInstanceIDService.this, message, false);
                    }
                } catch (JSONException e) {
                    // Malformed JSON in "data" is only printed; the message is neither stored nor
                    // shown.
                    e.printStackTrace();
                }

        }else if ( remoteMessage.getNotification() != null){
            // Reached only when "data" is missing or empty. A message whose data went unhandled
            // above does not fall back to its notification part.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            DatabaseHandler db = new DatabaseHandler(getApplicationContext());

            // The body is passed on as is, even if the notification part has none.
            db.insertNotification(remoteMessage.getNotification().getBody(), date, CurrentTime, "unread");

            generateFirebaseConsoleNotification(MyFirebaseInstanceIDService.this, remoteMessage.getNotification().getBody());
        }

    }

    /*********************************************
     * GENERATE THE NOTIFICATION
     *********************************************/
    private void generateNotificationNew(Context context, String message, boolean isStartTrip) {

        // Uses the big-text style so long messages are not cut to one line, with the app name as
        // the title.
        Notification.Builder notification = new Notification.Builder(this);
        notification.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);

        Notification.BigTextStyle s = new Notification.BigTextStyle(notification);
        s.bigText(message);

        s.setBigContentTitle(context.getString(R.string.app_name));
        notification.setStyle(s)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher);


        notification.setAutoCancel(true);

        // The extras are strings, "notification" and "true", so the receiving activity must read
        // them with getStringExtra, not as booleans.
        Intent resultIntent = new Intent(context, HomeActivity.class);
        resultIntent.putExtra("fromNotification", "notification");

        if (isStartTrip) {
            resultIntent.putExtra("isStartTrip", "true");
        }
        // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity in the task has the activities
        // above it cleared and gets the intent through onNewIntent instead of a new copy being
        // started.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of the one shared pending
        // intent. Together with notification id 0 below, the shown notification and its tap target
        // follow the latest message, so a later plain message drops an earlier "isStartTrip"
        // extra.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0, notification.build());
    }

    /**
     * Same big-text layout as the data notification, but the tap opens SplashActivity with no
     * extras and the notification is posted under id 300.
     */
    private void generateFirebaseConsoleNotification(Context context, String message) {

        Notification.Builder notification = new Notification.Builder(this);
        notification.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);

        Notification.BigTextStyle s = new Notification.BigTextStyle(notification);
        s.bigText(message);

        s.setBigContentTitle(context.getString(R.string.app_name));
        notification.setStyle(s)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher);

        notification.setAutoCancel(true);
        //generating the destination intent
        Intent resultIntent = new Intent(context, SplashActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The target class differs from the one in generateNotificationNew, so sharing request
        // code 0 does not make the two pending intents replace each other.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID_FIREBASE_CONSOLE, notification.build());
    }

    /**
     * Stores the token on each refresh, using a freshly created PreferenceHelper. The broadcast
     * goes out, with result -1, only while no user id is saved.
     */
    private void sendRegistrationToServer(String refreshedToken) {
        preferenceHelper= new PreferenceHelper(getApplicationContext());
        preferenceHelper.putDeviceToken(refreshedToken);
        if (TextUtils.isEmpty(preferenceHelper.getUserId())) {
            publishResults(refreshedToken, -1);
        }
    }

    private void publishResults(String regid, int result) {

        // Listeners for the "FCM_register" action read the "result" int and the "regid" token
        // extras.
        Intent intent = new Intent("FCM_register");
        intent.putExtra("result", result);
        intent.putExtra("regid", regid);

        AppLog.Log("MyFirebaseInstanceIDService'", "sending broad cast");
        // Writes the same token that sendRegistrationToServer has just stored.
        preferenceHelper.putDeviceToken(regid);
        sendBroadcast(intent);
    }
}
