/*
 * Verifies a password-reset OTP and sends the new password in the same request, then routes the
 * captain from the answer. The constructor casts the activity to
 * OTPVerificationForgotPasswordActivity, and its state2 is the only screen state used.
 * verifyResetOTPCode reads the stored captain code without a prefix, shows the loader, and
 * enqueues captain code, password and OTP to resetPassword. A true result replaces the task with
 * the log-in screen, and a false or missing result returns to state2 with the server's message. A
 * reply without a body, or a transport error, goes through onFailure.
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
import com.cyrorio.captain.views.activities.LogInAsGigmCaptainActivity;
import com.cyrorio.captain.views.activities.OTPVerificationForgotPasswordActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/*
Class meant to react to the response from verifying the OTP that was sent
for initiating password reset and making sure the change process works
as expected
 */
public class VerifyOTPOnResetPasswordMethodLoader {

    /**
     * Tag for the log of the request body that is sent.
     */
    private static final String TAG = "Verify OTP (Reset)";
    private final AppCompatActivity activity;
    private final PreferenceHelper preferenceHelper;
    /**
     * Same object as activity under its concrete type; constructing with any other activity class
     * throws ClassCastException.
     */
    private final OTPVerificationForgotPasswordActivity forgotPasswordActivity;

    public VerifyOTPOnResetPasswordMethodLoader(AppCompatActivity currentActivity) {
        this.activity = currentActivity;
        this.preferenceHelper = new PreferenceHelper(currentActivity);
        this.forgotPasswordActivity = (OTPVerificationForgotPasswordActivity) currentActivity;
    }


    /**
     * Paired with stopAnimLoading, which removes the same custom progress dialog through AppUtils.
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
     * Sends captain code, new password and OTP to resetPassword. A true result sends the captain
     * to the log-in screen, and anything else brings back the code entry and Send button with the
     * server's message. JSONObject.put can throw JSONException.
     */
    public void verifyResetOTPCode(
            String OTP,
            String password) throws Exception {

        // Sent without the lite or gigm prefix that the log-in variant adds, e.g. a stored 123
        // goes out as 123.
        final String CaptainCode = this.preferenceHelper.getCaptainCode();

//        Show the loader, or warn if there is no connection
        this.activity.runOnUiThread(() -> {
            // Only chooses between a toast and the loader; the request is still built and sent
            // when there is no network.
            if (!AppUtils.isNetworkAvailable(this.activity)) {
                AppUtils.showToast(this.activity.getResources().getString(R.string.no_internet), this.activity);
            } else {
                startAnimLoading();
            }
        });

//        Making the body of the request
        JSONObject credential = new JSONObject();
        // The same three field names the log-in variant sends; Password carries the password
        // passed in.
        credential.put("CaptainCode", CaptainCode);
        credential.put("Password", password);
        credential.put("OTP", OTP);

//        Make the request body and the Call to the API
        final RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), credential.toString());
        Log.i(TAG, "logCaptainIn: Body sent to the endpoint is: " + params);

        // Enqueued asynchronously, so the method returns before any of the callback below runs.
        ApiClient.getClient().create(AuthInterface.class).resetPassword(params).enqueue(
                new Callback<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Boolean>> call,
                                           Response<BaseResponse<Boolean>> response) {
                        // The outer catch only prints, so a failure inside the inner catch's
                        // toasts goes no further.
                        try {
                            // The loader is dismissed before every branch, on success and on
                            // error.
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
                                        // On true, the log-in screen becomes the only task via
                                        // CLEAR_TASK and NEW_TASK, so back cannot return to the
                                        // reset flow, and this activity is finished.
                                        if (state) {
                                            Intent loginIntent = new Intent(activity, LogInAsGigmCaptainActivity.class);
                                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(loginIntent);
                                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                                            activity.finish();
                                        } else {
//                                            Handle the error
                                            forgotPasswordActivity.state2();
                                            // The dialog follows state2, so the server's short
                                            // description appears over the restored entry state.
                                            AppUtils.showDialogWindow(msg, activity);
                                        }
                                    } else {
                                        // An error status has no body: code entry comes back with
                                        // the failure toast, as after a failed call.
                                        onFailure(call, new HttpException(response));
                                    }
                                } else {
                                    // A null Response only toasts, picked by the current network
                                    // state; the screen state is left untouched.
                                    if (!AppUtils.isNetworkAvailable(activity)) {
                                        AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                                    } else {
                                        AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),
                                                activity);
                                    }
                                }
                            } catch (Exception e) {
                                // Exceptions from reading the body or from navigation end in a
                                // toast picked by the current network state, not in state2.
                                e.printStackTrace();
                                stopAnimLoading();

                                if (!AppUtils.isNetworkAvailable(activity)) {
                                    AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                                } else {
                                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),
                                            activity);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Boolean>> call,
                                          Throwable t) {
                        // Covers both Retrofit transport errors and the bodiless replies forwarded
                        // from onResponse.
                        call.cancel();
                        activity.runOnUiThread(() -> {
                            stopAnimLoading();
                            AppUtils.showToast(activity.getResources().getString(R.string.connectivity_failure_text),
                                    activity);
                            // Restores code entry so the captain can try again; it runs in the
                            // same UI-thread block as the toast.
                            forgotPasswordActivity.state2();
                        });
                    }
                }
        );
    }

}
