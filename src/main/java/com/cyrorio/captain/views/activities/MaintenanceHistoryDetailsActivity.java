/*
 * Shows the details of one maintenance record picked from a list that the launching intent
 * carries: the "POSITION_ID" extra selects an entry of the serialized "MaintenanceArray" extra,
 * and its cost, date, job description, starter and workshop fill text views while a numeric type
 * code becomes a repair-type label. If that list is absent the screen closes at once. A Volley
 * request queue lives from onCreate to onDestroy, and its error callback logs and dismisses the
 * progress dialog. A nested list adapter builds rows from the static allHistory maps.
 */
package com.cyrorio.captain.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.AsyncTaskCompleteListener;
import com.cyrorio.captain.models.MaintenanceHistory;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

public class MaintenanceHistoryDetailsActivity extends AppCompatActivity implements AsyncTaskCompleteListener, Response.ErrorListener {
    private final String gender_ = "";
    Context activity;
    private TextView maintenance_total_cost, tv_maintance_repair_type, tv_maintance_date, maintenance_job_description, maintenance_started_by, maintenance_workshop;
    private ListView mListView;
    private View mMicrofon;
    private TextView mXMark;
    private EditText bookingNumber;

    /**
     * Static, so it is shared by every instance of this activity; onCreate overwrites it with the
     * list taken from the intent.
     */
    public static ArrayList<MaintenanceHistory> allMaintenance = new ArrayList<>();
    /**
     * Each map is one row for ListAdapter and must hold the keys "RepairType", "EntryDate" and
     * "TotalCost", because getView trims each value.
     */
    public static ArrayList<HashMap<String, String>> allHistory = new ArrayList<>();

    private AppCompatButton button_check_status;
    public static HashMap<String, String> maintenanceData;
    private ListAdapter adapter;
    /**
     * Index into allMaintenance; it defaults to 0 when the intent has no "POSITION_ID" extra.
     */
    private int position;
    private RequestQueue requestQueue;
    private String userNumber;
    AVLoadingIndicatorView avloadingIndicatorView;
    private PreferenceHelper preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_history_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_maintenance_history_details);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        requestQueue = Volley.newRequestQueue(this);
        activity = this;
        preferenceHelper = new PreferenceHelper(activity);
        // Runs before the intent is read, because the text fields it assigns are written
        // immediately below.
        findViews();
        Intent intent = getIntent();
        position = intent.getIntExtra("POSITION_ID",0);
        // The cast is unchecked, so the extra must really hold an ArrayList of MaintenanceHistory;
        // a missing extra gives null and leads to finish().
        allMaintenance = (ArrayList<MaintenanceHistory>)getIntent().getSerializableExtra("MaintenanceArray");
        // position must be a valid index here; get() throws for an index outside the list rather
        // than returning null.
        if(allMaintenance !=null && allMaintenance.get(position) != null) {
            // The payment unit is joined to the cost with no separator, so a unit "X" and cost "
            // 150 " show as "X150".
            maintenance_total_cost.setText(getString(R.string.payment_unit) + allMaintenance.get(position).getTotalCost().trim());
            tv_maintance_date.setText("" + allMaintenance.get(position).getEntryDate().trim());
            maintenance_job_description.setText("" + allMaintenance.get(position).getJobDescription().trim());
            maintenance_started_by.setText("" + allMaintenance.get(position).getStartedBy().trim());
            maintenance_workshop.setText("" + allMaintenance.get(position).getWorkshop().trim());
            String maintenanceType = allMaintenance.get(position).getMaintenanceType().trim();
            // The code is trimmed and compared as text, so " 2 " becomes "2" and shows
            // "ExpressRepair"; any code other than "0" to "3" hides the label with INVISIBLE,
            // which keeps its space in the layout.
            if (maintenanceType != null && !TextUtils.isEmpty(maintenanceType) && maintenanceType.equalsIgnoreCase("0")) {
                tv_maintance_repair_type.setText("SafetyRepair");
            } else if (maintenanceType != null && !TextUtils.isEmpty(maintenanceType) && maintenanceType.equalsIgnoreCase("1")) {
                tv_maintance_repair_type.setText("ExternalRepair");
            } else if (maintenanceType != null && !TextUtils.isEmpty(maintenanceType) && maintenanceType.equalsIgnoreCase("2")) {
                tv_maintance_repair_type.setText("ExpressRepair");
            } else if (maintenanceType != null && !TextUtils.isEmpty(maintenanceType) && maintenanceType.equalsIgnoreCase("3")) {
                tv_maintance_repair_type.setText("SpecialRepair");
            } else {
                tv_maintance_repair_type.setVisibility(View.INVISIBLE);
            }
        }else{
            finish();
        }

    }

    private void findViews() {
        mListView = findViewById(R.id.list_view);
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        maintenance_total_cost = findViewById(R.id.maintenance_total_cost);
        tv_maintance_repair_type = findViewById(R.id.tv_maintance_repair_type);
        tv_maintance_date = findViewById(R.id.tv_maintance_date);
        maintenance_job_description = findViewById(R.id.maintenance_job_description);
        maintenance_started_by = findViewById(R.id.maintenance_started_by);
        maintenance_workshop = findViewById(R.id.maintenance_workshop);

    }

    /**
     * Returns true only when the booking number field has text; otherwise it shows the message as
     * a long toast and returns false.
     */
    protected boolean isValidate() {

        String error = null;
        if (TextUtils.isEmpty(bookingNumber.getText().toString())) {
            error = "Please enter the booking number from your confirmation";
        }

        if (error == null) {
            return true;
        } else {
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts as back, and the item is still handed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home)
            super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Logs under the "CaptainApp" tag, then removes the custom progress dialog that
        // startAnimLoading shows.
        AppLog.Log("CaptainApp", error.toString());
        stopAnimLoading();
    }


    @Override
    public void onTaskCompleted(String response, int serviceCode) {
    }


    /**
     * One row per entry in allHistory, and the row position doubles as the item id.
     */
    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return allHistory.size();
        }

        @Override
        public Object getItem(int position) {
            return allHistory.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = getLayoutInflater();

            View vi;
            // A new row view is inflated on every call, and convertView is not reused.
            vi = mInflater.inflate(R.layout.item_maintenance_history, parent, false);

            TextView maintance_type = vi.findViewById(R.id.maintenance_type);

            TextView maintance_date = vi.findViewById(R.id.maintenance_date);
            TextView maintance_cost = vi.findViewById(R.id.cost_repair);


            // EntryDate goes to the maintenance_date view and TotalCost to cost_repair.
            String MaintanceType = allHistory.get(position).get("RepairType").trim();
            String MaintanceDate = allHistory.get(position).get("EntryDate").trim();

            String MaintanceCost = allHistory.get(position).get("TotalCost").trim();


            maintance_type.setText("" + MaintanceType.trim());
            maintance_date.setText("" + MaintanceDate.trim());
            // The cost row uses the same unit prefix, also without a space.
            maintance_cost.setText(getString(R.string.payment_unit) + MaintanceCost.trim());

            return vi;
        }
    }

    /**
     * Shows the shared custom progress dialog from AppUtils with an empty title and message;
     * stopAnimLoading removes it.
     */
    void startAnimLoading() {
        AppUtils.showCustomProgressDialogNew(MaintenanceHistoryDetailsActivity.this, "", "", false);
    }

    void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate, so queued requests are not dispatched after the
        // screen is gone.
        requestQueue.stop();
    }
}
