/*
 * Verifies a log-in OTP with the server and drives the OTP screen from the answer. The constructor
 * casts the given activity to OTPVerificationRegisterActivity, so the loader can only be built
 * from that screen. verifyLogInOTPCode shows a progress dialog, builds a JSON body from the stored
 * captain code plus the given password and OTP, and enqueues it. A true result replaces the task
 * with the log-in screen, and a false or missing result calls state5 to reopen code entry and
 * shows the server's message. Transport errors and replies without a body go through onFailure,
 * which toasts and returns the screen to state2.
 */
package com.cyrorio.captain.methodLoaders.authentication;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrorio.captain.R;
import com.cyrorio.captain.api.client.ApiClient;
import com.cyrorio.captain.api.interfaces.AuthInterface;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.LogInAsGigmCaptainActivity;
import com.cyrorio.captain.views.activities.OTPVerificationRegisterActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/*
Class meant to react to the Response sent by the OTP Verification Endpoint for LogIn
 */
public class VerifyOTPOnLoginMethodLoader {

    /**
     * Tag for the request-body log; state5 shadows it with its own local tag.
     */
    private static final String TAG = "Verify OTP TAG (log in)";
    /**
     * Host activity, used for the dialog, toasts, resources and navigation; the same object is
     * held again under its concrete type below.
     */
    private final AppCompatActivity activity;
    private final PreferenceHelper preferenceHelper;
    private final OTPVerificationRegisterActivity verificationActivity;

    public VerifyOTPOnLoginMethodLoader(AppCompatActivity currentActivity) {
        this.activity = currentActivity;
        this.preferenceHelper = new PreferenceHelper(currentActivity);
        // Throws ClassCastException here, at construction, if the caller is not an
        // OTPVerificationRegisterActivity.
        this.verificationActivity = (OTPVerificationRegisterActivity) currentActivity;
    }


    /**
     * Shows the custom progress dialog through AppUtils with empty texts; stopAnimLoading removes
     * it through the same helper, so the two must stay paired.
     */
    void startAnimLoading() {
        String secondaryText = "";
        String primaryText = "";
        AppUtils.showCustomProgressDialogNew(this.activity, primaryText, secondaryText, false);
    }

    void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }

    /**
     * Resets the screen so the captain can retype and send the code: starts from the entry state
     * (state2, with its Send button), shows the failure text and the OTP entry row, and hides the
     * confirmation and verifying texts, both progress rows and the response row.
     */
    public void state5(TextView verificationFailed_textView,
                       TextView confirmNumber_textView, TextView verifying_textView,
                       LinearLayout llInitialProgress,
                       LinearLayout llFinalProgress,
                       LinearLayout ll_otp_response, LinearLayout llEnterOTP) {

        String TAG = "State 5";
        Log.i(TAG, "state5");

        // state2 runs first, so for any of these views it also touches, the settings below are the
        // ones left in place.
        verificationActivity.state2();
        verificationFailed_textView.setVisibility(View.VISIBLE);
        confirmNumber_textView.setVisibility(View.GONE);
        verifying_textView.setVisibility(View.GONE);
        llInitialProgress.setVisibility(View.GONE);
        llFinalProgress.setVisibility(View.GONE);
        ll_otp_response.setVisibility(View.GONE);
        llEnterOTP.setVisibility(View.VISIBLE);
    }


    /**
     * Throws whatever JSONObject.put throws while building the body, and then nothing is enqueued.
     * The seven view arguments after the password are only used by state5 when the server refuses
     * the code.
     */
    public void verifyLogInOTPCode(
            String OTP,
            String password,
            TextView verificationFailed_textView,
            TextView confirmNumber_textView,
            TextView verifying_textView,
            LinearLayout llInitialProgress,
            LinearLayout llFinalProgress,
            LinearLayout ll_otp_response,
            LinearLayout llEnterOTP) throws Exception {

//        Show the loader, or warn if there is no connection
        this.activity.runOnUiThread(() -> {
            // Only chooses between a toast and the loader; the request below is still built and
            // enqueued when there is no network.
            if (!AppUtils.isNetworkAvailable(this.activity)) {
                AppUtils.showToast(this.activity.getResources().getString(R.string.no_internet), this.activity);
            } else {
                startAnimLoading();
            }
        });

//        Making the body of the request
        JSONObject credential = new JSONObject();
//        Depending on which Captain they are
        String CaptainCode;
        // The code sent is the stored captain code with a prefix picked by the lite flag, e.g. a
        // stored code 123 becomes "lite 123" when the flag is true and "gigm123" otherwise.
        if (this.preferenceHelper.getCaptainTypeBoolIsLite()) {
            CaptainCode = "lite " + this.preferenceHelper.getCaptainCode();
        }
        else {
            CaptainCode = "gigm" + this.preferenceHelper.getCaptainCode();
        }

        // The body is a UTF-8 JSON object with these three string fields, and the key names are
        // what the endpoint receives.
        credential.put("CaptainCode", CaptainCode);
        credential.put("Password", password);
        credential.put("OTP", OTP);

//        Make the request body and the Call to the API
        final RequestBody params = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), credential.toString());
        Log.i(TAG, "logCaptainIn: Body sent to the endpoint is: " + params);

        // Posts the body to enrollCaptain. The callback runs after this method has returned, so
        // the views passed in must still belong to a live screen by then.
        ApiClient.getClient().create(AuthInterface.class).enrollCaptain(params).enqueue(
                new Callback<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Boolean>> call,
                                           Response<BaseResponse<Boolean>> response) {
                        // The outer catch cancels the call and only logs, so an exception thrown
                        // inside the inner catch's toasts goes no further.
                        try {
//                            Cancel the call here
                            call.cancel();

                            // The loader is dismissed before every branch below, including the
                            // ones that navigate away or show a dialog.
                            activity.runOnUiThread(() -> {
                                stopAnimLoading();
                            });

                            try {
                                if (response != null) {
                                    BaseResponse<Boolean> captainResponse = response.body();

                                    if (captainResponse != null) {
                                        // A missing object counts as a refusal.
                                        boolean state = Boolean.TRUE.equals(captainResponse.getObject());
                                        String msg = captainResponse.getShortDescription();
                                        // On true, the log-in screen is opened as the only task
                                        // (CLEAR_TASK with NEW_TASK), so back cannot return here,
                                        // and this activity is finished.
                                        if (state) {
                                            Intent loginIntent = new Intent(activity, LogInAsGigmCaptainActivity.class);
                                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(loginIntent);
                                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                                            activity.finish();
                                        }
                                        else {
//                                            Handle the error
                                            state5(verificationFailed_textView,
                                                    confirmNumber_textView,
                                                    verifying_textView, llInitialProgress, llFinalProgress, ll_otp_response,
                                                    llEnterOTP
                                            );
                                            // Shown after state5, so the message appears over the
                                            // restored entry state; msg is the response's short
                                            // description as sent.
                                            AppUtils.showDialogWindow(msg, activity);
                                        }
                                    } else {
                                        // An error status has no body: OTP entry comes back with
                                        // the failure toast, as after a failed call.
                                        onFailure(call, new HttpException(response));
                                    }
                                } else {
                                    // A null Response only toasts, chosen by the current network
                                    // state; unlike onFailure, the screen state is left as it was.
                                    if (!AppUtils.isNetworkAvailable(activity)) {
                                        AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                                    }
                                    else {
                                        AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),
                                                activity);
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while handling the response, including one from
                                // navigation or state5, ends in a toast chosen by the current
                                // network state.
                                e.printStackTrace();
                                stopAnimLoading();

                                if (!AppUtils.isNetworkAvailable(activity)) {
                                    AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                                } else {
                                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),
                                            activity);
                                }
                            }
                        } catch (Exception e) {
                            call.cancel();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Boolean>> call,
                                          Throwable t) {
                        // Reached from Retrofit on transport errors and from onResponse when the
                        // body is null. Both cases dismiss the loader, toast and return to state2
                        // on the UI thread.
                        call.cancel();
                        activity.runOnUiThread(() -> {
                            stopAnimLoading();
                            AppUtils.showToast(activity.getResources().getString(R.string.connectivity_failure_text),
                                    activity);
                            // Only state2 is applied here, so the failure text and other view
                            // settings that state5 makes are not reapplied.
                            verificationActivity.state2();
                        });
                    }
                }
        );
    }

}
