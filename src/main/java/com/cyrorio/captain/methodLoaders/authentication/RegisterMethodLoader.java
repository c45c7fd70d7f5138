/*
 * Asks the auth service to send a one-time code for a captain code and, when it reports true,
 * opens OTPVerificationRegisterActivity. Both public methods check connectivity, show the progress
 * dialog and call requestOTP with a prefixed code; the gigm and lite versions differ in that
 * prefix and in the lite flag they save. On success the typed captain code and the flag are stored
 * in PreferenceHelper before the activity is replaced by the verification screen. A false or null
 * result shows the server's short description, while a missing body, a failed call or a thrown
 * exception shows a toast.
 */
package com.cyrorio.captain.methodLoaders.authentication;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrorio.captain.R;
import com.cyrorio.captain.api.client.ApiClient;
import com.cyrorio.captain.api.interfaces.AuthInterface;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.OTPVerificationRegisterActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Works through the activity given to the constructor: it shows dialogs and toasts on it and
 * finishes it once an OTP is reported sent.
 */
public class RegisterMethodLoader {

    /**
     * Logcat tag for the captain-code and response log lines.
     */
    private static final String TAG = "Register Method TAG";
    /**
     * Built from the same activity; it stores the captain code and lite flag for the verification
     * screen.
     */
    private final PreferenceHelper preferenceHelper;
    private final AppCompatActivity activity;

    public RegisterMethodLoader(AppCompatActivity activity) {
        this.activity = activity;
        preferenceHelper = new PreferenceHelper(this.activity);
    }

    /**
     * Returns nothing and declares no exception; the outcome is seen only as navigation, a dialog
     * or a toast.
     */
    public void registerAsGigmCaptain(final String captainCode){
        Log.i(TAG, "register: The captain code is: " + captainCode);

        // Offline, only the no-internet toast shows and no OTP request is sent.
        this.activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)){
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                return;
            }
            startAnimLoading();
        });
        // The lambda's return only ends the lambda, so this second check is what stops the request
        // when offline.
        if (!AppUtils.isNetworkAvailable(activity)){
            return;
        }

        // The code is sent with a gigm prefix and no separator, so 123 becomes gigm123.
        ApiClient.getClient().create(AuthInterface.class).requestOTP("gigm" + captainCode + "").enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {

                try {
                    // Cancels the call that has already been answered; the response passed in is
                    // still read below.
                    call.cancel();
                    // Only hiding the spinner is posted to the UI thread; the rest of this method
                    // runs on the thread that delivers the callback.
                    activity.runOnUiThread(() ->{
                        stopAnimLoading();
                    });
                    try {
                        // An error status has no body and gets the connection-failure toast.
                        if (response!=null && response.body()!=null){
                            BaseResponse<Boolean> baseResponseModel = response.body();
                            // Used only in the log line below.
                            String responseCode = String.valueOf(baseResponseModel.getCode());
                            String shortDesc = baseResponseModel.getShortDescription();
                            // A null object counts as false, so the server's description shows.
                            boolean object = Boolean.TRUE.equals(baseResponseModel.getObject());

                            if (baseResponseModel!=null) {
                                if (object) {
                                    Log.i(TAG, "onResponse: Response code is " + responseCode + " and response object is: " + object);
                                    // Show the verification prompt to register as a gigm captain
                                    preferenceHelper.putCaptainCode(captainCode);
                                    // false records a gigm registration; the lite method stores
                                    // true at the same step.
                                    preferenceHelper.putCaptainTypeBoolIsLite(false);

                                    Intent intent = new Intent(activity, OTPVerificationRegisterActivity.class);
                                    // Clearing the task removes the registration screen, so Back
                                    // from the OTP screen does not return here.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_in_left);
                                    activity.finish();

                                } else {
                                    // A false or null result leaves this screen open and shows the
                                    // server's short description.
                                    AppUtils.showDialogWindow(shortDesc,activity);
                                }
                            }
                        }
                        else {
                            if (!AppUtils.isNetworkAvailable(activity)){
                                AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                                return;
                            }
                            AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),activity);
                        }
                    }catch (Exception e){
                        // Any failure here shows no-internet when offline and a generic failure
                        // toast otherwise.
                        call.cancel();
                        e.printStackTrace();
                        // Called directly here, not posted, even though the dialog was hidden
                        // through runOnUiThread above.
                        stopAnimLoading();
                        if (!AppUtils.isNetworkAvailable(activity)){
                            AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                        }else {
                            AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),activity);
                        }
                    }
                }catch (Exception e){
                    // Catches what escapes the inner handler, including exceptions thrown inside
                    // it, and only prints them.
                    call.cancel();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                // When no usable reply arrives, the call is cancelled, the spinner hidden on the
                // UI thread and the connection-failure toast shown.
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),activity);
                });
            }
        });
    }

    /**
     * Same flow as the gigm registration with the lite prefix and lite flag; unlike it, onResponse
     * does not cancel the call first.
     */
    public void registerAsLiteCaptain(final String captainCode){
                {
                    Log.i(TAG, "register: The captain code is: " + captainCode);

                    this.activity.runOnUiThread(() -> {
                        if (!AppUtils.isNetworkAvailable(activity)){
                            AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                            return;
                        }
                        startAnimLoading();
                    });
                    // Repeated here because the return in the lambda above does not leave this
                    // method.
                    if (!AppUtils.isNetworkAvailable(activity)){
                        return;
                    }

                    // The lite prefix ends in a space, so 123 is sent as lite 123.
                    ApiClient.getClient().create(AuthInterface.class).requestOTP("lite " + captainCode + "").enqueue(new Callback<BaseResponse<Boolean>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {

                            try {
                                // As in the gigm version, only hiding the dialog is posted to the
                                // UI thread.
                                activity.runOnUiThread(() ->{
                                    stopAnimLoading();
                                });
                                try {
                                    if (response!=null && response.body()!=null){
                                        BaseResponse<Boolean> baseResponseModel = response.body();
                                        String responseCode = String.valueOf(baseResponseModel.getCode());
                                        String shortDesc = baseResponseModel.getShortDescription();
                                        boolean object = Boolean.TRUE.equals(baseResponseModel.getObject());

                                        if (baseResponseModel!=null) {
                                            if (object) {
                                                Log.i(TAG, "onResponse: Response code is " + responseCode + " and response object is: " + object);
                                                // Show the verification prompt to register as a lite captain
                                                preferenceHelper.putCaptainCode(captainCode);
                                                // Stores true so the stored session reads as lite;
                                                // the code stored just above is the typed one
                                                // without the prefix.
                                                preferenceHelper.putCaptainTypeBoolIsLite(true);

                                                Intent intent = new Intent(activity, OTPVerificationRegisterActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                activity.startActivity(intent);
                                                activity.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_in_left);
                                                activity.finish();

                                            } else {
                                                AppUtils.showDialogWindow(shortDesc,activity);
                                            }
                                        }
                                    }
                                    else {
                                        if (!AppUtils.isNetworkAvailable(activity)){
                                            AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                                            return;
                                        }
                                        AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),activity);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    // Calls the progress helper directly while handling the
                                    // exception, then shows a toast chosen by current
                                    // connectivity.
                                    stopAnimLoading();
                                    if (!AppUtils.isNetworkAvailable(activity)){
                                        AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                                    }else {
                                        AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),activity);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                            // Same failure handling as the gigm registration.
                            call.cancel();
                            activity.runOnUiThread(() -> {
                                stopAnimLoading();
                                AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),activity);
                            });
                        }
                    });
                }
    }

    /**
     * Public here, unlike in LogInMethodLoader; hides AppUtils' custom progress dialog.
     */
    public void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }

    /**
     * Shows the custom progress dialog, passing the activity, two empty strings and false.
     */
    public void startAnimLoading() {
        AppUtils.showCustomProgressDialogNew(activity, "", "", false);
    }
}
