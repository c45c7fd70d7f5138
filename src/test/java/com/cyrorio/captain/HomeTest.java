package com.cyrorio.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.cyrorio.captain.utils.AppDbManager;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.DeductionsActivity;
import com.cyrorio.captain.views.activities.HomeActivity;
import com.cyrorio.captain.views.activities.MaintenanceWalletActivity;
import com.cyrorio.captain.views.activities.NotificationActivity;
import com.cyrorio.captain.views.activities.OnlineManifestActivity;
import com.cyrorio.captain.views.activities.ProfileActivity;
import com.cyrorio.captain.views.activities.StartActivity;
import com.cyrorio.captain.views.activities.TripCompletedActivity;
import com.cyrorio.captain.views.activities.TripHistoryActivity;
import com.cyrorio.captain.views.activities.TripMapActivity;
import com.cyrorio.captain.views.activities.ViewAccountActivity;
import com.cyrorio.captain.views.activities.ViewManifestActivity;
import com.cyrorio.captain.views.activities.WithdrawActivity;
import com.google.android.gms.location.GeofencingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    /**
     * Waits for the latest dialog to be the assigned-trip one, known by its start button, since
     * Home may show it only after the trip is fetched.
     */
    private Dialog waitForAssignedTripDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnStartTrip) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeShowsTheCaptainAndOpensEachScreen() {
        PreferenceHelper preferences = signIn("1001", "Emeka Nwosu", "0");
        // The last route is read from preferences, not fetched.
        preferences.putLastRouteName("Lagos (Jibowu) - Benin");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

        assertEquals("Emeka Nwosu", text(home, R.id.tvCaptainName));
        assertEquals("Last trip: Lagos (Jibowu) - Benin", text(home, R.id.tv_last_trip));
        waitFor(() -> text(home, R.id.tv_available_balance).equals("₦ 8,000.00"));
        waitFor(() -> text(home, R.id.tvCaptainRating).equals("3.92"));
        // Home also stores the CRO number and the withdraw flag taken from the captain fetch.
        assertEquals("08000000001", preferences.getCaptainCRO());
        assertEquals("yes", preferences.getCaptainAppWithdrawRequest());
        waitForAssignedTripDialog().dismiss();
        // a connectivity change fetches the captain again; the balance shown stays the wallet's
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Gives the fetch started by the broadcast time to finish before the balance is checked
        // again.
        runFor(1500);
        assertEquals("₦ 8,000.00", text(home, R.id.tv_available_balance));

        ListView drawer = home.findViewById(R.id.list_view);
        // Drawer rows 0 to 5 open these screens in this order; each nextScreen takes its intent
        // off the queue, so every round sees only its own.
        Class<?>[] rows = {ProfileActivity.class, TripHistoryActivity.class, OnlineManifestActivity.class,
                WithdrawActivity.class, MaintenanceWalletActivity.class, DeductionsActivity.class};
        for (int position = 0; position < rows.length; position++) {
            drawer.performItemClick(null, position, position);
            assertEquals(rows[position].getName(), nextScreen(home));
        }
        // Row 6 sends an ACTION_VIEW intent instead of opening an app screen.
        drawer.performItemClick(null, 6, 6);
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());

        click(home, R.id.image_notification);
        assertEquals(NotificationActivity.class.getName(), nextScreen(home));
        click(home, R.id.trip_manifest_cl);
        assertEquals(ViewManifestActivity.class.getName(), nextScreen(home));
        click(home, R.id.cv_viewAccount);
        assertEquals(ViewAccountActivity.class.getName(), nextScreen(home));
        click(home, R.id.captain_imageview);
        assertEquals(ProfileActivity.class.getName(), nextScreen(home));

        click(home, R.id.tap_to_call_cro);
        // Without CALL_PHONE, tapping the CRO number asks for the permission with request code
        // 215.
        assertEquals(215, shadowOf(home).getLastRequestedPermission().requestCode);
        // Takes whatever intent that tap left off the queue, so the next read sees only the FBP
        // call.
        shadowOf(home).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(home, R.id.tap_to_call_fbp);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // With the permission granted, the FBP number is called straight away through a tel: URI.
        assertEquals("tel:08030000099", call.getDataString());

        // Back on Home asks before leaving the app.
        home.onBackPressed();
        assertEquals("Are you sure you want to exit?", waitForDialogMessage());
    }

    @Test
    public void handoverCaptainHasNoMaintenanceWalletAndNoNumberToCall() {
        signIn("1002", "Bayo Adeyemi", "1");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ((ListView) home.findViewById(R.id.list_view)).performItemClick(null, 4, 4);
        assertEquals("Maintenance Wallet Not Available For Handover Captain (HC)", ShadowToast.getTextOfLatestToast());
        // An empty stored FBP number gives a toast instead of a call.
        new PreferenceHelper(home).putFbpPhoneNumber("");
        click(home, R.id.tap_to_call_fbp);
        assertEquals("Your FBM's number is not available at the moment", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inactiveCaptainIsLoggedOutWithTheSuspendedDialog() {
        signIn("2001", "Ibrahim Musa", "0");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Intent[] next = new Intent[1];
        // Other intents Home may start first are skipped until the start screen's intent comes.
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(StartActivity.class.getName()));
        assertEquals("true", next[0].getStringExtra("isAccountSuspended"));
        // The logout leaves an empty user id behind.
        assertEquals("", new PreferenceHelper(home).getUserId());
    }

    @Test
    public void withoutNetworkTheNoInternetDialogShows() {
        signIn("1001", "Emeka Nwosu", "0");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // Both Wi-Fi and mobile are marked disconnected before the broadcast, so Home finds no
        // network at all.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, down);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, down);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(home.getString(R.string.dialog_no_inter_message), waitForDialogMessage());
    }

    @Test
    public void anotherAppVersionShowsTheUpdateDialog() throws Exception {
        File config = File.createTempFile("remote_config", ".properties");
        try (FileWriter writer = new FileWriter(config)) {
            // Version 2.1.0 and the cancel-button flag are written as properties for the remote
            // config to read.
            writer.write("appVersionAndroid=2.1.0\napp_update_cancel_button=true\n");
        }
        // The file's path is handed over through this system property, which the finally block
        // clears so later tests do not see it.
        System.setProperty("remoteconfig.file", config.getPath());
        try {
            signIn("1001", "Emeka Nwosu", "0");
            Robolectric.setupActivity(HomeActivity.class);
            Dialog[] update = new Dialog[1];
            // Searches every shown dialog rather than just the latest, since the assigned-trip
            // dialog may have opened after the update dialog.
            waitFor(() -> ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> (update[0] = d).findViewById(R.id.btnUpdateAppYes) != null));
            assertTrue(update[0].isShowing());
            // The update dialog shows without its No button.
            assertEquals(View.GONE, update[0].findViewById(R.id.btnUpdateAppNo).getVisibility());
        } finally {
            System.clearProperty("remoteconfig.file");
        }
    }

    @Test
    public void assignedTripStartsRunsAndEnds() throws Exception {
        PreferenceHelper preferences = signIn("1001", "Emeka Nwosu", "0");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Dialog assigned = waitForAssignedTripDialog();
        assertEquals("Lagos (Jibowu) - Abuja (Utako)", ((TextView) assigned.findViewById(R.id.trip_route)).getText().toString());
        assertEquals("Captain Fee: ₦ 9000.0", ((TextView) assigned.findViewById(R.id.captain_fee)).getText().toString());
        // the manifest of the assigned trip is downloaded into the trip_manifest table
        waitFor(() -> new AppDbManager(home).getTripManifest("VTR-1001-T").size() == 3);

        assigned.findViewById(R.id.btnStartTrip).performClick();
        assertEquals(TripMapActivity.class.getName(), nextScreen(home));
        // Starting the trip stores the journey management id, which ending it clears.
        assertEquals("JM-1001-T", preferences.getStartTripJourneyManagementId());

        // a journey under way (status 3, trip status 23) reopens the trip map from Home
        HomeActivity again = Robolectric.setupActivity(HomeActivity.class);
        assertEquals(TripMapActivity.class.getName(), nextScreen(again));

        TripMapActivity map = Robolectric.setupActivity(TripMapActivity.class);
        assertEquals("Lagos (Jibowu) - Abuja (Utako)", text(map, R.id.trip_route));
        // The trip map registers geofences and starts the geofence registration service.
        assertFalse(GeofencingClient.registered.isEmpty());
        assertEquals("com.cyrorio.captain.services.GeofenceRegistrationService",
                shadowOf(map).getNextStartedService().getComponent().getClassName());
        click(map, R.id.btnEndTrip);
        TripCompletedActivity completed = startNext(map, TripCompletedActivity.class);
        assertEquals("", preferences.getStartTripJourneyManagementId());
        assertTrue(GeofencingClient.registered.isEmpty());
        // The completed screen shows the fee unformatted, unlike Home's "₦ 8,000.00".
        assertEquals("₦ 3000.0", text(completed, R.id.tvCaptainFee));
        click(completed, R.id.button_submit);
        assertEquals(HomeActivity.class.getName(), nextScreen(completed));

        // Ending the same journey a second time from the old map screen gets the server's "Journey
        // not found" toast.
        click(map, R.id.btnEndTrip);
        waitFor(() -> "Journey not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startingAJourneyTheServerRefusesShowsAToast() throws Exception {
        signIn("1001", "Emeka Nwosu", "0");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Dialog assigned = waitForAssignedTripDialog();
        // Starts the journey directly over HTTP first, so the app's own start request for the same
        // journey is refused.
        HttpURLConnection started = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port()
                + "/api/booking/journeyManagements/initiateJourney/?journeymanagementId=JM-1001-T").openConnection();
        assertEquals(200, started.getResponseCode());
        assigned.findViewById(R.id.btnStartTrip).performClick();
        waitFor(() -> "Error occurred. Please try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void currentTripManifestListsPassengersBySeat() {
        // The stored vehicle trip registration id tells the manifest screen which trip to list.
        signIn("1001", "Emeka Nwosu", "0").putStartTripVehicleTripRegistrationId("VTR-1001-T");
        ViewManifestActivity manifest = Robolectric.setupActivity(ViewManifestActivity.class);
        androidx.recyclerview.widget.RecyclerView list = manifest.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Zero specs measure without limits, and the 2000-pixel-tall layout gives all three rows a
        // view.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Rows are ordered by seat, so the first row holds seat 1.
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.guest_seat)).getText().toString());
        assertEquals("Amaka Obi", ((TextView) list.getChildAt(0).findViewById(R.id.guest_name)).getText().toString());
    }
}
