/*
 * Shows the captain's online manifest and a trip-history summary. OnlineManifestMethodLoader
 * fetches both into two recycler views when a captain code is stored. Tapping the sort row toggles
 * a date-range panel. The date fields open pickers that write yyyy-MM-dd text. Once both dates are
 * set, the search button saves them as the API range and fetches the manifest again, while the
 * summary is not reloaded. Two loading indicators are switched on and off by the keys "0" and "1".
 */
package com.cyrorio.captain.views.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.methodLoaders.onlineManifest.OnlineManifestMethodLoader;
import com.cyrorio.captain.models.bookingModels.manifestModel.ManifestByCaptainCodeObject;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONException;

public class OnlineManifestActivity extends AppCompatActivity {

    /**
     * Evaluates to "onlinemanifest": the literal is lowercased once, when the class is loaded.
     */
    private static final String TAG = "OnlineManifest".toLowerCase();
    private RecyclerView recyclerView, recycler_view_top_trips;
    Context activity;
    private PreferenceHelper preferenceHelper;
    /**
     * Fixed at 1 and passed only to the loader's constructor.
     */
    private final int pageNumber = 1;
    /**
     * These stay empty until a search sets both dates, so the first fetch in onCreate sends empty
     * strings for the range.
     */
    private String start_date_api = "", end_date_api = "";
    AVLoadingIndicatorView avloadingIndicatorView, avloadingIndicatorView_top_trips;
    private OnlineManifestMethodLoader methodLoader;
    // maintains list of all online manifest objects
    public static ArrayList<ManifestByCaptainCodeObject> allOnlineManifest = new ArrayList<>();
    /**
     * Starts false with the panel closed; each tap on the sort row flips it along with the panel's
     * visibility.
     */
    private boolean isSortPressed = false;

    private Dialog mDialog;
    private TextView mTryAgainButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_manifest_new);
        // Stops the screen from dimming or turning off while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_online_manifest);
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just been given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;
        preferenceHelper = new PreferenceHelper(activity);
        // The list is static, so its contents outlive any single instance of this activity and are
        // logged as they are.
        Log.e(TAG, "onCreate: all online manifest is: " + allOnlineManifest.toString());

        // Must run before the loader calls below, which are given the recycler views and the
        // top-trips indicator.
        findViews();
        methodLoader = new OnlineManifestMethodLoader(this, pageNumber);
        // If the stored captain code is null or empty, neither request is made.
        if (preferenceHelper.getCaptainCode() != null && !TextUtils.isEmpty(preferenceHelper.getCaptainCode())) {
            try {
                String captainCode = preferenceHelper.getCaptainCode().trim();
                // The first load sends the empty range. The summary request gets its own indicator
                // and list.
                methodLoader.getOnlineManifest(captainCode, start_date_api, end_date_api, recyclerView);
                methodLoader.getTripHistorySummary(captainCode, avloadingIndicatorView_top_trips, recycler_view_top_trips);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LinearLayout date_layout = findViewById(R.id.date_layout);
        ImageView imageView = findViewById(R.id.expand_btn);
        Button searchButton = findViewById(R.id.search_btn);
        ConstraintLayout sort_layout = findViewById(R.id.sort_layout);
        sort_layout.setOnClickListener(v -> {

            // Opening shows the date fields and the search button and flips the arrow icon;
            // closing reverses all three.
            if(!isSortPressed){
                date_layout.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_expand_less);
                isSortPressed = true;
            }else {
                date_layout.setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ic_expand_more);
                isSortPressed = false;

            }

        });

        final TextInputEditText startDateTextView = findViewById(R.id.start_date);
        final TextInputEditText endDateTextView = findViewById(R.id.end_date);
        startDateTextView.setOnClickListener(v -> {
            // Each picker opens on today's date, read fresh on every tap.
            final Calendar cldr = Calendar.getInstance();
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            int month = cldr.get(Calendar.MONTH);
            int year = cldr.get(Calendar.YEAR);
            // date picker dialog
            DatePickerDialog picker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, as GregorianCalendar expects, so month index 0
                    // comes out as 01 under the yyyy-MM-dd pattern.
                    Calendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    startDateTextView.setText(sdf.format(cal.getTime()));
                }
            }, year, month, day);
            picker.show();
        });

        endDateTextView.setOnClickListener(v -> {
            final Calendar cldr = Calendar.getInstance();
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            int month = cldr.get(Calendar.MONTH);
            int year = cldr.get(Calendar.YEAR);
            // date picker dialog
            DatePickerDialog picker = new DatePickerDialog(activity, (view, year1, monthOfYear, dayOfMonth) -> {
                Calendar cal = new GregorianCalendar(year1, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                endDateTextView.setText(sdf.format(cal.getTime()));
            }, year, month, day);
            picker.show();
        });


        searchButton.setOnClickListener(v -> {
            String startDate = startDateTextView.getText().toString().trim();
            String endDate = endDateTextView.getText().toString().trim();
            // The three checks are independent, so when both fields are empty all three toasts are
            // shown one after another.
            if (TextUtils.isEmpty(startDate)) {
                Toast.makeText(activity, "Please select start date", Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(endDate)) {
                Toast.makeText(activity, "Please select end date", Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
                Toast.makeText(activity, "Please select start and end date", Toast.LENGTH_SHORT).show();
            }
            // Only when both dates are present are the range fields updated and the manifest
            // fetched again. The trip summary is not reloaded.
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                start_date_api = startDate;
                end_date_api = endDate;
                try {
                    // The stored captain code is trimmed here just as it is in onCreate.
                    String captainCode = preferenceHelper.getCaptainCode().trim();
                    methodLoader.getOnlineManifest(captainCode, start_date_api, end_date_api, recyclerView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item runs the default back behaviour, but the superclass result is still
        // returned.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void findViews() {
        recycler_view_top_trips = findViewById(R.id.recycler_view_top_trips);
        recyclerView = findViewById(R.id.recycler_view);
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        avloadingIndicatorView_top_trips = findViewById(R.id.avloadingIndicatorView_top_trips);
    }

    void stopAnimLoading() {
        // Hides only the main list indicator, just as stopAnimLoading("1") does.
        avloadingIndicatorView.setVisibility(View.GONE);
    }

    void startAnimLoading(String startLoader) {
        // "0" targets the top-trips indicator and "1" the main one. Null, empty or any other key
        // leaves both unchanged.
        if (startLoader != null && !TextUtils.isEmpty(startLoader) && startLoader.equalsIgnoreCase("0")) {
            avloadingIndicatorView_top_trips.setVisibility(View.VISIBLE);
        } else if (startLoader != null && !TextUtils.isEmpty(startLoader) && startLoader.equalsIgnoreCase("1")) {
            avloadingIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    void stopAnimLoading(String stopLoader) {
        // Mirrors startAnimLoading: "0" hides the top-trips indicator, "1" hides the main one, and
        // any other key does nothing.
        if (stopLoader != null && !TextUtils.isEmpty(stopLoader) && stopLoader.equalsIgnoreCase("0")) {
            avloadingIndicatorView_top_trips.setVisibility(View.GONE);
        } else if (stopLoader != null && !TextUtils.isEmpty(stopLoader) && stopLoader.equalsIgnoreCase("1")) {
            avloadingIndicatorView.setVisibility(View.GONE);
        }
    }
}
