/*
 * Requests the captain's wallet data once on creation, keyed by the stored captain code, and
 * reports the outcome with toasts and a loading indicator. onCreate calls getWalletHistory only
 * when a non-blank code is stored. That method shows the spinner, builds an OkHttp JSON POST
 * carrying a bearer token, and queues it. The callbacks run off the main thread and hop back with
 * runOnUiThread before hiding the spinner or touching the UI. A reply lacking an "Object" entry
 * gives a no-history toast, and a body that cannot be read ends the same way as a network failure.
 */
package com.cyrorio.captain.views.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.AsyncTaskCompleteListener;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.Const;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class WalletHistoryActivity extends AppCompatActivity implements AsyncTaskCompleteListener, com.android.volley.Response.ErrorListener   {
    public static ArrayList<HashMap<String, String>> allHistory = new ArrayList<>();
    Context activity;
    private EditText  bookingNumber;
    private PreferenceHelper preferenceHelper;

    AVLoadingIndicatorView avloadingIndicatorView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_history);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.activity_wallet_history);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;
        preferenceHelper = new PreferenceHelper(this);

        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);

        if (preferenceHelper.getCaptainCode() != null && !TextUtils.isEmpty(preferenceHelper.getCaptainCode())) {
            // The code is trimmed before sending, so surrounding spaces never reach the request.
            String value = preferenceHelper.getCaptainCode().trim();
            try {
                getWalletHistory(value);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    private void getWalletHistory(final String _captainCode) throws IOException {
        // onCreate already runs on the main thread, where runOnUiThread runs the block at once.
        // The spinner starts even when there is no network, because the queued call's failure
        // callback hides it again.
        WalletHistoryActivity.this.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(getResources().getString(R.string.no_internet), activity);
            }
            startAnimLoading();
        });
        // Each call builds its own client with 60-second connect, write and read limits.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("CaptainCode", _captainCode);
        // The request body is a JSON object with the single field CaptainCode holding the trimmed
        // code.
        JSONObject parameter = new JSONObject(jsonParams);
        AppLog.Log("TAG", "Get Login Params : " + parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), parameter + "");
        Request request = new Request.Builder().url(Const.ServiceType.HOST_URL_NEW + "api/captainapi/authenticate")
                .post(body)
                .addHeader("authorization", "Bearer " + AppUtils
                        .getToken_2(activity))
                .addHeader("content-type", "application/json").addHeader("cache-control", "no-cache")
                .addHeader("AcceptLanguage", "en-gb").build();

        // enqueue returns at once, and the callbacks below run on OkHttp's worker threads, not the
        // main thread.
        client.newCall(request).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        call.cancel();
                        WalletHistoryActivity.this.runOnUiThread(() -> {
                            stopAnimLoading();
                            AppUtils.showToast(getResources()
                                    .getString(R.string.network_connection_failure), activity);
                        });
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        try {
                            // The body is read here on the worker thread because string() does I/O
                            // and can be read only once; only the resulting text is passed to the
                            // main thread.
                            final String myResponse = response.body().string();

                            WalletHistoryActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The spinner is hidden before parsing, so it goes away
                                    // whatever the reply holds.
                                    stopAnimLoading();
                                    try {

                                        JSONObject jsonObject = new JSONObject(myResponse);
                                        AppLog.Log("TAG", "Get Login Response :" + jsonObject);
                                        JSONObject object = jsonObject.optJSONObject("Object");
                                        // optJSONObject gives null when "Object" is absent or is
                                        // not a JSON object, which is the case reported as no
                                        // history.
                                        if (object == null) {
                                            AppUtils.showToast("No wallet history available", WalletHistoryActivity.this.activity);
                                        }



                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        stopAnimLoading();
                                        // A reply that is not valid JSON is blamed on connectivity
                                        // when the device is offline; otherwise it is reported
                                        // with the username/password message.
                                        if (!AppUtils.isNetworkAvailable(activity)) {
                                            AppUtils.showToast(getResources().getString(R.string.no_internet), WalletHistoryActivity.this.activity);
                                        } else {
                                            AppUtils.showToast("Incorrect username/password", WalletHistoryActivity.this.activity);
                                        }
                                    }
                                }
                            });


                        } catch (Exception e) {
                            e.printStackTrace();
                            // A body that can't be read ends like a failed call.
                            onFailure(call, new IOException(e));
                        }
                    }
                });
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {

    }

    /**
     * Returns true only when the booking number field holds text; otherwise it shows the message
     * as a long toast and returns false.
     */
    protected boolean isValidate() {
        String errorMessage = null;

        if (TextUtils.isEmpty(bookingNumber.getText().toString())) {
            errorMessage = "Please enter the booking number from your confirmation";
        }

        if (errorMessage == null)
            return true;
        else {
            Toast.makeText(this.activity, errorMessage, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            super.onBackPressed();
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Volley errors are only logged and end the loading state; no toast is shown for them.
        AppLog.Log("CaptainApp", error.toString());
        stopAnimLoading();
    }


    void startAnimLoading() {
        avloadingIndicatorView.setVisibility(View.VISIBLE);
    }

    void stopAnimLoading() {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        avloadingIndicatorView.setVisibility(View.GONE);
    }
}
