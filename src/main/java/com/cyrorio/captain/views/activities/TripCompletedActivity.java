/*
 * Screen shown after a trip ends. It shows the dispatch fee stored in preferences, prefixed with
 * the payment unit string, and its submit button returns to HomeActivity. A Volley request queue
 * is created in onCreate and stopped in onDestroy. A validation helper checks a captain code and
 * password and shows the first failing message as a toast.
 */
package com.cyrorio.captain.views.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.maksim88.passwordedittext.PasswordEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class TripCompletedActivity extends AppCompatActivity implements AsyncTaskCompleteListener, Response.ErrorListener {
    Context activity;
    AppUtils utils;
    private PreferenceHelper preferenceHelper;
    Dialog dialog;

    TextView btnSignIn;
    TextView tv_ForgotPassword;
    EditText et_phone;
    EditText et_dob;
    private PasswordEditText et_password;
    EditText et_captainCode;

    AppCompatButton button_submit;
    TextView btnSignUp;
    ImageView btnSignUp1;
    TextView btnLogIn1;

    private RequestQueue requestQueue;
    AVLoadingIndicatorView avloadingIndicatorView;
    private LinearLayout ll_ForgotPassword;
    private TextView tvCaptainFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_completed);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.text_trip_completed);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = this;
        utils = new AppUtils(activity);
        preferenceHelper = new PreferenceHelper(activity);
        requestQueue = Volley.newRequestQueue(this);
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        button_submit = findViewById(R.id.button_submit);
        tvCaptainFee = findViewById(R.id.tvCaptainFee);
        // The text is the unit string, a space, then the stored fee, for example unit "U" and fee
        // "150" give "U 150".
        tvCaptainFee.setText(getString(R.string.payment_unit) + " " + preferenceHelper.getStartTripDispatchFee());
        button_submit.setOnClickListener(view -> {
            Intent searchIntent = new Intent(this, HomeActivity.class);
            // Starts HomeActivity with CLEAR_TOP and CLEAR_TASK. This activity itself is not
            // finished here.
            searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(searchIntent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
        });
    }


    /**
     * Both fields must be non-empty, or "Please enter all fields" is shown. The captain code must
     * then be exactly 4 characters: "123" and "12345" fail and "1234" passes. Returns false after
     * showing the toast, and true only when there is no message.
     */
    protected boolean isValidate() {
        String strMsg = null;
        if (!TextUtils.isEmpty(et_captainCode.getText().toString()) && !TextUtils.isEmpty(et_password.getText().toString())){
            if (TextUtils.isEmpty(et_password.getText().toString())) {
                strMsg = getResources().getString(R.string.text_enter_password);
            } else if (et_captainCode.getText().toString().length() < 4 || et_captainCode.getText().toString().length() > 4) {
                et_captainCode.requestFocus();
                strMsg = "Please enter a valid Captain Code";
            }
        }
        else {
            strMsg = "Please enter all fields";
        }
        if (strMsg == null)
            return true;
        else {
            Toast.makeText(activity, strMsg, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow acts like Back, and the item is still passed to super afterwards.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.Log("CaptainApp", error.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so it does not keep dispatching requests for a screen that no longer
        // exists.
        requestQueue.stop();
    }
}
