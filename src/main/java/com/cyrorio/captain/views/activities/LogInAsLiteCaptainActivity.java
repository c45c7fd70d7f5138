/*
 * Signs a Lite captain in with a captain code and password. onCreate sets up the toolbar, builds
 * LogInMethodLoader, binds the views and then calls onClick. onClick wires the login button and
 * three links, which open the Lite register, Lite forgot-password and GIGM login screens. Login
 * runs isValidate first and calls logCaptainAsLiteCaptain only when it passes; validation failures
 * show as toasts.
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

import com.cyrorio.captain.R;
import com.cyrorio.captain.methodLoaders.authentication.LogInMethodLoader;
import com.cyrorio.captain.utils.AppUtils;
import com.maksim88.passwordedittext.PasswordEditText;

public class LogInAsLiteCaptainActivity extends AppCompatActivity {

    //Activity
    private Context activity;

    //MethodLoader
    private LogInMethodLoader logInMethodLoader;

    //View
    private AppCompatButton btn_logIn;
    private EditText et_captainCode;
    private PasswordEditText et_password;
    private TextView tv_createAccount;
    private TextView tv_forgotPassword;
    private TextView tv_logInAsGIGMCaptain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_lite);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.sign_in);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        logInMethodLoader = new LogInMethodLoader(this);
        activity = this;
        // findViews must run before onClick, because onClick sets listeners on the bound views.
        findViews();
        onClick();
    }

    private void findViews() {
        btn_logIn = findViewById(R.id.liteLogin_button);
        et_captainCode = findViewById(R.id.liteLogIn_captainCodeEditText);
        et_password = findViewById(R.id.liteLogIn_passwordEditText);
        tv_logInAsGIGMCaptain = findViewById(R.id.loginAsGigm_textView);
        tv_createAccount = findViewById(R.id.liteLogIn_registerNewTextView);
        tv_forgotPassword = findViewById(R.id.liteLogIn_forgotPasswordTextView);
    }

    /**
     * The rules match the GIGM login: both fields must be non-empty, and then the untrimmed code
     * must be exactly four characters long. "AB12" passes, and so does "AB1 " because the space
     * counts. "AB1" fails, shows a toast and moves focus to the code field. Any failure returns
     * false.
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

    private void onClick() {

        // Login positive button event listener
        btn_logIn.setOnClickListener(v -> {
            if(isValidate()){
                // The code and password are read as typed, with no trimming or case change.
                String captainCode = et_captainCode.getText().toString();
                String password = et_password.getText().toString();

                //Call Service for login
                try {
                    logInMethodLoader.logCaptainAsLiteCaptain(captainCode, password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //Register new account button event listener
        tv_createAccount.setOnClickListener(v -> AppUtils.navigateToActivity(LogInAsLiteCaptainActivity.this, RegisterAsLiteCaptainActivity.class));

        tv_forgotPassword.setOnClickListener(v -> AppUtils.navigateToActivity(LogInAsLiteCaptainActivity.this, ForgotPasswordActivityLite.class));

        // This link lets the user switch to the GIGM login screen.
        tv_logInAsGIGMCaptain.setOnClickListener(v -> AppUtils.navigateToActivity(LogInAsLiteCaptainActivity.this, LogInAsGigmCaptainActivity.class));
    }
}
