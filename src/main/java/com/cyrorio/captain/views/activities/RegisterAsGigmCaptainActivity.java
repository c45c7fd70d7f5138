/*
 * Registration screen for a captain who enters a captain code. Signing up checks that the code
 * field is not empty, trims and upper-cases the code, and passes it to
 * RegisterMethodLoader.registerAsGigmCaptain. Both the card and a text link open the lite
 * registration screen, and another link opens the matching login screen. The up arrow acts as
 * back.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.AsyncTaskCompleteListener;
import com.cyrorio.captain.methodLoaders.authentication.RegisterMethodLoader;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.AppUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Objects;

public class RegisterAsGigmCaptainActivity extends AppCompatActivity implements
        AsyncTaskCompleteListener, Response.ErrorListener {
    Context activity;
    AVLoadingIndicatorView avloadingIndicatorView;
    EditText et_captainCode;
    AppUtils utils;
    TextView tv_logInGIGM, tv_registerAsLite;
    AppCompatButton btnSignUp;
    private RegisterMethodLoader registerMethodLoader;
    private CardView cl_registerAsLite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_as_gigm_captain);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.gigm_text_register);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        activity = this;
        utils = new AppUtils(activity);
        // The loader is created with this activity before the listeners are set, so the sign-up
        // handler always has it.
        registerMethodLoader = new RegisterMethodLoader(this);
        findViews();

        // The card and the text view below it lead to the same lite registration screen, so either
        // one works as the link.
        cl_registerAsLite.setOnClickListener(view -> AppUtils.navigateToActivity(RegisterAsGigmCaptainActivity.this,
                RegisterAsLiteCaptainActivity.class));
        tv_registerAsLite.setOnClickListener(view -> AppUtils.navigateToActivity(RegisterAsGigmCaptainActivity.this,
                RegisterAsLiteCaptainActivity.class));
        tv_logInGIGM.setOnClickListener(view -> AppUtils.navigateToActivity(RegisterAsGigmCaptainActivity.this,
                LogInAsGigmCaptainActivity.class));
        btnSignUp.setOnClickListener(view -> {
            if (isValidate()) {
                try {
                    // The code is normalized before sending. For example, " ab12 " becomes "AB12".
                    String captainCode = et_captainCode.getText().toString().trim().toUpperCase();
                    registerMethodLoader.registerAsGigmCaptain(captainCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void findViews() {
        et_captainCode = findViewById(R.id.gigmCaptainCode_registerEditText);
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        tv_logInGIGM = findViewById(R.id.btnSignIn);
        btnSignUp = findViewById(R.id.gigmCreateNewAccount_textView);
        cl_registerAsLite = findViewById(R.id.cl_registerAsLite);
        tv_registerAsLite = findViewById(R.id.registerAsGIGM_textView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only checks that the raw text is non-empty. A code made only of spaces passes, and after
     * trimming it reaches the loader as an empty string. On failure, a short toast shows the
     * message and the method returns false.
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


    /**
     * Only logs the Volley error under the "CaptainApp" tag. Nothing on screen changes.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.Log("CaptainApp", error.toString());
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {

    }
}
