/*
 * Declares the Retrofit endpoints for the captain maintenance wallet: a GET that takes the captain
 * code as a path segment and returns a list of balances, and a POST that sends a caller-built body
 * and returns a list of transactions.
 */
package com.cyrorio.captain.api.interfaces;

import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.maintenanceModels.maintenanceWalletModel.MaintenanceWalletObject;
import com.cyrorio.captain.models.maintenanceModels.transactionsModel.TransactionsObject;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CaptMaintenanceInterface {
    String maintenanceUrl = "api/captainMaintenanceWallet/";

    /**
     * The code is inserted into the path percent-encoded; a null value makes Retrofit throw while
     * building the request.
     */
    @GET(maintenanceUrl + "balances/{captainCode}")
    Call<BaseResponse<List<MaintenanceWalletObject>>> getMaintenanceWallet(
            @Path("captainCode") String captainCode
    );


    @POST(maintenanceUrl + "transactions")
    Call<BaseResponse<List<TransactionsObject>>> postTransactions(
            @Body RequestBody body
    );
}
