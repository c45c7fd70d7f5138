/*
 * Fetches a captain's payment history, deductions, wallet balance, profile details and ratings
 * balance from the withdrawal API, and passes the results to views, preferences or caller
 * handlers. Every public request method first checks connectivity on the UI thread, then enqueues
 * an asynchronous Retrofit call whose answer is posted back to the UI thread, where the progress
 * dialog is removed before anything else is touched. Transaction history and deductions both turn
 * server rows into Accounts objects in the shared static list. History paging appends later pages
 * to that same list through the adapter's load-more hook, with pageNumber tracking the last page
 * asked for. Failures mostly end in a toast and, for the wallet, profile and rating calls, in a
 * reusable connectivity dialog. That dialog's retry button fetches the profile again, storing it
 * when the account is active or logging the captain out when it is not.
 */
package com.cyrorio.captain.methodLoaders.viewAccounts;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.api.client.ApiClient;
import com.cyrorio.captain.api.interfaces.WithdrawalInterface;
import com.cyrorio.captain.interfaces.ResultHandler;
import com.cyrorio.captain.models.Accounts;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.authenticateModels.CaptainSalarySummaryObject;
import com.cyrorio.captain.models.authenticateModels.captainDetailsModel.CaptainDetailsObject;
import com.cyrorio.captain.models.withdrawalModels.CaptainRatingsBalance;
import com.cyrorio.captain.models.withdrawalModels.aggregatedPaymentModel.AggregatedPaymentObject;
import com.cyrorio.captain.models.withdrawalModels.captainStatusModel.CaptainStatusObject;
import com.cyrorio.captain.models.withdrawalModels.deductionsModel.DeductionsObject;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.StartActivity;
import com.cyrorio.captain.views.adapters.AccountAdapter;
import com.cyrorio.captain.views.adapters.DeductionsAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance is bound to the activity passed in; every response and failure callback posts its
 * work to that activity's UI thread and reads that activity's resources.
 */
public class ViewAccountMethodLoader {

    /**
     * Both lists are static, so every loader instance and every screen using one shares them.
     * allAccounts is refilled by both the history and the deductions requests: each answer
     * replaces the rows, empty or not.
     */
    public static ArrayList<Accounts> allAccounts = new ArrayList<>();
    /**
     * Holds only the most recent load-more page: it is cleared at each load-more answer and copied
     * into allAccounts after a delay.
     */
    public static ArrayList<Accounts> allAccountsLoadMore = new ArrayList<>();
    private final WithdrawalInterface withdrawalInterface;
    private final AppCompatActivity activity;
    private final PreferenceHelper preferenceHelper;
    private DeductionsAdapter deductionsAdapter;
    /**
     * Last history page requested. It is raised before each load-more request and lowered when
     * that page comes back empty; nothing in this class sets it back to 1.
     */
    private int pageNumber = 1;
    /**
     * Set only by getTransactionHistory when the first answer has rows; loadMoreTransactionHistory
     * dereferences it without a null check.
     */
    private AccountAdapter mAdapter;
    /**
     * Created on first use and reused afterwards; each show sets its content view again, so the
     * try-again listener is rebound every time.
     */
    private Dialog mDialog;

    /**
     * Builds the withdrawal service from ApiClient's Retrofit client; preferences are read and
     * written through the given activity.
     */
    public ViewAccountMethodLoader(AppCompatActivity baseActivity) {
        activity = baseActivity;
        preferenceHelper = new PreferenceHelper(baseActivity);
        withdrawalInterface = ApiClient.getClient().create(WithdrawalInterface.class);
    }

    /**
     * Shows a cancellable dialog whose try-again button requests the captain's details again. The
     * dialog closes as soon as that request is queued, without waiting for the answer.
     */
    public void showDialogConnectivityFailure() {

        if (mDialog == null)
            mDialog = new Dialog(activity, R.style.CustomDialogTheme);

        mDialog.setContentView(R.layout.dialog_connectivity_failure);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        TextView confirmTxt = mDialog.findViewById(R.id.dialog_connectivity_failure_try_again);
        confirmTxt.setOnClickListener(v -> {

            try {
                // If this request fails, getCaptainActivationStatus shows this same dialog again,
                // so the user can retry as often as the request keeps failing.
                getCaptainActivationStatus(preferenceHelper.getCaptainCode(), new ResultHandler<Response<BaseResponse<CaptainDetailsObject>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<CaptainDetailsObject>> object) {

                        // A 2xx answer without a body makes body null, and the next call throws;
                        // getCaptainActivationStatus catches that, so nothing is stored.
                        BaseResponse<CaptainDetailsObject> body = object.body();
                        CaptainDetailsObject captainDetails = body.getObject();

                        if (captainDetails.isActive()) { //Only an active account keeps its details stored

                            String nextOfKinNumber = captainDetails.getNextOfKinPhoneNumber();
                            // matches compares the whole string, so only the exact text null is
                            // rejected; a value that merely contains null still passes.
                            if (nextOfKinNumber != null && !nextOfKinNumber.isEmpty() && !nextOfKinNumber.matches("null"))//fixes the null issue
                                preferenceHelper.putNextOfKinPhoneNumber(nextOfKinNumber);

                            String phoneNumber = captainDetails.getPhoneNumber();
                            if (phoneNumber != null && !phoneNumber.isEmpty() && !phoneNumber.matches("null"))//fixes the null issue
                                preferenceHelper.putPhoneNumber(phoneNumber);

                            // String.valueOf never returns null, so the first two checks always
                            // pass; a boxed null count becomes the text null, which the third
                            // check rejects.
                            String noOfTrips = String.valueOf(captainDetails.getNoOfTrips());
                            if (noOfTrips != null && !noOfTrips.isEmpty() && !noOfTrips.matches("null"))//fixes the null issue
                                preferenceHelper.putTotalNoOfTrips(noOfTrips);

                            String nextOfKinName = captainDetails.getNextOfKinName();
                            if (nextOfKinName != null && !nextOfKinName.isEmpty() && !nextOfKinName.matches("null"))//fixes the null issue
                                preferenceHelper.putNextOfKinName(nextOfKinName);

                            String vehicleNumber = captainDetails.getAssignedVehicles();
                            if (vehicleNumber != null && !vehicleNumber.isEmpty() && !vehicleNumber.matches("null"))//fixes the null issue
                                preferenceHelper.putVehicleNumber(vehicleNumber);

                            String imageUrl = captainDetails.getImageUrl();
                            if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.matches("null"))//fixes the null issue
                                preferenceHelper.putImageUrl(imageUrl);

                            String lastRouteName = captainDetails.getLastRouteName();
                            if (lastRouteName != null && !lastRouteName.isEmpty() && !lastRouteName.matches("null"))//fixes the null issue
                                preferenceHelper.putLastRouteName(lastRouteName);

                            String fbpName = captainDetails.getEbm();
                            if (fbpName != null && !fbpName.isEmpty() && !fbpName.matches("null"))//fixes the null issue
                                preferenceHelper.putEbmName(fbpName);

                            String fbpPhoneNumber = captainDetails.getEbmPhoneNumber();
                            if (fbpPhoneNumber != null && !fbpPhoneNumber.isEmpty() && !fbpPhoneNumber.matches("null"))//fixes the null issue
                                preferenceHelper.putFbpPhoneNumber(fbpPhoneNumber);

                            String fbpEmail = captainDetails.getEbmEmail();
                            if (fbpEmail != null && !fbpEmail.isEmpty() && !fbpEmail.matches("null"))//fixes the null issue
                                preferenceHelper.putEbmEmail(fbpEmail);

                            String bankAccountNumber = captainDetails.getBankAccount();
                            if (bankAccountNumber != null && !bankAccountNumber.isEmpty() && !bankAccountNumber.matches("null"))//fixes the null issue
                                preferenceHelper.putAccountNumber(bankAccountNumber);

                            List<CaptainSalarySummaryObject> captainSalarySummaryDto = captainDetails.getCaptainSalarySummaryDto();

                            if (captainSalarySummaryDto != null && !captainSalarySummaryDto.isEmpty()) {

                                double salaryTotal;
                                double estimatedEarning = 0;

                                // Each entry overwrites the same preference, so the stored
                                // withdrawable amount is the last entry's; for entries of 200.0
                                // then 350.0 the preference ends as "350.0".
                                for (int i = 0; i < captainSalarySummaryDto.size(); i++) {

                                    salaryTotal = captainSalarySummaryDto.get(i).getTotalAmount();
                                    estimatedEarning = captainSalarySummaryDto.get(i).getAmountWithdrawable();

                                    preferenceHelper.putAmountWithdrawable(String.valueOf(estimatedEarning));

                                }
                            }
                        } else {

                            // A non-active account clears the session and restarts at
                            // StartActivity. The isAccountSuspended extra is the string "true",
                            // not a boolean, so the receiver has to read it as a string.
                            AppUtils.showToast(activity.getResources().getString(R.string.text_account_suspended), activity);

                            //Log user out
                            preferenceHelper.logCaptainOut();

                            //Go to the start activity
                            Intent i = new Intent(activity, StartActivity.class);
                            i.putExtra("isAccountSuspended", "true");
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(i);
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                            activity.finish();
                        }
                    }

                    // getCaptainActivationStatus never calls onError, so a failed retry reaches
                    // the user only through that method's own toast and dialog.
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Runs right after the request is queued, before any answer arrives.
            if (mDialog != null)
                mDialog.dismiss();
        });

        // A finishing activity's window may already be going away, so the dialog is shown only
        // while the activity is still alive.
        if (!activity.isFinishing())
            mDialog.show();
    }

    /**
     * Shows the AppUtils progress dialog with an empty title and message; stopAnimLoading removes
     * it through AppUtils, not through this instance.
     */
    void startAnimLoading() {
        AppUtils.showCustomProgressDialogNew(activity, "", "", false);
    }

    public void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }

    /**
     * Requests the payment history with an empty JSON body and rebuilds allAccounts from the
     * answer. If rows came back, it attaches a new AccountAdapter whose load-more hook fetches
     * later pages. It starts no progress dialog itself but removes any dialog shown when the
     * answer arrives.
     */
    public void getTransactionHistory(String captainCode, RecyclerView recyclerView) throws JSONException {

        activity.runOnUiThread(() -> {
            // The offline check only warns; the request below is sent either way, and a network
            // failure then adds a second toast.
            if (!AppUtils.isNetworkAvailable(activity))
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
        });

        withdrawalInterface.getAggregatedPaymentForSixMonths(captainCode,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")).enqueue(new Callback<BaseResponse<List<AggregatedPaymentObject>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<AggregatedPaymentObject>>> call, final Response<BaseResponse<List<AggregatedPaymentObject>>> response) {
                try {
                    activity.runOnUiThread(() -> {
                        try {

                            stopAnimLoading();
                            // Cleared before the body is read, so an answer without a body also
                            // leaves the shared list empty.
                            allAccounts.clear();
                            BaseResponse<List<AggregatedPaymentObject>> body = response.body();
                            if (body != null) {

                                List<AggregatedPaymentObject> accountObject = body.getObject();

                                if (accountObject != null && accountObject.size() > 0) {

                                    for (int i = 0; i < accountObject.size(); i++) {

                                        AggregatedPaymentObject income = accountObject.get(i);

                                        Accounts account = new Accounts();

                                        // Amounts are kept as text from String.valueOf, so 250.0
                                        // becomes "250.0".
                                        account.setAmout(String.valueOf(income.getAmount()));
                                        account.setPaymentType(income.getPaymentType());
                                        account.setRemarks(income.getRemarks());
                                        account.setDateCreated(income.getDateCreated());
                                        account.setCaptainCode(income.getCaptainCode());

                                        allAccounts.add(account);
                                    }
                                }
                            }

                            // The RecyclerView is set up again only for a non-empty list;
                            // otherwise whatever adapter it already had stays attached.
                            if (allAccounts != null && allAccounts.size() > 0) {
                                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
                                // Load-more pages are appended to this same allAccounts object,
                                // and then mAdapter is notified.
                                mAdapter = new AccountAdapter(allAccounts, activity, recyclerView);
                                recyclerView.setAdapter(mAdapter);
                                mAdapter.setOnLoadMoreListener(() -> {
                                    try {
                                        // pageNumber is raised before the call: after the first
                                        // load the first scroll asks for page 2 and the next for
                                        // page 3, unless an empty page lowered it in between.
                                        loadMoreTransactionHistory(captainCode, ++pageNumber);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    });
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<AggregatedPaymentObject>>> call, Throwable t) {
                // On failure, allAccounts and the list keep what they held before; only a toast is
                // shown.
                call.cancel();

                activity.runOnUiThread(() ->
                        AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity));
            }
        });
    }

    /**
     * Requests the first ten deductions of the past month, rebuilds allAccounts from them and
     * shows them through a DeductionsAdapter. With none, it shows a toast and finishes the
     * activity. It starts the progress dialog itself and removes it on both success and failure.
     */
    public void getDeductions(String captainCode, RecyclerView recyclerView) throws JSONException {

        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity))
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
        });

        startAnimLoading();

        JSONObject jsonBody = new JSONObject();
        // Paging values are sent as strings for page 1 of size 10; this class never requests a
        // further page of deductions.
        jsonBody.put("CaptainCode", captainCode);
        jsonBody.put("PageIndex", "1");
        jsonBody.put("PageSize", "10");

        // Deductions from one month ago up until now
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
        // StartDate comes from AppUtils.getDateBeforeOneMonth and is formatted without
        // milliseconds or zone; the fixed Locale.UK keeps the text independent of the device's
        // locale.
        String oneMonthAgo = formatter.format(AppUtils.getDateBeforeOneMonth(DateTime.now().toDate()));

        jsonBody.put("StartDate", oneMonthAgo);
        // EndDate is a DateTime object, which JSONObject writes as its toString text, the ISO-8601
        // form with milliseconds and zone offset.
        jsonBody.put("EndDate", DateTime.now());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());

        withdrawalInterface.getDeductions(body).enqueue(new Callback<BaseResponse<List<DeductionsObject>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<DeductionsObject>>> call, final Response<BaseResponse<List<DeductionsObject>>> response) {
                try {
                    activity.runOnUiThread(() -> {

                        stopAnimLoading();
                        try {
                            allAccounts.clear();
                            BaseResponse<List<DeductionsObject>> body = response.body();
                            if (body != null) {

                                List<DeductionsObject> deductionsObject = body.getObject();

                                if (deductionsObject != null && deductionsObject.size() > 0) {

                                    for (int i = 0; i < deductionsObject.size(); i++) {

                                        DeductionsObject income = deductionsObject.get(i);

                                        Accounts account = new Accounts();

                                        account.setAmout(String.valueOf(income.getAmount()));
                                        // A null deduction type throws here. The catch below then
                                        // leaves allAccounts holding only the rows added so far,
                                        // and no adapter is set.
                                        account.setPaymentType(income.getDeductionType().toString());
                                        account.setRemarks(income.getRemarks());
                                        account.setDateCreated(income.getDateCreated());
                                        account.setCaptainCode(income.getCaptainCode());

                                        allAccounts.add(account);
                                    }
                                }
                            }

                            // This path sets no layout manager, unlike the history path, so the
                            // RecyclerView must already have one.
                            if (allAccounts != null && allAccounts.size() > 0) {
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
                                deductionsAdapter = new DeductionsAdapter(allAccounts);
                                recyclerView.setAdapter(deductionsAdapter);
                            } else {
                                // An empty answer or one without a body closes the screen right
                                // after the toast.
                                AppUtils.showToast(activity.getResources().getString(R.string.no_deductions), activity);
                                activity.finish();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    });
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<DeductionsObject>>> call, Throwable t) {
                call.cancel();

                activity.runOnUiThread(() -> {
                    // A failure also removes the progress dialog this method started.
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                });
            }
        });
    }

    /**
     * Requests one more history page and, when it has rows, appends them to allAccounts after a
     * one-second delay; only mAdapter's load-more hook calls it.
     */
    private void loadMoreTransactionHistory(String captainCode, final int newpageNumber) throws JSONException {

        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity))
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
        });

        int pageSize = 10;

        JSONObject jsonBody = new JSONObject();
        jsonBody.put("CaptainCode", captainCode);
        // The page is sent as both PageNumber and PageIndex, all as strings; for page 3 the body
        // holds PageNumber "3", PageIndex "3" and PageSize "10" beside the captain code.
        jsonBody.put("PageNumber", "" + newpageNumber);
        jsonBody.put("PageIndex", "" + newpageNumber);
        jsonBody.put("PageSize", "" + pageSize);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());

        withdrawalInterface.getAggregatedPaymentForSixMonths(captainCode, body).enqueue(new Callback<BaseResponse<List<AggregatedPaymentObject>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<AggregatedPaymentObject>>> call, final Response<BaseResponse<List<AggregatedPaymentObject>>> response) {
                try {

                    activity.runOnUiThread(() -> {
                        try {
                        // Cleared at each answer; the delayed append below copies whatever this
                        // list holds when it runs.
                        allAccountsLoadMore.clear();
                        BaseResponse<List<AggregatedPaymentObject>> body = response.body();
                        if (body != null) {

                            List<AggregatedPaymentObject> historyObject = body.getObject();


                            if (historyObject != null && historyObject.size() > 0) {

                                for (int i = 0; i < historyObject.size(); i++) {

                                    AggregatedPaymentObject income = historyObject.get(i);

                                    Accounts account = new Accounts();

                                    account.setAmout(String.valueOf(income.getAmount()));
                                    account.setPaymentType(income.getPaymentType());
                                    account.setRemarks(income.getRemarks());
                                    account.setDateCreated(income.getDateCreated());
                                    account.setCaptainCode(income.getCaptainCode());

                                    allAccountsLoadMore.add(account);
                                }
                            }
                        }

                        if (allAccountsLoadMore != null && allAccountsLoadMore.size() > 0) {
                            // Rows are appended one second later through a Handler on the UI
                            // thread. mAdapter must already exist from getTransactionHistory,
                            // because this runnable runs after the surrounding try has returned.
                            // A page asked for by an adapter that the list no longer shows is
                            // dropped: a later first-page load has refilled the shared rows.
                            new Handler().postDelayed(() -> {
                                if (!mAdapter.hasObservers()) return;

                                for (int i = 0; i < allAccountsLoadMore.size(); i++) {
                                    allAccounts.add(allAccountsLoadMore.get(i));
                                }
                                mAdapter.notifyDataSetChanged();
                                mAdapter.setLoaded();

                            }, 1000);

                        } else {
                            // An empty page undoes the hook's increment, so a request for page 4
                            // that comes back empty sets pageNumber back to 3, and the next scroll
                            // asks for page 4 again.
                            pageNumber--;
                        }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    });
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<AggregatedPaymentObject>>> call, Throwable t) {
                // The increment is not undone here, so after a failed request for page 4 the next
                // scroll asks for page 5.
                call.cancel();

                activity.runOnUiThread(() ->
                        AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity));
            }
        });
    }

    /**
     * Fetches the wallet status and writes the ledger balance into the given TextView; a nonzero
     * ledger balance is also stored in preferences. When offline, it shows the connectivity dialog
     * instead of the loader, but the request is still sent.
     */
    public void getCaptainWallet(final String mCaptainCode, final TextView tv_estimated_earning) {

        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                showDialogConnectivityFailure();
            } else {
                startAnimLoading();
            }
        });

        withdrawalInterface.getCaptainWallet(mCaptainCode).enqueue(new Callback<BaseResponse<CaptainStatusObject>>() {
            @Override
            public void onResponse(Call<BaseResponse<CaptainStatusObject>> call, Response<BaseResponse<CaptainStatusObject>> response) {

                try {

                    // The response is already in hand, so cancelling the finished call does not
                    // change how it is handled below.
                    call.cancel();

                    activity.runOnUiThread(() -> {

                        stopAnimLoading();

                        try {
                            if (response.isSuccessful()) {

                                BaseResponse<CaptainStatusObject> body = response.body();
                                // A successful answer without a body throws here; the catch below
                                // removes the loader again and shows a toast only if the device is
                                // offline.
                                CaptainStatusObject status = body.getObject();
                                String shortDescription = body.getShortDescription();
                                if (status != null) {

                                    double accountBalance = status.getBalance();
                                    double ledgerBalance = status.getLedgerBalance();
                                    double availableBalance = status.getAvailableBalance();
                                    double bonusBalance = status.getBonusBalance();

                                    // Both branches show the ledger balance, which reaches
                                    // formatNumbers as text, for example "1500.5". Only a nonzero
                                    // balance is stored, so a zero balance leaves the earlier
                                    // stored value in place.
                                    if (ledgerBalance != 0.00) {
                                        tv_estimated_earning.setText(activity.getBaseContext().getString(R.string.concat_amount, AppUtils.formatNumbers(String.valueOf(ledgerBalance))));
                                        preferenceHelper.putLedgerBalance(String.valueOf(ledgerBalance));
                                    } else {

                                        tv_estimated_earning.setText(activity.getBaseContext().getString(R.string.concat_amount, AppUtils.formatNumbers(String.valueOf(ledgerBalance))));

                                    }
                                } else {
                                    // With no status object, the server's short description is
                                    // shown; the string concatenation turns a null description
                                    // into the text null.
                                    AppUtils.showToast("" + shortDescription, activity);
                                }
                            } else {
                                // This code already runs on the UI thread, so runOnUiThread runs
                                // the block at once; a non-2xx answer is handled like a
                                // connectivity failure.
                                activity.runOnUiThread(() -> {
                                    if (!activity.isFinishing())
                                        showDialogConnectivityFailure();
                                });
                            }
                        } catch (Exception exception) {
                            call.cancel();
                            exception.printStackTrace();
                            stopAnimLoading();

                            if (!AppUtils.isNetworkAvailable(activity))
                                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                        }
                    });
                } catch (Exception exception) {
                    call.cancel();
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CaptainStatusObject>> call, Throwable t) {
                call.cancel();

                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                    if (!activity.isFinishing())
                        showDialogConnectivityFailure();
                });
            }
        });
    }

    /**
     * Posts the captain code and the stored device id to fetch the captain's details, and hands a
     * 2xx response to result.onSuccess on the UI thread. A non-2xx answer reaches no callback, and
     * this method never calls result.onError.
     */
    public void getCaptainActivationStatus(final String mCaptainCode, final ResultHandler<Response<BaseResponse<CaptainDetailsObject>>> result) throws JSONException {

        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                showDialogConnectivityFailure();
            } else {
                startAnimLoading();
            }
        });

        JSONObject jsonBody = new JSONObject();
        jsonBody.put("CaptainCode", mCaptainCode);
        jsonBody.put("DeviceId", preferenceHelper.getDeviceID());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());

        withdrawalInterface.getCaptainDetails(body).enqueue(new Callback<BaseResponse<CaptainDetailsObject>>() {
            @Override
            public void onResponse(Call<BaseResponse<CaptainDetailsObject>> call, Response<BaseResponse<CaptainDetailsObject>> response) {
                try {
                    activity.runOnUiThread(() -> {

                        stopAnimLoading();

                        try {
                            if (response.isSuccessful()) {
                                result.onSuccess(response);
                            }

                        } catch (Exception exception) {
                            // This also catches exceptions thrown inside the caller's onSuccess,
                            // such as a missing body in the connectivity dialog's handler.
                            call.cancel();
                            exception.printStackTrace();
                        }
                    });
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CaptainDetailsObject>> call, Throwable t) {
                call.cancel();

                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                    // The reopened dialog's retry calls this method again, so this loop goes on
                    // for as long as the user presses try again and the request keeps failing.
                    if (!activity.isFinishing())
                        showDialogConnectivityFailure();
                });
            }
        });
    }

    /**
     * Asks for the captain's ratings balance for the given month and reports to the handler:
     * onSuccess on a 2xx answer, onError on a network failure or an exception. A non-2xx answer
     * gets neither.
     */
    public void getCaptainRatingsBalance(String captainCode, Integer month, ResultHandler<BaseResponse<CaptainRatingsBalance>> responseResultHandler) {

        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                showDialogConnectivityFailure();
            } else {
                startAnimLoading();
            }
        });

        withdrawalInterface.getCaptainRatingsBalance(month, captainCode).enqueue(new Callback<BaseResponse<CaptainRatingsBalance>>() {
            @Override
            public void onResponse(Call<BaseResponse<CaptainRatingsBalance>> call, Response<BaseResponse<CaptainRatingsBalance>> response) {

                try {
                    activity.runOnUiThread(() -> {

                        stopAnimLoading();

                        try {
                            if (response.isSuccessful()) {
                                // The body can be null here; the handler receives it unchecked.
                                responseResultHandler.onSuccess(response.body());
                            }

                        } catch (Exception exception) {
                            // An exception thrown by onSuccess also lands here, so the handler's
                            // onError can follow its own onSuccess; the new Throwable keeps only
                            // the exception's text.
                            responseResultHandler.onError(new Throwable(exception.toString()));
                            exception.printStackTrace();
                        }
                    });
                } catch (Exception exception) {
                    responseResultHandler.onError(new Throwable(exception.toString()));
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CaptainRatingsBalance>> call, Throwable t) {
                call.cancel();

                activity.runOnUiThread(() -> {
                    stopAnimLoading();
                    // onError runs before the toast and the dialog, all on the UI thread.
                    responseResultHandler.onError(t);
                    AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                    if (!activity.isFinishing())
                        showDialogConnectivityFailure();
                });
            }
        });

    }
}
