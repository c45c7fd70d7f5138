/*
 * Lists notifications kept in the local database. onCreate starts GetNotifications, which swaps
 * allNotification for the rows from DatabaseHandler.getNotification() off the main thread;
 * onPostExecute then attaches a ListAdapter if any rows came back, or shows an empty-list toast.
 * Rows whose status is "read" get a different card background. A Volley queue is created in
 * onCreate and stopped in onDestroy.
 */
package com.cyrorio.captain.views.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.AsyncTaskCompleteListener;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.DatabaseHandler;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationActivity extends AppCompatActivity implements AsyncTaskCompleteListener, Response.ErrorListener {
    private final String gender_ = "";
    Context activity;
    private ListView mListView;
    private EditText bookingNumber;
    /**
     * Replaced as a whole by the background task, not filled in place; each map needs the keys
     * "notificationBody", "notificationDate", "notificationTime" and "notificationStatus".
     */
    private ArrayList<HashMap<String, String>> allNotification = new ArrayList<>();
    private AppCompatButton button_check_status;
    private ListAdapter adapter;
    private RequestQueue requestQueue;
    private String userNumber;
    AVLoadingIndicatorView avloadingIndicatorView;
    private PreferenceHelper preferenceHelper;

    private DatabaseHandler dbhelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_history);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_notification);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        requestQueue = Volley.newRequestQueue(this);
        activity = this;
        // The database helper is built before the task starts, because doInBackground reads it.
        dbhelper = new DatabaseHandler(this);
        preferenceHelper = new PreferenceHelper(activity);
        mListView = findViewById(R.id.list_view);
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        // load stored notifications in the background
        new GetNotifications().execute();
    }

    /**
     * Returns true only when the booking number field has text; otherwise it shows a long toast
     * and returns false.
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
        if (item.getItemId() == android.R.id.home)
            super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.Log("CaptainApp", error.toString());
        // Logs the Volley error and hides the loading indicator.
        stopAnimLoading();
    }


    @Override
    public void onTaskCompleted(String response, int serviceCode) {
    }

    void stopAnimLoading() {
        // GONE removes the indicator from the layout entirely instead of leaving blank space.
        avloadingIndicatorView.setVisibility(View.GONE);
    }

    /**
     * Each row comes from allNotification at the same position, so the adapter is only attached
     * once the task has replaced that list.
     */
    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return allNotification.size();
        }

        @Override
        public Object getItem(int position) {
            return allNotification.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = getLayoutInflater();

            View vi;
            // A fresh row is inflated on every call, and convertView is ignored.
            vi = mInflater.inflate(R.layout.item_notification, parent, false);
            TextView not_date = vi.findViewById(R.id.notication_date);
            TextView not_time = vi.findViewById(R.id.notication_time);
            TextView not_body = vi.findViewById(R.id.notication_body);
            CardView not_card = vi.findViewById(R.id.notication_all_card_body);
            not_body.setText("" + allNotification.get(position).get("notificationBody").trim());
            not_date.setText("" + allNotification.get(position).get("notificationDate").trim());
            not_time.setText("" + allNotification.get(position).get("notificationTime").trim());
            // The comparison ignores case, so "READ" also counts; any other status keeps the card
            // colour from the item layout.
            String status = allNotification.get(position).get("notificationStatus").trim();
            if (status != null && !TextUtils.isEmpty(status) && status.equalsIgnoreCase("read")) {
                not_card.setBackgroundColor(ContextCompat.getColor(activity, R.color.cultured));
            }
            return vi;
        }
    }

    /**
     * doInBackground returns an empty string on success and null after any exception;
     * onPostExecute does nothing when it gets null.
     */
    private class GetNotifications extends AsyncTask<Void, Void, String> {

        public GetNotifications() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String response = "";
            try {
                // The old list is emptied before the reference is pointed at the list the database
                // returns.
                allNotification.clear();
                allNotification = dbhelper.getNotification();

            } catch (Exception e) {
                e.printStackTrace();
                // null is the failure signal that makes onPostExecute skip both the adapter and
                // the toast.
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null) {
                try {
                    AppLog.Log("TAG", "All Notification Count Response " + allNotification.size());

                    // An empty or null result shows the notification_empty toast instead of a
                    // list, so the list view stays without an adapter.
                    if (allNotification != null && allNotification.size() > 0) {
                        adapter = new ListAdapter();
                        mListView.setAdapter(adapter);
                    } else {
                        AppUtils.showToast(getResources().getString(R.string.notification_empty), activity);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate once the activity is destroyed.
        requestQueue.stop();
    }
}
