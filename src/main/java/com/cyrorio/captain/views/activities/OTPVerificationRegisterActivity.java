/*
 * Runs an OTP verification screen through the login verify loader. It shows the stored captain
 * code grouped in threes and moves the shared OTP layout through visibility states. Tapping
 * confirm opens the entry state. Tapping send checks the code, switches to the verifying state and
 * hands the trimmed code, the new PIN and several status views and layouts to the loader. A Volley
 * request queue lives from onCreate to onDestroy, and callback id 2 logs the response and removes
 * the progress dialog.
 */
package com.cyrorio.captain.views.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.AsyncTaskCompleteListener;
import com.cyrorio.captain.methodLoaders.authentication.VerifyOTPOnLoginMethodLoader;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.wang.avi.AVLoadingIndicatorView;

public class OTPVerificationRegisterActivity extends AppCompatActivity implements AsyncTaskCompleteListener, Response.ErrorListener {

    private TextView tvOTPNumber;
    private EditText et_otp;
    private EditText et_pin;
    private TextView tvSignOut;
    private AppCompatButton btnSendOTP, btnContinueApp, btnConfirmNActivate1;
    private LinearLayout ll_otp_response, llInitialProgress, llFinalProgress, llEnterOTP;
    private TextView confirmNumber_textView, verifying_textView, verified_textView, verificationFailed_textView;
    Context activity;
    private PreferenceHelper preferenceHelper;
    AppUtils utils;
    private RequestQueue requestQueue;
    private VerifyOTPOnLoginMethodLoader methodLoader;
    AVLoadingIndicatorView avloadingIndicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        // findViews runs before activity is assigned; it only needs this activity's own view tree,
        // set on the line above.
        findViews();
        // The loader is given this activity, which implements both callback interfaces.
        methodLoader = new VerifyOTPOnLoginMethodLoader(this);
        activity = this;
        utils = new AppUtils(activity);
        preferenceHelper = new PreferenceHelper(activity);
        // Created here and stopped in onDestroy; the queue is not used anywhere else in this
        // class.
        requestQueue = Volley.newRequestQueue(this);
        state1();
        // Groups in threes with a leading space: "ABCDEF" becomes " ABC DEF".
        String captainCode = insertCharacterForEveryNDistance(3, preferenceHelper.getCaptainCode(), ' ');
        tvOTPNumber.setText((captainCode));

        btnConfirmNActivate1.setOnClickListener(v -> state2());

        btnSendOTP.setOnClickListener(v -> {
            if (isValidate()) {
                // state3 hides llEnterOTP, but the fields keep their text, so reading them
                // afterwards still gets the user's input.
                state3();
                final String codeFromSms = et_otp.getText().toString().trim();
                String newPin = et_pin.getText().toString().trim();
                try {
                    // The failure, confirm-number and verifying texts and the four layouts are
                    // passed in, so the loader is given direct references to this screen's views.
                    methodLoader.verifyLogInOTPCode(codeFromSms, newPin, verificationFailed_textView, confirmNumber_textView ,verifying_textView,
                            llInitialProgress, llFinalProgress, ll_otp_response, llEnterOTP);
                } catch (Exception e) {
                    // An exception from the call is only printed, and the screen stays in the
                    // verifying state.
                    e.printStackTrace();
                }
            }
        });

        btnContinueApp.setOnClickListener(v -> {
            AppUtils.navigateToActivity(this, HomeActivity.class);
            // finish removes this screen, so Back from the home screen does not come back here.
            finish();
        });

        tvSignOut.setOnClickListener(v -> {
            // The stored captain code is cleared to an empty string before the start screen opens.
            preferenceHelper.putCaptainCode("");
            AppUtils.navigateToActivity(this, StartActivity.class);
            finish();
        });
    }

    private void findViews() {
        ll_otp_response = findViewById(R.id.ll_otp_response);
        llInitialProgress = findViewById(R.id.ll_initializingProgress);
        llFinalProgress = findViewById(R.id.llFinalProgress);
        llEnterOTP = findViewById(R.id.llEnterOTP);
        tvOTPNumber = findViewById(R.id.tvCaptainCodeOTP);
        et_otp = findViewById(R.id.et_otp);
        et_pin = findViewById(R.id.et_newPin);
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        tvSignOut = findViewById(R.id.tvSignOut);
        btnSendOTP = findViewById(R.id.btnSendOTP);
        btnContinueApp = findViewById(R.id.btnContinueApp);
        btnConfirmNActivate1 = findViewById(R.id.btnConfirmNActivate1);
        confirmNumber_textView = findViewById(R.id.tv_confirmNumber);
        verifying_textView = findViewById(R.id.tv_verifying);
        verified_textView = findViewById(R.id.tv_verified);
        verificationFailed_textView = findViewById(R.id.tv_failed);
    }

    protected boolean isValidate() {
        String errorMessage = null;
        // The emptiness test uses the trimmed text, as it is sent, so a whitespace-only code is
        // refused.
        if (TextUtils.isEmpty(et_otp.getText().toString().trim())) {
            errorMessage = "Please enter verification code";
        }
        // The toast is shown only when the code is empty, and false follows it.
        if (errorMessage == null)
            return true;
        else
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item runs the default back behaviour, but the superclass result is still
        // returned.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public static String insertCharacterForEveryNDistance(int n, String mainString, char c) {
        // Puts c before each index that is a multiple of n. Empty input gives "", n = 0 throws
        // ArithmeticException and null input throws on toCharArray. For n = 2, "ABCDE" gives " AB
        // CD E".
        StringBuilder stringBuilder = new StringBuilder();
        char[] chars = mainString.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i % n == 0) {
                stringBuilder.append(c);
                stringBuilder.append(chars[i]);
            } else {
                stringBuilder.append(chars[i]);
            }
        }
        return stringBuilder.toString();
    }

    /*
    This state will show the confirm number text-view and hide the OTP entry and progress layouts.
     */
    public void state1() {
        // The verifying, verified and failure texts are not touched here, so they keep their
        // layout visibility.
        Log.i("State 1", "state1");
        confirmNumber_textView.setVisibility(View.VISIBLE);
        btnSendOTP.setVisibility(View.GONE);
        llInitialProgress.setVisibility(View.GONE);
        llFinalProgress.setVisibility(View.GONE);
        ll_otp_response.setVisibility(View.GONE);
        llEnterOTP.setVisibility(View.GONE);
    }

    /*
    This state will show "send OTP" button and the enter OTP layout and hide other components.
     */
    public void state2() {
        Log.i("State 2", "state2");
        // llInitialProgress and the verifying text are left unchanged. The confirm button is
        // hidden, so this state is reached only once from it.
        confirmNumber_textView.setVisibility(View.VISIBLE);
        llFinalProgress.setVisibility(View.GONE);
        ll_otp_response.setVisibility(View.GONE);
        llEnterOTP.setVisibility(View.VISIBLE);
        btnSendOTP.setVisibility(View.VISIBLE);
        btnConfirmNActivate1.setVisibility(View.GONE);
        verificationFailed_textView.setVisibility(View.GONE);
    }

    /*
    This state will show "verifying" text-view and the progress layouts and hide others
     */
    public void state3() {
        Log.i("State 3", "state3");
        // Swaps the confirm-number text for the verifying text and shows both progress layouts
        // while the loader works.
        verifying_textView.setVisibility(View.VISIBLE);
        confirmNumber_textView.setVisibility(View.GONE);
        btnSendOTP.setVisibility(View.GONE);
        llInitialProgress.setVisibility(View.VISIBLE);
        llFinalProgress.setVisibility(View.VISIBLE);
        ll_otp_response.setVisibility(View.GONE);
        llEnterOTP.setVisibility(View.GONE);
    }

    /*
    This state will show the verified text-view and the response layout, hide the progress and OTP entry layouts.
     */
    public void state4() {
        // Only the verified text and the response layout are turned on. The verifying and
        // confirm-number texts keep their current visibility.
        verified_textView.setVisibility(View.VISIBLE);
        llInitialProgress.setVisibility(View.GONE);
        llFinalProgress.setVisibility(View.GONE);
        ll_otp_response.setVisibility(View.VISIBLE);
        llEnterOTP.setVisibility(View.GONE);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are only logged; no state method runs, so the layout stays where it was.
        AppLog.Log("CaptainApp", error.toString());
    }

    @Override
    public void onTaskCompleted(String response, int byCaptainRegId) {
        // Only id 2 is handled: the response is logged and the progress dialog is removed. Other
        // ids are ignored.
        switch (byCaptainRegId) {
            case 2:
                AppLog.Log("TAG", "Login Response :" + response);
                stopAnimLoading();
                break;
            default:
                break;
        }
    }

    void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so they do not run on after this screen is destroyed.
        requestQueue.stop();
    }
}
