/*
 * Shows the trip's passenger manifest as a vertical list with dividers. On creation it sets up the
 * toolbar and list and clears the in-memory passenger list. Then, only when a started-trip
 * registration id is stored, it runs a task whose result handler does one of two things: it sorts
 * the local passengers by seat and shows them, or it hands the id and the list view to the
 * manifest loader to fetch and fill. The connectivity-failure dialog repeats that loader request
 * on Try Again, and the toolbar home arrow acts as Back.
 */
package com.cyrorio.captain.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.methodLoaders.onlineManifest.OnlineManifestDetailsMethodLoader;
import com.cyrorio.captain.models.bookingModels.manifestViewModel.PassengersList;
import com.cyrorio.captain.utils.AppDbManager;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.adapters.GuestListAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewManifestActivity extends AppCompatActivity {
    Context activity;
    private RecyclerView listGuestRecyclerView;
    private OnlineManifestDetailsMethodLoader onlineManifestMethodLoader;
    AVLoadingIndicatorView avloadingIndicatorView;
    private Dialog mDialog;
    private PreferenceHelper preferenceHelper;

    private AppDbManager dataManager;

    /**
     * Cleared in onCreate before the task runs; when it is empty at result time, the loader is
     * asked to fetch the guest list instead of showing it.
     */
    private List<PassengersList> guestListsDB = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_manifest);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.text_view_manifest);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;
        preferenceHelper = new PreferenceHelper(activity);
        onlineManifestMethodLoader = new OnlineManifestDetailsMethodLoader(this);
        dataManager = new AppDbManager(activity);
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        listGuestRecyclerView = findViewById(R.id.recycler_view);
        // Tells the list that its own size does not depend on item content, so adapter changes do
        // not force a re-layout of the view itself.
        listGuestRecyclerView.setHasFixedSize(true);
        listGuestRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        listGuestRecyclerView.addItemDecoration(itemDecorator);
        guestListsDB.clear();

        // Without a started-trip registration id there is nothing to request, so no task runs and
        // the list stays empty.
        if (preferenceHelper.getStartTripVehicleTripRegistrationId() != null) {
            new GetRequestedForums().execute();
        }
    }

    /**
     * Does no work off the main thread: doInBackground returns an empty string, so onPostExecute
     * always takes its non-null branch and does everything on the main thread, where touching the
     * RecyclerView is allowed.
     */
    private class GetRequestedForums extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    if (guestListsDB != null && guestListsDB.size() > 0) {
                        // Order passengers by seat number
                        Collections.sort(guestListsDB, (o1, o2) -> {
                            try {
                                // Subtraction gives the comparator its sign: seats 12 and 3 give
                                // 9, so seat 3 sorts first. A failing seat read counts as equal,
                                // and because Collections.sort is stable, such entries keep their
                                // relative order.
                                return o1.getSeatNumber() - o2.getSeatNumber();
                            } catch (Exception e) {
                                return 0;
                            }

                        });
                        AppLog.Log("TAG", "guestLists sort Response : " + guestListsDB);
                        GuestListAdapter adapter = new GuestListAdapter(guestListsDB);
                        listGuestRecyclerView.setAdapter(adapter);
                    } else {
                        try {
                            String tripRegId = preferenceHelper.getStartTripVehicleTripRegistrationId();
                            // The loader receives the list view itself, so it is the loader that
                            // fills the list once the guest list arrives.
                            onlineManifestMethodLoader.getGuestList(tripRegId, listGuestRecyclerView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void showDialogConnectivityFailure() {

        // One dialog is kept per screen; its content view and Try Again listener are set again on
        // each call.
        if (mDialog == null) {
            mDialog = new Dialog(activity, R.style.CustomDialogTheme);
        }
        mDialog.setContentView(R.layout.dialog_connectivity_failure);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        TextView mTryAgainButton = mDialog.findViewById(R.id.dialog_connectivity_failure_try_again);
        mTryAgainButton.setOnClickListener(v -> {
            if (preferenceHelper.getStartTripVehicleTripRegistrationId() != null) {
                try {
                    String tripRegId = preferenceHelper.getStartTripVehicleTripRegistrationId();
                    onlineManifestMethodLoader.getGuestList(tripRegId, listGuestRecyclerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is not finishing, since showing a window for
        // a closing activity can fail.
        if (!((Activity) activity).isFinishing()) {
            mDialog.show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as Back, and the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home)
            super.onBackPressed();
        return super.onOptionsItemSelected(item);

    }

}
