/*
 * Signs a GIGM captain in with a captain code and password. onCreate sets up the toolbar, builds
 * LogInMethodLoader, binds the views, and then wires four taps. The login button runs isValidate
 * and, only if it passes, sends the code and password as typed to logInAsGigmCaptain. The three
 * links open the GIGM register, GIGM forgot-password and Lite login screens. Validation failures
 * appear as toasts, and Volley errors are only logged.
 */
package com.cyrorio.captain.views.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.AsyncTaskCompleteListener;
import com.cyrorio.captain.methodLoaders.authentication.LogInMethodLoader;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.maksim88.passwordedittext.PasswordEditText;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Login activity with captain code and password
 * user can choose if he wants to navigate to register or forgot password
 * or user can choose login with other options
 */
public class LogInAsGigmCaptainActivity extends AppCompatActivity implements AsyncTaskCompleteListener, Response.ErrorListener {

    //Activity
    Context activity;

    //MethodLoader
    LogInMethodLoader logInMethodLoader;

    //Loader
    AVLoadingIndicatorView avloadingIndicatorView;

    //Util
    AppUtils utils;

    //View
    AppCompatButton btnLogIn;
    TextView tv_registerNewAccount;
    TextView tv_ForgotPassword;
    private TextView logInAsLite_textView;
    EditText et_captainCode;
    private PasswordEditText et_password;
    private PreferenceHelper preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_gigm);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.sign_in);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        logInMethodLoader = new LogInMethodLoader(this);
        activity = this;
        utils = new AppUtils(activity);
        preferenceHelper = new PreferenceHelper(activity);
        // This must run before the listeners below, which dereference the bound views.
        findViews();

        btnLogIn.setOnClickListener(v -> {
            if (isValidate()) {
                // The code is sent exactly as typed, without the trimming or uppercasing that the
                // forgot-password screens apply.
                String captainCode = et_captainCode.getText().toString();
                String password = et_password.getText().toString();

                //Call Service for login
                try {
                    logInMethodLoader.logInAsGigmCaptain(captainCode, password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tv_registerNewAccount.setOnClickListener(view -> AppUtils.navigateToActivity(LogInAsGigmCaptainActivity.this, RegisterAsGigmCaptainActivity.class));
        tv_ForgotPassword.setOnClickListener(view -> AppUtils.navigateToActivity(LogInAsGigmCaptainActivity.this, ForgotPasswordActivityGIGM.class));
        logInAsLite_textView.setOnClickListener(view -> AppUtils.navigateToActivity(LogInAsGigmCaptainActivity.this, LogInAsLiteCaptainActivity.class));
    }

    private void findViews() {
        logInAsLite_textView = findViewById(R.id.logInAsLite_textView);
        et_captainCode = findViewById(R.id.gigmCaptainCode_logInEditText);
        et_password = findViewById(R.id.gigmPassword_editText);
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        btnLogIn = findViewById(R.id.gigmLogIn_button);
        tv_registerNewAccount = findViewById(R.id.tv_registerNewAccount);
        tv_ForgotPassword = findViewById(R.id.liteLogIn_forgotPasswordTextView);
    }

    /**
     * The checks run in order: both fields must be non-empty, and then the code must be exactly
     * four characters long. The first failure becomes a short toast, and the method returns false.
     * For example, "AB12" with any password passes, while "AB1" or "AB123" shows "Please enter a
     * valid Captain Code". Spaces count toward the length because the text is not trimmed.
     */
    protected boolean isValidate() {
        String msg = null;
        if (TextUtils.isEmpty(et_captainCode.getText().toString()) || TextUtils.isEmpty(et_password.getText().toString()))
            msg = "Please enter all fields";
        if(msg == null){
            if(TextUtils.isEmpty(et_password.getText().toString())){
                msg = getResources().getString(R.string.text_enter_password);
            }else if(et_captainCode.getText().toString().length() < 4 || et_captainCode.getText().toString().length() > 4){
                msg = "Please enter a valid Captain Code";
                // Focus moves to the code field so the user can correct it right after the toast.
                et_captainCode.requestFocus();
            }
        }
        if (msg == null) {
            return true;
        } else {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The Up arrow is handled like the back key.
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public static boolean eMailValidation(String emailstring) {
        if (null == emailstring || emailstring.length() == 0) {
            return false;
        }
        Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher emailMatcher = emailPattern.matcher(emailstring);
        return emailMatcher.matches();
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is only logged under "CaptainApp", and the user sees nothing.
        AppLog.Log("CaptainApp", error.toString());
    }
}
