/*
 * Requests a password reset for a Lite captain. After the code field and reset button are bound, a
 * tap runs isValidate and, when it passes, hands the trimmed, uppercased code to
 * ForgotPasswordMethodLoader.requestPasswordResetLite. The toolbar's Up arrow acts as back.
 */
package com.cyrorio.captain.views.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.cyrorio.captain.R;
import com.cyrorio.captain.methodLoaders.forgotPassword.ForgotPasswordMethodLoader;

public class ForgotPasswordActivityLite extends AppCompatActivity{

    Context activity;

    //MethodLoader
    ForgotPasswordMethodLoader forgotPasswordMethodLoader;

    //View
    AppCompatButton btn_resetPassword;
    EditText et_captainCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_lite);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_forgot_password);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = this;
        // The loader is created before findViews and the listener below, which uses it on each
        // tap.
        forgotPasswordMethodLoader = new ForgotPasswordMethodLoader(this);
        findViews();
        btn_resetPassword.setOnClickListener(v -> {
            if(isValidate()){
                //Call Service for reset password
                try {
                    // No prefix is added here, unlike on the GIGM reset screen, so " ab12 " is
                    // sent as "AB12".
                    String captainCode = et_captainCode.getText().toString().trim().toUpperCase();
                    forgotPasswordMethodLoader.requestPasswordResetLite(captainCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void findViews() {
        et_captainCode = findViewById(R.id.et_resetCapCodeLite);
        btn_resetPassword = findViewById(R.id.btn_resetLite);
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

    /**
     * Returns true only when the code field has text besides spaces. Otherwise it shows a toast
     * and returns false.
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

}
