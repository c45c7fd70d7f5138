/*
 * Drives the app's background services directly rather than through the platform. These are the
 * messaging service's token and message handling, the geofence transition service and the location
 * registration service. Their effects are read from Robolectric's shadows: notifications posted to
 * the NotificationManager, broadcasts sent by the application, stored preferences and the intent
 * each notification opens.
 */
package com.cyrorio.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrorio.captain.services.GeofenceRegistrationService;
import com.cyrorio.captain.services.GeofenceTrasitionService;
import com.cyrorio.captain.services.MyFirebaseInstanceIDService;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.HomeActivity;
import com.cyrorio.captain.views.activities.NotificationActivity;
import com.cyrorio.captain.views.activities.StartActivity;
import com.cyrorio.captain.views.activities.TripMapActivity;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestSupport {
    /**
     * The application shared by the services, the preferences and the shadows this class reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> notifications() {
        // Every notification the test's code has posted, read from the shadow NotificationManager.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static String text(Notification notification, String key) {
        // String.valueOf turns a missing extra into the text null, so a missing value fails the
        // comparison instead of throwing.
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    @Test
    public void newTokenIsStoredAndAnnouncedWhileSignedOut() {
        // No user is signed in. Opening Start registers the receiver for the FCM_register
        // broadcast.
        Robolectric.setupActivity(StartActivity.class);
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("FCM_register")));
        MyFirebaseInstanceIDService messaging = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        // The service is called directly with a new token, as the messaging library would call it.
        messaging.onNewToken("token-1");
        assertEquals("token-1", new PreferenceHelper(app).getDeviceToken());
        // The first broadcast of the test carries the new token under regid.
        Intent announced = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("FCM_register", announced.getAction());
        assertEquals("token-1", announced.getStringExtra("regid"));
    }

    @Test
    public void assignedTripMessageStoresTheTripAndNotifies() {
        MyFirebaseInstanceIDService messaging = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        // Message type 2 carries the trip as a nested body object with journey and vehicle
        // details.
        String data = "{\"messageType\":\"2\",\"body\":{\"JourneyManagementId\":\"JM-9\",\"RouteName\":\"Lagos - Benin\","
                + "\"JourneyDetails\":{\"JourneyDate\":\"2026-12-20T08:00:00\",\"JourneyStatus\":\"1\",\"DispatchFee\":\"3000\"},"
                + "\"VehicleTripDetails\":{\"VehicleTripRegistrationId\":\"VTR-9\",\"PhysicalBusRegistrationNumber\":\"LAG-9\",\"CaptainCode\":\"1001\"}}}";
        // The payload sits under the data key. The second argument, a plain message text, is null
        // here.
        messaging.onMessageReceived(new RemoteMessage(Collections.singletonMap("data", data), null));

        PreferenceHelper preferences = new PreferenceHelper(app);
        assertEquals("JM-9", preferences.getStartTripJourneyManagementId());
        assertEquals("Lagos - Benin", preferences.getStartTripRouteName());
        assertEquals("3000", preferences.getStartTripDispatchFee());
        assertEquals("VTR-9", preferences.getStartTripVehicleTripRegistrationId());
        assertEquals("LAG-9", preferences.getStartTripPhysicalBusRegistrationNumber());
        Notification posted = notifications().get(0);
        assertEquals("Assigned Trip", text(posted, Notification.EXTRA_TEXT));
        // The shadow of the notification's PendingIntent returns the Intent it wraps.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        // The flag is the string true, not a boolean extra.
        assertEquals("true", opens.getStringExtra("isStartTrip"));

        // a trip without its journey and vehicle parts stores what it has and keeps the rest
        messaging.onMessageReceived(new RemoteMessage(Collections.singletonMap("data",
                "{\"messageType\":\"2\",\"body\":{\"JourneyManagementId\":\"JM-10\",\"RouteName\":\"Lagos - Owerri\"}}"), null));
        assertEquals("JM-10", preferences.getStartTripJourneyManagementId());
        assertEquals("Lagos - Owerri", preferences.getStartTripRouteName());
        assertEquals("VTR-9", preferences.getStartTripVehicleTripRegistrationId());
        // A different Notification object now heads the list, so the second message posted its own
        // notification.
        assertTrue(notifications().get(0) != posted);
    }

    @Test
    public void messagesAreStoredUnreadAndListedInNotifications() {
        NotificationActivity empty = Robolectric.setupActivity(NotificationActivity.class);
        waitFor(() -> "You have no notifications.".equals(ShadowToast.getTextOfLatestToast()));
        // Finishing this screen means the next one is built fresh and reads the stored messages.
        empty.finish();

        MyFirebaseInstanceIDService messaging = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        messaging.onMessageReceived(new RemoteMessage(Collections.singletonMap("data",
                "{\"messageType\":\"0\",\"body\":\"Report to Jibowu by 7am\"}"), null));
        // A message with no data and only plain text is stored and notified too.
        messaging.onMessageReceived(new RemoteMessage(Collections.emptyMap(), "Happy new month, captains"));
        assertEquals(2, notifications().size());

        NotificationActivity list = Robolectric.setupActivity(NotificationActivity.class);
        ListView rows = list.findViewById(R.id.list_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Row 0 holds the message received last.
        TextView body = rows.getAdapter().getView(0, null, rows).findViewById(R.id.notication_body);
        assertEquals("Happy new month, captains", body.getText().toString());
    }

    @Test
    public void geofenceTransitionsNotifyAndErrorsDoNot() {
        ServiceController<GeofenceTrasitionService> controller = Robolectric.buildService(GeofenceTrasitionService.class).create();
        Intent error = new Intent().putExtra(GeofencingEvent.EXTRA_ERROR, GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE);
        // An intent that carries a geofencing error, with start id 1.
        controller.get().onStartCommand(error, 0, 1);
        Intent entering = new Intent().putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra(GeofencingEvent.EXTRA_IDS, new String[]{"Utako terminal"});
        controller.get().onStartCommand(entering, 0, 2);
        // Only one notification appears, because the error posted none.
        waitFor(() -> notifications().size() == 1);
        Notification posted = notifications().get(0);
        // The title joins Entering with the id of the geofence that triggered.
        assertEquals("Entering Utako terminal", text(posted, Notification.EXTRA_TITLE));
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(TripMapActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void locationServiceListensPassivelyAndAnnouncesItsEnd() {
        // The service is created, then started once with flags 0 and start id 1.
        ServiceController<GeofenceRegistrationService> controller = Robolectric.buildService(GeofenceRegistrationService.class)
                .create().startCommand(0, 1);
        LocationManager locations = app.getSystemService(LocationManager.class);
        // Exactly one location request is registered, on the passive provider.
        assertEquals(1, shadowOf(locations).getLocationRequests(LocationManager.PASSIVE_PROVIDER).size());
        // The service's counter rising above 0 shows that it has run at least once.
        waitFor(() -> controller.get().counter > 0);
        controller.destroy();
        // Destroying the service sends this broadcast action, the first broadcast of the test.
        assertEquals("com.cyrorio.captain.IntentServices.GeofenceBroadcastReceiver",
                shadowOf(app).getBroadcastIntents().get(0).getAction());
        // The service runs in the foreground, and its last foreground notification carries this
        // title.
        assertEquals("GIGM Captain App running in the background", text(shadowOf(controller.get()).getLastForegroundNotification(), Notification.EXTRA_TITLE));
    }
}
