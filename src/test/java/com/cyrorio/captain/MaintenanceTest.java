/*
 * Checks the maintenance wallet and history screens. It covers the wallet's rows and balance, the
 * balance kept in preferences and read back by Home and the profile, history paging with a failed
 * page asked for again, and the job details opened from a row.
 */
package com.cyrorio.captain;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.HomeActivity;
import com.cyrorio.captain.views.activities.MaintenanceHistoryActivity;
import com.cyrorio.captain.views.activities.MaintenanceHistoryDetailsActivity;
import com.cyrorio.captain.views.activities.MaintenanceWalletActivity;
import com.cyrorio.captain.views.activities.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest extends AppTestSupport {

    @Test
    public void maintenanceWalletShowsTransactionsAndTheServerBalance() {
        // signIn returns the preference helper whose stored wallet the test checks.
        PreferenceHelper preferences = signIn("1001", "Emeka Nwosu", "0");
        MaintenanceWalletActivity wallet = Robolectric.setupActivity(MaintenanceWalletActivity.class);
        waitFor(() -> rows(wallet, R.id.recycler_view) == 2);
        waitFor(() -> text(wallet, R.id.tv_wallet_balance).equals("₦ 8,000.00"));
        // The stored form is the plain number, 8000.0, while the screen groups the thousands and
        // shows two decimals.
        assertEquals("8000.0", preferences.getMaintenanceWallet());
        assertEquals("Monthly maintenance contribution", ((TextView) laidOut(wallet, R.id.recycler_view)
                .getChildAt(0).findViewById(R.id.account_remarks)).getText().toString());

        // a wallet the server now holds empty shows, and keeps, no old amount
        signIn("2002", "Grace Etim", "0");
        MaintenanceWalletActivity empty = Robolectric.setupActivity(MaintenanceWalletActivity.class);
        waitFor(() -> text(empty, R.id.tv_wallet_balance).equals("₦ 0.00"));
        // The helper from the first sign-in reads the same store, so it sees the 0.0 written for
        // the second account.
        assertEquals("0.0", preferences.getMaintenanceWallet());
        // Home hears the same emptied wallet and keeps it too, which the profile then shows
        preferences.putMaintenanceWallet("8000.0");
        Robolectric.setupActivity(HomeActivity.class);
        waitFor(() -> "0.0".equals(preferences.getMaintenanceWallet()));
        assertEquals("₦ 0.00", text(Robolectric.setupActivity(ProfileActivity.class), R.id.tv_maintenance_balance));
    }

    @Test
    public void maintenanceHistoryPagesAndATapOpensTheJobsDetails() throws Exception {
        signIn("1001", "Emeka Nwosu", "0");
        MaintenanceHistoryActivity history = fromDrawer(7, MaintenanceHistoryActivity.class);
        // The first page holds 10 rows.
        waitFor(() -> rows(history, R.id.recycler_view) == 10);
        // a page that fails is asked for again on the next scroll
        answerEveryRequestWith(0);
        scrollToTheEnd(history, R.id.recycler_view);
        waitFor(() -> "Network connection failure. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        backendAgain();
        scrollToTheEnd(history, R.id.recycler_view);
        // 12 rows means the retried page added its 2 rows once, after the first 10.
        waitFor(() -> rows(history, R.id.recycler_view) == 12);
        RecyclerView list = laidOut(history, R.id.recycler_view);

        tapRow(list, 0);
        MaintenanceHistoryDetailsActivity job = startNext(history, MaintenanceHistoryDetailsActivity.class);
        assertEquals("Brake pads replaced", text(job, R.id.maintenance_job_description));
        // Costs here are shown with no space or grouping, unlike the wallet balance.
        assertEquals("₦18000", text(job, R.id.maintenance_total_cost));
        assertEquals("Jibowu workshop", text(job, R.id.maintenance_workshop));
        assertEquals("SafetyRepair", text(job, R.id.tv_maintance_repair_type));
    }

    @Test
    public void emptyMaintenanceHistoryShowsItsToast() {
        // A different account, whose history comes back empty.
        signIn("1002", "Bayo Adeyemi", "1");
        Robolectric.setupActivity(MaintenanceHistoryActivity.class);
        waitFor(() -> "No maintenance history found.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
