/*
 * Loads a captain's maintenance history from the server ten records at a time and shows it in the
 * RecyclerView given to the constructor. getMaintenanceHistory asks for page 1, refills the static
 * allMaintenance list, builds a new adapter over that list and registers a load-more listener on
 * it. Each load-more raises pageNumber and calls getMoreMaintenanceHistory. That method fetches
 * the page into allMaintenanceLoadMore and, after a one-second delay, appends it to allMaintenance
 * and refreshes the adapter. An empty or failed page lowers pageNumber again, so the next scroll
 * asks for the same page. Load-more relies on the adapter that the first-page load creates, so a
 * non-empty first page has to arrive before it can run. Both lists are static and so shared by
 * every instance.
 */
package com.cyrorio.captain.methodLoaders.maintenanceHistory;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.api.client.ApiClient;
import com.cyrorio.captain.api.interfaces.AuthInterface;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.authenticateModels.maintenanaceHistoryModel.MaintenanceHistoryObject;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.adapters.MaintenanceHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaintenanceHistoryMethodLoader{

    /**
     * The rows the adapter shows. The first-page load clears and refills it, and load-more appends
     * to it. Being static, it keeps its contents across instances and screens.
     */
    public static ArrayList<MaintenanceHistoryObject> allMaintenance = new ArrayList<>();
    private AppCompatActivity activity;
    private final RecyclerView recyclerView;
    /**
     * Stays null until a first page with at least one row arrives; the load-more callbacks use it
     * directly.
     */
    private MaintenanceHistoryAdapter mAdapter;
    private final PreferenceHelper preferenceHelper;
    /**
     * Last page requested by load-more. getMaintenanceHistory always sends page 1 and sets this
     * back to 1.
     */
    int pageNumber = 1; // Default is 1
    String TAG;
    /**
     * Holds the rows of one load-more page only. It is cleared at the start of each load-more
     * response and then copied into allMaintenance.
     */
    public static ArrayList<MaintenanceHistoryObject> allMaintenanceLoadMore = new ArrayList<>();

    /**
     * TAG is taken from the activity's simple class name, so log lines carry the name of the
     * calling screen.
     */
    public MaintenanceHistoryMethodLoader(AppCompatActivity _activity
            , RecyclerView _recyclerView) {
        this.recyclerView = _recyclerView;
        this.activity = _activity;
        TAG = activity.getClass().getSimpleName();
        preferenceHelper = new PreferenceHelper(activity);
    }

    /**
     * Show and hide the shared progress dialog around each request.
     */
    void startAnimLoading() {
        AppUtils.showCustomProgressDialogNew(activity, "", "", false);
    }

    void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }

    /**
     * Requests page 1 with a page size of 10. As in the load-more method, the UI-thread task only
     * picks between the toast and the dialog; the check on the calling thread decides whether the
     * request is sent. JSONException from put is declared, not caught.
     */
    public void getMaintenanceHistory(String getCaptainCode) throws JSONException {
        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                return;
            }
            startAnimLoading();
        });
        if (!AppUtils.isNetworkAvailable(activity)) {
            return;
        }
        //json object.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Captain", getCaptainCode);
        // The first page starts the paging again.
        pageNumber = 1;
        // The page number and page size are sent as JSON strings, not numbers.
        jsonObject.put("PageNumber", "1");
        jsonObject.put("PageSize", "10");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        // All response handling runs inside one runOnUiThread task, because it touches the list,
        // the adapter and the RecyclerView.
        ApiClient.getClient().create(AuthInterface.class).getMaintenanceHistory(body).enqueue(new Callback<BaseResponse<List<MaintenanceHistoryObject>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<MaintenanceHistoryObject>>> call, Response<BaseResponse<List<MaintenanceHistoryObject>>> response) {
                try {
                    Log.i(TAG, "onResponse: " + String.valueOf(response.body()));
                    activity.runOnUiThread(() -> {
                        stopAnimLoading();
                        try {
                            // The list is cleared before the body is checked, and a list
                            // showing it is told so. A null body therefore leaves the list empty
                            // and shows no message.
                            allMaintenance.clear();
                            if (mAdapter != null) mAdapter.notifyDataSetChanged();
                            BaseResponse<List<MaintenanceHistoryObject>> baseResponse = response.body();
                            if (baseResponse != null) {
                                //Maintenance history list.
                                List<MaintenanceHistoryObject> maintenanceHistory = baseResponse.getObject();

                                if (maintenanceHistory != null
                                        && maintenanceHistory.size() > 0) {

                                    //Loop through all the results.
                                    for (int i = 0; i < maintenanceHistory.size(); i++) {
                                        // Each setter writes back the value just read from the
                                        // same object, so the object is added to the list as
                                        // received.
                                        MaintenanceHistoryObject mainHistoryObject = maintenanceHistory.get(i);
                                       mainHistoryObject.setJobCardManagementId(maintenanceHistory.get(i).getJobCardManagementId());
                                        mainHistoryObject.setJobDescription(maintenanceHistory.get(i).getJobDescription());
                                        mainHistoryObject.setVehicle(maintenanceHistory.get(i).getVehicle());
                                        mainHistoryObject.setWorkshop(maintenanceHistory.get(i).getWorkshop());
                                        mainHistoryObject.setMaintenanceType(maintenanceHistory.get(i).getMaintenanceType());
                                        mainHistoryObject.setEntryDate(maintenanceHistory.get(i).getEntryDate());
                                        mainHistoryObject.setDateStarted(maintenanceHistory.get(i).getDateStarted());
                                        mainHistoryObject.setDateCompleted(maintenanceHistory.get(i).getDateCompleted());
                                        mainHistoryObject.setTotalCost(maintenanceHistory.get(i).getTotalCost());
                                        mainHistoryObject.setTechnician(maintenanceHistory.get(i).getTechnician());
                                        mainHistoryObject.setStartedBy(maintenanceHistory.get(i).getStartedBy());

                                        //Adds to an array list of specific objects.
                                        allMaintenance.add(mainHistoryObject);
                                    }
                                }
                                if (allMaintenance != null
                                        && allMaintenance.size() > 0) {
                                    // This setup runs on every non-empty first-page load; the
                                    // divider decoration is added only once.
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    if (recyclerView.getItemDecorationCount() == 0)
                                        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
                                    //Create adapter here
                                    mAdapter = new MaintenanceHistoryAdapter(allMaintenance, activity, recyclerView);
                                    //sets the adapter - adapted by the arraylist data...
                                    recyclerView.setAdapter(mAdapter);
                                    //load more
                                    mAdapter.setOnLoadMoreListener(() -> {
                                        // A stored code that is missing, empty or the literal text
                                        // "null" ends the load-more without a request, and
                                        // setLoaded is still called. The listener reads the code
                                        // from preferences, not the argument given to
                                        // getMaintenanceHistory.
                                        if (preferenceHelper.getCaptainCode() == null || TextUtils.isEmpty(preferenceHelper.getCaptainCode()) ||
                                                preferenceHelper.getCaptainCode().equalsIgnoreCase("null")) {
                                            mAdapter.setLoaded();
                                            return;
                                        }
                                        //Add next page to each request
                                        pageNumber = pageNumber + 1;
                                        // pageNumber is raised before the request, and
                                        // getMoreMaintenanceHistory lowers it on an empty page or
                                        // a failure. For example, after the first page the first
                                        // scroll asks for page 2. If page 2 is empty, pageNumber
                                        // goes back to 1, and the next scroll asks for page 2
                                        // again.
                                        try {
                                            //Values gotten from the shared pref.
                                            getMoreMaintenanceHistory(preferenceHelper
                                                    .getCaptainCode().trim(), pageNumber);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                    });
                                } else {
                                    //No maintenance found
                                    AppUtils.showToast(activity.getResources().getString(R.string.maintenance_history_empty), activity);
                                }
                            }
                        } catch (Exception ex) {
                            // When an exception is thrown here, the dialog is hidden and the
                            // no-internet toast shows only when offline; otherwise nothing is
                            // shown.
                            ex.printStackTrace();
                            stopAnimLoading();
                            if (!AppUtils.isNetworkAvailable(activity)) {
                                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<MaintenanceHistoryObject>>> call, Throwable t) {
                // A first-page failure leaves allMaintenance as it was, because the list is
                // cleared only in onResponse.
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                });
            }
        });
    }
//=={Load more}==========================================

    public void getMoreMaintenanceHistory(String getCaptainCode, int _pageNumber) throws JSONException {
        // Unlike the first-page method, the dialog starts even when offline, and there is no early
        // return, so the request is sent whatever the check finds.
        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
            }
            startAnimLoading();
        });
        //json object.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Captain", getCaptainCode);
        // The page number becomes a decimal string; for example, 3 is sent as "3".
        jsonObject.put("PageNumber", ""+_pageNumber);
        jsonObject.put("PageSize", "10");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        ApiClient.getClient().create(AuthInterface.class).getMaintenanceHistory(body).enqueue(new Callback<BaseResponse<List<MaintenanceHistoryObject>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<MaintenanceHistoryObject>>> call, Response<BaseResponse<List<MaintenanceHistoryObject>>> response) {
                try {
                    Log.i(TAG, "onResponse: " + String.valueOf(response.body()));
                    activity.runOnUiThread(() -> {
                        stopAnimLoading();
                        try {
                            // The list is cleared first, so a null body or an empty page falls
                            // through to the else branch below and is treated as the end of the
                            // data.
                            allMaintenanceLoadMore.clear();
                            BaseResponse<List<MaintenanceHistoryObject>> baseResponse = response.body();
                            if (baseResponse != null) {
                                //Maintenance history list.
                                List<MaintenanceHistoryObject> maintenanceHistory = baseResponse.getObject();

                                if (maintenanceHistory != null
                                        && maintenanceHistory.size() > 0) {

                                    //Loop through all the results.
                                    for (int i = 0; i < maintenanceHistory.size(); i++) {
                                        // Same self-copy as in the first-page loop; the received
                                        // object is added as it is.
                                        MaintenanceHistoryObject mainHistoryObject = maintenanceHistory.get(i);
                                        mainHistoryObject.setJobCardManagementId(maintenanceHistory.get(i).getJobCardManagementId());
                                        mainHistoryObject.setJobDescription(maintenanceHistory.get(i).getJobDescription());
                                        mainHistoryObject.setVehicle(maintenanceHistory.get(i).getVehicle());
                                        mainHistoryObject.setWorkshop(maintenanceHistory.get(i).getWorkshop());
                                        mainHistoryObject.setMaintenanceType(maintenanceHistory.get(i).getMaintenanceType());
                                        mainHistoryObject.setEntryDate(maintenanceHistory.get(i).getEntryDate());
                                        mainHistoryObject.setDateStarted(maintenanceHistory.get(i).getDateStarted());
                                        mainHistoryObject.setDateCompleted(maintenanceHistory.get(i).getDateCompleted());
                                        mainHistoryObject.setTotalCost(maintenanceHistory.get(i).getTotalCost());
                                        mainHistoryObject.setTechnician(maintenanceHistory.get(i).getTechnician());
                                        mainHistoryObject.setStartedBy(maintenanceHistory.get(i).getStartedBy());

                                        //Adds to an array list of specific objects.
                                        allMaintenanceLoadMore.add(mainHistoryObject);
                                    }
                                }
                            }
                            if (allMaintenanceLoadMore != null
                                    && allMaintenanceLoadMore.size() > 0) {

                                // new Handler() binds to the current thread's looper, which here
                                // is the main thread, since this runs inside runOnUiThread. The
                                // loop reads allMaintenanceLoadMore when the one-second delay
                                // ends, not when it is posted.
                                new Handler().postDelayed(() -> {
                                    for (int i = 0; i < allMaintenanceLoadMore.size(); i++) {
                                        allMaintenance.add(allMaintenanceLoadMore.get(i));
                                    }
                                    // The whole list is redrawn, not just the added rows.
                                    // setLoaded is called after the rows are in place.
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.setLoaded();
                                }, 1000);
                            } else {
                                //Loaded all data
                                //decreases page number, so a later scroll asks for the same page
                                pageNumber = pageNumber - 1;
                                // A null body and an empty page both reach this branch, so both
                                // show the end-of-list toast.
                                mAdapter.setLoaded();
                                AppUtils.showToast(activity.getResources().getString(R.string.maintenance_history_empty_load_more), activity);
                            }
                        } catch (Exception ex) {
                            // Exceptions here are only printed; the dialog was already hidden at
                            // the top of this task.
                            ex.printStackTrace();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<MaintenanceHistoryObject>>> call, Throwable t) {
                // This runs on a load-more failure, so mAdapter is the adapter from the last
                // non-empty first-page load.
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                    // The failed page is asked for again on the next scroll.
                    pageNumber = pageNumber - 1;
                    mAdapter.setLoaded();
                });
            }
        });
    }
}
