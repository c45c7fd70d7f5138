/*
 * Requests a password reset for a GIGM captain. onCreate sets up the toolbar, builds the method
 * loader and a Volley request queue, then binds the views. The reset button runs isValidate and,
 * only when it passes, sends the captain code to ForgotPasswordMethodLoader with a "gigm" prefix.
 * A second link opens the GIGM login screen. The request queue is created in onCreate and stopped
 * in onDestroy, and Volley errors reported to this activity are only logged.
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.AsyncTaskCompleteListener;
import com.cyrorio.captain.methodLoaders.forgotPassword.ForgotPasswordMethodLoader;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.wang.avi.AVLoadingIndicatorView;

public class ForgotPasswordActivityGIGM extends AppCompatActivity implements AsyncTaskCompleteListener, Response.ErrorListener {

    Context activity;
    private RequestQueue requestQueue;
    //MethodLoader
    ForgotPasswordMethodLoader forgotPasswordMethodLoader;

    //View
    AppCompatButton btnSignUp;
    TextView btnSignIn;
    EditText et_captainCode;

    //Loader
    AVLoadingIndicatorView avloadingIndicatorView;

    //Utils
    AppUtils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_gigm);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_forgot_password);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = this;
        utils = new AppUtils(activity);

        forgotPasswordMethodLoader = new ForgotPasswordMethodLoader(this);
        // The queue is kept in a field so that onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(this);
        new PreferenceHelper(activity);
        // Views must be bound here, because the listeners below dereference btnSignIn and
        // btnSignUp.
        findViews();
        btnSignIn.setOnClickListener(v -> AppUtils.navigateToActivity(this, LogInAsGigmCaptainActivity.class));

        btnSignUp.setOnClickListener(v -> {
            if (isValidate()) {
                try {
                    // The code is trimmed and uppercased, then prefixed, so typing " ab12 " sends
                    // "gigmAB12".
                    String captainCode = et_captainCode.getText().toString().trim().toUpperCase();
                    forgotPasswordMethodLoader.requestPasswordResetGigm("gigm" + captainCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void findViews() {
        et_captainCode = findViewById(R.id.et_capCodeGIGM);
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        btnSignUp = findViewById(R.id.tv_forgotPasswordGIGM);
        btnSignIn = findViewById(R.id.btnSignIn);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The Up arrow behaves like the back key; other items fall through to the superclass.
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The only check is that the trimmed field is not empty. On failure a short toast is shown and
     * false is returned.
     */
    protected boolean isValidate() {
        String msg = null;
        if (TextUtils.isEmpty(et_captainCode.getText().toString().trim()))
            msg = "Please enter captain code";
        if (msg == null) {
            return true;
        } else {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is logged under the "CaptainApp" tag, and nothing is shown to the user.
        AppLog.Log("CaptainApp", error.toString());
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue here ends its dispatching once the screen is destroyed, which matches
        // its creation in onCreate.
        requestQueue.stop();
    }
}
