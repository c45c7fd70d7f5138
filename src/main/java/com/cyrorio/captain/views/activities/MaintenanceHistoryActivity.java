/*
 * Lists the captain's maintenance history and opens a details screen for a tapped row. onCreate
 * keeps the screen on and sets up the toolbar. When a captain code is stored, it asks
 * MaintenanceHistoryMethodLoader to fetch the history into the RecyclerView. On each tap, the
 * loader's static job list is copied into this class's static allMaintenance list as
 * MaintenanceHistory entries and sent with the tapped position to
 * MaintenanceHistoryDetailsActivity. Volley errors are logged, and the custom progress dialog is
 * removed.
 */
package com.cyrorio.captain.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.AsyncTaskCompleteListener;
import com.cyrorio.captain.methodLoaders.maintenanceHistory.MaintenanceHistoryMethodLoader;
import com.cyrorio.captain.models.MaintenanceHistory;
import com.cyrorio.captain.models.authenticateModels.maintenanaceHistoryModel.MaintenanceHistoryObject;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.adapters.MaintenanceHistoryAdapter;
import com.marshalchen.ultimaterecyclerview.RecyclerItemClickListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONException;

public class MaintenanceHistoryActivity extends AppCompatActivity implements AsyncTaskCompleteListener, Response.ErrorListener {

    Context activity;
    /**
     * This list is static and shared: it is cleared and rebuilt from the loader's jobs on every
     * row tap, then passed whole to the details screen.
     */
    public static ArrayList<MaintenanceHistory> allMaintenance = new ArrayList<>();
    public static ArrayList<MaintenanceHistory> allMaintenanceLoadMore = new ArrayList<>();
    private RequestQueue requestQueue;
    AVLoadingIndicatorView avloadingIndicatorView;
    private AppCompatButton button_check_status;
    private View mMicrofon;
    private TextView mXMark;
    private EditText bookingNumber;

    private String userNumber;
    private RecyclerView recyclerView;
    private MaintenanceHistoryAdapter mAdapter;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_history);
        // The display stays on while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_maintenance_history);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = this;
        PreferenceHelper preferenceHelper = new PreferenceHelper(activity);
        recyclerView = findViewById(R.id.recycler_view);
        // The loader receives the RecyclerView up front and fills it itself when the history
        // arrives.
        MaintenanceHistoryMethodLoader methodLoader = new MaintenanceHistoryMethodLoader(MaintenanceHistoryActivity.this, recyclerView);
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);

        String captainCode = preferenceHelper.getCaptainCode();

        // The fetch is skipped when the stored captain code is null or empty, so no request is
        // made.
        if(captainCode != null && !captainCode.isEmpty()) {
            try {
                // A JSONException raised while building the request is only printed.
                methodLoader.getMaintenanceHistory(captainCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(activity, (view, position) -> {
                    // The rows shown are the loader's jobs; the details screen takes them as
                    // MaintenanceHistory entries, in the same order.
                    allMaintenance.clear();
                    // Jobs are copied in the loader's order, so position 2 still selects the third
                    // job. The clear just above keeps repeated taps from appending a second copy.
                    for (MaintenanceHistoryObject job : MaintenanceHistoryMethodLoader.allMaintenance) {
                        MaintenanceHistory entry = new MaintenanceHistory();
                        entry.setTotalCost(job.getTotalCost());
                        entry.setEntryDate(job.getEntryDate());
                        entry.setJobDescription(job.getJobDescription());
                        entry.setStartedBy(job.getStartedBy());
                        entry.setWorkshop(job.getWorkshop());
                        // The maintenance type is turned into text with String.valueOf, because
                        // the entry stores it as a String.
                        entry.setMaintenanceType(String.valueOf(job.getMaintenanceType()));
                        allMaintenance.add(entry);
                    }
                    // Navigation happens only when the loader held at least one job, so a tap with
                    // no copied jobs does nothing.
                    if(allMaintenance != null && allMaintenance.size() > 0){
                        Intent intent = new Intent(activity, MaintenanceHistoryDetailsActivity.class);
                        intent.putExtra("POSITION_ID", position);
                        // The ArrayList goes through putExtra's Serializable overload, together
                        // with the tapped index under "POSITION_ID".
                        intent.putExtra("MaintenanceArray",allMaintenance);
                        startActivity(intent);
                        // Custom slide animations replace the default transition for this screen
                        // change.
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_in_left);
                    }
                })
        );
    }

    /**
     * Returns true only when the booking number field is non-empty. Otherwise it shows a long
     * toast and returns false.
     */
    protected boolean isValidate() {
        String msg = null;
        if (TextUtils.isEmpty(bookingNumber.getText().toString()))
            msg = "Please enter the booking number from your confirmation";
        if (msg == null) {
            return true;
        } else {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // After logging, the progress dialog is removed so that a failed request does not leave it
        // on screen.
        AppLog.Log("CaptainApp", error.toString());
        stopAnimLoading();
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {

    }

    void startAnimLoading() {

        // Shows the app's custom progress dialog, passing two empty strings.
        AppUtils.showCustomProgressDialogNew(activity, "", "", false);
    }

    void stopAnimLoading() {

        // This is the counterpart of startAnimLoading and is called from onErrorResponse.
        AppUtils.removeCustomProgressDialog();
    }
}
