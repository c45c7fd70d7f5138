/*
 * Loads a trip's passenger manifest by its vehicle trip registration id and shows the passengers,
 * sorted by seat, in a RecyclerView. getGuestList starts a loader and sends the request. On a
 * successful reply, the UI thread copies each passenger into a new list, sorts it and sets a new
 * GuestListAdapter. Being offline, getting an HTTP error status or having the call fail each bring
 * up a reusable retry dialog, whose button calls getGuestList again with the same id and view.
 * Each reply with a manifest object also records the manifest's printed flag in a field.
 */
package com.cyrorio.captain.methodLoaders.onlineManifest;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.api.client.ApiClient;
import com.cyrorio.captain.api.interfaces.BookingInterface;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.bookingModels.manifestViewModel.ManifestViewObject;
import com.cyrorio.captain.models.bookingModels.manifestViewModel.PassengersList;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.views.adapters.GuestListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * One instance per activity. It keeps the retry dialog and the last printed flag between calls.
 */
public class OnlineManifestDetailsMethodLoader {

    private final String TAG;
    private final AppCompatActivity activity;
    private TextView mTryAgainButton;
    /**
     * Created on first use and reused afterwards, so repeated failures show one dialog instead of
     * opening a new one each time.
     */
    private Dialog mDialog;
    /**
     * Set from the manifest on each successful reply that has a manifest object; left unchanged
     * when that object is null.
     */
    private boolean manifestPrintedObj;

    public OnlineManifestDetailsMethodLoader(AppCompatActivity activity) {
        this.activity = activity;
        // Uses the activity's full class name, package included.
        TAG = activity.getClass().getName();
    }

    /**
     * The content view and click listener are set again on every call, so the reused dialog's
     * button always retries with the latest id and view.
     */
    public void showDialogConnectivityFailure(final String vehicleTripRegistrationId, RecyclerView listGuestRecyclerView) {
        if (mDialog == null)
            mDialog = new Dialog(activity, R.style.CustomDialogTheme);
        mDialog.setContentView(R.layout.dialog_connectivity_failure);
        // The back button or a touch outside closes the dialog without retrying.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        mTryAgainButton = mDialog.findViewById(R.id.dialog_connectivity_failure_try_again);
        mTryAgainButton.setOnClickListener(v -> {

            //Fetch the guest list again
            if (vehicleTripRegistrationId != null && !TextUtils.isEmpty(vehicleTripRegistrationId) && !vehicleTripRegistrationId.equalsIgnoreCase("null")) {
                try {
                    // If this retry fails again, its onFailure shows this same dialog once more.
                    getGuestList(vehicleTripRegistrationId, listGuestRecyclerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (mDialog != null) {
                mDialog.dismiss();
            }
        });

        // The dialog is not shown while the activity is finishing.
        if (!activity.isFinishing())
            mDialog.show();
    }

    void startAnimLoading() {
        AppUtils.showCustomProgressDialogNew(activity, "", "", false);
    }

    void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }

    /**
     * When offline this shows a toast and the retry dialog but does not return. The loader still
     * starts and the request is still sent, so its failure callback then shows the same dialog
     * again.
     */
    public void getGuestList(String vehicleTripRegId, RecyclerView listGuestRecyclerView) {

        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                if (!activity.isFinishing())
                    showDialogConnectivityFailure(vehicleTripRegId, listGuestRecyclerView);
            }
            startAnimLoading();
        });

        ApiClient.getClient().create(BookingInterface.class).getManifestView(vehicleTripRegId)
                .enqueue(new Callback<BaseResponse<ManifestViewObject>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ManifestViewObject>> call,
                                           Response<BaseResponse<ManifestViewObject>> response) {
                        try {
                            if (response.isSuccessful()) {
                                // The body is logged before any UI work. A null body throws here
                                // and is handled by the outer catch.
                                Log.e(TAG, "onResponse: Response Body: " + response.body().toString(), null);
                                activity.runOnUiThread(() -> {
                                    stopAnimLoading();
                                    try {
                                        BaseResponse<ManifestViewObject> baseResponse = response.body();
                                        ManifestViewObject manifestViewObject = baseResponse.getObject();

                                        // The list starts empty, so a null manifest or no
                                        // passengers gives an empty adapter that replaces any
                                        // earlier rows.
                                        List<PassengersList> guestList = new ArrayList<>();
                                        if (manifestViewObject != null) {
                                            manifestPrintedObj = manifestViewObject.getManifestPrinted();
                                            List<PassengersList> passengers = manifestViewObject.getPassengers();
                                            if (passengers != null && passengers.size() > 0) {
                                                for (int i = 0; i < passengers.size(); i++) {
                                                    // Each field is read from the server object and
                                                    // passed to a new PassengersList. The constructor
                                                    // arguments come in a different order from these
                                                    // reads, so a new field must be placed according to
                                                    // the constructor's parameter list, not this order.
                                                    PassengersList passengersList = passengers.get(i);
                                                    Integer seatNumber = passengersList.getSeatNumber();
                                                    String bookingReferenceCode = passengersList.getBookingReferenceCode();
                                                    String fullName = passengersList.getFullName();
                                                    String phoneNumber = passengersList.getPhoneNumber();
                                                    String nextOfKinName = passengersList.getNextOfKinName();
                                                    String nextOfKinPhoneNumber = passengersList.getNextOfKinPhoneNumber();
                                                    Double amount = passengersList.getAmount();
                                                    Double partCash = passengersList.getPartCash();
                                                    Integer routeId = passengersList.getRouteId();
                                                    Integer subRouteId = passengersList.getSubRouteId();
                                                    Integer bookingStatus = passengersList.getBookingStatus();
                                                    Integer passengerType = passengersList.getPassengerType();
                                                    Integer paymentMethod = passengersList.getPaymentMethod();
                                                    Integer gender = passengersList.getGender();
                                                    Integer seatManagementId = passengersList.getSeatManagementId();
                                                    boolean rescheduled = passengersList.getRescheduled();
                                                    Integer pickupStatus = passengersList.getPickupStatus();
                                                    String vehicleTripRegistrationId = passengersList.getVehicleTripRegistrationId();

                                                    guestList.add(new PassengersList(seatNumber, bookingReferenceCode,
                                                            fullName, phoneNumber, gender, amount, partCash, seatManagementId,
                                                            routeId, subRouteId, bookingStatus, vehicleTripRegistrationId,
                                                            passengerType, paymentMethod, nextOfKinName, nextOfKinPhoneNumber,
                                                            rescheduled, pickupStatus));
                                                }
                                            }
                                        }

                                        // Sorts by seat number in ascending order, for example
                                        // seats 3, 1, 2 become 1, 2, 3. Entries without a seat
                                        // number come last. Collections.sort is stable, so such
                                        // entries keep the server's order.
                                        Collections.sort(guestList, (o1, o2) -> {
                                            try {
                                                int seatNumber1 = o1.getSeatNumber();
                                                int seatNumber2 = o2.getSeatNumber();
                                                return (seatNumber1 - seatNumber2);
                                            } catch (Exception e) {
                                                return Boolean.compare(o1.getSeatNumber() == null, o2.getSeatNumber() == null);
                                            }
                                        });

                                        // A new adapter replaces any earlier one on each
                                        // successful load.
                                        GuestListAdapter guestListAdapter = new GuestListAdapter(guestList);
                                        listGuestRecyclerView.setAdapter(guestListAdapter);

                                    } catch (Exception e) {
                                        // Errors while building or sorting the list are only
                                        // printed; the loader was already closed above.
                                        e.printStackTrace();
                                    }
                                });
                            } else {
                                // An error status is handled as a failed call.
                                onFailure(call, new HttpException(response));
                            }
                        } catch (Exception e) {
                            // Runs if the log line or the posting throws. The call is cancelled
                            // and the loader closed, with no toast or dialog.
                            call.cancel();
                            stopAnimLoading();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ManifestViewObject>> call, Throwable t) {
                        // Also reached for HTTP error statuses from onResponse. On the UI thread
                        // it closes the loader, shows a toast and, unless the activity is
                        // finishing, the retry dialog for the same id and view.
                        call.cancel();
                        activity.runOnUiThread(() -> {
                            stopAnimLoading();
                            AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                            if (!activity.isFinishing())
                                showDialogConnectivityFailure(vehicleTripRegId, listGuestRecyclerView);
                        });
                    }
                });
    }
}
