package com.cyrorio.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.views.activities.OnlineManifestActivity;
import com.cyrorio.captain.views.activities.OnlineManifestDetailsActivity;
import com.cyrorio.captain.views.activities.TripHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;

import backend.CaptainBackend;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest extends AppTestSupport {

    /**
     * Loads the first page, scrolls for the next, then searches from 11 September 2026 to the end
     * of this month with the date row (12 of the 13 rows) and pages through that search.
     */
    private static void pagesThenSearchesFromSeptember11(android.app.Activity screen) {
        waitFor(() -> rows(screen, R.id.recycler_view) == 10);
        laidOut(screen, R.id.recycler_view);
        waitFor(() -> rows(screen, R.id.recycler_view) == 13);
        waitFor(() -> rows(screen, R.id.recycler_view_top_trips) == 2);

        click(screen, R.id.sort_layout);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.date_layout).getVisibility());
        click(screen, R.id.start_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 8, 11);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-09-11", ((TextView) screen.findViewById(R.id.start_date)).getText().toString());
        click(screen, R.id.search_btn);
        assertEquals("Please select end date", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.end_date, YearMonth.now().atEndOfMonth().toString());
        click(screen, R.id.search_btn);
        waitFor(() -> rows(screen, R.id.recycler_view) == 10);
        laidOut(screen, R.id.recycler_view);
        waitForRowsToSettle(screen, R.id.recycler_view, 12);
    }

    @Test
    public void onlineManifestsPageFilterAndOpenTheirDetails() {
        signIn("1001", "Emeka Nwosu", "0");
        OnlineManifestActivity manifests = Robolectric.setupActivity(OnlineManifestActivity.class);
        pagesThenSearchesFromSeptember11(manifests);

        RecyclerView list = laidOut(manifests, R.id.recycler_view);
        assertEquals("Lagos (Jibowu) - Benin", ((TextView) list.getChildAt(0).findViewById(R.id.manifest_route)).getText().toString());
        tapRow(list, 0);
        Intent details = shadowOf(manifests).getNextStartedActivity();
        assertEquals(OnlineManifestDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("VTR-1001-1", details.getStringExtra("vehicleTripRegistrationId"));
        // one tap opens one screen, whatever the searches before it
        assertNull(shadowOf(manifests).getNextStartedActivity());
    }

    @Test
    public void manifestDetailsListPassengersAndTryAgainAfterAFailure() throws Exception {
        int port = backend.port();
        backend.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineManifestDetailsActivity.class)
                .putExtra("vehicleTripRegistrationId", "VTR-1001-1");
        OnlineManifestDetailsActivity details = Robolectric.buildActivity(OnlineManifestDetailsActivity.class, intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_connectivity_failure_try_again) != null);
        Dialog failure = ShadowDialog.getLatestDialog();

        backend = CaptainBackend.start(port);
        failure.findViewById(R.id.dialog_connectivity_failure_try_again).performClick();
        waitFor(() -> rows(details, R.id.recycler_view) == 2);
        RecyclerView list = laidOut(details, R.id.recycler_view);
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.guest_seat)).getText().toString());
        assertEquals("Musa Ali", ((TextView) list.getChildAt(0).findViewById(R.id.guest_name)).getText().toString());
    }

    @Test
    public void tripHistoryPagesAndFiltersByDate() {
        signIn("1001", "Emeka Nwosu", "0");
        TripHistoryActivity history = Robolectric.setupActivity(TripHistoryActivity.class);
        pagesThenSearchesFromSeptember11(history);
        RecyclerView list = laidOut(history, R.id.recycler_view);
        assertEquals("₦ 7000", ((TextView) list.getChildAt(0).findViewById(R.id.trip_cost)).getText().toString());
    }
}
