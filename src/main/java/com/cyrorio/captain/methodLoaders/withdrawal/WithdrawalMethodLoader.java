/*
 * Runs three server calls for the withdrawal screen through Retrofit. The captain details call
 * checks that the account is active and caches profile values and the withdrawable amount in
 * preferences, the wallet call fills the estimated-earning and available-balance labels, and the
 * payment call submits a withdrawal. Each method first checks connectivity on the UI thread,
 * showing the shared progress dialog or a no-internet message, then builds and enqueues its
 * request; the callbacks return to the UI thread to close that dialog and act on the result. The
 * withdrawable amount links the three calls: the details call stores it, the wallet call displays
 * it and a successful payment clears it. One Dialog field is shared by the success and
 * connectivity-failure dialogs, and the failure dialog's retry reruns the details call.
 */
package com.cyrorio.captain.methodLoaders.withdrawal;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.api.client.ApiClient;
import com.cyrorio.captain.api.interfaces.WithdrawalInterface;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.authenticateModels.CaptainSalarySummaryObject;
import com.cyrorio.captain.models.authenticateModels.captainDetailsModel.CaptainDetailsObject;
import com.cyrorio.captain.models.withdrawalModels.captainStatusModel.CaptainStatusObject;
import com.cyrorio.captain.models.withdrawalModels.paymentModel.PaymentObject;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.HomeActivity;
import com.cyrorio.captain.views.activities.StartActivity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalMethodLoader {

    private static final String TAG = "WithdrawalMethodLoader";
    private final AppCompatActivity activity;
    private final PreferenceHelper preferenceHelper;

    /**
     * Single dialog slot shared by the withdrawal-success and connectivity-failure dialogs.
     * showDialogWithdrawalSuccessful dismisses and replaces it, while
     * showDialogConnectivityFailure reuses whatever instance is already there.
     */
    private Dialog mDialog;
    /**
     * Try-again view of the connectivity dialog, looked up again each time that dialog is shown.
     */
    private TextView mTryAgainButton;

    /**
     * Every request, dialog and screen change below runs against this activity, and the
     * PreferenceHelper built from it holds the values the calls cache and read back.
     */
    public WithdrawalMethodLoader(AppCompatActivity activity){
        this.activity = activity;
        preferenceHelper = new PreferenceHelper(activity);
    }

    /**
     * Gets the captains activation status
     */
    public void getCaptainActivationStatus(final String captainCode, TextView tv_withdraw_to_bank_number, CardView withdraw_to_card) throws JSONException {
        // The check only chooses between the progress dialog and the offline feedback. The request
        // below is built and enqueued whatever the check finds, so when offline the toast and
        // failure dialog appear and the call still runs, later reaching its callbacks as usual.
        activity.runOnUiThread(() -> {
            if (AppUtils.isNetworkAvailable(activity)) {
                startAnimLoading();
            } else {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                Log.i(TAG, "GetCaptainActivationStatus: 1");
                showDialogConnectivityFailure(withdraw_to_card, tv_withdraw_to_bank_number);
            }
        });

        // The body is a JSON object holding CaptainCode and the stored DeviceId, sent as
        // application/json. JSONObject.put can throw JSONException, which this method declares to
        // its caller.
        JSONObject object = new JSONObject();
        object.put("CaptainCode", captainCode);
        object.put("DeviceId", preferenceHelper.getDeviceID());
        RequestBody shortRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // A new service proxy is created from the client ApiClient returns on every call of this
        // method.
        Call<BaseResponse<CaptainDetailsObject>> captainDetailsRequest = ApiClient.getClient().create(WithdrawalInterface.class).getCaptainDetails(shortRequest);

        // enqueue sends the request off the calling thread. Retrofit on Android delivers these
        // callbacks on the main thread by default, and the runOnUiThread wrappers keep the UI work
        // there in any case.
        captainDetailsRequest.enqueue(new Callback<BaseResponse<CaptainDetailsObject>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<CaptainDetailsObject>> call, @NonNull Response<BaseResponse<CaptainDetailsObject>> response) {
                try{
                    // stopAnimLoading runs first, so the progress dialog closes on every response.
                    // That includes non-2xx replies, which skip the block below and give the user
                    // no message.
                    activity.runOnUiThread(() -> {
                        stopAnimLoading();
                        try {
                            if (response.isSuccessful()){
                                BaseResponse<CaptainDetailsObject> responseObject = response.body();

                                // A null body or null object throws here. The inner catch then
                                // cancels the call and prints the trace, so no stored value or
                                // label changes.
                                CaptainDetailsObject captainDetailsObject = responseObject.getObject();

                                boolean activationStatus = captainDetailsObject.isActive();

                                // Inactive account: log out, clear the back stack and open
                                // StartActivity with the string "true" flag. Nothing below is
                                // stored for it.
                                if (!activationStatus){
                                    AppUtils.showToast(activity.getResources().getString(R.string.text_account_suspended), activity);
                                    preferenceHelper.logCaptainOut();
                                    Intent intent = new Intent(activity, StartActivity.class);
                                    intent.putExtra("isAccountSuspended", "true");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                                    activity.finish();
                                    return;
                                }

                                // Each string field below is cached only when it is non-null,
                                // non-empty and not the literal text null. A field that fails the
                                // check leaves the previously stored value in place.
                                String ebmPhoneNumber = captainDetailsObject.getEbmPhoneNumber();
                                String accountNumber = captainDetailsObject.getBankAccount();
                                String nextOfKinPhoneNumber = captainDetailsObject.getNextOfKinPhoneNumber();
                                String phonenumber = captainDetailsObject.getPhoneNumber();
                                // String.valueOf never returns null, so for the trip count only
                                // the text-null check below can stop it from being stored.
                                String totalNumberOfTrips = String.valueOf(captainDetailsObject.getNoOfTrips());
                                String lastRouteName = captainDetailsObject.getLastRouteName();
                                String assignedVehicles = captainDetailsObject.getAssignedVehicles();
                                String nextOfKinName = captainDetailsObject.getNextOfKinName();
                                String ebmEmail = captainDetailsObject.getEbmEmail();
                                String ebmName = captainDetailsObject.getEbm();

                                //Set the values
                                if (nextOfKinPhoneNumber != null && nextOfKinPhoneNumber != null && !nextOfKinPhoneNumber.isEmpty() && !nextOfKinPhoneNumber.matches("null")){
                                    preferenceHelper.putNextOfKinPhoneNumber(nextOfKinPhoneNumber);
                                }
                                if (phonenumber != null && !phonenumber.isEmpty() && !phonenumber.matches("null")){
                                    preferenceHelper.putPhoneNumber(phonenumber);
                                }
                                if (totalNumberOfTrips != null && !totalNumberOfTrips.isEmpty() && !totalNumberOfTrips.matches("null")){
                                    preferenceHelper.putTotalNoOfTrips(totalNumberOfTrips);
                                }
                                if (nextOfKinName != null && !nextOfKinName.isEmpty() && !nextOfKinName.matches("null")){
                                    preferenceHelper.putNextOfKinName(nextOfKinName);
                                }
                                if (assignedVehicles != null && !assignedVehicles.isEmpty() && !assignedVehicles.matches("null")){
                                    preferenceHelper.putVehicleNumber(assignedVehicles);
                                }
                                if (lastRouteName != null && !lastRouteName.isEmpty() && !lastRouteName.matches("null")){
                                    preferenceHelper.putLastRouteName(lastRouteName);
                                }
                                if (ebmName != null && !ebmName.isEmpty() && !ebmName.matches("null")){
                                    preferenceHelper.putEbmName(ebmName);
                                }
                                if (ebmPhoneNumber != null && !ebmPhoneNumber.isEmpty() && !ebmPhoneNumber.matches("null")){
                                    preferenceHelper.putFbpPhoneNumber(ebmPhoneNumber);
                                }
                                // The account number skips the text-null check and is stored
                                // whatever its length. Only the label depends on length: exactly
                                // 10 characters, e.g. 0123456789, shows the number, while 9 or 11
                                // characters show the warning text. With no account number the
                                // label keeps its earlier text.
                                if (accountNumber != null && !accountNumber.isEmpty()) {
                                    preferenceHelper.putAccountNumber(accountNumber);

                                    if (accountNumber.length() == 10) {
                                        tv_withdraw_to_bank_number.setText(accountNumber);

                                    } else {
                                        tv_withdraw_to_bank_number.setText("Account number not correct!");
                                    }
                                }
                                if (ebmEmail != null && !ebmEmail.isEmpty() && !ebmEmail.matches("null")){
                                    preferenceHelper.putEbmEmail(ebmEmail);
                                }


                                //Get the CaptainSalarySummaryDTO
                                List<CaptainSalarySummaryObject> summaryObjects = captainDetailsObject.getCaptainSalarySummaryDto();
                                // Each summary entry overwrites the stored withdrawable amount, so
                                // the last entry wins. With entries of 500.0 then 1200.0, the
                                // preference ends as the text 1200.0. A null or empty list leaves
                                // the earlier value untouched, and totalAmount is only logged.
                                if (summaryObjects != null && !summaryObjects.isEmpty()){

                                    for (int i = 0; i < summaryObjects.size(); i++){
                                        double totalAmount = summaryObjects.get(i).getTotalAmount();
                                        double amountWithdrawable = summaryObjects.get(i).getAmountWithdrawable();
                                        preferenceHelper.putAmountWithdrawable(String.valueOf(amountWithdrawable));
                                        Log.i(TAG, "onResponse: total amount is: " + totalAmount + "available amount is: " + amountWithdrawable);
                                    }
                                }
                            }
                        }catch (Exception e){
                            // Cancelling a call that has already been answered does not change
                            // this response. The catch keeps any exception from escaping the
                            // UI-thread runnable.
                            call.cancel();
                            e.printStackTrace();
                        }
                    });
                }catch (Exception e){
                    // Only exceptions raised while handing the runnable to runOnUiThread reach
                    // here, because the inner catch handles those thrown inside it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<CaptainDetailsObject>> call, @NonNull Throwable t) {
                // On a transport failure the progress dialog closes and a toast shows. The retry
                // dialog opens only if the activity is not finishing, because showing a dialog for
                // a finishing activity can throw a BadTokenException.
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                    if (!activity.isFinishing()){
                        Log.i(TAG, "onFailure: Captain Activation Status: 2");
                        showDialogConnectivityFailure(withdraw_to_card, tv_withdraw_to_bank_number);
                    }

                });

            }
        });
    }

    /**
     * Fetches the wallet for the given code and fills the two balance labels. The available
     * balance comes from the withdrawable amount that getCaptainActivationStatus cached, not from
     * this response, so that call must have stored it first for the label to be current. The
     * bank-number view and card are only passed on to the retry dialog.
     */
    public void getCaptainWallet(final String captainCode, TextView tv_withdraw_to_bank_number, CardView withdraw_to_card, TextView tv_available_balance, TextView tv_estimated_earning) {
        activity.runOnUiThread(() -> {
            if (AppUtils.isNetworkAvailable(activity)) {
                startAnimLoading();
            } else {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                Log.i(TAG, "GetCaptainActivationStatus: 1");
                showDialogConnectivityFailure(withdraw_to_card, tv_withdraw_to_bank_number);
            }
        });

        // The captain code goes straight to the interface method, with no JSON body as the details
        // call uses.
        Call<BaseResponse<CaptainStatusObject>> captainWalletRequest= ApiClient.getClient().create(WithdrawalInterface.class).getCaptainWallet(captainCode);

        captainWalletRequest.enqueue(new Callback<BaseResponse<CaptainStatusObject>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<CaptainStatusObject>> call, @NonNull Response<BaseResponse<CaptainStatusObject>> response) {
                try {
                    // The call is cancelled before the response is handled. The Response object
                    // already holds the parsed body, so the handling below still works.
                    call.cancel();
                    activity.runOnUiThread(() -> {
                        stopAnimLoading();
                        try {
                            if (response.isSuccessful()){
                                BaseResponse<CaptainStatusObject> responseObject = response.body();
                                CaptainStatusObject captainWalletObject = responseObject.getObject();
                                String shortDescription = responseObject.getShortDescription();

                                if(captainWalletObject != null){
                                    captainWalletObject.getBalance().doubleValue();
                                    double ledgerBalance = captainWalletObject.getLedgerBalance();
                                    captainWalletObject.getAvailableBalance().doubleValue();
                                    captainWalletObject.getBonusBalance().doubleValue();

                                    // A zero ledger balance is not stored, so the preference keeps
                                    // its previous value, yet the label below still shows 0 from
                                    // this response.
                                    if (ledgerBalance != 0){
                                        preferenceHelper.putLedgerBalance(String.valueOf(ledgerBalance));
                                    }

                                    // Both labels use the concat_amount format around
                                    // AppUtils.formatNumbers applied to the amount's string form.
                                    // For example, a ledger balance of 1500.0 reaches
                                    // formatNumbers as 1500.0.
                                    tv_estimated_earning.setText(activity.getBaseContext().getString(R.string.concat_amount, AppUtils.formatNumbers(String.valueOf(ledgerBalance))));
                                    // The value comes from preferences. The details call stores it
                                    // and a successful makePayment sets it to null, so it reflects
                                    // the last of those two that ran.
                                    String available_amount = preferenceHelper.getAmountWithdrawable();
                                    tv_available_balance.setText(activity.getBaseContext().getString(R.string.concat_amount, AppUtils.formatNumbers(available_amount)));

                                }else {
                                    // When the wallet object is null, the server's short
                                    // description is shown. The empty-string prefix turns a null
                                    // description into the text null rather than failing.
                                    AppUtils.showToast("" + shortDescription, activity);
                                }
                            }else {
                                // On a non-2xx reply only the retry dialog appears, with no toast.
                                // The nested runOnUiThread runs at once because this code already
                                // executes on the UI thread.
                                activity.runOnUiThread(() -> {
                                    if (!activity.isFinishing()){
                                        Log.i(TAG, "onResponse: Get captain wallet 3");
                                        showDialogConnectivityFailure(withdraw_to_card, tv_withdraw_to_bank_number);
                                    }

                                });
                            }
                        }catch (Exception e){
                            // Any exception while handling a response closes the progress dialog
                            // again and shows a toast chosen by the current connectivity.
                            call.cancel();
                            e.printStackTrace();
                            stopAnimLoading();
                            if (!AppUtils.isNetworkAvailable(activity)) {
                                AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                            } else {
                                AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);

                            }
                        }
                    });
                }catch (Exception e){
                    call.cancel();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<CaptainStatusObject>> call,@NonNull Throwable t) {
                // Same failure path as the details call; only the log text differs.
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                    if (!activity.isFinishing()){
                        Log.i(TAG, "onFailure: Get Captain Wallet 2");
                        showDialogConnectivityFailure(withdraw_to_card, tv_withdraw_to_bank_number);
                    }

                });
            }
        });
    }

    /**
     * Submits a withdrawal of mAmount for the stored captain code, tagged with the given
     * reference. When offline, the toast appears and mBtnWithdraw is re-enabled, but the request
     * is still sent; no other path in this method re-enables the button.
     */
    public void makePayment(double mAmount, AppCompatButton mBtnWithdraw, TextView mOkButton, String reference) throws JSONException {
        activity.runOnUiThread(() -> {
            if (AppUtils.isNetworkAvailable(activity)) {
                startAnimLoading();
            } else {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                mBtnWithdraw.setEnabled(true);
            }
        });

        JSONObject object = new JSONObject();
        object.put("CaptainCode", preferenceHelper.getCaptainCode());
        object.put("Amount", mAmount);
        // VersionName is always the fixed text 1.0.0.
        object.put("VersionName", "1.0.0");
        object.put("Reference", reference);
        RequestBody shortRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Call<BaseResponse<PaymentObject>> shortPaymentRequest = ApiClient.getClient().create(WithdrawalInterface.class).makePayment(shortRequest);

        shortPaymentRequest.enqueue(new Callback<BaseResponse<PaymentObject>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<PaymentObject>> call, @NonNull Response<BaseResponse<PaymentObject>> response) {
                try{
                    activity.runOnUiThread(() -> {
                        stopAnimLoading();
                        try {
                            if (response.isSuccessful()){
                                BaseResponse<PaymentObject> responseObject = response.body();

                                PaymentObject paymentObject = responseObject.getObject();
                                String shortDescription = responseObject.getShortDescription();

                                if (paymentObject != null){
                                    String responseCode = paymentObject.getResponseCode();
                                    String responseText = paymentObject.getResponseText();
                                    // A response code of 0, compared as text ignoring case, means
                                    // success. It triggers a toast and the success dialog, and it
                                    // sets the cached withdrawable amount to null, which
                                    // getCaptainWallet reads on its next run. Any other or missing
                                    // code shows the server's response text in a dialog.
                                    if (responseCode != null && responseCode.equalsIgnoreCase("0")){
                                        AppUtils.showToast("Withdraw request sent successfully.", activity);
                                        showDialogWithdrawalSuccessful();
                                        preferenceHelper.putAmountWithdrawable(null);
                                    }else {
                                        AppUtils.showDialogWindow("" + responseText, activity);
                                    }
                                }else {
                                    AppUtils.showDialogWindow("" + shortDescription, activity);
                                }

                            }else {
                                // On a non-2xx reply the toast depends on whether the device has a
                                // connection now, not on the HTTP status.
                                if (!AppUtils.isNetworkAvailable(activity)) {
                                    AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                                } else {
                                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);

                                }
                            }
                        }catch (Exception e){
                            // Unlike getCaptainWallet, this path shows a toast only when offline;
                            // with the network up, the exception is only printed.
                            e.printStackTrace();
                            stopAnimLoading();
                            if (!AppUtils.isNetworkAvailable(activity)) {
                                AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<PaymentObject>> call, @NonNull Throwable t) {
                // A failure only closes the progress dialog and shows a toast. No retry dialog is
                // offered for payments, and mBtnWithdraw keeps whatever state the caller left it
                // in.
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),activity);
                });
            }
        });
    }

    void startAnimLoading() {
        // Opens the progress dialog shared through AppUtils with empty texts. stopAnimLoading
        // removes it through AppUtils, since this class keeps no reference to it.
        AppUtils.showCustomProgressDialogNew(activity, "", "", false);
    }

    public void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }

    /**
     * Dismisses any dialog in the shared slot and replaces it with a new, non-cancelable success
     * dialog. Its only exit is the OK button, which restarts HomeActivity in a fresh task and
     * finishes this activity.
     */
    public void showDialogWithdrawalSuccessful() {

        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must contain a Button with id withdrawal_successful_ok, or setting the
        // listener below throws.
        mDialog.setContentView(R.layout.dialog_withdraw_successful);

        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Button mOkButton = mDialog.findViewById(R.id.withdrawal_successful_ok);

        mOkButton.setOnClickListener(view -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            Intent intent = new Intent(activity, HomeActivity.class);
            // NEW_TASK together with CLEAR_TASK clears every activity in the task, so Back cannot
            // return to the withdrawal screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
            activity.finish();
        });

        // Skipped while the activity is finishing, because showing a dialog for a finishing
        // activity can throw a BadTokenException.
        if (!activity.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Reuses the dialog in the shared slot if there is one. A success dialog created earlier is
     * therefore repurposed with the failure layout, and the CustomDialogTheme style is applied
     * only when the slot was empty.
     */
    public void showDialogConnectivityFailure(CardView withdraw_to_card, TextView tv_withdraw_to_bank_number) {
        if (mDialog == null) {
            mDialog = new Dialog(activity, R.style.CustomDialogTheme);
        }
        mDialog.setContentView(R.layout.dialog_connectivity_failure);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // The lookup is repeated on each call because setContentView replaces the dialog's views.
        // The layout must hold a view with id dialog_connectivity_failure_try_again.
        mTryAgainButton = mDialog.findViewById(R.id.dialog_connectivity_failure_try_again);

        mTryAgainButton.setOnClickListener(view2 -> {
            try {
                // Try again reruns the activation-status request with the stored captain code
                // whichever request failed, including a wallet load, then dismisses the dialog. A
                // JSONException from building the body is only printed.
                getCaptainActivationStatus(preferenceHelper.getCaptainCode(), tv_withdraw_to_bank_number, withdraw_to_card);

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
        if (!activity.isFinishing()) {
            mDialog.show();
        }
    }
}
