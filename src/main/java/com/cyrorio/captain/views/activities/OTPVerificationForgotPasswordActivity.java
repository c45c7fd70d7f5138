/*
 * Runs the forgot-password OTP screen. It shows the stored captain code grouped in fours and moves
 * the shared OTP layout through visibility states. Tapping confirm opens the entry state. Tapping
 * send checks the code, switches to the progress state and passes the trimmed code and new PIN to
 * the reset loader. A completion callback with id 2 closes the shared progress dialog. Signing out
 * clears the stored captain code before the start screen opens.
 */
package com.cyrorio.captain.views.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.AsyncTaskCompleteListener;
import com.cyrorio.captain.methodLoaders.authentication.VerifyOTPOnResetPasswordMethodLoader;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;

public class OTPVerificationForgotPasswordActivity extends AppCompatActivity implements AsyncTaskCompleteListener, Response.ErrorListener {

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
    private VerifyOTPOnResetPasswordMethodLoader methodLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        // activity must be set before AppUtils and PreferenceHelper are built, because both are
        // given it.
        activity = this;
        utils = new AppUtils(activity);
        preferenceHelper = new PreferenceHelper(activity);
        // The loader is given this activity, which implements both AsyncTaskCompleteListener and
        // Response.ErrorListener.
        methodLoader = new VerifyOTPOnResetPasswordMethodLoader(this);
        findViews();

        state1();

        // Puts a space before every fourth character, leading space included: "ABCDEFGH" becomes "
        // ABCD EFGH".
        String captainCode = insertCharacterForEveryNDistance(4, preferenceHelper.getCaptainCode(), ' ');
        tvOTPNumber.setText(captainCode);

        // state2 also hides this button, so the confirm step can only be taken once per screen.
        btnConfirmNActivate1.setOnClickListener(v -> {
            state2();
        });
        btnSendOTP.setOnClickListener(v -> {
            // Only the code field is checked; while it is empty nothing is sent and the state
            // stays as it is.
            if (isValidate()) {
                String codeFromApp = et_otp.getText().toString().trim();
                String newPin = et_pin.getText().toString().trim();
                // The progress state is shown before the loader call, so the entry layout is
                // already hidden while the request is made.
                state3();
                try {
                    methodLoader.verifyResetOTPCode(codeFromApp, newPin);
                } catch (Exception e) {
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
        tvSignOut = findViewById(R.id.tvSignOut);
        btnSendOTP = findViewById(R.id.btnSendOTP);
        btnContinueApp = findViewById(R.id.btnContinueApp);
        btnConfirmNActivate1 = findViewById(R.id.btnConfirmNActivate1);
        confirmNumber_textView = findViewById(R.id.tv_confirmNumber);
        verifying_textView = findViewById(R.id.tv_verifying);
        verified_textView = findViewById(R.id.tv_verified);
        verificationFailed_textView = findViewById(R.id.tv_failed);
    }

    /**
     * The emptiness test runs on the trimmed text, as it is sent, so a whitespace-only code is
     * refused.
     */
    protected boolean isValidate() {
        String errorMessage = null;
        if (TextUtils.isEmpty(et_otp.getText().toString().trim())) {
            errorMessage = "Please enter verification code";
        }
        // The toast is shown only on the failing branch, and false follows it.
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

    /*
    This state will show the confirm number text-view and hide others.
     */
    public void state1() {
        // Only the confirm-number text is turned on. btnConfirmNActivate1 is not touched, so it
        // keeps its layout visibility and is the way on to state2.
        confirmNumber_textView.setVisibility(View.VISIBLE);
        verifying_textView.setVisibility(View.GONE);
        verified_textView.setVisibility(View.GONE);
        verificationFailed_textView.setVisibility(View.GONE);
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
        // Hiding the confirm button here means this state cannot be entered a second time from it.
        confirmNumber_textView.setVisibility(View.VISIBLE);
        verifying_textView.setVisibility(View.GONE);
        verified_textView.setVisibility(View.GONE);
        llInitialProgress.setVisibility(View.GONE);
        llFinalProgress.setVisibility(View.GONE);
        ll_otp_response.setVisibility(View.GONE);
        llEnterOTP.setVisibility(View.VISIBLE);
        btnSendOTP.setVisibility(View.VISIBLE);
        btnConfirmNActivate1.setVisibility(View.GONE);
        verificationFailed_textView.setVisibility(View.GONE);
    }

    /*
    This state will show the progress layouts and hide the OTP entry and status views.
     */
    public void state3() {
        // confirmNumber_textView is left as it was, so it stays visible from the earlier states.
        // The verifying text is hidden, so the two progress layouts are the only sign of work.
        verifying_textView.setVisibility(View.GONE);
        verified_textView.setVisibility(View.GONE);
        verificationFailed_textView.setVisibility(View.GONE);
        btnSendOTP.setVisibility(View.GONE);
        llInitialProgress.setVisibility(View.VISIBLE);
        llFinalProgress.setVisibility(View.VISIBLE);
        ll_otp_response.setVisibility(View.GONE);
        llEnterOTP.setVisibility(View.GONE);
    }

    /*
    This state will show the verified text-view and the response layout, hide other components.
     */
    public void state4() {
        // The confirm-number text is hidden too. btnSendOTP and the confirm button keep whatever
        // the earlier states set.
        verified_textView.setVisibility(View.VISIBLE);
        confirmNumber_textView.setVisibility(View.GONE);
        verifying_textView.setVisibility(View.GONE);
        verificationFailed_textView.setVisibility(View.GONE);
        llInitialProgress.setVisibility(View.GONE);
        llFinalProgress.setVisibility(View.GONE);
        ll_otp_response.setVisibility(View.VISIBLE);
        llEnterOTP.setVisibility(View.GONE);
    }

    /*
    This state will show verification failed text view and the enter OTP layout, hide other components.
     */
    public void state5() {
        // Brings back the entry layout with the failure text, but leaves the buttons and the
        // confirm-number text as they were.
        verificationFailed_textView.setVisibility(View.VISIBLE);
        verifying_textView.setVisibility(View.GONE);
        verified_textView.setVisibility(View.GONE);
        llInitialProgress.setVisibility(View.GONE);
        llFinalProgress.setVisibility(View.GONE);
        ll_otp_response.setVisibility(View.GONE);
        llEnterOTP.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTaskCompleted(String response, int byCaptainRegId) {
        // Only callback id 2 does anything: it closes the progress dialog without reading the
        // response. Any other id is ignored.
        switch (byCaptainRegId) {
            case 2:
                stopAnimLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are only logged and no state method runs, so the layout stays where it was.
        AppLog.Log("CaptainApp", error.toString());
    }

    void startAnimLoading() {
        // Opens the shared custom progress dialog with empty strings for both text arguments;
        // stopAnimLoading removes it.
        AppUtils.showCustomProgressDialogNew(activity, "", "", false);
    }

    void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }

    public static String insertCharacterForEveryNDistance(int n, String mainString, char c) {
        // Puts c before each character whose index is a multiple of n, so output always starts
        // with c when the input is not empty. An empty string gives "", n = 0 throws
        // ArithmeticException and a null string throws on toCharArray. For n = 3, "ABCDEFG" gives
        // " ABC DEF G".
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
}
