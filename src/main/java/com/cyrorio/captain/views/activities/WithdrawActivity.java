/*
 * Shows the captain's withdrawable balance and bank details, and lets the captain request a payout
 * of the whole stored withdrawable amount. onCreate reads that amount from preferences, builds a
 * transaction reference, looks up the views and asks the withdrawal loader for the wallet. While
 * the screen is resumed, a connectivity receiver refetches activation status and wallet on each
 * broadcast that finds a connection; otherwise it raises a blocking no-internet dialog. The
 * Withdraw button works only when the stored withdraw-request flag is "yes". It then validates the
 * amount and, after a yes/no confirmation, disables itself and hands the amount and reference to
 * the loader's makePayment.
 */
package com.cyrorio.captain.views.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.methodLoaders.withdrawal.WithdrawalMethodLoader;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

public class WithdrawActivity extends AppCompatActivity {
    private static final String TAG = "Withdraw Activity";
    AppUtils utils;
    private  AlertDialog internetDialog;
    Context activity;
    private PreferenceHelper preferenceHelper;
    private WithdrawalMethodLoader withdrawalMethodLoader;
    /**
     * Raw text from preferences, assigned only in onCreate; isValidate2 and the payment call each
     * parse it.
     */
    private String availableAmountWithdrawable;
    private CardView withdraw_to_card;
    private TextView tv_available_balance, tv_estimated_earning, tv_withdraw_to_bank_number, tv_captain_code;
    /**
     * Last successfully parsed amount; a later unparsable value leaves it unchanged.
     */
    private double total_amount_withdraw = 0.00;
    AVLoadingIndicatorView avloadingIndicatorView;
    /**
     * Set to the confirmation time in milliseconds when a payment request is started.
     */
    private long mLastClickTime = 0;
    private TextView mOkButton;
    private TextView mTryAgainButton;
    private Dialog mDialog;
    AppCompatButton btnWithdraw;
    EditText et_withdraw;
    private String transactionReference;
    /**
     * Lets onPause and onDestroy unregister only while a registration stands, since unregistering
     * an unregistered receiver throws IllegalArgumentException.
     */
    private  boolean isReceiverRegistered = false;

    /**
     * Guards showInternetDialog so repeated offline broadcasts do not stack dialogs;
     * removeInternetDialog resets it.
     */
    private boolean isNetDialogShowing = false;


    /**
     * Returns true only for a positive parsed amount. Null, empty or the literal text "null" mean
     * no funds. "250.50" parses to 250.5 and passes, while "0" or "-5" fail as insufficient. An
     * unparsable value leaves total_amount_withdraw as it was, which is 0.00 on first use, so it
     * then fails as insufficient. Each failure shows a short toast.
     */
    protected boolean isValidate2() {
        String errorMessage = null;

        if (availableAmountWithdrawable == null || TextUtils.isEmpty(availableAmountWithdrawable) || availableAmountWithdrawable.equalsIgnoreCase("null")) {
            errorMessage = "No funds available to withdraw. Please try again later.";
        } else {
            try {
                total_amount_withdraw = Double.parseDouble(availableAmountWithdrawable);
            } catch (NumberFormatException numberFormatException) {
                numberFormatException.printStackTrace();
            }
            if (total_amount_withdraw <= 0) {
                errorMessage = "Insufficient funds.";
            }
        }
        Log.i(TAG, "isValidate2: "+availableAmountWithdrawable);

        if (errorMessage == null)
            return true;
        else {
            Toast.makeText(this.activity, errorMessage, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

        /**
         * Rebuilds the loader and preference helper on every broadcast, then treats the device as
         * online when either Wi-Fi or mobile is connected. Because the connectivity broadcast is
         * sticky, registering in onResume normally delivers the current state at once, so each
         * resume triggers either a fetch or the dialog.
         */
        public BroadcastReceiver internetConnectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                withdrawalMethodLoader = new WithdrawalMethodLoader(WithdrawActivity.this);
                preferenceHelper = new PreferenceHelper(WithdrawActivity.this);
                try {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo net = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // A network type the device lacks reports no info and counts as not connected.
                    if ((wifi != null && wifi.isConnected()) || (net != null && net.isConnected())) {
                        try {
                            removeInternetDialog();
                            AppUtils.getToken_2(activity);
                            try {
                                withdrawalMethodLoader.getCaptainActivationStatus(preferenceHelper.getCaptainCode(), tv_withdraw_to_bank_number, withdraw_to_card);
                                withdrawalMethodLoader.getCaptainWallet(preferenceHelper.getCaptainCode(), tv_withdraw_to_bank_number, withdraw_to_card, tv_available_balance, tv_estimated_earning);
                                Log.i(TAG, "onReceive: account number is: "+preferenceHelper.getAccountNumber());
                                Log.i(TAG, "onReceive: ebm number is: "+preferenceHelper.getFbpPhoneNumber());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else  {
                        // Only the first offline broadcast shows the dialog; later ones are
                        // ignored until removeInternetDialog clears the flag.
                        if (!isNetDialogShowing){
                            showInternetDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        @Override
        protected void onResume() {
            super.onResume();
            // Registered on every resume and removed on pause, so the flag tracks a single live
            // registration.
            registerReceiver(internetConnectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            isReceiverRegistered = true;
        }

        @Override
        protected void onPause() {
            super.onPause();
            // Registered again on resume, so a paused screen fetches nothing and holds one
            // registration.
            if (isReceiverRegistered) {
                unregisterReceiver(internetConnectionReceiver);
                isReceiverRegistered = false;
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_withdraw);

            Toolbar mToolbar = findViewById(R.id.toolbar);
            mToolbar.setTitle(R.string.text_withdraw);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            activity = this;
            utils = new AppUtils(activity);
            preferenceHelper = new PreferenceHelper(activity);
            withdrawalMethodLoader = new WithdrawalMethodLoader(WithdrawActivity.this);
            // Assigned only here, so the amount confirmed for payment is the one stored when the
            // screen was created.
            availableAmountWithdrawable = preferenceHelper.getAmountWithdrawable();
            Log.i(TAG, "onCreate: available amount is: " +availableAmountWithdrawable);


            Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Built from the captain code and two-digit date parts with a 1-based month, so no two
            // minutes give the same text. For example, month 3, day 5, hour 9 and minute 7 append
            // "03050907" after the year. It is fixed once per screen creation, so every
            // confirmation here reuses it.
            transactionReference = preferenceHelper.getCaptainCode() + year + String.format(Locale.ENGLISH,
                    "%02d%02d%02d%02d", month + 1, day, hour, minute);


            // Must run before the click listener and wallet request below, since both use the
            // views it looks up.
            findViews();



            btnWithdraw.setOnClickListener(view -> {
                // Withdrawal is allowed only when the stored flag equals "yes", ignoring case;
                // null, empty or any other value shows the not-available toast.
                if (preferenceHelper.getCaptainAppWithdrawRequest() != null &&
                        !TextUtils.isEmpty(preferenceHelper.getCaptainAppWithdrawRequest())
                        && preferenceHelper.getCaptainAppWithdrawRequest().equalsIgnoreCase("yes")) {
                    showWithdrawalDialog();
                } else {
                    AppUtils.showToast(getString(R.string.text_withdraw_not_available), activity);
                }
            });

            try {
                Log.i(TAG, "onCreate: captain code is "+preferenceHelper.getCaptainCode());
                // Requested here at creation; registering the receiver in onResume may request the
                // wallet again.
                withdrawalMethodLoader.getCaptainWallet(preferenceHelper.getCaptainCode(), tv_withdraw_to_bank_number, withdraw_to_card, tv_available_balance, tv_estimated_earning);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_captain_code.setText(preferenceHelper.getCaptainCode());
        }

    private void findViews() {
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        withdraw_to_card = findViewById(R.id.withdraw_to_card);
        tv_estimated_earning = findViewById(R.id.tv_estimated_earning);
        tv_withdraw_to_bank_number = findViewById(R.id.tv_withdraw_to_bank_number);
        tv_available_balance = findViewById(R.id.tv_available_balance);
        tv_captain_code = findViewById(R.id.tv_captain_code);
        btnWithdraw = findViewById(R.id.btnWithdraw);

        }

    /**
     * Clears the flag and drops the reference only when the dialog is actually showing; a dialog
     * that exists but is hidden keeps both.
     */
    private void removeInternetDialog() {
        if (internetDialog != null) {
            if (internetDialog.isShowing()) {
                internetDialog.dismiss();
                isNetDialogShowing = false;
                internetDialog = null;
            }
        }
    }

    /**
     * Stops the loader's spinner first so it does not keep turning behind the dialog. The dialog
     * cannot be cancelled, so the user must choose settings, Wi-Fi settings or exit.
     */
    private void showInternetDialog() {
        withdrawalMethodLoader.stopAnimLoading();
        isNetDialogShowing = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.dialog_no_internet))
                .setMessage(getString(R.string.dialog_no_inter_message))
                .setPositiveButton(getString(R.string.dialog_enable_3g), (dialog, which) -> {

                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                    removeInternetDialog();
                })
                .setNeutralButton(getString(R.string.dialog_enable_wifi), (dialog, which) -> {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    removeInternetDialog();
                })
                .setNegativeButton(getString(R.string.dialog_exit), (dialog, which) -> {
                    removeInternetDialog();
                    // Exit closes this screen after removing the dialog.
                    WithdrawActivity.this.finish();
                });
        internetDialog = builder.create();
        internetDialog.show();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause normally unregisters first; this covers a destroy that happens while the
        // receiver is still registered.
        if (isReceiverRegistered){
            unregisterReceiver(internetConnectionReceiver);
        }
    }

    @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // The home arrow acts as Back, and the call still falls through to the superclass.
            if (item.getItemId() == android.R.id.home)
                super.onBackPressed();
            return super.onOptionsItemSelected(item);
        }


    public void showDialogConnectivityFailure() {

        // One dialog is kept per screen and reused. Its Try Again asks only for activation status,
        // not the wallet, and then dismisses.
        if (mDialog == null) {
            mDialog = new Dialog(activity, R.style.CustomDialogTheme);
        }
        mDialog.setContentView(R.layout.dialog_connectivity_failure);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mTryAgainButton =
                mDialog.findViewById(R.id.dialog_connectivity_failure_try_again);
        mTryAgainButton.setOnClickListener(v -> {
            {
                try {
                    withdrawalMethodLoader.getCaptainActivationStatus(preferenceHelper.getCaptainCode(), tv_withdraw_to_bank_number, withdraw_to_card);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is not finishing, since showing a window for
        // a closing activity can fail.
        if (!(( Activity ) activity).isFinishing()) {
            mDialog.show();
        }

    }


    private void showWithdrawalDialog() {



        // When validation fails nothing is shown here, because isValidate2 has already toasted the
        // reason.
        if (isValidate2()) {
            new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setTitle("Withdraw Request")
                    .setMessage("Are you sure you want to withdraw?")
                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        // Disabling the button blocks repeated taps from starting a second payment
                        // request; the button is also passed to makePayment.
                        btnWithdraw.setEnabled(false);
                        mLastClickTime = new Date().getTime();
                        try {
                            Log.i(TAG, "showWithdrawalDialog: " +availableAmountWithdrawable);
                            // The whole stored amount is requested, parsed again from the text,
                            // with the reference built in onCreate. If parsing throws, the
                            // exception is caught and no payment is requested.
                            withdrawalMethodLoader.makePayment(Double.parseDouble(availableAmountWithdrawable), btnWithdraw, mOkButton, transactionReference);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    })
                    .create()
                    .show();


        }

    }

}
