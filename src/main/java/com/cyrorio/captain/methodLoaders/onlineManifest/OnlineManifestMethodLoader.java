/*
 * Fetches a captain's online manifests and recent monthly trip summaries from the booking API and
 * shows them in RecyclerViews owned by the calling activity. Each request is built as a JSON body
 * and sent asynchronously with Retrofit, and its rows are copied into static lists on the UI
 * thread before an adapter is bound. getOnlineManifest loads page one and installs an adapter
 * whose load-more hook calls getMoreOnlineManifest, which appends later pages to the same static
 * list the adapter reads, using the pageNumber field as the shared page counter. Failed manifest
 * calls open a reusable dialog whose retry button starts again from getOnlineManifest.
 */
package com.cyrorio.captain.methodLoaders.onlineManifest;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.api.client.ApiClient;
import com.cyrorio.captain.api.interfaces.BookingInterface;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.bookingModels.manifestModel.ManifestByCaptainCodeObject;
import com.cyrorio.captain.models.bookingModels.tripsHistoryModel.MonthlyTripSummaryObject;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.OnlineManifestDetailsActivity;
import com.cyrorio.captain.views.adapters.OnlineManifestAdapter;
import com.cyrorio.captain.views.adapters.TripHistoryTopAdapter;
import com.marshalchen.ultimaterecyclerview.RecyclerItemClickListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * One instance serves one activity and holds that screen's adapters, dialog and page counter,
 * while the three lists below are static and so shared by every instance.
 */
public class OnlineManifestMethodLoader {

    /**
     * Rows of the manifest list on screen. The manifest adapter is handed this very list object,
     * so it is cleared and appended to in place and never replaced. The row-tap listener also
     * indexes into it.
     */
    public static ArrayList<ManifestByCaptainCodeObject> onlineManifest = new ArrayList<>();
    /**
     * Holds one load-more page at a time. It is cleared at the start of each page response and
     * copied into onlineManifest only when it is non-empty.
     */
    public static ArrayList<ManifestByCaptainCodeObject> onlineManifestLoadMore = new ArrayList<>();
    /**
     * Summaries bound to the top-trips grid, cleared and refilled on each successful
     * getTripHistorySummary response.
     */
    public static ArrayList<MonthlyTripSummaryObject> monthlyTripSummaryObjects = new ArrayList<>();
    AppCompatActivity activity;
    private OnlineManifestAdapter onlineManifestAdapter;
    private TripHistoryTopAdapter tripHistoryAdapter;
    /**
     * Log tag, set in the constructor to the hosting activity's simple class name.
     */
    String TAG;
    PreferenceHelper preferenceHelper;
    /**
     * Connectivity-failure dialog, created the first time it is needed and reused after that, so
     * repeated failures show the same dialog object.
     */
    Dialog mDialog;
    /**
     * Last page index asked for by load-more. It is raised before each extra request and lowered
     * again when that page comes back empty or fails, so the next scroll asks for the same page.
     */
    private int pageNumber;
    /**
     * Column count of the grid used for the monthly trip summaries. For example, two summaries sit
     * side by side in one row.
     */
    private final int numberOfColumns = 2;

    /**
     * The pageNumber given here holds only until getOnlineManifest runs, because that method
     * resets the counter to 1.
     */
    public OnlineManifestMethodLoader(AppCompatActivity activity,int pageNumber) {
        this.activity = activity;
        this.pageNumber = pageNumber;
        TAG = activity.getClass().getSimpleName();
        preferenceHelper = new PreferenceHelper(activity);
    }

    /**
     * Shows the blocking custom progress dialog from AppUtils with empty texts. The no-argument
     * stopAnimLoading removes it.
     */
    void startAnimLoading() {
        AppUtils.showCustomProgressDialogNew(activity, "", "", false);
    }

    /**
     * Shows the given inline loader only when type is "0" or "1". Both values do the same thing,
     * and null, empty or any other type leaves the loader untouched.
     */
    void startAnimLoading(String type, AVLoadingIndicatorView loader) {
        if (type != null && !type.isEmpty() && type.equalsIgnoreCase("0")) {
            loader.setVisibility(View.VISIBLE);
        } else if (type != null && !type.isEmpty() && type.equalsIgnoreCase("1")) {
            loader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counterpart of the two-argument startAnimLoading. It hides the loader for type "0" or "1"
     * and otherwise does nothing. GONE means the hidden loader takes no layout space.
     */
    void stopAnimLoading(String type, AVLoadingIndicatorView loader) {
        if (type != null && !TextUtils.isEmpty(type) && type.equalsIgnoreCase("0")) {
            loader.setVisibility(View.GONE);
        } else if (type != null && !TextUtils.isEmpty(type) && type.equalsIgnoreCase("1")) {
            loader.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the blocking progress dialog. It is called on every manifest response path and on a
     * successful trip-summary response.
     */
    void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }

    /**
     * Asks for two months of trip summaries for captainCode and shows them as a two-column grid in
     * recycler_view_top_trips, with avloadingIndicatorView_top_trips as the inline spinner.
     * JSONException can come only from building the request body.
     */
    public void getTripHistorySummary(String captainCode, AVLoadingIndicatorView avloadingIndicatorView_top_trips, RecyclerView recycler_view_top_trips) throws JSONException {
        // The connectivity check and the spinner run on the UI thread because they touch views and
        // show a toast. The request below is built on the calling thread right after this runnable
        // is posted.
        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                return;
            }
            // Type "0" makes the inline spinner visible. The same type hides it again in both
            // response paths.
            startAnimLoading("0", avloadingIndicatorView_top_trips);

        });
        JSONObject data = new JSONObject();

        data.put("CaptainCode", captainCode);
        data.put("MonthCount", 2);

        // The JSON text is sent as the raw request body with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());
        // enqueue returns at once. onResponse or onFailure runs later, and each posts its work to
        // the UI thread before touching views or the shared list.
        ApiClient.getClient().create(BookingInterface.class).getMonthlyTripSummary(body).enqueue(new Callback<BaseResponse<List<MonthlyTripSummaryObject>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<MonthlyTripSummaryObject>>> call, Response<BaseResponse<List<MonthlyTripSummaryObject>>> response) {

                if (response.isSuccessful()) {
                    activity.runOnUiThread(() -> {
                        // Clears the blocking progress dialog as well as the inline spinner hidden
                        // on the next line.
                        stopAnimLoading();
                        try {
                            stopAnimLoading("0", avloadingIndicatorView_top_trips);
                            // Emptied before the new rows are added, so a repeated call replaces
                            // the previous summaries instead of adding to them.
                            monthlyTripSummaryObjects.clear();
                            BaseResponse<List<MonthlyTripSummaryObject>> monthlyDataInfo = response.body();
                            List<MonthlyTripSummaryObject> monthlyTripSummaryObjectsList = null;
                            if (monthlyDataInfo != null) {
                                monthlyTripSummaryObjectsList = monthlyDataInfo.getObject();
                            }

                            // A missing body or a null or empty object list adds nothing and
                            // falls through to the empty-history toast.
                            if (monthlyTripSummaryObjectsList != null && monthlyTripSummaryObjectsList.size() > 0) {
                                // copy each returned summary into the shared list
                                for (int i = 0; i < monthlyTripSummaryObjectsList.size(); i++) {
                                    MonthlyTripSummaryObject monthlyTripSummary = monthlyTripSummaryObjectsList.get(i);
                                    monthlyTripSummary.setAmountPerTrip(monthlyTripSummary.getAmountPerTrip());
                                    monthlyTripSummary.setMonth(monthlyTripSummary.getMonth());
                                    monthlyTripSummary.setYear(monthlyTripSummary.getYear());
                                    monthlyTripSummary.setStartDate(monthlyTripSummary.getStartDate());

                                    monthlyTripSummaryObjects.add(monthlyTripSummary);
                                }
                            }

                            if (monthlyTripSummaryObjects != null && monthlyTripSummaryObjects.size() > 0) {

                                // Each call that has rows sets a fresh adapter and grid layout, so
                                // the view always shows the latest copy of the shared list.
                                tripHistoryAdapter = new TripHistoryTopAdapter(monthlyTripSummaryObjects, activity);

                                recycler_view_top_trips.setLayoutManager(new GridLayoutManager(activity, numberOfColumns));
                                recycler_view_top_trips.setItemAnimator(new DefaultItemAnimator());
                                recycler_view_top_trips.setAdapter(tripHistoryAdapter);
                            } else {
                                AppUtils.showToast(activity.getResources().getString(R.string.trip_history_empty), activity);
                            }
                        } catch (Exception e) {
                            // Any exception while binding is only printed. The spinner was already
                            // hidden above, so the screen is not left loading.
                            e.printStackTrace();
                        }
                    });
                } else {
                    // An error status is handled as a failed call.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<MonthlyTripSummaryObject>>> call, Throwable t) {
                activity.runOnUiThread(() -> {
                    // Hides only the inline spinner. Unlike the manifest calls, this failure path
                    // offers no retry dialog.
                    stopAnimLoading("0", avloadingIndicatorView_top_trips);
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                });
            }
        });
    }

    /**
     * Loads page 1 of the captain's manifests between startDate and endDate into recyclerView, ten
     * rows per page, and sets up paging and row taps for later pages. A null captainCode sends
     * nothing and changes no state. The date strings go to the server unchanged.
     */
    public void getOnlineManifest(String captainCode, String startDate, String endDate, RecyclerView recyclerView) throws JSONException {
        if (captainCode != null) {
            // Runs on the UI thread because it checks connectivity, may show a toast and shows the
            // blocking progress dialog.
            activity.runOnUiThread(() -> {
                if (!AppUtils.isNetworkAvailable(activity)) {
                    AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                    return;
                }
                startAnimLoading();

            });
            JSONObject data = new JSONObject();

            data.put("CaptainCode", captainCode);
            // Always page 1, and the paging starts again from it, so a search or a retry reloads
            // from the start.
            pageNumber = 1;
            data.put("pageIndex", "1");
            // getMoreOnlineManifest sends this same page size with a higher pageIndex.
            data.put("pageSize", "10");
            data.put("startDate", startDate);
            data.put("endDate", endDate);
            // Logged at error level with a null throwable, which prints only the message.
            Log.e(TAG, "getOnlineManifest: end date: " + endDate, null);
            Log.e(TAG, "getOnlineManifest: start date: " + startDate, null);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());
            Log.i(TAG, "getOnlineManifest: Body sent to the endpoint is: " + body.toString());
            ApiClient.getClient().create(BookingInterface.class).getOnlineManifest(body).enqueue(new Callback<BaseResponse<List<ManifestByCaptainCodeObject>>>() {
                @Override
                public void onResponse(Call<BaseResponse<List<ManifestByCaptainCodeObject>>> call, Response<BaseResponse<List<ManifestByCaptainCodeObject>>> response) {

                    if (response.isSuccessful()) {
                        activity.runOnUiThread(() -> {
                            stopAnimLoading();
                            try {
                                // The shared list is emptied before the body is read, so this list
                                // object stays the one the adapter and click listener read, and the
                                // list showing it is told so.
                                onlineManifest.clear();
                                if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                                BaseResponse<List<ManifestByCaptainCodeObject>> manifestByCaptainCodeObjectInfo = response.body();
                                List<ManifestByCaptainCodeObject> manifestByCaptainCodeList = null;
                                if (manifestByCaptainCodeObjectInfo != null) {
                                    manifestByCaptainCodeList = manifestByCaptainCodeObjectInfo.getObject();
                                }

                                // A missing body or a null object list adds nothing and gets the
                                // empty-manifest toast.
                                if (manifestByCaptainCodeList != null && manifestByCaptainCodeList.size() > 0) {
                                    // copy each returned manifest into the shared list
                                    for (int i = 0; i < manifestByCaptainCodeList.size(); i++) {
                                        ManifestByCaptainCodeObject manifestByCaptainCode = manifestByCaptainCodeList.get(i);
                                        manifestByCaptainCode.setManifestManagementId(manifestByCaptainCode.getManifestManagementId());
                                        manifestByCaptainCode.setNumberofseats(manifestByCaptainCode.getNumberofseats());
                                        manifestByCaptainCode.setAmount(manifestByCaptainCode.getAmount());
                                        manifestByCaptainCode.setIsPrinted(manifestByCaptainCode.getIsPrinted());
                                        manifestByCaptainCode.setVehicleTripRegistrationId(manifestByCaptainCode.getVehicleTripRegistrationId());
                                        manifestByCaptainCode.setCaptainCode(manifestByCaptainCode.getCaptainCode());
                                        manifestByCaptainCode.setOriginalCaptainCode(manifestByCaptainCode.getOriginalCaptainCode());
                                        manifestByCaptainCode.setDepartureDate(manifestByCaptainCode.getDepartureDate());
                                        manifestByCaptainCode.setEmployee(manifestByCaptainCode.getEmployee());
                                        manifestByCaptainCode.setDispatch(manifestByCaptainCode.getDispatch());
                                        manifestByCaptainCode.setPhysicalBusRegistrationNumber(manifestByCaptainCode.getPhysicalBusRegistrationNumber());
                                        manifestByCaptainCode.setJournType(manifestByCaptainCode.getJournType());
                                        manifestByCaptainCode.setTotalRows(manifestByCaptainCode.getTotalRows());
                                        manifestByCaptainCode.setRouteName(manifestByCaptainCode.getRouteName());

                                        onlineManifest.add(manifestByCaptainCode);
                                    }
                                }

                                // The adapter, layout manager and listeners are only installed
                                // when the first page has rows. An empty first page leaves the
                                // list without paging. The divider and the row-tap listener are
                                // added with the list's first adapter only, so one tap opens one
                                // screen.
                                if (onlineManifest != null && !onlineManifest.isEmpty()) {
                                    // Read before setAdapter below, because afterwards the view
                                    // always has an adapter. A null here marks the list's first
                                    // load with rows.
                                    boolean firstAdapter = recyclerView.getAdapter() == null;
                                    // A vertical linear layout and the default animator are set on
                                    // every load with rows, whatever the caller set on the view
                                    // before.
                                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    if (firstAdapter) recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
                                    // The adapter wraps the shared onlineManifest list itself, so
                                    // pages appended by getMoreOnlineManifest show up after
                                    // notifyDataSetChanged without a new adapter.
                                    onlineManifestAdapter = new OnlineManifestAdapter(onlineManifest, activity, recyclerView);
                                    recyclerView.setAdapter(onlineManifestAdapter);

                                    // Runs when the adapter asks for more rows. The captain code
                                    // is read again from preferences rather than taken from the
                                    // argument, and it must be non-blank and not the literal text
                                    // "null". Otherwise setLoaded re-arms the adapter without a
                                    // request. pageNumber is raised before the call, for example
                                    // from 1 to 2 after the first page, and the captured startDate
                                    // and endDate keep later pages on the same date range.
                                    onlineManifestAdapter.setOnLoadMoreListener(() -> {

                                            if (preferenceHelper.getCaptainCode() != null && !TextUtils.isEmpty(preferenceHelper.getCaptainCode()) && !preferenceHelper.getCaptainCode().equalsIgnoreCase("null")) {
                                                pageNumber++;
                                                try {
                                                    String captainCode1 = preferenceHelper.getCaptainCode().trim();

                                                    getMoreOnlineManifest(captainCode1,startDate,endDate,recyclerView);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                onlineManifestAdapter.setLoaded();
                                            }

                                    });

                                    // The tapped position indexes the static onlineManifest, the
                                    // list the adapter shows. Its vehicleTripRegistrationId is the
                                    // only extra passed to the details screen.
                                    if (firstAdapter) recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity,
                                            (view, position) -> {
                                                Intent intent = new Intent(activity, OnlineManifestDetailsActivity.class);
                                                intent.putExtra("vehicleTripRegistrationId", onlineManifest.get(position).getVehicleTripRegistrationId());
                                                activity.startActivity(intent);
                                                // Slide animations for the details screen, applied
                                                // right after startActivity.
                                                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                                            }));
                                } else {
                                    // An earlier search's adapter, still shown, pages no more.
                                    if (onlineManifestAdapter != null) onlineManifestAdapter.setOnLoadMoreListener(null);
                                    AppUtils.showToast(activity.getResources().getString(R.string.online_manifest_empty), activity);
                                }
                            } catch (Exception e) {
                                // Any exception while binding is only printed. The progress dialog
                                // was already removed at the start of this runnable.
                                e.printStackTrace();
                            }
                        });
                    } else {
                        // An error status is handled as a failed call.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<List<ManifestByCaptainCodeObject>>> call, Throwable t) {
                    call.cancel();
                    activity.runOnUiThread(() -> {
                        stopAnimLoading();

                        AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                        // The dialog is offered only while the activity is not finishing.
                        // showDialogConnectivityFailure checks this again before show().
                        if (!activity.isFinishing()) {
                            // The retry reuses this search's dates and list view, so it reloads
                            // from page 1.
                            showDialogConnectivityFailure(startDate, endDate,recyclerView,onlineManifestAdapter);
                        }
                    });
                }
            });
        }
    }

    /**
     * Fetches the page named by pageNumber, which the load-more listener has already raised, with
     * the same captain and dates as the first page, and appends its rows to onlineManifest. Every
     * response path calls onlineManifestAdapter, so it relies on a getOnlineManifest call that
     * returned rows having set that adapter.
     */
    public void getMoreOnlineManifest(String captainCode, String startDate, String endDate, RecyclerView recyclerView) throws JSONException {
        if (captainCode != null) {
            activity.runOnUiThread(() -> {
                if (!AppUtils.isNetworkAvailable(activity)) {
                    AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                    return;
                }
                startAnimLoading();

            });
            JSONObject data = new JSONObject();

            data.put("CaptainCode", captainCode);
            // The counter is sent as a string, like the first page's "1". For example, the first
            // scroll after page one sends "2", and after two extra pages the next scroll sends
            // "4".
            data.put("pageIndex", "" + pageNumber);
            data.put("pageSize", "10");
            data.put("startDate", startDate);
            data.put("endDate", endDate);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());
            Log.i(TAG, "logCaptainIn: Body sent to the endpoint is: " + body.toString());
            ApiClient.getClient().create(BookingInterface.class).getOnlineManifest(body).enqueue(new Callback<BaseResponse<List<ManifestByCaptainCodeObject>>>() {
                @Override
                public void onResponse(Call<BaseResponse<List<ManifestByCaptainCodeObject>>> call, Response<BaseResponse<List<ManifestByCaptainCodeObject>>> response) {

                    if (response.isSuccessful()) {
                        activity.runOnUiThread(() -> {
                            stopAnimLoading();
                            try {

                                // Emptied first so that only this page's rows are in it when they
                                // are copied below.
                                onlineManifestLoadMore.clear();
                                BaseResponse<List<ManifestByCaptainCodeObject>> manifestByCaptainCodeObjectInfo = response.body();
                                List<ManifestByCaptainCodeObject> manifestByCaptainCodeList = null;
                                if (manifestByCaptainCodeObjectInfo != null) {
                                    manifestByCaptainCodeList = manifestByCaptainCodeObjectInfo.getObject();
                                }

                                // A missing body counts as an empty page.
                                if (manifestByCaptainCodeList != null && manifestByCaptainCodeList.size() > 0) {
                                    // copy each returned manifest into the load-more list
                                    for (int i = 0; i < manifestByCaptainCodeList.size(); i++) {
                                        ManifestByCaptainCodeObject manifestByCaptainCode = manifestByCaptainCodeList.get(i);
                                        manifestByCaptainCode.setManifestManagementId(manifestByCaptainCode.getManifestManagementId());
                                        manifestByCaptainCode.setNumberofseats(manifestByCaptainCode.getNumberofseats());
                                        manifestByCaptainCode.setAmount(manifestByCaptainCode.getAmount());
                                        manifestByCaptainCode.setIsPrinted(manifestByCaptainCode.getIsPrinted());
                                        manifestByCaptainCode.setVehicleTripRegistrationId(manifestByCaptainCode.getVehicleTripRegistrationId());
                                        manifestByCaptainCode.setCaptainCode(manifestByCaptainCode.getCaptainCode());
                                        manifestByCaptainCode.setOriginalCaptainCode(manifestByCaptainCode.getOriginalCaptainCode());
                                        manifestByCaptainCode.setDepartureDate(manifestByCaptainCode.getDepartureDate());
                                        manifestByCaptainCode.setEmployee(manifestByCaptainCode.getEmployee());
                                        manifestByCaptainCode.setDispatch(manifestByCaptainCode.getDispatch());
                                        manifestByCaptainCode.setPhysicalBusRegistrationNumber(manifestByCaptainCode.getPhysicalBusRegistrationNumber());
                                        manifestByCaptainCode.setJournType(manifestByCaptainCode.getJournType());
                                        manifestByCaptainCode.setTotalRows(manifestByCaptainCode.getTotalRows());
                                        manifestByCaptainCode.setRouteName(manifestByCaptainCode.getRouteName());

                                        onlineManifestLoadMore.add(manifestByCaptainCode);
                                    }
                                }

                                if (onlineManifestLoadMore != null && !onlineManifestLoadMore.isEmpty()) {
                                    // The Handler is created inside the UI-thread runnable, so the
                                    // append runs on the main looper one second (1000 ms) later.
                                    // setLoaded comes only after the rows are added and the
                                    // adapter is notified.
                                    new Handler().postDelayed(() -> {
                                        // Load data here
                                        onlineManifest.addAll(onlineManifestLoadMore);

                                        onlineManifestAdapter.notifyDataSetChanged();
                                        onlineManifestAdapter.setLoaded();
                                    }, 1000);

                                } else {
                                    // An empty page undoes the earlier increment and re-arms the
                                    // adapter, so a later scroll asks for the same page.
                                    pageNumber--;
                                    onlineManifestAdapter.setLoaded();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } else {
                        // An error status is handled as a failed call.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<List<ManifestByCaptainCodeObject>>> call, Throwable t) {
                    call.cancel();
                    activity.runOnUiThread(() -> {
                        stopAnimLoading();
                        AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                        // Without a retry, the next scroll asks for the failed page again.
                        pageNumber--;
                        onlineManifestAdapter.setLoaded();
                        if (!activity.isFinishing()) {
                            // Its retry goes through getOnlineManifest, which clears the list and
                            // reloads from page 1 instead of asking again for the failed page.
                            showDialogConnectivityFailure(startDate, endDate,recyclerView,onlineManifestAdapter);
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows the connectivity-failure dialog, whose try-again button reruns getOnlineManifest with
     * startDate, endDate and recyclerView. The Dialog is made once per loader, but setContentView
     * runs on every call, so the button looked up below is fresh and its listener holds this
     * call's arguments.
     */
    public void showDialogConnectivityFailure(String startDate, String endDate, RecyclerView recyclerView,final OnlineManifestAdapter mAdapter) {
        if (mDialog == null) {
            mDialog = new Dialog(activity, R.style.CustomDialogTheme);
        }
        mDialog.setContentView(R.layout.dialog_connectivity_failure);
        // Back and a touch outside both close the dialog without a retry.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        TextView tv_try_again = mDialog.findViewById(R.id.dialog_connectivity_failure_try_again);

        tv_try_again.setOnClickListener(view -> {
            // The retry needs a non-empty stored captain code, which is trimmed before use. With
            // no stored code the button only dismisses the dialog.
            if (preferenceHelper.getCaptainCode() != null && !TextUtils.isEmpty(preferenceHelper.getCaptainCode())) {
                try {
                    getOnlineManifest(preferenceHelper.getCaptainCode().trim(),startDate,endDate,recyclerView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Dismissed after the retry request is started, whether or not a request was made.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });

        // Not shown while the activity is finishing, because a dialog cannot be attached to a
        // closing activity's window.
        if (!activity.isFinishing()) {
            mDialog.show();
        }
    }
}
