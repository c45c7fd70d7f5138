/*
 * Loads a captain's home-screen data and drives the flow from an assigned journey to starting that
 * trip. Each network method checks connectivity, enqueues a Retrofit call and handles the reply on
 * the activity's UI thread. getAssignedJourney stores the first journey's details in
 * PreferenceHelper and fetches its passenger manifest into the local database through
 * getBusGuestList. It then either shows the assigned-trip dialog or calls getTripStatus. The
 * dialog's button calls startTrip with the journey id read back from preferences, and a true reply
 * opens TripMapActivity. Wallet and rating lookups run separately and only update the caller's
 * handler, views and stored rating.
 */
package com.cyrorio.captain.methodLoaders.homeActivity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyrorio.captain.R;
import com.cyrorio.captain.api.client.ApiClient;
import com.cyrorio.captain.api.interfaces.AuthInterface;
import com.cyrorio.captain.api.interfaces.BookingInterface;
import com.cyrorio.captain.api.interfaces.CaptMaintenanceInterface;
import com.cyrorio.captain.interfaces.ResultHandler;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.bookingModels.manifestViewModel.ManifestViewObject;
import com.cyrorio.captain.models.bookingModels.manifestViewModel.PassengersList;
import com.cyrorio.captain.models.journeyManagementModels.assignedJourneyModel.AssignedJourneyObject;
import com.cyrorio.captain.models.maintenanceModels.maintenanceWalletModel.MaintenanceWalletObject;
import com.cyrorio.captain.models.maintenanceModels.overallRatingsModel.OverallRatingObject;
import com.cyrorio.captain.utils.AppDbManager;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.TripMapActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one activity plus the helpers built from it. Every method posts its UI work through that
 * activity, so an instance should not outlive it.
 */
public class HomeActivityMethodLoader {
    /**
     * Serves as the context for dialogs, Glide, resources and preferences, and as the thread
     * target for runOnUiThread in every callback.
     */
    private final AppCompatActivity activity;
    /**
     * Holds the rating, the image URL and the start-trip fields written by getAssignedJourney. The
     * start button in the assigned-trip dialog reads the journey id back from here.
     */
    private final PreferenceHelper preferenceHelper;
    /**
     * Created in the constructor. In this class only its showing state is read:
     * showAssignedTripDialog does nothing while this dialog is visible.
     */
    private final Dialog appUpdateDialogNew;
    /**
     * The assigned-trip dialog currently built. It is kept so the next showAssignedTripDialog call
     * can dismiss it before replacing it, and so the start button can hand it to startTrip to
     * close on success.
     */
    private Dialog assignedTripDialog;
    private final String TAG = "Main Activity ML";
    /**
     * Local store that getBusGuestList clears and refills with passenger manifest rows.
     */
    private AppDbManager dataManager;

    /**
     * Builds the preference helper, the extra dialog and the database manager from the same
     * activity, so all three share its lifetime.
     */
    public HomeActivityMethodLoader(AppCompatActivity activity) {
        this.activity = activity;
        this.preferenceHelper = new PreferenceHelper(activity);
        this.appUpdateDialogNew = new Dialog(activity);
        this.dataManager = new AppDbManager(activity);
    }

    /**
     * Shows the shared progress dialog through AppUtils. startTrip calls it on the UI thread and
     * hides it with stopAnimLoading in every callback path.
     */
    void startAnimLoading() {
        AppUtils.showCustomProgressDialogNew(activity, "", "", false);
    }

    /**
     * Removes the progress dialog through AppUtils with no handle passed, so this hides whatever
     * dialog AppUtils last showed.
     */
    void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }

    /**
     * Fetches the captain's maintenance wallet entries and passes the whole response body to
     * resultHandler. The handler runs on the UI thread only for a successful HTTP reply. A
     * non-successful reply or a transport failure shows a toast instead, and the handler hears
     * nothing, so a caller must not wait on it in those cases.
     */
    public void getWalletBalance(String active_captain_id, ResultHandler<BaseResponse<List<MaintenanceWalletObject>>> resultHandler) {
        // The offline check only warns the user. The request below is still enqueued, and without
        // a connection it ends in onFailure.
        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().
                        getString(R.string.no_internet), activity);
            }
        });
        Call<BaseResponse<List<MaintenanceWalletObject>>> getWalletBalance = ApiClient.getClient()
                .create(CaptMaintenanceInterface.class)
                .getMaintenanceWallet(active_captain_id);
        getWalletBalance.enqueue(new Callback<BaseResponse<List<MaintenanceWalletObject>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<List<MaintenanceWalletObject>>> call, @NonNull retrofit2.Response<BaseResponse<List<MaintenanceWalletObject>>> response) {
                try {
                    // Moves the reply onto the UI thread so the handler can update views directly.
                    activity.runOnUiThread(() -> {
                        try {
                            if (response.isSuccessful()) {
                                // The body is passed as is, so the handler may receive null when
                                // the server returns an empty successful body.
                                resultHandler.onSuccess(response.body());
                            } else {
                                AppUtils.showToast(activity.getResources().
                                        getString(R.string.network_connection_failure), activity);
                            }
                        } catch (Exception e) {
                            // An exception thrown while handling the reply, including one from
                            // inside onSuccess, is sent back as a new Throwable that carries only
                            // the original's text.
                            resultHandler.onError(new Throwable(e.toString()));
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    // Reached only if posting to the UI thread itself throws. Exceptions raised
                    // inside the posted code are caught by the inner block.
                    e.printStackTrace();
                    if (!AppUtils.isNetworkAvailable(activity)) {
                        AppUtils.showToast(activity.getResources().
                                getString(R.string.no_internet), activity);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<List<MaintenanceWalletObject>>> call, @NonNull Throwable t) {
                // Cancels the failed call, then tells the user. resultHandler is not notified on
                // this path.
                call.cancel();
                activity.runOnUiThread(() -> {
                    AppUtils.showToast(activity.getResources().
                            getString(R.string.network_connection_failure), activity);
                });
            }
        });
    }

    /**
     * Loads the same image URL into both the main avatar and the drawer avatar, with the demo
     * mipmap shown while each load runs.
     */
    public void setCaptainImage(String captainImageUrl, CircleImageView captain_imageview, CircleImageView image_drawer) {

        // A null or empty URL, or the text "null" in any case, leaves both views unchanged.
        // Whatever they already show stays in place.
        if (captainImageUrl == null || TextUtils.isEmpty(captainImageUrl) || captainImageUrl.equalsIgnoreCase("null")) {
            return;
        }
        // asynchronously loading image from url using glide api
        Glide.with(activity)
                .load(captainImageUrl)
                .apply(new RequestOptions()
                        .centerCrop()
                        .fitCenter()
                        .placeholder(R.mipmap.captain_demo))
                .into(captain_imageview);

        // asynchronously loading image from url using glide api
        Glide.with(activity)
                .load(captainImageUrl)
                .apply(new RequestOptions()
                        .centerCrop()
                        .fitCenter()
                        .placeholder(R.mipmap.captain_demo))
                .into(image_drawer);
    }

    /**
     * Fetches the captain's overall rating. It stores the average in preferences, shows it on the
     * rating bar and the text view, and replaces the avatars when the reply includes an image URL.
     * A transport failure is silent here: nothing is shown and the views keep their old values.
     */
    public void getOverallRating(String captain_code, CircleImageView captain_imageview, CircleImageView image_drawer, TextView ratingsTextView, MaterialRatingBar ratingBar) {

        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().
                        getString(R.string.no_internet), activity);
            }
        });
        Call<BaseResponse<OverallRatingObject>> getOverallRating = ApiClient.getClient()
                .create(AuthInterface.class)
                .getOverallRatings(captain_code);
        getOverallRating.enqueue(new Callback<BaseResponse<OverallRatingObject>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<OverallRatingObject>> call, @NonNull Response<BaseResponse<OverallRatingObject>> response) {
                try {
                    activity.runOnUiThread(() -> {
                        try {
                            //get Json Response
                            BaseResponse<OverallRatingObject> baseResponseObject = response.body();
                            //get response body
                            OverallRatingObject overallRatingObject = baseResponseObject.getObject();

                            // A reply without a rating object shows a connection-failure toast and
                            // stops, so the rating and images already on screen stay as they were.
                            if (overallRatingObject == null) {
                                AppUtils.showToast(activity.getResources().
                                        getString(R.string.network_connection_failure), activity);
                                return;
                            }

                            double averageRating = overallRatingObject.getAverageRating();
                            String captainPix = overallRatingObject.getCaptainPix();

                            // The rating is saved before any view is touched, so it stays stored
                            // even if a later view update throws.
                            preferenceHelper.putOverAllRating(averageRating);
                            //check that image exists
                            if (captainPix != null && !captainPix.isEmpty() && !captainPix.matches("null")) {
                                // The URL is saved before loading so later screens can read it
                                // from preferences without another request.
                                preferenceHelper.putImageUrl(captainPix);
                                setCaptainImage(captainPix, captain_imageview, image_drawer);
                            }

                            try {
                                // Converts the double to a float through its string form. For
                                // example, 4.267 becomes "4.267", which parses to 4.267f for the
                                // rating bar.
                                ratingBar.setRating(Float.parseFloat(String.valueOf(averageRating)));
                                // Rounds to two decimals for display. For example, 4.267 × 100 =
                                // 426.7, which rounds to 427, and 427 / 100.0 = 4.27, shown as
                                // "4.27". An even 4.0 shows as "4.0".
                                double finalA = averageRating * 100;
                                double v = Math.round(finalA);
                                ratingsTextView.setText(String.valueOf(v / 100.0));

                            } catch (NumberFormatException e) {
                                // Only a parse failure of the float is caught here. Any other
                                // exception goes to the outer catch, which shows a toast only when
                                // the device is offline.
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!AppUtils.isNetworkAvailable(activity)) {
                                AppUtils.showToast(activity.getResources().
                                        getString(R.string.no_internet), activity);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<OverallRatingObject>> call, @NonNull Throwable t) {
                // On failure the call is cancelled and nothing is shown.
                call.cancel();
            }
        });
    }

    /**
     * Compares a yyyy-MM-dd trip date with today's date. It returns 1 for today or a later day, 2
     * for an earlier day, and 3 when either date cannot be parsed. showAssignedTripDialog accepts
     * only 1.
     */
    private int checkTripDateExpiry(String tripDateStr) {
        // Both formatters use the same pattern and Locale.UK, so the trip date and today's date
        // are parsed the same way.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        Date d1;
        try {
            d1 = sdf.parse(tripDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable trip date returns 3, which showAssignedTripDialog treats the same as
            // an expired date.
            return 3;
        }

        DateFormat todaysdf = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        Date today_date;
        try {
            // Formats now to yyyy-MM-dd and parses it back. This drops the time of day, so both
            // dates sit at midnight, and a trip dated today compares equal instead of appearing
            // earlier than the current moment.
            today_date = todaysdf.parse(todaysdf.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
            return 3;
        }

        // A trip date after today returns 1.
        if (d1.compareTo(today_date) > 0) {
            System.out.println("Date1 is after Date2");
            return 1;
        } else if (d1.compareTo(today_date) < 0) {
            System.out.println("Date1 is before Date2");
            return 2;
        } else if (d1.compareTo(today_date) == 0) {
            System.out.println("Date1 is equal to Date2");
            return 1;
        } else {
            // compareTo always returns a negative, zero or positive value, so the three tests
            // above cover every case and this branch does not run.
            System.out.println("How to get here?");
            return 3;
        }
    }

    /**
     * Builds and shows a modal dialog with the route, fees and date of an assigned trip. It
     * returns early while appUpdateDialogNew is showing, and also when the trip date is not today
     * or later. Any previous assigned-trip dialog is dismissed first.
     */
    public void showAssignedTripDialog(String routeName, String captainFeeStr, String dispatchFeeStr, String tripDateStr) {
        if (appUpdateDialogNew != null && appUpdateDialogNew.isShowing()) {
            return;
        }

        // Dates in the past and unparsable dates both return here, so no dialog appears for them.
        if (checkTripDateExpiry(tripDateStr) != 1) {
            return;
        }

        // Dismisses the previous dialog before the field is overwritten, so repeated calls never
        // stack two assigned-trip dialogs.
        if (assignedTripDialog != null) {
            assignedTripDialog.dismiss();
        }
        int DIALOG_ID = R.layout.dialog_assigned_trip;
        assignedTripDialog = new Dialog(activity);
        assignedTripDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        assignedTripDialog.setContentView(DIALOG_ID);
        // Back presses and taps outside cannot close the dialog. It closes only when startTrip
        // succeeds or when a later call replaces it.
        assignedTripDialog.setCancelable(false);
        assignedTripDialog.setCanceledOnTouchOutside(false);

        TextView trip_route = assignedTripDialog.findViewById(R.id.trip_route);
        TextView captain_fee = assignedTripDialog.findViewById(R.id.captain_fee);
        TextView dispatch_fee = assignedTripDialog.findViewById(R.id.dispatch_fee);
        TextView trip_date_textview = assignedTripDialog.findViewById(R.id.trip_date);

        trip_route.setText(routeName);

        // The captain fee line is hidden when the value is null, empty, the text "null", or
        // exactly "0". Any other string is shown.
        if (captainFeeStr == null || TextUtils.isEmpty(captainFeeStr) || captainFeeStr.equalsIgnoreCase("null") || captainFeeStr.equalsIgnoreCase("0")) {
            captain_fee.setVisibility(View.GONE);
        } else {
            // Builds the line from a fixed label, the payment-unit string resource, a space and
            // the raw fee text. For example, a fee of "1500.0" shows as "Captain Fee: " followed
            // by the unit, a space and 1500.0.
            captain_fee.setText("Captain Fee: " + activity.getString(R.string.payment_unit) + " " + captainFeeStr);
            captain_fee.setVisibility(View.VISIBLE);
        }

        // The dispatch fee line is hidden by the same rules as the captain fee.
        if (dispatchFeeStr == null || TextUtils.isEmpty(dispatchFeeStr) || dispatchFeeStr.equalsIgnoreCase("null") || dispatchFeeStr.equalsIgnoreCase("0")) {
            dispatch_fee.setVisibility(View.GONE);
        } else {
            dispatch_fee.setText("Dispatch Fee: " + activity.getString(R.string.payment_unit) + " " + dispatchFeeStr);
            dispatch_fee.setVisibility(View.VISIBLE);
        }

        // The raw yyyy-MM-dd date is converted for display by AppUtils. The raw value was already
        // checked by checkTripDateExpiry above.
        trip_date_textview.setText(AppUtils.formatDateStringToReadableString(tripDateStr));

        //START TRIP
        AppCompatButton startTrip = assignedTripDialog.findViewById(R.id.btnStartTrip);
        // The journey id comes from preferences when the button is clicked, not from this method's
        // arguments. getAssignedJourney must therefore have stored it before this dialog was
        // shown, and it does so in the same callback. The dialog passed to startTrip is the
        // field's value at click time.
        startTrip.setOnClickListener(v -> {
            try {
                //Start Trip
                startTrip(preferenceHelper.getStartTripJourneyManagementId(), assignedTripDialog);
                Log.i(TAG, "showAssignedTripDialog: we have shown dialog and we are going to start trip");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //show dialog
        assignedTripDialog.show();
    }

    /**
     * Fetches the captain's assigned journeys and acts on the first one only. When its captain
     * trip status is 1, 2 or 3, it stores the journey details in preferences and starts the
     * manifest download. It then shows the assigned-trip dialog for status 1 or 2, or asks the
     * server for the trip status for status 3. An empty list, a null body or a transport failure
     * changes nothing.
     */
    public void getAssignedJourney(String captainCode) {
        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().
                        getString(R.string.no_internet), activity);
            }
        });
        Call<BaseResponse<List<AssignedJourneyObject>>> getAssignedJourney = ApiClient.getClient()
                .create(BookingInterface.class)
                .getAssignedJourney(captainCode);
        try {
            getAssignedJourney.enqueue(new Callback<BaseResponse<List<AssignedJourneyObject>>>() {
                @Override
                public void onResponse(@NonNull Call<BaseResponse<List<AssignedJourneyObject>>> call, @NonNull Response<BaseResponse<List<AssignedJourneyObject>>> response) {
                    try {
                        activity.runOnUiThread(() -> {
                            try {
                                //get Json Response
                                BaseResponse<List<AssignedJourneyObject>> baseResponseObject = response.body();
                                // A null body ends processing silently, with no toast.
                                if (baseResponseObject != null) {
                                    //get response body
                                    List<AssignedJourneyObject> assignedJourneyList = baseResponseObject.getObject();

                                    if (assignedJourneyList != null && assignedJourneyList.size() > 0) {
                                        // Any journeys after the first are ignored.
                                        AssignedJourneyObject assignedJourney = assignedJourneyList.get(0);
                                        if (assignedJourney != null) {

                                            String journeyManagementId = assignedJourney.getJourneyManagementId();
                                            String routeName = assignedJourney.getRouteName();
                                            String journeyDate = assignedJourney.getJourneyDate();
                                            int journeyStatus = assignedJourney.getJourneyStatus();
                                            double dispatchFee = assignedJourney.getDispatchFee();
                                            double captainFee = assignedJourney.getCaptainFee();
                                            String vehicleTripRegistrationId = assignedJourney.getVehicleTripRegistrationId();
                                            String physicalBusRegistrationNumber = assignedJourney.getPhysicalBusRegistrationNumber();
                                            double terminalLat = assignedJourney.getDestinationLatitude();
                                            double terminalLng = assignedJourney.getDestinationLongitude();
                                            // This field decides everything below. Values other
                                            // than 1, 2 and 3 store nothing and show nothing.
                                            int captainTripStatus = assignedJourney.getCaptainTripStatus();

                                            // other statuses are ignored
                                            if (captainTripStatus == 1 || captainTripStatus == 2 || captainTripStatus == 3) {
                                                //save data
                                                if (terminalLat != 0) {
                                                    // A zero coordinate is not saved, so the previously
                                                    // stored terminal latitude or longitude stays in
                                                    // preferences.
                                                    preferenceHelper.putStartTripTerminalLatitude(String.valueOf(terminalLat));
                                                }

                                                if (terminalLng != 0) {
                                                    preferenceHelper.putStartTripTerminalLongitude(String.valueOf(terminalLng));
                                                }

                                                if (journeyManagementId != null &&
                                                        !TextUtils.isEmpty(journeyManagementId)
                                                        && !journeyManagementId.equalsIgnoreCase("null")) {
                                                    // The start button reads this stored id. An empty or
                                                    // "null" id is not written, so whatever id was
                                                    // stored before is used instead.
                                                    preferenceHelper.putStartTripJourneyManagementId(journeyManagementId);
                                                }

                                                if (routeName != null &&
                                                        !TextUtils.isEmpty(routeName)
                                                        && !routeName.equalsIgnoreCase("null")) {
                                                    preferenceHelper.putStartTripRouteName(routeName);
                                                }

                                                if (journeyDate != null &&
                                                        !TextUtils.isEmpty(journeyDate)
                                                        && !journeyDate.equalsIgnoreCase("null")) {
                                                    preferenceHelper.putStartTripJourneyDate(journeyDate);
                                                }

                                                // Zero values for status and fees are skipped,
                                                // leaving earlier stored values. Non-zero numbers
                                                // are stored as their string form. For example, a
                                                // fee of 2500 is stored as "2500.0".
                                                if (journeyStatus != 0) {
                                                    preferenceHelper.putStartTripJourneyStatus(String.valueOf(journeyStatus));
                                                }

                                                if (dispatchFee != 0) {
                                                    preferenceHelper.putStartTripDispatchFee(String.valueOf(dispatchFee));
                                                }

                                                if (captainFee != 0) {
                                                    preferenceHelper.putStartTripCapatinFee(String.valueOf(captainFee));
                                                }

                                                if (vehicleTripRegistrationId != null &&
                                                        !TextUtils.isEmpty(vehicleTripRegistrationId)
                                                        && !vehicleTripRegistrationId.equalsIgnoreCase("null")) {
                                                    // The registration id is stored and then used to
                                                    // fetch the passenger manifest. That request runs
                                                    // separately from the dialog decision below.
                                                    preferenceHelper.putStartTripVehicleTripRegistrationId(vehicleTripRegistrationId);

                                                    try {
                                                        // Any exception from starting the manifest request
                                                        // is caught here, so the dialog or status logic
                                                        // below still runs.
                                                        getBusGuestList(vehicleTripRegistrationId);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                if (physicalBusRegistrationNumber != null &&
                                                        !TextUtils.isEmpty(physicalBusRegistrationNumber)
                                                        && !physicalBusRegistrationNumber.equalsIgnoreCase("null")) {
                                                    preferenceHelper.putStartTripPhysicalBusRegistrationNumber(physicalBusRegistrationNumber);
                                                }

                                                // Status 1 or 2 shows the dialog, but only with a
                                                // usable date, since the dialog checks that date for
                                                // expiry. The fees are passed through
                                                // String.valueOf(double). For example, 1500 becomes
                                                // "1500.0" and 0 becomes "0.0".
                                                if (captainTripStatus == 1 || captainTripStatus == 2) {
                                                    if (journeyDate != null &&
                                                            !TextUtils.isEmpty(journeyDate)
                                                            && !journeyDate.equalsIgnoreCase("null")) {
                                                        //show dialog
                                                        showAssignedTripDialog(routeName, String.valueOf(captainFee), String.valueOf(dispatchFee), journeyDate);
                                                    }
                                                } else if (captainTripStatus == 3) {
                                                    if (journeyDate != null &&
                                                            !TextUtils.isEmpty(journeyDate)
                                                            && !journeyDate.equalsIgnoreCase("null")) {
                                                        try {
                                                            if (journeyManagementId != null &&
                                                                    !TextUtils.isEmpty(journeyManagementId)
                                                                    && !journeyManagementId.equalsIgnoreCase("null")) {
                                                                getTripStatus(journeyManagementId);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while processing the reply shows the no-internet
                                // toast when offline, or the connection-failure toast otherwise.
                                e.printStackTrace();
                                if (!AppUtils.isNetworkAvailable(activity)) {
                                    AppUtils.showToast(activity.getResources().
                                            getString(R.string.no_internet), activity);
                                } else {
                                    AppUtils.showToast(activity.getResources().
                                            getString(R.string.network_connection_failure), activity);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BaseResponse<List<AssignedJourneyObject>>> call, @NonNull Throwable t) {
                    // On failure the call is cancelled without a message.
                    call.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to start the given journey, with the progress dialog shown. A true result
     * dismisses the given dialog and opens TripMapActivity. A false result shows a retry toast and
     * leaves the dialog open, so the button can be pressed again. A non-successful reply or a null
     * body only hides the progress dialog.
     */
    public void startTrip(String journeyManagementId, Dialog assignedTripDialog) {
        Log.i(TAG, "startTrip: here we go");
        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().
                        getString(R.string.no_internet), activity);
            }
            // The progress dialog is shown even when offline, because the request is sent anyway.
            // Both onResponse and onFailure hide it.
            startAnimLoading();
        });
        Call<BaseResponse<Boolean>> startTrip = ApiClient.getClient()
                .create(BookingInterface.class)
                .startTrip(journeyManagementId);
        startTrip.enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Response<BaseResponse<Boolean>> response) {
                try {
                    activity.runOnUiThread(() -> {
                        // Hidden first, so every reply path, including the silent ones, removes
                        // the progress dialog.
                        stopAnimLoading();
                        try {
                            if (response.isSuccessful()) {
                                //get Json Response
                                BaseResponse<Boolean> baseResponseObject = response.body();

                                if (baseResponseObject != null) {
                                    //get response body
                                    boolean tripUpdated = baseResponseObject.getObject();

                                    if (tripUpdated) {
                                        // close the dialog
                                        if (assignedTripDialog != null && assignedTripDialog.isShowing()) {
                                            assignedTripDialog.dismiss();
                                        }

                                        //load trip map activity
                                        Intent intent = new Intent(activity, TripMapActivity.class);
                                        // Opens the trip map on top of this activity without
                                        // finishing it.
                                        activity.startActivity(intent);
                                        activity.overridePendingTransition(R.anim.slide_in_right,
                                                R.anim.slide_in_left);

                                    } else {
                                        // show an error message saying that an error occurred and let them try again.
                                        AppUtils.showToast("Error occurred. Please try again", activity);
                                    }
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // The error path hides the progress dialog again and shows a toast
                            // only when offline.
                            stopAnimLoading();
                            if (!AppUtils.isNetworkAvailable(activity)) {
                                AppUtils.showToast(activity.getResources().
                                        getString(R.string.no_internet), activity);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Throwable t) {
                // Cancels the call, hides the progress dialog and reports a connection failure.
                // The assigned-trip dialog stays open for another attempt.
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().
                            getString(R.string.network_connection_failure), activity);
                });
            }
        });
    }

    /**
     * Fetches the server's status code for a journey and acts on two values only. 23 opens
     * TripMapActivity, as a successful startTrip does, and 24 clears the stored journey id. Any
     * other value does nothing.
     */
    public void getTripStatus(String journey_management_id) {

        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().
                        getString(R.string.no_internet), activity);
            }
        });
        Call<BaseResponse<Integer>> getTripStatus = ApiClient.getClient()
                .create(BookingInterface.class)
                .getTripStatus(journey_management_id);
        getTripStatus.enqueue(new Callback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<Integer>> call, @NonNull Response<BaseResponse<Integer>> response) {
                try {
                    activity.runOnUiThread(() -> {
                        try {
                            //get Json Response
                            if (response.isSuccessful()) {
                                // Unboxes the body's object directly. A null body or object throws
                                // and goes to the catch, which toasts only when offline.
                                int tripStatus = response.body().getObject();

                                // default comes first but only matches values with no case label,
                                // so 23 and 24 still reach their own cases.
                                switch (tripStatus) {
                                    default:
                                        break;
                                    case 23:
                                        Intent intent = new Intent(activity, TripMapActivity.class);
                                        activity.startActivity(intent);
                                        activity.overridePendingTransition(R.anim.slide_in_right,
                                                R.anim.slide_in_left);

                                        break;
                                    case 24:
                                        //reset journey details
                                        preferenceHelper.putStartTripJourneyManagementId("");
                                        break;
                                }

                            } else {
                                AppUtils.showToast(activity.getResources().
                                        getString(R.string.network_connection_failure), activity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!AppUtils.isNetworkAvailable(activity)) {
                                AppUtils.showToast(activity.getResources().
                                        getString(R.string.no_internet), activity);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Integer>> call, @NonNull Throwable t) {
                call.cancel();
                activity.runOnUiThread(() -> {
                    AppUtils.showToast(activity.getResources().
                            getString(R.string.network_connection_failure), activity);
                });
            }
        });
    }

    /**
     * Downloads the passenger manifest for a vehicle trip and replaces the local manifest table
     * with it. A non-successful reply, an empty passenger list and a transport failure all leave
     * the stored rows unchanged. Only the transport failure shows a toast.
     */
    public void getBusGuestList(String vehicle_trip_registration_id) {
        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().
                        getString(R.string.no_internet), activity);
            }
        });

        Call<BaseResponse<ManifestViewObject>> getManifestView = ApiClient.getClient()
                .create(BookingInterface.class)
                .getManifestView(vehicle_trip_registration_id);
        getManifestView.enqueue(new Callback<BaseResponse<ManifestViewObject>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<ManifestViewObject>> call, @NonNull Response<BaseResponse<ManifestViewObject>> response) {
                try {
                    // The HTTP status is checked before switching to the UI thread. A
                    // non-successful reply is dropped with no message.
                    if (response.isSuccessful()) {

                        activity.runOnUiThread(() -> {
                            try {
                                //get Json Response
                                BaseResponse<ManifestViewObject> baseResponseObject = response.body();
                                if (baseResponseObject != null) {
                                    //get response body
                                    ManifestViewObject manifest = baseResponseObject.getObject();

                                    if (manifest != null) {
                                        // The printed flag belongs to the whole manifest and is
                                        // copied into every passenger row below.
                                        boolean manifestPrinted = manifest.getManifestPrinted();
                                        List<PassengersList> passengerList = manifest.getPassengers();
                                        // Old rows are deleted only when a non-empty replacement
                                        // list has arrived, so an empty reply keeps the previous
                                        // manifest.
                                        if (passengerList != null && passengerList.size() > 0) {
                                            //delete all previous trip manifest
                                            dataManager.deleteAllTripManifest();

                                            // One row is inserted per passenger, in list order.
                                            // Numbers and booleans are turned into strings by
                                            // concatenation. For example, seat 12 becomes "12", an
                                            // amount of 2500 becomes "2500.0", and true becomes
                                            // "true".
                                            for (int i = 0; i < passengerList.size(); i++) {
                                                PassengersList passenger = passengerList.get(i);
                                                int seatNumber = passenger.getSeatNumber();
                                                String bookingReferenceCode = passenger.getBookingReferenceCode();
                                                String fullName = passenger.getFullName();
                                                String phoneNumber = passenger.getPhoneNumber();
                                                String nextOfKinName = passenger.getNextOfKinName();
                                                String nextOfKinPhoneNumber = passenger.getNextOfKinPhoneNumber();
                                                double amount = passenger.getAmount();
                                                double partWalletAmount = passenger.getPartCash();
                                                int routeId = passenger.getRouteId();
                                                int subrouteId = passenger.getSubRouteId();
                                                int bookingStatus = passenger.getBookingStatus();
                                                int passengerType = passenger.getPassengerType();
                                                int paymentMethod = passenger.getPaymentMethod();
                                                int gender = passenger.getGender();
                                                // The passenger's seat management id is stored in
                                                // the manifest-id column of the row.
                                                int manifestId = passenger.getSeatManagementId();
                                                boolean rescheduled = passenger.getRescheduled();
                                                int pickupStatus = passenger.getPickupStatus();
                                                String vehicleTripRegistrationId = passenger.getVehicleTripRegistrationId();

                                                //save data
                                                dataManager.insertTripManifest(seatNumber + "", bookingReferenceCode,
                                                        fullName, phoneNumber, gender + "", amount + "",
                                                        partWalletAmount + "", manifestId + "", manifestPrinted + "",
                                                        routeId + "", subrouteId + "", bookingStatus + "", vehicleTripRegistrationId, passengerType + "", paymentMethod + "", nextOfKinName, nextOfKinPhoneNumber, rescheduled + "", pickupStatus + "");

                                            }
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                // Any exception during the rebuild is logged at verbose level
                                // under this tag, whatever its type, and nothing is shown to the
                                // user. Rows inserted before the exception stay in the table.
                                Log.v("JSONException", "" + e);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ManifestViewObject>> call, @NonNull Throwable t) {
                // Cancels the call and reports a connection failure. The local manifest stays as
                // it was.
                call.cancel();
                activity.runOnUiThread(() -> {
                    AppUtils.showToast(activity.getResources().
                            getString(R.string.network_connection_failure), activity);
                });
            }
        });
    }

}
