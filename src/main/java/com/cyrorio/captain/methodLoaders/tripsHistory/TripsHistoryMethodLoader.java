/*
 * Loads a captain's trip history from the server in pages of 10 and shows it in a RecyclerView.
 * getTripHistory sends page 1 with the chosen dates, rebuilds the shared tripHistory list and
 * attaches a new adapter. That adapter's load-more listener raises pageNumber and calls
 * getMoreTripHistory, which reuses the stored dates. getMoreTripHistory collects the next page in
 * moreTripHistory and, after a one second delay, appends it to tripHistory. An empty or failed
 * page lowers pageNumber again, so the same page is asked for on the next scroll.
 */
package com.cyrorio.captain.methodLoaders.tripsHistory;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.api.client.ApiClient;
import com.cyrorio.captain.api.interfaces.AuthInterface;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.authenticateModels.pageTripHistoryModel.PageTripHistoryObject;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.adapters.TripHistoryAdapter;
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

public class TripsHistoryMethodLoader {

    /**
     * Static, so every instance and the adapter share this list. It is the adapter's backing data,
     * and later pages are appended to it.
     */
    public static ArrayList<PageTripHistoryObject> tripHistory = new ArrayList<>();
    /**
     * Static staging list that holds only the latest page from getMoreTripHistory before it is
     * appended to tripHistory.
     */
    public static ArrayList<PageTripHistoryObject> moreTripHistory = new ArrayList<>();

    /**
     * Replaced on each non-empty first load; getMoreTripHistory and its callbacks call methods on
     * it.
     */
    private TripHistoryAdapter tripHistoryAdapter;
    /**
     * Page last requested. It is reset to 1 by getTripHistory, raised by the load-more listener
     * and lowered when a page comes back empty or fails. Example: after the first load it is 1, a
     * scroll makes it 2, and an empty page 2 puts it back to 1.
     */
    private int pageNumber = 1;
    /** The date filter of the last search ("" for none), kept for the pages that follow. */
    private String startDate = "", endDate = "";

    private final AppCompatActivity activity;
    private final PreferenceHelper preferenceHelper;
    private final String TAG;

    public TripsHistoryMethodLoader(AppCompatActivity activity){
        this.activity = activity;
        preferenceHelper = new PreferenceHelper(activity);
        TAG = activity.getClass().getSimpleName();
    }

    void startAnimLoading(AVLoadingIndicatorView avloadingIndicatorView) {
        avloadingIndicatorView.setVisibility(View.VISIBLE);
    }

    void stopAnimLoading(AVLoadingIndicatorView avloadingIndicatorView){
        avloadingIndicatorView.setVisibility(View.GONE);
    }

    /********************************************************************
     ***************************GET TRIP HISTORY*********************************
     ********************************************************************/
    public void getTripHistory(String captainCode, String startDate, String endDate, RecyclerView recyclerView, AVLoadingIndicatorView avloadingIndicatorView) throws JSONException {
        // Stored so that every later page uses the same filter as this first page.
        this.startDate = startDate;
        this.endDate = endDate;
        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                return;
            }
            startAnimLoading(avloadingIndicatorView);
        });

        // Request body fields go out as CaptainCode, PageNumber, PageSize, StartDate and EndDate.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("CaptainCode", captainCode);
        // The first load sends page 1 with size 10 and starts the paging again from it. Both
        // numbers go as strings.
        pageNumber = 1;
        jsonObject.put("PageNumber", "1");
        jsonObject.put("PageSize", "10");
        jsonObject.put("StartDate", startDate);
        jsonObject.put("EndDate", endDate);

        // The JSON text is sent with a JSON media type and UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        ApiClient.getClient().create(AuthInterface.class).postPagedTripHistory(body).enqueue(new Callback<BaseResponse<List<PageTripHistoryObject>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<PageTripHistoryObject>>> call, Response<BaseResponse<List<PageTripHistoryObject>>> response) {
                if (response.isSuccessful()) {
                    // All list and view work happens on the UI thread, so the shared list is
                    // changed only there.
                    activity.runOnUiThread(() -> {
                        stopAnimLoading(avloadingIndicatorView);
                        try {
                            // Clearing first means a repeated call replaces the list instead of
                            // appending to it; the list showing it is told so.
                            tripHistory.clear();
                            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                            BaseResponse<List<PageTripHistoryObject>> baseResponse = response.body();
                            List<PageTripHistoryObject> object = baseResponse.getObject();
                            Log.i(TAG, "onResponse: THe object size is: " + (object != null ? object.size() : 0));

                            // A null or empty object leaves tripHistory empty, which leads to the
                            // empty branch below.
                            if (object != null) {
                                if (object.size() > 0) {
                                    // Each returned item is added to the shared list in the
                                    // server's order.
                                    for (int i = 0; i < object.size(); i++) {

                                        PageTripHistoryObject tripHistoryObject = object.get(i);

                                        tripHistoryObject.setJourneyDate(tripHistoryObject.getJourneyDate());
                                        tripHistoryObject.setRoute(tripHistoryObject.getRoute());
                                        tripHistoryObject.setVehicleNo(tripHistoryObject.getVehicleNo());
                                        tripHistoryObject.setCaptainName(tripHistoryObject.getCaptainName());
                                        tripHistoryObject.setVehicleModel(tripHistoryObject.getVehicleModel());
                                        tripHistoryObject.setCaptainFee(tripHistoryObject.getCaptainFee());
                                        tripHistoryObject.setAverageRating(tripHistoryObject.getRating());
                                        tripHistoryObject.setCaptainBonusQualified(tripHistoryObject.isCaptainBonusQualified());
                                        tripHistoryObject.setCaptainQualifiedStatus(tripHistoryObject.getCaptainQualifiedStatus());

                                        tripHistory.add(tripHistoryObject);
                                    }
                                }
                            }

                            if (tripHistory != null && !tripHistory.isEmpty()) {
                                // A new layout manager and animator are set on every non-empty
                                // load.
                                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                // The divider is added only once to the same RecyclerView.
                                if (recyclerView.getItemDecorationCount() == 0)
                                    recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
                                // The new adapter is built on the shared static list, so later
                                // addAll calls on tripHistory show up through it.
                                tripHistoryAdapter = new TripHistoryAdapter(tripHistory, activity , recyclerView);
                                recyclerView.setAdapter(tripHistoryAdapter);

                                // Load-more reads the captain code from preferences, not the
                                // captainCode argument of this call. It needs a stored code that
                                // is non-empty and not the text "null".
                                tripHistoryAdapter.setOnLoadMoreListener(() -> {

                                    if (preferenceHelper.getCaptainCode() != null && !TextUtils.isEmpty(preferenceHelper.getCaptainCode()) && !preferenceHelper.getCaptainCode().equalsIgnoreCase("null") ) {
                                        // The page number rises before the request, so
                                        // getMoreTripHistory sends the next page. Example: after
                                        // page 1 it sends "2".
                                        pageNumber += 1;

                                        try{
                                            String captainCode1 = preferenceHelper.getCaptainCode().trim();
                                            getMoreTripHistory(captainCode1, avloadingIndicatorView);
                                        }
                                        catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                    else {
                                        // When there is no usable stored captain code, no request
                                        // is sent and pageNumber is unchanged.
                                        tripHistoryAdapter.setLoaded();
                                    }

                                });

                            } else {
                                // An earlier search's adapter, still shown, pages no more.
                                if (tripHistoryAdapter != null) tripHistoryAdapter.setOnLoadMoreListener(null);
                                // Shown both when the server returns no items and when the object
                                // is null.
                                AppUtils.showToast(activity.getResources().getString(R.string.trip_history_empty), activity);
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
            public void onFailure(Call<BaseResponse<List<PageTripHistoryObject>>> call, Throwable t) {
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading(avloadingIndicatorView);
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                });
            }
        });

    }

        /********************************************************************
         ***************************GET MORE TRIP HISTORY*********************************
         ********************************************************************/
        public void getMoreTripHistory(String captainCode, AVLoadingIndicatorView avloadingIndicatorView) throws JSONException {
        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                return;
            }
            startAnimLoading(avloadingIndicatorView);
        });

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("CaptainCode", captainCode);
        // Sent as a string. Example: after two scrolls from a fresh load it is "3".
        jsonObject.put("PageNumber", pageNumber + "");
        jsonObject.put("PageSize", "10");
        jsonObject.put("StartDate", startDate);
        jsonObject.put("EndDate", endDate);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        ApiClient.getClient().create(AuthInterface.class).postPagedTripHistory(body).enqueue(new Callback<BaseResponse<List<PageTripHistoryObject>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<PageTripHistoryObject>>> call, Response<BaseResponse<List<PageTripHistoryObject>>> response) {
                if (response.isSuccessful()) {
                    try {
                        activity.runOnUiThread(() -> {
                            stopAnimLoading(avloadingIndicatorView);
                            try {
                                // Cleared per page, so it never carries items from an earlier
                                // page.
                                moreTripHistory.clear();
                                BaseResponse<List<PageTripHistoryObject>> baseResponse = response.body();
                                List<PageTripHistoryObject> object = baseResponse.getObject();

                                // A null or empty object falls through to the empty-page branch.
                                if (object != null) {
                                    if (object.size()> 0) {
                                        for (int i = 0; i < object.size(); i++) {

                                            PageTripHistoryObject tripHistoryObject = object.get(i);

                                            tripHistoryObject.setJourneyDate(tripHistoryObject.getJourneyDate());
                                            tripHistoryObject.setRoute(tripHistoryObject.getRoute());
                                            tripHistoryObject.setVehicleNo(tripHistoryObject.getVehicleNo());
                                            tripHistoryObject.setCaptainName(tripHistoryObject.getCaptainName());
                                            tripHistoryObject.setVehicleModel(tripHistoryObject.getVehicleModel());
                                            tripHistoryObject.setCaptainFee(tripHistoryObject.getCaptainFee());
                                            tripHistoryObject.setAverageRating(tripHistoryObject.getRating());
                                            tripHistoryObject.setCaptainBonusQualified(tripHistoryObject.isCaptainBonusQualified());
                                            tripHistoryObject.setCaptainQualifiedStatus(tripHistoryObject.getCaptainQualifiedStatus());

                                            moreTripHistory.add(tripHistoryObject);

                                        }
                                    }
                                }

                                if (moreTripHistory != null && moreTripHistory.size() > 0) {
                                    // The Handler is created inside runOnUiThread, so the delayed
                                    // append also runs on the main thread, one second later.
                                    new Handler().postDelayed(() -> {
                                        // The new page is added to the end of the shared list,
                                        // then the whole adapter is refreshed and allowed to load
                                        // again.
                                        tripHistory.addAll(moreTripHistory);
                                        tripHistoryAdapter.notifyDataSetChanged();
                                        tripHistoryAdapter.setLoaded();
                                    }, 1000);
                                } else {
                                    // An empty page undoes the listener's increment. Example: page
                                    // 3 empty puts pageNumber back to 2, so the next scroll asks
                                    // for 3 again.
                                    pageNumber -= 1;
                                    tripHistoryAdapter.setLoaded();

                                    AppUtils.showToast(activity.getResources().getString(R.string.trip_history_empty_load_more), activity);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An error status is handled as a failed call.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<PageTripHistoryObject>>> call, Throwable t) {
                // On failure the indicator is hidden, and pageNumber steps back so the next scroll
                // asks for the failed page again.
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading(avloadingIndicatorView);
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                    pageNumber -= 1;
                    // The adapter is released after a failure, so a later scroll can retry.
                    tripHistoryAdapter.setLoaded();
                });
            }
        });

    }

}
