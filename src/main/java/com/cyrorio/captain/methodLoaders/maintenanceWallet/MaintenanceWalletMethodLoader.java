/*
 * Fetches a captain's maintenance-wallet transaction history and current balance from the server
 * and shows them in the calling activity. Both requests check the network first and show a toast
 * instead of sending when offline. Each Retrofit callback switches to the UI thread before
 * touching views. The transaction list lives in one static list shared by every instance: each
 * history response clears and refills it, and the RecyclerView's adapter is built over that same
 * list. The balance request writes the first wallet entry's regular balance both to preferences
 * and to a TextView.
 */
package com.cyrorio.captain.methodLoaders.maintenanceWallet;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.api.client.ApiClient;
import com.cyrorio.captain.api.interfaces.CaptMaintenanceInterface;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.maintenanceModels.maintenanceWalletModel.MaintenanceWalletObject;
import com.cyrorio.captain.models.maintenanceModels.transactionsModel.TransactionsObject;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.adapters.MaintenanceWalletAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance is bound to one activity. That activity supplies the context for dialogs, toasts,
 * resources, the log tag and preferences, and the history request may finish it.
 */
public class MaintenanceWalletMethodLoader {


    /**
     * Set from the activity's simple class name, so log lines carry the screen's name; only the
     * balance failure path logs with it.
     */
    private final String TAG;

    /**
     * Null until the first history response that has entries. After that, the next response can
     * notify it once the shared list has been cleared.
     */
    private MaintenanceWalletAdapter mAdapter;
    private final AppCompatActivity activity;
    private final PreferenceHelper preferenceHelper ;
    /**
     * Static, so every instance and every activity using this class reads and writes the same
     * list. It outlives any single activity.
     */
    public static ArrayList<TransactionsObject> allMaintenanceWallet = new ArrayList<>();

    public MaintenanceWalletMethodLoader(AppCompatActivity activity) {
        this.activity = activity;
        TAG = activity.getClass().getSimpleName();
        preferenceHelper=new PreferenceHelper(activity);
    }

    /**
     * Opens the app-wide custom progress dialog with empty texts. stopAnimLoading closes it
     * through the same AppUtils helper, so every response path must call stop after a start.
     */
    void startAnimLoading() {
        AppUtils.showCustomProgressDialogNew(activity, "", "", false);
    }

    void stopAnimLoading() {
        AppUtils.removeCustomProgressDialog();
    }

    /**
     * Sends the captain code as a JSON body, for example {"CaptainCode":"C12"}, and fills the
     * RecyclerView from the reply. The method returns at once and the list is shown later from the
     * callback. JSONException is declared because JSONObject.put declares it.
     */
    public void getMaintenanceWallet(String captainCode, RecyclerView recyclerView) throws JSONException {

        // If there is no network, this only shows the toast and sends no request.
        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                return;
            }
            // The loader starts only when online. runOnUiThread runs this block at once when
            // called on the UI thread and otherwise posts it, so the toast or loader may appear
            // after the method has moved on.
            startAnimLoading();
        });
        // The network is checked again here because the return inside the lambda leaves only the
        // lambda, not this method.
        if (!AppUtils.isNetworkAvailable(activity)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("CaptainCode", captainCode);

        // The body is sent as raw JSON text with a UTF-8 JSON media type, not as form fields.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        ApiClient.getClient().create(CaptMaintenanceInterface.class).postTransactions(body)
                .enqueue(new Callback<BaseResponse<List<TransactionsObject>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<TransactionsObject>>> call, Response<BaseResponse<List<TransactionsObject>>> response) {
                        try {
                            // stopAnimLoading runs before anything else in the UI block, so the
                            // loader closes on every response, successful or not.
                            activity.runOnUiThread(() -> {
                                stopAnimLoading();
                                try{
                                    // The list is cleared on every response, even an unsuccessful
                                    // one, so entries from earlier calls never pile up, and a list
                                    // showing it is told so.
                                    allMaintenanceWallet.clear();
                                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                                    if (response.isSuccessful()){
                                        BaseResponse<List<TransactionsObject>> baseResponse = response.body();
                                        // A null body throws here. The catch below
                                        // handles it by closing the loader and reporting only when
                                        // the device is offline.
                                        String code = String.valueOf(baseResponse.getCode());
                                        String shortDescription = baseResponse.getShortDescription();
                                        List<TransactionsObject> maintenanceWalletObjectList = baseResponse.getObject();

                                        // getCode is turned into text, so a numeric code 200
                                        // becomes "200" and matches. Any other code, including a
                                        // null code that gives "null", goes to the else branch.
                                        if (code.equals("200")) {

                                            if(maintenanceWalletObjectList != null  && maintenanceWalletObjectList.size()>0) {

                                                // Each entry is appended in server order to the list
                                                // cleared above, so after the loop the list holds
                                                // exactly this response's entries.
                                                for (int i = 0; i < maintenanceWalletObjectList.size(); i++){
                                                    TransactionsObject transactionsObject = maintenanceWalletObjectList.get(i);
                                                    transactionsObject.setTransactionType(transactionsObject.getTransactionType());
                                                    transactionsObject.setTransactionAmount(transactionsObject.getTransactionAmount());
                                                    transactionsObject.setTransactionDate(transactionsObject.getTransactionDate());
                                                    transactionsObject.setRemarks(transactionsObject.getRemarks());
                                                    transactionsObject.setCaptainName(transactionsObject.getCaptainName());
                                                    transactionsObject.setCaptainCode(transactionsObject.getCaptainCode());

                                                    allMaintenanceWallet.add(transactionsObject);
                                                }

                                                if(allMaintenanceWallet != null  && allMaintenanceWallet.size()>0) {

                                                    // The layout manager, the animator and a new adapter
                                                    // are set again on every load that has entries.
                                                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                                    // A divider is added only when the view has no
                                                    // decoration yet, so repeated loads into the same
                                                    // RecyclerView do not stack dividers.
                                                    if (recyclerView.getItemDecorationCount() == 0)
                                                        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
                                                    // The adapter is given the shared static list
                                                    // itself, and the field keeps the adapter so the
                                                    // next response can notify it after clearing.
                                                    mAdapter = new MaintenanceWalletAdapter(allMaintenanceWallet, activity);
                                                    recyclerView.setAdapter(mAdapter);
                                                }else{
                                                    AppUtils.showToast(activity.getResources().getString(R.string.maintenance_history_empty),activity);
                                                }
                                                
                                            }else{
                                                // A 200 reply with a null or empty list shows the
                                                // server's short description, and the cleared list
                                                // stays empty.
                                                AppUtils.showToast(shortDescription, activity.getBaseContext());
                                            }
                                        } else {
                                            AppUtils.showToast(shortDescription, activity.getBaseContext());
                                            // Any code other than 200 shows the server's message
                                            // and then closes the screen.
                                            activity.finish();
                                        }
                                    }
                                }catch (Exception exception){
                                    exception.printStackTrace();

                                    stopAnimLoading();
                                    // The no-internet toast appears only if the device is offline
                                    // at this point; otherwise the error is only printed.
                                    if (!AppUtils.isNetworkAvailable(activity)) {
                                        AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Exceptions inside the UI block are caught there, so this catch sees
                            // only failures raised while posting the block.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<TransactionsObject>>> call, Throwable t) {
                        // The loader is closed and a connection-failure toast is shown. The shared
                        // list is not cleared on failure, so earlier rows stay visible.
                        call.cancel();
                        activity.runOnUiThread(() -> {
                            stopAnimLoading();
                            AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                        });
                    }
                });
    }

    /**
     * Requests the wallet entries for the captain code and shows the first entry's regular
     * balance. This request shows no loader and does not touch the shared transaction list.
     */
    public void getMaintenanceWalletBalance(String captainCode, TextView walletBalanceTextView) {
        activity.runOnUiThread(() -> {
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
            }
        });
        // As in the history request, the toast posted above does not stop the method, so it
        // returns here when offline.
        if (!AppUtils.isNetworkAvailable(activity)) {
            return;
        }
        ApiClient.getClient().create(CaptMaintenanceInterface.class).getMaintenanceWallet(captainCode)
                .enqueue(new Callback<BaseResponse<List<MaintenanceWalletObject>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<MaintenanceWalletObject>>> call, Response<BaseResponse<List<MaintenanceWalletObject>>> response) {
                        try {
                            activity.runOnUiThread(() -> {
                                try{
                                    if (response.isSuccessful()){

                                        BaseResponse<List<MaintenanceWalletObject>> baseResponse = response.body();
                                        // A successful reply with no body throws here. The catch
                                        // below prints it, and nothing is stored or shown.
                                        Objects.requireNonNull(baseResponse);
                                        List<MaintenanceWalletObject> maintenanceWalletObjectList = baseResponse.getObject();

                                            if(maintenanceWalletObjectList != null  && maintenanceWalletObjectList.size()>0) {

                                                // Only the first entry is read; any others are
                                                // ignored.
                                                MaintenanceWalletObject maintenanceWalletObject = maintenanceWalletObjectList.get(0);
                                                if(maintenanceWalletObject != null){
                                                    double walletBalance = maintenanceWalletObject.getRegularBalance();
                                                    // A balance of 0.0 is shown and stored like any
                                                    // other, so an emptied wallet does not keep its
                                                    // old amount. The value is stored in Java's double
                                                    // string form, for example 1500.0 becomes "1500.0".
                                                    preferenceHelper.putMaintenanceWallet(String.valueOf(walletBalance));

                                                    // formatNumbers receives the double's string form,
                                                    // for example "1500.0", and its result fills the
                                                    // concat_amount string resource.
                                                    walletBalanceTextView.setText(activity.getString(R.string.concat_amount,
                                                            AppUtils.formatNumbers(String.valueOf(walletBalance))));
                                                    
                                                }

                                            }
                                    }else{
                                        // An HTTP error status shows the connection-failure toast
                                        // and leaves the stored balance and the text unchanged.
                                        AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity);
                                    }
                                }catch (Exception exception){
                                    exception.printStackTrace();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Exceptions inside the UI block are caught there, so this path runs
                            // only if posting the block fails. It reports no internet only when
                            // the device is offline.
                            if (!AppUtils.isNetworkAvailable(activity)) {
                                AppUtils.showToast(activity.getResources().getString(R.string.no_internet), activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<MaintenanceWalletObject>>> call, Throwable t) {
                        call.cancel();
                        // Logs the failure under the activity's simple name together with the
                        // throwable, then shows the failure toast on the UI thread.
                        Log.e(TAG, "onFailure: it failed!!", t);

                        activity.runOnUiThread(() -> AppUtils.showToast(activity.getResources().getString(R.string.network_connection_failure), activity));
                    }
                });
    }
}
