/*
 * Shows a captain's trip history. On creation it reads the captain code from preferences and, if
 * one is set, hands two loaders their RecyclerView and loading indicator to request a trip summary
 * and a trip list. A sort header shows or hides a date-range panel. The two date fields open
 * pickers that write yyyy-MM-dd text, and the search button repeats the trip-history request with
 * that range once both fields are filled. The activity is also a Volley error listener that logs
 * the error and hides the main indicator, and it stops its own request queue when destroyed.
 */
package com.cyrorio.captain.views.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.AsyncTaskCompleteListener;
import com.cyrorio.captain.methodLoaders.onlineManifest.OnlineManifestMethodLoader;
import com.cyrorio.captain.methodLoaders.tripsHistory.TripsHistoryMethodLoader;
import com.cyrorio.captain.models.TripHistory;
import com.cyrorio.captain.models.bookingModels.tripsHistoryModel.MonthlyTripSummaryObject;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.adapters.TripHistoryTopAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONException;

public class TripHistoryActivity extends AppCompatActivity implements AsyncTaskCompleteListener, Response.ErrorListener {

    private EditText bookingNumber;
    private View mMicrofon;
    private TextView mXMark;
    private RecyclerView recyclerView;
    private AppCompatButton button_check_status;
    private TripsHistoryMethodLoader tripsHistoryMethodLoader;
    private PreferenceHelper preferenceHelper;
    Context activity;
    private final String gender_ = "";
    private final int pageNumber = 1;
    AVLoadingIndicatorView avloadingIndicatorView;
    AVLoadingIndicatorView avloadingIndicatorView_top_trips;
    private RequestQueue requestQueue;
    private LinearLayoutManager llm_new_courses;
    private String userNumber;
    private OnlineManifestMethodLoader methodLoader;
    /**
     * Both range bounds start as empty strings, so the first history request in onCreate sends no
     * dates; only a search with both fields filled replaces them.
     */
    private String start_date_api = "";
    private String end_date_api = "";
    /**
     * Tracks whether the date panel is expanded; the sort click listener flips it each time and
     * uses it to pick which branch to run.
     */
    private boolean isSortPressed = false;
    private final int numberOfColumns = 2;
    private RecyclerView recycler_view_trip_history;
    private RecyclerView recycler_view_top_trips;
    private TripHistoryTopAdapter mAdapterTop;
    /**
     * These lists are static, so every instance of this activity shares them and they outlive any
     * single screen.
     */
    public static ArrayList<TripHistory> allHistory = new ArrayList<>();
    public static ArrayList<MonthlyTripSummaryObject> allHistorySummary = new ArrayList<>();
    public static ArrayList<TripHistory> allOnlineManifest = new ArrayList<>();
    public static ArrayList<TripHistory> allHistoryLoadMore = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_history);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The queue created here belongs to this activity and is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        activity = this;
        preferenceHelper = new PreferenceHelper(this);
        LinearLayout dateLayout = findViewById(R.id.date_layout);
        ImageView expandButton = findViewById(R.id.expand_btn);
        Button searchButton = findViewById(R.id.search_btn);
        ConstraintLayout sortLayout = findViewById(R.id.sort_layout);
        TextInputEditText startDateTxt = findViewById(R.id.start_date);
        TextInputEditText endDateTxt = findViewById(R.id.end_date);
        recycler_view_top_trips = findViewById(R.id.recycler_view_top_trips);
        recyclerView = findViewById(R.id.recycler_view);
        tripsHistoryMethodLoader = new TripsHistoryMethodLoader(this);

        methodLoader = new OnlineManifestMethodLoader(this, 1);

        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        avloadingIndicatorView_top_trips = findViewById(R.id.avloadingIndicatorView_top_trips);


        // The trimmed code is captured by the search listener below, so later searches reuse this
        // value even if preferences change while the screen is open.
        String captainCode_ = preferenceHelper.getCaptainCode() != null ? preferenceHelper.getCaptainCode().trim() : "";


        // The test reads the untrimmed code, so a code of only spaces, e.g. "  ", passes it while
        // captainCode_ is "", and both requests go out with an empty code.
        if (preferenceHelper.getCaptainCode() != null && !TextUtils.isEmpty(preferenceHelper.getCaptainCode())) {
            try {
                // Both calls share one try block, so a JSONException from the summary call skips
                // the history call.
                methodLoader.getTripHistorySummary(captainCode_, avloadingIndicatorView_top_trips, recycler_view_top_trips);
                tripsHistoryMethodLoader.getTripHistory(captainCode_, start_date_api, end_date_api, recyclerView, avloadingIndicatorView);
            } catch (JSONException e) {
                // A JSON failure is only printed; the screen stays as it is, and the indicators
                // are left in whatever state the loaders set.
                e.printStackTrace();
            }
        }

        // Each click toggles the panel: the first click shows the date fields and search button
        // with the collapse icon, and the second hides them again with the expand icon.
        sortLayout.setOnClickListener(view -> {
            if (!isSortPressed) {
                dateLayout.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                expandButton.setImageResource(R.drawable.ic_expand_less);
                isSortPressed = true;
            } else {
                dateLayout.setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
                expandButton.setImageResource(R.drawable.ic_expand_more);
                isSortPressed = false;
            }
        });

        startDateTxt.setOnClickListener(view -> {
            Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR); // current year
            int mMonth = c.get(Calendar.MONTH); // current month
            int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

            // The picker opens on today. It passes a zero-based month, which
            // GregorianCalendar also expects, so month index 0 is formatted as "01".
            DatePickerDialog dpd = new DatePickerDialog(activity, (datePicker, year, month, dayOfMonth) -> {
                Calendar newDate = new GregorianCalendar(year, month, dayOfMonth);
                String date = new SimpleDateFormat("yyyy-MM-dd").format(newDate.getTime());
                startDateTxt.setText(date);
            }, mYear, mMonth, mDay);
            dpd.show();
        });

        endDateTxt.setOnClickListener(view -> {
            Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR); // current year
            int mMonth = c.get(Calendar.MONTH); // current month
            int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

            // Same as the start picker: it opens on today and writes the chosen day into the end
            // field as yyyy-MM-dd.
            DatePickerDialog dpd = new DatePickerDialog(activity, (datePicker, year, month, dayOfMonth) -> {
                Calendar newDate = new GregorianCalendar(year, month, dayOfMonth);
                String date = new SimpleDateFormat("yyyy-MM-dd").format(newDate.getTime());
                endDateTxt.setText(date);
            }, mYear, mMonth, mDay);
            dpd.show();
        });


        searchButton.setOnClickListener(view -> {
            String startDate = startDateTxt.getText().toString().trim();
            String endDate = endDateTxt.getText().toString().trim();
            // These checks are independent, so with both fields empty three toasts are queued:
            // start, end, then both.
            if (TextUtils.isEmpty(startDate)) {
                Toast.makeText(activity, "Please select start date", Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(endDate)) {
                Toast.makeText(activity, "Please select end date", Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
                Toast.makeText(activity, "Please select start and end date", Toast.LENGTH_SHORT).show();
            }
            // A request is made only when both dates are set; the dates are kept for later pages.
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                start_date_api = startDate;
                end_date_api = endDate;

                try {
                    // No captain-code check guards this call, so a search still runs when no code
                    // was stored, with captainCode_ as "".
                    tripsHistoryMethodLoader.getTripHistory(captainCode_, start_date_api, end_date_api, recyclerView, avloadingIndicatorView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true when the booking-number field has text. Otherwise it shows a long toast asking
     * for the booking number and returns false.
     */
    protected boolean isValidate() {
        String errorMessage = null;
        if (TextUtils.isEmpty(bookingNumber.getText().toString())) {
            errorMessage = "Please enter the booking number from your confirmation";
        }
        if (errorMessage == null) {
            return true;
        } else {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow acts as back. The call still falls through to the superclass so
        // it can handle the item as well.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Only the main trip-list indicator is hidden here; the top-trips indicator keeps whatever
        // visibility it had.
        AppLog.Log("CaptainApp", error.toString());
        stopAnimLoading();
    }

    /**
     * Shows the main list's indicator; stopAnimLoading below hides it again, and the error
     * callback calls that one.
     */
    void startAnimLoading() {
        avloadingIndicatorView.setVisibility(View.VISIBLE);
    }

    void stopAnimLoading() {
        avloadingIndicatorView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers after the activity is gone, so queued requests
        // are no longer processed.
        requestQueue.stop();
    }
}
