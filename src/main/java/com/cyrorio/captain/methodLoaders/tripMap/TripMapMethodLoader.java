/*
 * Wraps the end-trip network call for the trip map screen. endTrip shows a progress dialog and
 * sends the journey id through the booking API. A true result clears the geofence and the saved
 * id, then moves on to the completion screen; a false result shows the server's short description.
 * An error status and a transport failure both end in onFailure, which hides the dialog and shows
 * a connection failure message. The loader must be built with a TripMapActivity, because the
 * constructor casts to it.
 */
package com.cyrorio.captain.methodLoaders.tripMap;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrorio.captain.R;
import com.cyrorio.captain.api.client.ApiClient;
import com.cyrorio.captain.api.interfaces.BookingInterface;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.TripCompletedActivity;
import com.cyrorio.captain.views.activities.TripMapActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Ends a trip on the server and, once the server confirms it, clears the stored trip id and opens
 * TripCompletedActivity. Every UI step is posted through runOnUiThread because Retrofit may call back off
 * the main thread.
 */
public class TripMapMethodLoader {

    private final AppCompatActivity activity;
    private final PreferenceHelper preferenceHelper;
    private final String TAG;
    private final TripMapActivity tripMapActivity;

    public TripMapMethodLoader(AppCompatActivity activity){
        this.activity = activity;
        preferenceHelper = new PreferenceHelper(activity);
        TAG = activity.getClass().getSimpleName();
        // The cast throws a ClassCastException when the loader is built from any other activity.
        // The plain activity field and this typed one refer to the same object.
        tripMapActivity = (TripMapActivity) activity;
    }

    /**
     * Shows the shared progress dialog with empty title and message; stopAnimLoading removes it
     * again.
     */
    void startAnimLoading() {
        AppUtils.showCustomProgressDialogNew(activity,"","",false);
    }

    void stopAnimLoading(){
        AppUtils.removeCustomProgressDialog();
    }

    /********************************************************************
     ***************************END TRIP*********************************
     ********************************************************************/
    public void endTrip(String journeyManagementId) {
        // The check runs on the UI thread. Without a connection it shows a toast and returns
        // before the dialog is started.
        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                return;
            }
            startAnimLoading();
        });

        // enqueue returns at once, and Retrofit delivers exactly one of the two callbacks later.
        ApiClient.getClient().create(BookingInterface.class).endTrip(journeyManagementId).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                try {
                    // The dialog is dismissed before the body is read, so every outcome below
                    // starts with it gone.
                    activity.runOnUiThread(() -> stopAnimLoading());
                    try {
                        if (response.isSuccessful()) {
                            BaseResponse<Boolean> baseResponse = response.body();
                            // If the body or its object is null, the dereference or the unboxing
                            // in the following if throws, and the inner catch shows a message
                            // instead.
                            Boolean object = baseResponse.getObject();
                            String shortDescription = baseResponse.getShortDescription();

                            if (object) {
                                // Clearing the geofence and the stored start-trip id comes before
                                // navigation, so the finished trip is no longer treated as in
                                // progress.
                                tripMapActivity.clearGeofence();
                                preferenceHelper.putStartTripJourneyManagementId("");
                                AppUtils.showToast("Trip completed successfully.",activity);
                                Intent i = new Intent(activity, TripCompletedActivity.class);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_in_left);
                            }
                            else {
                                AppUtils.showToast(shortDescription, activity);
                            }

                        } else {
                            // An error status is handled as a failed call.
                            onFailure(call, new HttpException(response));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while handling the body picks its message by checking
                        // connectivity again at that moment.
                        if (!AppUtils.isNetworkAvailable(activity)) {
                            AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                        } else {
                            AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),activity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                // The call is cancelled, then the dialog is hidden and the failure toast shown on
                // the UI thread.
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                });
            }
        });

    }

    public void updatePickUpGuest(String seatManagementId, String isGuestPickedUp) {}

}
