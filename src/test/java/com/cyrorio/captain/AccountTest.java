package com.cyrorio.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.methodLoaders.viewAccounts.ViewAccountMethodLoader;

import com.cyrorio.captain.utils.Const;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.DeductionsActivity;
import com.cyrorio.captain.views.activities.HomeActivity;
import com.cyrorio.captain.views.activities.ProfileActivity;
import com.cyrorio.captain.views.activities.StartActivity;
import com.cyrorio.captain.views.activities.ViewAccountActivity;
import com.cyrorio.captain.views.activities.WalletHistoryActivity;
import com.cyrorio.captain.views.activities.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    /**
     * Waits for the latest dialog to be a showing AlertDialog before tapping its positive button,
     * because the dialog may appear only after a server answer is handled on the main looper; a
     * null latest dialog simply fails the instanceof check and the wait goes on.
     */
    private static void confirm() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void profileShowsTheStoredCaptainAndLogsOut() {
        // Captain type "0" shows as "Permanent captain" and "1" as "Handover captain", as the
        // assertions below check.
        PreferenceHelper preferences = signIn("1001", "Emeka Nwosu", "0");
        preferences.putTotalNoOfTrips("13");
        preferences.putPhoneNumber("08030001001");
        preferences.putNextOfKinName("Ada Nwosu");
        preferences.putMaintenanceWallet("8000.0");
        // Every value is stored before the screen is built, because the screen reads them as it is
        // set up; that is why the later putCaptainType needs a second screen to show its effect.
        ProfileActivity profile = Robolectric.setupActivity(ProfileActivity.class);
        assertEquals("Permanent captain", text(profile, R.id.profile_captain_type));
        assertEquals("13", text(profile, R.id.profile_total_trips));
        assertEquals("Ada Nwosu", text(profile, R.id.profile_nok));
        // Next-of-kin phone and vehicle were never stored, so their placeholder texts show.
        assertEquals("No next of kin phone number", text(profile, R.id.profile_nok_phone_no));
        assertEquals("No assigned vehicle", text(profile, R.id.profile_vehicle_number));
        // The stored "8000.0" comes out with the naira sign, a thousands separator and two
        // decimals: 8000.0 becomes "₦ 8,000.00".
        assertEquals("₦ 8,000.00", text(profile, R.id.tv_maintenance_balance));
        assertEquals("₦ 0.00", text(profile, R.id.tv_estimated_earning));

        preferences.putCaptainType("1");
        ProfileActivity handover = Robolectric.setupActivity(ProfileActivity.class);
        assertEquals("Handover captain", text(handover, R.id.profile_captain_type));
        // A handover captain does not see the maintenance balance block at all.
        assertEquals(View.GONE, handover.findViewById(R.id.maintenance_balance_cl).getVisibility());

        // Logs out from the first profile screen, which is still alive; the second one only served
        // the handover check.
        click(profile, R.id.logout_cl);
        confirm();
        assertEquals(StartActivity.class.getName(), nextScreen(profile));
        // Logout leaves no key at all in the app's preferences file, not just the user id.
        assertTrue(profile.getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void viewAccountShowsWalletHistoryAndRatingsBalanceOnce() {
        signIn("1001", "Emeka Nwosu", "0");
        // the connectivity broadcast is sticky, as on a device: the screen hears it when it
        // resumes and loads the history a second time, into a new adapter, here while the first
        // adapter is still asking for its second page
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Only create and start here: the first load comes from create, and resume at the step
        // below then hears the sticky broadcast.
        ActivityController<ViewAccountActivity> screen = Robolectric.buildActivity(ViewAccountActivity.class).create().start();
        ViewAccountActivity account = screen.get();
        // The first page holds ten rows.
        waitFor(() -> rows(account, R.id.recycler_view) == 10);
        RecyclerView list = account.findViewById(R.id.recycler_view);
        // The first adapter is kept so the wait below can tell when the reload has replaced it.
        RecyclerView.Adapter<?> first = list.getAdapter();
        // Reaching the end of the list makes the first adapter ask for its second page.
        scrollToTheEnd(account, R.id.recycler_view);
        screen.postCreate(null).resume().visible();
        waitFor(() -> text(account, R.id.tv_estimated_earning).equals("₦ 52,000.00"));
        waitFor(() -> text(account, R.id.tv_ratings_balance).equals("₦ 6,000.00"));
        // The reload sets a new adapter rather than refilling the old one.
        waitFor(() -> list.getAdapter() != first);
        // Scrolls the new adapter to its end so that it, too, fetches its second page.
        scrollToTheEnd(account, R.id.recycler_view);
        // the second page holds the last two payments of the past six months, shown once
        waitForRowsToSettle(account, R.id.recycler_view, 12);
        click(account, R.id.btnWithdraw);
        assertEquals(WithdrawActivity.class.getName(), nextScreen(account));

        // a captain without deductions, signed in next, is not shown these payments
        signIn("1002", "Bayo Adeyemi", "1");
        // For captain 1002 the deductions screen shows a toast and closes itself.
        DeductionsActivity none = Robolectric.setupActivity(DeductionsActivity.class);
        waitFor(() -> "No deductions found.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(none.isFinishing());
    }

    @Test
    public void withdrawPaysTheWithdrawableAmountOnce() throws InterruptedException {
        PreferenceHelper preferences = signIn("1001", "Emeka Nwosu", "0");
        // "no" turns withdrawal off whatever the balance.
        preferences.putCaptainAppWithdrawRequest("no");
        ActivityController<WithdrawActivity> screen = Robolectric.buildActivity(WithdrawActivity.class).setup();
        // the screen listens for connectivity only while it shows, once however often it comes back
        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Two full pause and resume rounds; registering on each resume without unregistering on
        // pause would leave more than one receiver here.
        screen.pause().resume().pause().resume();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(connectivity).size());
        screen.pause();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(connectivity).isEmpty());
        // Resumed again, because click refuses a view that is not shown.
        WithdrawActivity closed = screen.resume().get();
        click(closed, R.id.btnWithdraw);
        assertEquals("Withdrawal is not available at the moment.", ShadowToast.getTextOfLatestToast());

        // With withdrawal on but no withdrawable amount stored, the message differs from the one
        // for a stored "0" below.
        preferences.putCaptainAppWithdrawRequest("yes");
        WithdrawActivity noFunds = Robolectric.setupActivity(WithdrawActivity.class);
        click(noFunds, R.id.btnWithdraw);
        assertEquals("No funds available to withdraw. Please try again later.", ShadowToast.getTextOfLatestToast());
        preferences.putAmountWithdrawable("0");
        WithdrawActivity zero = Robolectric.setupActivity(WithdrawActivity.class);
        click(zero, R.id.btnWithdraw);
        assertEquals("Insufficient funds.", ShadowToast.getTextOfLatestToast());

        // the reference is made of the minute a Withdraw screen opens: both below open in one
        if (LocalTime.now().getSecond() > 40) {
            // Sleeps into second 1 of the next minute. For example, at second 45 it sleeps (61 -
            // 45) × 1000 = 16000 ms, which leaves about 40 s for both screens below to open within
            // one minute.
            Thread.sleep((61 - LocalTime.now().getSecond()) * 1000L);
        }
        preferences.putAmountWithdrawable("40000.0");
        WithdrawActivity withdraw = Robolectric.setupActivity(WithdrawActivity.class);
        waitFor(() -> text(withdraw, R.id.tv_available_balance).contains("40,000.00"));
        click(withdraw, R.id.btnWithdraw);
        confirm();
        // The success dialog is a custom one, found by its OK button rather than as an
        // AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.withdrawal_successful_ok) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        success.findViewById(R.id.withdrawal_successful_ok).performClick();
        // Starts Home from the intent the OK button sends, so that Home fetches the captain and
        // stores the new withdrawable amount.
        startNext(withdraw, HomeActivity.class);
        // Home asks the server again, which now offers what is left of the 45,000
        waitFor(() -> "5000.0".equals(preferences.getAmountWithdrawable()));

        // the same reference a second time is refused with the server's text
        WithdrawActivity again = Robolectric.setupActivity(WithdrawActivity.class);
        waitFor(() -> text(again, R.id.tv_available_balance).contains("5,000.00"));
        // Opened in the same minute, this screen sends the same reference, and the server refuses
        // it.
        click(again, R.id.btnWithdraw);
        confirm();
        assertEquals("Duplicate or missing payment reference.", waitForDialogMessage());
    }

    @Test
    public void deductionsListLastMonthForTheirCaptainOnly() throws Exception {
        signIn("1001", "Emeka Nwosu", "0");
        // without a network the loader goes away with the toast
        answerEveryRequestWith(0);
        // The port behind the app's host URL has been closed, so the request fails at once.
        Robolectric.setupActivity(DeductionsActivity.class);
        waitFor(() -> "Network connection failure. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // The shared progress dialog is gone after the failure.
        assertFalse(progressShows());
        backendAgain();

        DeductionsActivity deductions = Robolectric.setupActivity(DeductionsActivity.class);
        waitFor(() -> rows(deductions, R.id.rv_deductions) == 2);
        // laidOut makes the rows exist so getChildAt finds them; the first deduction's remark is
        // "Uniform".
        assertEquals("Uniform", ((TextView) laidOut(deductions, R.id.rv_deductions).getChildAt(0)
                .findViewById(R.id.account_remarks)).getText().toString());

        // a captain without payments, signed in next, is not shown these deductions
        signIn("1002", "Bayo Adeyemi", "1");
        ViewAccountActivity account = Robolectric.setupActivity(ViewAccountActivity.class);
        // The loader keeps its rows in a static list, which empties for a captain without
        // payments.
        waitFor(ViewAccountMethodLoader.allAccounts::isEmpty);
        // -1 means no adapter was set at all, not an empty one.
        assertEquals(-1, rows(account, R.id.recycler_view));
    }

    @Test
    public void walletHistoryWithoutAnObjectSaysSo() {
        signIn("1001", "Emeka Nwosu", "0");
        // Drawer row 8 opens the wallet history; the toast comes after the screen's request is
        // answered.
        fromDrawer(8, WalletHistoryActivity.class);
        waitFor(() -> "No wallet history available".equals(ShadowToast.getTextOfLatestToast()));
    }
}
