/*
 * Registration screen for a lite captain. Signing up checks that the code field is not empty,
 * trims and upper-cases the code, and passes it to RegisterMethodLoader.registerAsLiteCaptain. A
 * text link and a card both lead to the GIGM registration screen, and another link opens the lite
 * login screen. Unlike the GIGM screen, this class registers no Volley callbacks of its own.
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
import androidx.cardview.widget.CardView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.methodLoaders.authentication.RegisterMethodLoader;
import com.cyrorio.captain.utils.AppUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Objects;

public class RegisterAsLiteCaptainActivity extends AppCompatActivity {
    Context activity;
    AVLoadingIndicatorView avloadingIndicatorView;
    EditText et_captainCode;
    AppUtils utils;
    TextView tv_goToRegisterAsGIGM, tv_logInLite;
    AppCompatButton btnSignUp;
    private RegisterMethodLoader registerMethodLoader;
    private CardView cl_registerAsLite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_as_lite_captain);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.lite_text_register);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // activity is assigned right after this line. It must be set before any click, because
        // isValidate uses it for the toast.
        utils = new AppUtils(this);
        activity = this;
        registerMethodLoader = new RegisterMethodLoader(this);
        findViews();

        // The text link and the card both open RegisterAsGigmCaptainActivity.
        tv_goToRegisterAsGIGM.setOnClickListener(view -> AppUtils.navigateToActivity(RegisterAsLiteCaptainActivity.this,
                RegisterAsGigmCaptainActivity.class));
        cl_registerAsLite.setOnClickListener(view -> AppUtils.navigateToActivity(RegisterAsLiteCaptainActivity.this,
                RegisterAsGigmCaptainActivity.class));
        tv_logInLite.setOnClickListener(view -> AppUtils.navigateToActivity(RegisterAsLiteCaptainActivity.this,
                LogInAsLiteCaptainActivity.class));
        btnSignUp.setOnClickListener(view -> {
            if (isValidate()) {
                try {
                    // " lt07 " is sent as "LT07", because surrounding spaces are trimmed and
                    // letters are upper-cased.
                    String captainCode = et_captainCode.getText().toString().trim().toUpperCase();
                    registerMethodLoader.registerAsLiteCaptain(captainCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void findViews() {
        et_captainCode = findViewById(R.id.liteRegister_captainCodeEditText);
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        tv_goToRegisterAsGIGM = findViewById(R.id.registerAsGIGM_textView);
        tv_logInLite = findViewById(R.id.btnSignIn);
        btnSignUp = findViewById(R.id.liteRegister_signUpButton);
        cl_registerAsLite = findViewById(R.id.cl_registerAsLite);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes any non-empty raw text, including spaces only. An empty field shows a short toast and
     * returns false, so the click handler never calls the loader.
     */
    protected boolean isValidate() {
        String err = null;
        if ((TextUtils.isEmpty(et_captainCode.getText().toString())))
            err = "Please enter captain code";
        if (err == null) return true;
        else {
            Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
