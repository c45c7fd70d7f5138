/*
 * Shows a captain's account screen with estimated earnings, available balance, ratings balance,
 * transaction history and captain code, plus a button that opens the withdrawal screen. onCreate
 * binds the views first, then asks ViewAccountMethodLoader for the captain's details, wallet,
 * transaction history and this month's ratings balance, all keyed by the captain code read from
 * PreferenceHelper. A connectivity receiver is registered in onResume and removed in onPause. When
 * mobile or Wi-Fi is connected it repeats the details, wallet and history requests; otherwise it
 * shows a blocking no-internet dialog. The details response either copies non-blank profile fields
 * into preferences and updates the available balance, or logs an inactive captain out and sends
 * them to StartActivity.
 */
package com.cyrorio.captain.views.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.ResultHandler;
import com.cyrorio.captain.methodLoaders.viewAccounts.ViewAccountMethodLoader;
import com.cyrorio.captain.models.Accounts;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.authenticateModels.CaptainSalarySummaryObject;
import com.cyrorio.captain.models.authenticateModels.captainDetailsModel.CaptainDetailsObject;
import com.cyrorio.captain.models.withdrawalModels.CaptainRatingsBalance;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.jakewharton.rxbinding3.view.RxView;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

import retrofit2.Response;

public class ViewAccountActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate; toasts, intents and the dialog builder use it, so it must
     * be assigned before the receiver can fire.
     */
    Context activity;
    /**
     * Static, so one list is shared by every instance of this activity and outlives any single
     * screen.
     */
    public static ArrayList<Accounts> allAccounts = new ArrayList<>();
    AppUtils utils;
    private PreferenceHelper preferenceHelper;
    /**
     * Created in onCreate and replaced by a fresh instance on every connectivity broadcast.
     */
    ViewAccountMethodLoader viewAccountMethodLoader;
    AVLoadingIndicatorView avloadingIndicatorView;
    private TextView tv_estimated_earning, tv_available_balance, tv_ratings_balance, tv_captain_code;
    private RecyclerView recyclerView;
    private String availableAmountWithdrawable;
    /**
     * Lets onPause and onDestroy unregister only while registered, since unregistering a receiver
     * that is not registered throws IllegalArgumentException.
     */
    private boolean isReceiverRegistered = false;
    AppCompatButton btnWithdraw;
    /**
     * The open no-internet dialog, or null when none is open; removeInternetDialog resets it.
     */
    private AlertDialog internetDialog;
    /**
     * Stops a second dialog from stacking when several offline broadcasts arrive in a row.
     */
    private boolean isNetDialogShowing = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The connectivity broadcast is sticky, so registering usually delivers the current state
        // at once, and the data is fetched again after each resume.
        registerReceiver(internetConnectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        isReceiverRegistered = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registered again on resume, so a paused screen fetches nothing and holds one registration.
        if (isReceiverRegistered) {
            unregisterReceiver(internetConnectionReceiver);
            isReceiverRegistered = false;
        }
    }

    /**
     * Runs on each connectivity change while the screen is resumed and either refreshes the
     * account data or asks the user to enable a network.
     */
    public BroadcastReceiver internetConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new loader is built per broadcast, bound to this activity rather than to the
            // receiver's context.
            viewAccountMethodLoader = new ViewAccountMethodLoader(ViewAccountActivity.this);
            try {
                ConnectivityManager cm = (ConnectivityManager) context.
                        getSystemService(Context.CONNECTIVITY_SERVICE);

                // Holds the TYPE_MOBILE network state; the next line holds the Wi-Fi state.
                NetworkInfo activeWifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo activeWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);


                // Either transport being connected counts as online; one the device lacks reports
                // no info and counts as not connected.
                if ((activeWifi != null && activeWifi.isConnected()) || (activeWifiNetwork != null && activeWifiNetwork.isConnected())) {
                    // Closes any open no-internet dialog before fetching, so recovery from offline
                    // needs no user action.
                    removeInternetDialog();

                    try {
                        // Same details handling as in onCreate, except that this version also
                        // saves the withdrawable amount to preferences.
                        viewAccountMethodLoader.getCaptainActivationStatus(preferenceHelper.getCaptainCode(), new ResultHandler<Response<BaseResponse<CaptainDetailsObject>>>() {
                            @Override
                            public void onSuccess(Response<BaseResponse<CaptainDetailsObject>> httpResponse) {
                                BaseResponse<CaptainDetailsObject> response = httpResponse.body();
                                CaptainDetailsObject captainDetailsObject = response.getObject();

                                // An inactive account takes the suspension path below instead of
                                // updating anything.
                                boolean isActive = captainDetailsObject.isActive();

                                if (isActive) {
                                    {
                                        // NextOfKin
                                        String nextOfKinPhoneNumber = captainDetailsObject.getNextOfKinPhoneNumber();
                                        // Each field below is stored only when it is non-null,
                                        // non-empty and not the literal text "null". matches needs
                                        // the whole string to equal "null", so "nullable" is still
                                        // stored. A blank value leaves the previously saved
                                        // preference unchanged.
                                        if (nextOfKinPhoneNumber == null || nextOfKinPhoneNumber.isEmpty() || nextOfKinPhoneNumber.matches("null")) {
                                        } else {
                                            preferenceHelper.putNextOfKinPhoneNumber(nextOfKinPhoneNumber);
                                        }

                                        //PhoneNumber
                                        String phoneNumberResponse = captainDetailsObject.getPhoneNumber();
                                        if (phoneNumberResponse == null || phoneNumberResponse.isEmpty() || phoneNumberResponse.matches("null")) {
                                        } else {
                                            preferenceHelper.putPhoneNumber(phoneNumberResponse);
                                        }

                                        //TotalNumberOfTrips
                                        String totalTripsString = String.valueOf(captainDetailsObject.getNoOfTrips());
                                        if (totalTripsString == null || totalTripsString.isEmpty() || totalTripsString.matches("null")) {
                                        } else {
                                            preferenceHelper.putTotalNoOfTrips(totalTripsString);
                                        }

                                        //NextOfKinName
                                        String nextOfKinNameResponse = captainDetailsObject.getNextOfKinName();
                                        if (nextOfKinNameResponse == null || nextOfKinNameResponse.isEmpty() || nextOfKinNameResponse.matches("null")) {
                                        } else {
                                            preferenceHelper.putNextOfKinName(nextOfKinNameResponse);
                                        }

                                        //Vehicle Number
                                        String assignedVehicles = captainDetailsObject.getAssignedVehicles();
                                        if (assignedVehicles == null || assignedVehicles.isEmpty() || assignedVehicles.matches("null")) {
                                        } else {
                                            preferenceHelper.putVehicleNumber(assignedVehicles);
                                        }

                                        //Imageurl
                                        String imageUrl = captainDetailsObject.getImageUrl();
                                        if (imageUrl == null || imageUrl.isEmpty() || imageUrl.matches("null")) {
                                        } else {
                                            preferenceHelper.putImageUrl(imageUrl);
                                        }
                                        // Same blank check as the other fields, applied to the
                                        // last route name.
                                        String lastTrip = captainDetailsObject.getLastRouteName();
                                        if (lastTrip == null || lastTrip.isEmpty() || lastTrip.matches(("null"))) {
                                        } else {
                                            preferenceHelper.putLastRouteName(lastTrip);
                                        }
                                        //fbpManager
                                        String fbpManager = captainDetailsObject.getEbm();
                                        if (fbpManager == null || fbpManager.isEmpty() || fbpManager.matches(("null"))) {
                                        } else {
                                            preferenceHelper.putEbmName(fbpManager);
                                        }

                                        //fbpPhoneNumber
                                        String fbpPhoneNumber = captainDetailsObject.getEbmPhoneNumber();
                                        if (fbpPhoneNumber == null || fbpPhoneNumber.isEmpty() || fbpPhoneNumber.matches(("null"))) {
                                        } else {
                                            preferenceHelper.putFbpPhoneNumber(fbpPhoneNumber);
                                        }

                                        //fbpEmail
                                        String fbpEmail = captainDetailsObject.getEbmEmail();
                                        if (fbpEmail == null || fbpEmail.isEmpty() || fbpEmail.matches(("null"))) {
                                        } else {
                                            preferenceHelper.putEbmEmail(fbpEmail);
                                        }


                                        //bank account
                                        String bankAccount = captainDetailsObject.getBankAccount();
                                        if (bankAccount == null || bankAccount.isEmpty() || bankAccount.matches("null")) {
                                        } else {
                                            preferenceHelper.putAccountNumber(bankAccount);
                                        }


                                        //amount Withdrawable
                                        List<CaptainSalarySummaryObject> captainSalarySummary = captainDetailsObject.getCaptainSalarySummaryDto();
                                        // The loop overwrites the label and the saved amount on
                                        // every pass, so the last entry wins. For example, with
                                        // entries of 500.0 then 1200.0, the label shows the
                                        // formatted 1200.0 and the preference holds "1200.0".
                                        if (captainSalarySummary != null && !captainSalarySummary.isEmpty()) {
                                            for (int index = 0; index < captainSalarySummary.size(); index++) {
                                                double totalAmount = captainSalarySummary.get(index).getTotalAmount();
                                                double amountWithdrawable = captainSalarySummary.get(index).getAmountWithdrawable();
                                                // Stored as String.valueOf of a double, so whole
                                                // amounts keep a trailing ".0".
                                                preferenceHelper.putAmountWithdrawable(String.valueOf(amountWithdrawable));
                                                // Uses the broadcast's context to resolve the format
                                                // string, which wraps the formatted amount.
                                                tv_available_balance.setText(context.getString(
                                                        R.string.concat_amount,
                                                        AppUtils.formatNumbers(String.valueOf(amountWithdrawable))));

                                            }
                                        }


                                    }
                                } else {
                                    // Suspended account: warn the user, clear the stored login,
                                    // and leave for StartActivity.
                                    AppUtils.showToast(activity.getResources().getString(R.string.text_account_suspended), activity);
                                    preferenceHelper.logCaptainOut();

                                    Intent intent = new Intent(activity, StartActivity.class);
                                    // The flag is passed as the string "true", not a boolean, so
                                    // the receiving screen must read it as a string extra.
                                    intent.putExtra("isAccountSuspended", "true");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                                    // Closes this screen so going back cannot return to account
                                    // data after logout.
                                    finish();

                                }

                            }

                            // Failures are ignored, so the labels and preferences keep their
                            // earlier values.
                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });

                        // The loader writes the wallet result straight into the view passed in.
                        viewAccountMethodLoader.getCaptainWallet(
                                preferenceHelper.getCaptainCode(),
                                tv_estimated_earning
                        );
                        // The loader fills the recycler view passed in with the transaction list.
                        viewAccountMethodLoader.getTransactionHistory(preferenceHelper.getCaptainCode(),
                                recyclerView);
                    } catch (Exception nfe) {
                        // Any failure starting these requests is only printed; no message reaches
                        // the user.
                        nfe.printStackTrace();
                    }
                } else {

                    // A dialog is already up, so a repeated offline broadcast adds nothing.
                    if (isNetDialogShowing) {

                    } else {
                        showInternetDialog();
                    }
                }
            } catch (Exception e) {
                // Catches failures from the connectivity lookup itself, such as a missing system
                // service.
                e.printStackTrace();
            }
        }
    };

    /**
     * The Disposable returned by subscribe is not kept, which is why the CheckResult lint warning
     * is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_account);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.text_view_account);
        setSupportActionBar(toolbar);
        // Safe to dereference because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = ViewAccountActivity.this;
        utils = new AppUtils(activity);
        preferenceHelper = new PreferenceHelper(activity);
        viewAccountMethodLoader = new ViewAccountMethodLoader(this);
        // Must run before the requests below, because the loader and callbacks write into these
        // views.
        findViews();

        // Each click opens WithdrawActivity; the subscription is never disposed and lives as long
        // as the button.
        RxView.clicks(btnWithdraw).observeOn(AndroidSchedulers.mainThread()).subscribe(unit -> {
            AppUtils.navigateToActivity(this, WithdrawActivity.class);
        });
        String captaincode = preferenceHelper.getCaptainCode();


        try {
            // Unlike the receiver's handler, this one updates only the balance label and does not
            // save the withdrawable amount.
            viewAccountMethodLoader.getCaptainActivationStatus(captaincode, new ResultHandler<Response<BaseResponse<CaptainDetailsObject>>>() {
                @Override
                public void onSuccess(Response<BaseResponse<CaptainDetailsObject>> httpResponse) {
                    BaseResponse<CaptainDetailsObject> response = httpResponse.body();
                    CaptainDetailsObject captainDetailsObject = response.getObject();

                    boolean isActive = captainDetailsObject.isActive();

                    if (isActive) {
                        {
                            // NextOfKin
                            String nextOfKinPhoneNumber = captainDetailsObject.getNextOfKinPhoneNumber();
                            // Stored only when non-null, non-empty and not exactly "null", leaving
                            // any earlier saved value otherwise.
                            if (nextOfKinPhoneNumber == null || nextOfKinPhoneNumber.isEmpty() || nextOfKinPhoneNumber.matches("null")) {
                            } else {
                                preferenceHelper.putNextOfKinPhoneNumber(nextOfKinPhoneNumber);
                            }

                            //PhoneNumber
                            String phoneNumberResponse = captainDetailsObject.getPhoneNumber();
                            if (phoneNumberResponse == null || phoneNumberResponse.isEmpty() || phoneNumberResponse.matches("null")) {
                            } else {
                                preferenceHelper.putPhoneNumber(phoneNumberResponse);
                            }

                            //TotalNumberOfTrips
                            String totalTripsString = String.valueOf(captainDetailsObject.getNoOfTrips());
                            if (totalTripsString == null || totalTripsString.isEmpty() || totalTripsString.matches("null")) {
                            } else {
                                preferenceHelper.putTotalNoOfTrips(totalTripsString);
                            }

                            //NextOfKinName
                            String nextOfKinNameResponse = captainDetailsObject.getNextOfKinName();
                            if (nextOfKinNameResponse == null || nextOfKinNameResponse.isEmpty() || nextOfKinNameResponse.matches("null")) {
                            } else {
                                preferenceHelper.putNextOfKinName(nextOfKinNameResponse);
                            }

                            //Vehicle Number
                            String assignedVehicles = captainDetailsObject.getAssignedVehicles();
                            if (assignedVehicles == null || assignedVehicles.isEmpty() || assignedVehicles.matches("null")) {
                            } else {
                                preferenceHelper.putVehicleNumber(assignedVehicles);
                            }

                            //Imageurl
                            String imageUrl = captainDetailsObject.getImageUrl();
                            if (imageUrl == null || imageUrl.isEmpty() || imageUrl.matches("null")) {
                            } else {
                                preferenceHelper.putImageUrl(imageUrl);
                            }
                            String lastTrip = captainDetailsObject.getLastRouteName();
                            if (lastTrip == null || lastTrip.isEmpty() || lastTrip.matches(("null"))) {
                            } else {
                                preferenceHelper.putLastRouteName(lastTrip);
                            }
                            //fbpManager
                            String fbpManager = captainDetailsObject.getEbm();
                            if (fbpManager == null || fbpManager.isEmpty() || fbpManager.matches(("null"))) {
                            } else {
                                preferenceHelper.putEbmName(fbpManager);
                            }

                            //fbpPhoneNumber
                            String fbpPhoneNumber = captainDetailsObject.getEbmPhoneNumber();
                            if (fbpPhoneNumber == null || fbpPhoneNumber.isEmpty() || fbpPhoneNumber.matches(("null"))) {
                            } else {
                                preferenceHelper.putFbpPhoneNumber(fbpPhoneNumber);
                            }

                            //fbpEmail
                            String fbpEmail = captainDetailsObject.getEbmEmail();
                            if (fbpEmail == null || fbpEmail.isEmpty() || fbpEmail.matches(("null"))) {
                            } else {
                                preferenceHelper.putEbmEmail(fbpEmail);
                            }


                            //bank account
                            String bankAccount = captainDetailsObject.getBankAccount();
                            if (bankAccount == null || bankAccount.isEmpty() || bankAccount.matches("null")) {
                            } else {
                                preferenceHelper.putAccountNumber(bankAccount);
                            }


                            //amount Withdrawable
                            List<CaptainSalarySummaryObject> captainSalarySummary = captainDetailsObject.getCaptainSalarySummaryDto();
                            // As in the receiver, each pass overwrites the label, so the last
                            // summary entry's amount is shown.
                            if (captainSalarySummary != null && !captainSalarySummary.isEmpty()) {
                                for (int index = 0; index < captainSalarySummary.size(); index++) {
                                    double totalAmount = captainSalarySummary.get(index).getTotalAmount();
                                    double amountWithdrawable = captainSalarySummary.get(index).getAmountWithdrawable();
                                    tv_available_balance.setText(getString(
                                            R.string.concat_amount,
                                            AppUtils.formatNumbers(String.valueOf(amountWithdrawable))));

                                }
                            }


                        }
                    } else {
                        // Suspended account: toast, clear the stored login, then restart at
                        // StartActivity with the suspension extra.
                        AppUtils.showToast(activity.getResources().getString(R.string.text_account_suspended), activity);
                        preferenceHelper.logCaptainOut();

                        Intent intent = new Intent(activity, StartActivity.class);
                        intent.putExtra("isAccountSuspended", "true");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                        finish();

                    }

                }

                // Errors are swallowed; the balance label keeps its layout default.
                @Override
                public void onError(Throwable throwable) {

                }
            });
            // Wallet and history results are written by the loader into the views passed in.
            viewAccountMethodLoader.getCaptainWallet(captaincode, tv_estimated_earning);
            viewAccountMethodLoader.getTransactionHistory(captaincode, recyclerView);
            // Only onCreate asks for the ratings balance; connectivity broadcasts do not refresh
            // it.
            getRatingsBalance(captaincode);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Shows the captain code read from preferences, regardless of how the requests turn out.
        tv_captain_code.setText(captaincode);

    }


    /**
     * Requests the ratings balance for the current calendar month and shows it, or "not available"
     * with a toast on failure.
     */
    private void getRatingsBalance(String captainCode) {
        // Calendar.MONTH counts from zero, so adding one gives 1 to 12; in March MONTH is 2 and
        // the request sends 3.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Logged at error level, though it only records the month sent.
        Log.e("VIEW ACCOUNT TAG", "the month is " + month);
        viewAccountMethodLoader.getCaptainRatingsBalance(captainCode, month, new ResultHandler<BaseResponse<CaptainRatingsBalance>>() {
            @Override
            public void onSuccess(BaseResponse<CaptainRatingsBalance> response) {

                // Formats the returned balance with the same amount format used for the other
                // balance labels.
                tv_ratings_balance.setText(getString(R.string.concat_amount,
                        AppUtils.formatNumbers(String.valueOf(response.getObject().getCaptainRatingBalance()))));

            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the label shows the not-available text rather than keeping a stale
                // number.
                tv_ratings_balance.setText(getString(R.string.not_available));
                AppUtils.showToast("There was an error getting your ratings balance!", ViewAccountActivity.this);
            }
        });
    }

    /**
     * Binds every view this activity or the loader writes to; it must be called after
     * setContentView.
     */
    private void findViews() {

        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        tv_estimated_earning = findViewById(R.id.tv_estimated_earning);
        tv_ratings_balance = findViewById(R.id.tv_ratings_balance);
        tv_available_balance = findViewById(R.id.tv_available_balance);
        tv_captain_code = findViewById(R.id.tv_captain_code);
        recyclerView = findViewById(R.id.recycler_view);
        btnWithdraw = findViewById(R.id.btnWithdraw);

    }

    void stopAnimLoading() {
        // Removes the shared custom progress dialog so it does not sit over the no-internet
        // dialog.
        AppUtils.removeCustomProgressDialog();

    }

    /**
     * Dismisses the no-internet dialog and clears its state so a later offline broadcast can show
     * a new one.
     */
    private void removeInternetDialog() {
        if (internetDialog != null) {
            // A dialog that exists but is not showing is left alone, and the flag stays as it was.
            if (internetDialog.isShowing()) {
                internetDialog.dismiss();
                isNetDialogShowing = false;
                internetDialog = null;
            }
        }
    }

    /**
     * Builds and shows the non-cancellable no-internet dialog, with buttons for general settings,
     * Wi-Fi settings or leaving the screen.
     */
    private void showInternetDialog() {
        stopAnimLoading();
        // Set before the dialog is built, so broadcasts handled meanwhile see it as already
        // showing.
        isNetDialogShowing = true;
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // Not cancellable, so back or an outside tap cannot hide it; the user must choose one of
        // the three buttons.
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string.dialog_no_internet))
                .setMessage(getString(R.string.dialog_no_inter_message))
                .setPositiveButton(getString(R.string.dialog_enable_3g),
                        (dialog1, which) -> {
                            // Opens the system settings screen; this screen pauses, and on resume
                            // the receiver checks connectivity again.
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                            removeInternetDialog();
                        }).setNeutralButton(getString(R.string.dialog_enable_wifi),
                (dialog12, which) -> {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    removeInternetDialog();
                }).setNegativeButton(getString(R.string.dialog_exit),
                (dialog13, which) -> {
                    removeInternetDialog();
                    // Exit closes only this activity, not the whole app.
                    finish();
                });
        internetDialog = dialog.create();
        internetDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Normally false by now, because onPause has already unregistered the receiver.
        if (isReceiverRegistered) {
            unregisterReceiver(internetConnectionReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        // The base class result is still returned, including after the Up case.
        return super.onOptionsItemSelected(item);
    }


}
