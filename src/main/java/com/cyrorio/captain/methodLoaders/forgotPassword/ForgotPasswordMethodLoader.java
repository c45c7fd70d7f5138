/*
 * Sends a password-reset request for a captain code and, when the server answers true, saves the
 * code and opens the OTP verification screen, closing the current activity. Both public request
 * methods follow the same steps: check the network, show a progress dialog, enqueue the Retrofit
 * call, then in the callback hide the dialog and either navigate or show a toast. They differ only
 * in the code sent: one sends it as given, the other sends it with "lite " in front. Both save the
 * code without the prefix. The activity passed to the constructor supplies the UI thread, the
 * resources and the shared preferences used throughout.
 */
package com.cyrorio.captain.methodLoaders.forgotPassword;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrorio.captain.R;
import com.cyrorio.captain.api.client.ApiClient;
import com.cyrorio.captain.api.interfaces.AuthInterface;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.OTPVerificationForgotPasswordActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordMethodLoader {
    private final AppCompatActivity activity;
    /**
     * Preferences are bound to the same activity; the captain code is written here only after a
     * true result from the server.
     */
    private final PreferenceHelper preferenceHelper;
    private final String TAG = "Reset Password MTHD TAG";

    public ForgotPasswordMethodLoader(AppCompatActivity _activity) {
        this.activity = _activity;
        preferenceHelper = new PreferenceHelper(activity);
    }

    /**
     * Sends the code unchanged. The network is checked twice. The UI-thread task only chooses
     * between the no-internet toast and the dialog. The check on the calling thread is what
     * decides whether a request is made at all.
     */
    public void requestPasswordResetGigm(final String _captainCode) {

        Log.i(TAG, "requestPasswordReset: the captain code is: " + _captainCode);
        // The network check and the loading dialog run on the UI thread. Offline, only the toast
        // shows and no request is enqueued.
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
        // The call is enqueued, so this method returns before any result arrives; the dialog stays
        // up until one of the callbacks hides it.
        ApiClient.getClient().create(AuthInterface.class).requestPasswordReset(_captainCode).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                try {
                    // The dialog is hidden before the body is read, so it is removed on every
                    // response path, the error ones included.
                    activity.runOnUiThread(() -> stopAnimLoading());
                    try {
                        // For a non-2xx status, body() is null, which gets the no-internet or
                        // connection-failure message below; a null result counts as false.
                        BaseResponse<Boolean> baseResponse = response.body();
                        String _message = baseResponse != null ? baseResponse.getShortDescription() : null;
                        boolean _response = baseResponse != null && Boolean.TRUE.equals(baseResponse.getObject());
                        if (baseResponse != null) {
                            // A true object means the server accepted the code. The code is saved
                            // first, then the OTP screen is opened, and this activity is finished
                            // so it is no longer on the back stack.
                            if (_response) {
                                Log.i(TAG, "onResponse: response is:" + baseResponse);
                                preferenceHelper.putCaptainCode(_captainCode);
                                AppUtils.navigateToActivity(activity, OTPVerificationForgotPasswordActivity.class);
                                activity.finish();
                            } else {
                                Log.e(TAG, "onResponse: Error: " + _message);
                                // A body whose object is false or null uses the server's own short
                                // description as the toast text, not a local string.
                                AppUtils.showToast(_message, activity);
                            }
                        } else {
                            // With no body, the network is checked again: a lost connection shows
                            // the no-internet text, and any other cause shows the
                            // connection-failure text.
                            if (!AppUtils.isNetworkAvailable(activity)) {
                                Log.e(TAG, "onResponse: Error: " + _message);
                                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                                return;
                            }
                            Log.e(TAG, "onResponse: Error: " + _message);
                            AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopAnimLoading();
                        // The same offline-or-failure choice as the null-body case is made when
                        // reading the body throws.
                        if (!AppUtils.isNetworkAvailable(activity)) {
                            AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                            return;
                        }
                        AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                // Runs when no HTTP response arrived at all. The dialog and the toast are handled
                // on the UI thread, as in the other paths.
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                });
            }
        });

    }

    /**
     * Same flow as requestPasswordResetGigm, but the server receives the code with "lite " in
     * front. For example, code ABC12 is sent as "lite ABC12".
     */
    public void requestPasswordResetLite(final String _captainCode) {

        Log.i(TAG, "requestPasswordReset: the captain code is: " + "lite " + _captainCode);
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
        // Only the request argument carries the prefix; the network checks and the dialog handling
        // are the same as in the other method.
        ApiClient.getClient().create(AuthInterface.class).requestPasswordReset("lite " + _captainCode).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                try {
                    activity.runOnUiThread(() -> stopAnimLoading());
                    try {
                        BaseResponse<Boolean> baseResponse = response.body();
                        String _message = baseResponse != null ? baseResponse.getShortDescription() : null;
                        boolean _response = baseResponse != null && Boolean.TRUE.equals(baseResponse.getObject());
                        if (baseResponse != null) {
                            if (_response) {
                                Log.i(TAG, "onResponse: response is:" + baseResponse);
                                // The stored value is the plain code, not the prefixed string that
                                // was sent.
                                preferenceHelper.putCaptainCode(_captainCode);
                                AppUtils.navigateToActivity(activity, OTPVerificationForgotPasswordActivity.class);
                                activity.finish();
                            } else {
                                Log.e(TAG, "onResponse: Error: " + _message);
                                AppUtils.showToast(_message, activity);
                            }
                        } else {
                            if (!AppUtils.isNetworkAvailable(activity)) {
                                Log.e(TAG, "onResponse: Error: " + _message);
                                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                                return;
                            }
                            Log.e(TAG, "onResponse: Error: " + _message);
                            AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopAnimLoading();
                        if (!AppUtils.isNetworkAvailable(activity)) {
                            AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                            return;
                        }
                        AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                });
            }
        });

    }

    /**
     * Public so callers can show the same progress dialog the requests use; stopAnimLoading
     * removes it.
     */
    public void startAnimLoading() {
        AppUtils.showCustomProgressDialogNew(activity, "", "", false);
    }

    public void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }
}
