/*
 * Sends a captain's login request to the auth service and acts on the reply for the activity
 * passed in. Both public methods check connectivity, show a progress dialog and post a JSON body
 * holding a prefixed captain code, the password, the device token and the device id. They handle
 * the reply on the UI thread. On auth status 0 the captain's profile and a lite flag are written
 * to PreferenceHelper, and the app moves to HomeActivity in a cleared task; statuses 1 and 2 show
 * dialogs. A failed call, a non-2xx reply or a thrown exception hides the progress dialog and
 * shows a toast.
 */
package com.cyrorio.captain.methodLoaders.authentication;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrorio.captain.R;
import com.cyrorio.captain.api.client.ApiClient;
import com.cyrorio.captain.api.interfaces.AuthInterface;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.authenticateModels.logInModel.LogInObject;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.HomeActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each login call works through the activity given to the constructor: it shows dialogs and toasts
 * on it, starts HomeActivity from it and finishes it on success.
 */
public class LogInMethodLoader {

    /**
     * Logcat tag for the request-body and EBM-number log lines.
     */
    private final String TAG = "LOG IN MTHD TAG";

    /**
     * Built from the same activity; it supplies the device token and id for the request and
     * receives the profile on success.
     */
    private final PreferenceHelper preferenceHelper;
    private final AppCompatActivity activity;
    public LogInMethodLoader(AppCompatActivity activity) {
        this.activity = activity;
        preferenceHelper = new PreferenceHelper(this.activity);
    }

    /**
     * The declared exception comes from JSONObject.put, which throws a checked JSONException
     * before any request is sent; once the call is enqueued, outcomes reach the user through
     * toasts, dialogs and navigation and are never returned to the caller.
     */
    public void logInAsGigmCaptain(final String captainCode , final String password) throws Exception {
        // Offline, only the no-internet toast shows and no request is sent.
        this.activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)){
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                return;
            }
            startAnimLoading();
        });
        // The return inside the UI lambda only leaves that lambda, so the same check is repeated
        // here to stop the method before the body is built.
        if (!AppUtils.isNetworkAvailable(activity)){
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // The typed code gets a gigm prefix with no separator, so an input of 123 is sent as
        // gigm123.
        jsonObject.put("CaptainCode", "gigm" + captainCode + "");
        jsonObject.put("Password",password);
        // Device token and id are read from stored preferences at call time rather than passed in
        // by the caller.
        jsonObject.put("DeviceToken", preferenceHelper.getDeviceToken());
        jsonObject.put("DeviceId", preferenceHelper.getDeviceID());

        // OkHttp 3 form of RequestBody.create with the media type first; the JSON text is sent as
        // UTF-8 application/json.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        Log.i(TAG, "logCaptainIn: Body sent to the endpoint is: " + body.toString());

        // enqueue returns at once and one of the two callbacks below runs later, so the progress
        // dialog started above stays up until one of them hides it.
        ApiClient.getClient().create(AuthInterface.class).logIn(body).enqueue(new Callback<BaseResponse<LogInObject>>() {
            @Override
            public void onResponse(Call<BaseResponse<LogInObject>> call, Response<BaseResponse<LogInObject>> response) {
                try {
                    // All response handling is posted to the UI thread because it touches dialogs,
                    // toasts and activities.
                    activity.runOnUiThread(() -> {
                        // Hidden before any branch, so every outcome of a received response,
                        // including an exception below, ends with the spinner gone.
                        stopAnimLoading();
                        try {
                            // As in the lite login, any non-2xx response goes straight to the
                            // connectivity toasts without reading the body.
                            if (response.isSuccessful()){

                                // A successful status with an empty body gives null here; the next
                                // line then throws, and the catch below shows the exception text
                                // as a toast.
                                BaseResponse<LogInObject> baseResponseModel = response.body();

                                String shortDescription = baseResponseModel.getShortDescription();

                                LogInObject logInObject = baseResponseModel.getObject();

                                // With no object there is no auth status to check, so the server's
                                // short description is shown instead.
                                if (logInObject!=null) {
                                    String captainCode = logInObject.getCaptainCode();
                                    String fullname = logInObject.getFullname();
                                    String imageURL = logInObject.getImageUrl();
                                    String nextMaintenanceDate = logInObject.getNextMaintenanceDueDate();
                                    String lastRouteName = logInObject.getLastRouteName();
                                    // Stored as text through String.valueOf, as is the captain
                                    // type two lines below.
                                    String maintenanceBalance = String.valueOf(logInObject.getMaintenanceBalance());
                                    int authStatus = logInObject.getAuthStatus();
                                    String captainType = String.valueOf(logInObject.getCaptainType());
                                    String ebm = logInObject.getEbm();
                                    String ebmPhoneNumber = logInObject.getEbmPhoneNumber();
                                    String ebmEmail = logInObject.getEbmEmail();

                                    // Statuses 1 and 2 show a dialog and stay on this screen, and
                                    // 0 logs in; any other value matches no case, so the user sees
                                    // only the spinner disappear.
                                    switch (authStatus){
                                        case 1:
                                            AppUtils.showDialogWindow("Incorrect username/password",activity);
                                            break;
                                        case 2:
                                            AppUtils.showDialogWindow("Captain Account Deactivated",activity);
                                            break;
                                        case 0:
                                            // Both the user id and the captain code take the code
                                            // returned by the server, not the typed input.
                                            preferenceHelper.putUserId(captainCode);
                                            preferenceHelper.putCaptainCode(captainCode);
                                            preferenceHelper.putFullName(fullname);
                                            preferenceHelper.putImageUrl(imageURL);
                                            preferenceHelper.putNextMaintenanceDueDate(nextMaintenanceDate);
                                            preferenceHelper.putLastRouteName(lastRouteName);
                                            preferenceHelper.putMaintenanceBalance(maintenanceBalance);
                                            preferenceHelper.putCaptainType(captainType);
                                            preferenceHelper.putEbmName(ebm);
                                            // The EBM phone number is saved through
                                            // putFbpPhoneNumber.
                                            preferenceHelper.putFbpPhoneNumber(ebmPhoneNumber);
                                            preferenceHelper.putEbmEmail(ebmEmail);
                                            // false marks this session as a gigm login; the lite
                                            // login writes true at the same step.
                                            preferenceHelper.putCaptainTypeBoolIsLite(false);

                                            Intent intent = new Intent(activity, HomeActivity.class);
                                            // NEW_TASK with CLEAR_TASK starts HomeActivity in a
                                            // fresh task and removes this screen and anything
                                            // under it from the back stack, so Back cannot return
                                            // to login.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            activity.startActivity(intent);
                                            // The transition override follows startActivity so
                                            // that it applies to this switch; finish then closes
                                            // the login activity.
                                            activity.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_in_left);
                                            activity.finish();
                                    }
                                }else {
                                    // The empty-string prefix turns a null description into the
                                    // text null instead of passing null to the dialog.
                                    AppUtils.showDialogWindow(""+shortDescription,activity);
                                }
                            }else {
                                // A non-2xx reply while offline shows the no-internet toast; while
                                // online it shows the generic connection-failure toast.
                                if (!AppUtils.isNetworkAvailable(activity)){
                                    AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                                    return;
                                }
                                AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),activity);
                            }
                        }catch (Exception e){
                            // Shows the raw exception text, calls stopAnimLoading again and adds a
                            // no-internet toast when offline.
                            e.printStackTrace();
                            AppUtils.showToast(e.toString(),activity);
                            stopAnimLoading();
                            if (!AppUtils.isNetworkAvailable(activity)){
                                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                            }
                        }
                    });
                }catch (Exception e){
                    // Only prints the stack trace; everything the user sees comes from the inner
                    // catch.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<LogInObject>> call, Throwable t) {
                // Retrofit calls this when no usable HTTP reply arrives, for example on a
                // connection error. The call is cancelled, the dialog hidden on the UI thread and
                // a connection-failure toast shown.
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),activity);
                });
            }
        });
    }

    /**
     * Uses the same endpoint and response handling as the gigm login. It differs in the code
     * prefix and the stored lite flag.
     */
    public void logCaptainAsLiteCaptain(String captainCode, String password) throws Exception{
        this.activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)){
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet),activity);
                return;
            }
            startAnimLoading();
        });
        // Same double check as the gigm login: the return inside the lambda does not stop this
        // method.
        if (!AppUtils.isNetworkAvailable(activity)){
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // The lite prefix has a trailing space, so 123 is sent as lite 123, unlike gigm123 in the
        // gigm login.
        jsonObject.put("CaptainCode", "lite " + captainCode + "");
        jsonObject.put("Password",password);
        jsonObject.put("DeviceToken", preferenceHelper.getDeviceToken());
        jsonObject.put("DeviceId", preferenceHelper.getDeviceID());

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        Log.i(TAG, "logCaptainIn: Body sent to the endpoint is: " + body.toString());

        ApiClient.getClient().create(AuthInterface.class).logIn(body).enqueue(new Callback<BaseResponse<LogInObject>>() {
            @Override
            public void onResponse(Call<BaseResponse<LogInObject>> call, Response<BaseResponse<LogInObject>> response) {
                try {
                    activity.runOnUiThread(() -> {
                        stopAnimLoading();
                        try {
                            // Any non-2xx response goes straight to the connectivity toasts
                            // without reading the body.
                            if (response.isSuccessful()){
                                BaseResponse<LogInObject> baseResponseModel = response.body();

                                String shortDescription = baseResponseModel.getShortDescription();

                                LogInObject logInObject = baseResponseModel.getObject();

                                if (logInObject!=null) {
                                    // Taken from the server reply, so the stored code is the
                                    // returned one, not the captainCode argument.
                                    String captainCode1 = logInObject.getCaptainCode();
                                    String fullname = logInObject.getFullname();
                                    String imageURL = logInObject.getImageUrl();
                                    String nextMaintenanceDate = logInObject.getNextMaintenanceDueDate();
                                    String lastRouteName = logInObject.getLastRouteName();
                                    String maintenanceBalance = String.valueOf(logInObject.getMaintenanceBalance());
                                    int authStatus = logInObject.getAuthStatus();
                                    String captainType = String.valueOf(logInObject.getCaptainType());
                                    String ebm = logInObject.getEbm();
                                    String ebmphoneNumber = logInObject.getEbmPhoneNumber();
                                    String ebmEmail = logInObject.getEbmEmail();

                                    // Logs the EBM number to logcat for every reply that has an
                                    // object, before the status is checked.
                                    Log.i(TAG, "onResponse: ebm's number is: " + ebmphoneNumber);

                                    switch (authStatus){
                                        case 1:
                                            AppUtils.showDialogWindow("Incorrect username/password",activity);
                                            break;
                                        case 2:
                                            AppUtils.showDialogWindow("Captain Account Deactivated",activity);
                                            break;
                                        case 0:
                                            preferenceHelper.putUserId(captainCode1);
                                            preferenceHelper.putCaptainCode(captainCode1);
                                            preferenceHelper.putFullName(fullname);
                                            preferenceHelper.putImageUrl(imageURL);
                                            preferenceHelper.putNextMaintenanceDueDate(nextMaintenanceDate);
                                            preferenceHelper.putLastRouteName(lastRouteName);
                                            preferenceHelper.putMaintenanceBalance(maintenanceBalance);
                                            preferenceHelper.putCaptainType(captainType);
                                            preferenceHelper.putEbmName(ebm);
                                            preferenceHelper.putFbpPhoneNumber(ebmphoneNumber);
                                            preferenceHelper.putEbmEmail(ebmEmail);
                                            // true here is what separates a lite session from a
                                            // gigm one in stored preferences.
                                            preferenceHelper.putCaptainTypeBoolIsLite(true);

                                            Intent intent = new Intent(activity, HomeActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            activity.startActivity(intent);
                                            activity.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_in_left);
                                            activity.finish();
                                    }
                                }else {
                                    // Unlike the gigm login, the description is passed as it is,
                                    // without the empty-string prefix.
                                    AppUtils.showDialogWindow(shortDescription,activity);
                                }
                            }else {
                                if (!AppUtils.isNetworkAvailable(activity)){
                                    AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                                    return;
                                }
                                AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),activity);
                            }
                        }catch (Exception e){
                            // Unlike the gigm login, this catch shows no exception text, so an
                            // online user sees only the spinner hidden.
                            e.printStackTrace();
                            stopAnimLoading();
                            if (!AppUtils.isNetworkAvailable(activity)){
                                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<LogInObject>> call, Throwable t) {
                call.cancel();
                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure),activity);
                });
            }
        });
    }

    /**
     * Shows AppUtils' custom progress dialog, passing the activity, two empty strings and false.
     */
    void startAnimLoading() {
        AppUtils.showCustomProgressDialogNew(activity, "", "", false);
    }

    /**
     * Hides the dialog through AppUtils; every path that ends a request calls it, and some paths
     * call it twice.
     */
    void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }
}
