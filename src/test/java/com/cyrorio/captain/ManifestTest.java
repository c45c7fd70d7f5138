/*
 * Exercises the online manifest and trip history screens, which list paged trips and filter them
 * by a date range. Both screens run through the same paging-and-search helper and the same
 * empty-month helper, because they behave alike. On error answers the manifest screens offer a
 * try-again dialog. Trip history instead shows a toast and asks again for the failed page on the
 * next scroll. A last test checks Gson's mapping of a passenger's JSON keys.
 */
package com.cyrorio.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.models.bookingModels.manifestViewModel.PassengersList;
import com.cyrorio.captain.views.activities.OnlineManifestActivity;
import com.cyrorio.captain.views.activities.OnlineManifestDetailsActivity;
import com.cyrorio.captain.views.activities.TripHistoryActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest extends AppTestSupport {

    /** Picks this start date in the date row's picker; the month counts from 0, as the picker's does. */
    private static void pickStartDate(android.app.Activity screen, int year, int month, int day) {
        // Tapping the start date field opens a DatePickerDialog, which then becomes the latest
        // dialog.
        click(screen, R.id.start_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The positive button's result is handled on the main looper. Idling the looper writes the
        // chosen date into the field before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loads the first page, scrolls for the next, then searches from 11 September 2026 to the end
     * of this month with the date row (12 of the 13 rows) and pages through that search.
     */
    private static void pagesThenSearchesFromSeptember11(android.app.Activity screen) {
        waitFor(() -> rows(screen, R.id.recycler_view) == 10);
        // Laying the list out lets it ask for the next page, after which 13 rows show: 10 plus 3.
        laidOut(screen, R.id.recycler_view);
        waitFor(() -> rows(screen, R.id.recycler_view) == 13);
        waitFor(() -> rows(screen, R.id.recycler_view_top_trips) == 2);

        // The sort control reveals the date row.
        click(screen, R.id.sort_layout);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.date_layout).getVisibility());
        pickStartDate(screen, 2026, 8, 11);
        // Month 8 shows as 09 in the field, because the picker counts months from 0.
        assertEquals("2026-09-11", ((TextView) screen.findViewById(R.id.start_date)).getText().toString());
        click(screen, R.id.search_btn);
        // With no end date the search is refused with this toast.
        assertEquals("Please select end date", ShadowToast.getTextOfLatestToast());
        // The end date is typed rather than picked. It is the last day of the current month,
        // computed when the test runs.
        type(screen, R.id.end_date, YearMonth.now().atEndOfMonth().toString());
        click(screen, R.id.search_btn);
        waitFor(() -> rows(screen, R.id.recycler_view) == 10);
        laidOut(screen, R.id.recycler_view);
        // The search's pages settle at 12 rows, 10 then 2, with no further page added.
        waitForRowsToSettle(screen, R.id.recycler_view, 12);
        // the list keeps one divider however often it is loaded
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getItemDecorationCount());
    }

    /** Searches January 2020, which has no trips, and checks that the list shows none, with this toast. */
    private static void searchesAMonthWithoutTrips(android.app.Activity screen, String toast) {
        pickStartDate(screen, 2020, 0, 1);
        type(screen, R.id.end_date, "2020-01-31");
        click(screen, R.id.search_btn);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // Once laid out, the list holds no row views.
        assertEquals(0, laidOut(screen, R.id.recycler_view).getChildCount());
        // the earlier search's list, still shown, asks for no page after it
        waitForRowsToSettle(screen, R.id.recycler_view, 0);
        // The toast is read again, so any later message would fail the test.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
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
        // The tapped row's registration id travels to the details screen as an extra.
        assertEquals("VTR-1001-1", details.getStringExtra("vehicleTripRegistrationId"));
        // one tap opens one screen, whatever the searches before it
        assertNull(shadowOf(manifests).getNextStartedActivity());
        searchesAMonthWithoutTrips(manifests, "No manifests found.");
    }

    @Test
    public void onlineManifestsOfferTryAgainAfterAnErrorStatus() throws Exception {
        signIn("1001", "Emeka Nwosu", "0");
        // Every request fails with status 500 from before the screen is created, so its first page
        // fails.
        answerEveryRequestWith(500);
        OnlineManifestActivity manifests = Robolectric.setupActivity(OnlineManifestActivity.class);
        // Waits until the latest dialog is the one that carries the try-again view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_connectivity_failure_try_again) != null);
        // The loader is hidden while the failure dialog is up.
        assertFalse(progressShows());

        backendAgain();
        // Try again repeats the request, which is now answered normally and loads the first 10
        // rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_connectivity_failure_try_again).performClick();
        waitFor(() -> rows(manifests, R.id.recycler_view) == 10);
    }

    @Test
    public void manifestDetailsListPassengersAndTryAgainAfterAFailure() throws Exception {
        // No one is signed in here. The details screen is opened straight from an intent that
        // carries a registration id.
        answerEveryRequestWith(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineManifestDetailsActivity.class)
                .putExtra("vehicleTripRegistrationId", "VTR-1001-1");
        OnlineManifestDetailsActivity details = Robolectric.buildActivity(OnlineManifestDetailsActivity.class, intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_connectivity_failure_try_again) != null);
        // The dialog is kept so that later taps reuse the same instance.
        Dialog failure = ShadowDialog.getLatestDialog();

        // an error status offers the same try again, with the loader gone
        answerEveryRequestWith(500);
        failure.findViewById(R.id.dialog_connectivity_failure_try_again).performClick();
        // The kept dialog showing again means the 500 answer reuses it.
        waitFor(failure::isShowing);
        assertFalse(progressShows());

        backendAgain();
        failure.findViewById(R.id.dialog_connectivity_failure_try_again).performClick();
        // The trip's passengers come back as 2 rows.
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
        searchesAMonthWithoutTrips(history, "No trips found.");
    }

    @Test
    public void tripHistoryAsksAgainForAPageThatFailed() throws Exception {
        signIn("1001", "Emeka Nwosu", "0");
        answerEveryRequestWith(500);
        TripHistoryActivity failed = Robolectric.setupActivity(TripHistoryActivity.class);
        // The loader going away marks the end of the failed first request.
        waitFor(() -> failed.findViewById(R.id.avloadingIndicatorView).getVisibility() == View.GONE);
        assertEquals("Network connection failure. Please try again.", ShadowToast.getTextOfLatestToast());

        backendAgain();
        // A fresh screen is opened once the backend answers normally.
        TripHistoryActivity history = Robolectric.setupActivity(TripHistoryActivity.class);
        waitFor(() -> rows(history, R.id.recycler_view) == 10);
        answerEveryRequestWith(500);
        // Clearing the toasts makes the next wait match only a new failure toast, not the earlier
        // one with the same text.
        ShadowToast.reset();
        scrollToTheEnd(history, R.id.recycler_view);
        waitFor(() -> "Network connection failure. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, history.findViewById(R.id.avloadingIndicatorView).getVisibility());

        // scrolling again asks for the same page
        backendAgain();
        scrollToTheEnd(history, R.id.recycler_view);
        // 13 rows, 10 plus 3, shows that the failed page was asked for again and added once.
        waitForRowsToSettle(history, R.id.recycler_view, 13);
    }

    @Test
    public void passengerPickupPointAndPrintedFlagReadTheirKeys() {
        // Gson fills the passenger from these JSON keys. Each getter must return its value
        // unchanged, with IsPrinted read as a Boolean.
        PassengersList passenger = new Gson().fromJson("{\"PickUpPointId\":7,\"IsPrinted\":true,"
                + "\"PickupPointImage\":\"gate.png\",\"PickupPointName\":\"Jibowu gate\"}", PassengersList.class);
        assertEquals(Integer.valueOf(7), passenger.getPickUpPointId());
        assertEquals(Boolean.TRUE, passenger.getPrinted());
        assertEquals("gate.png", passenger.getPickupPointImage());
        assertEquals("Jibowu gate", passenger.getPickupPointName());
    }
}
