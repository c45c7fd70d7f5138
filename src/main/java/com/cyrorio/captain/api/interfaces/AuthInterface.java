/*
 * Declares the Retrofit endpoints for captain sign-up, login, password recovery and account data,
 * each path built from the shared auth_url prefix. Every method returns an unexecuted Call whose
 * BaseResponse payload type decides how the JSON reply is parsed, and nothing is sent until the
 * caller executes or enqueues it. POST methods take a ready-made okhttp RequestBody, so callers
 * own the body's content type and field names, while GET methods send the captain code as a
 * captainCode query parameter.
 */
package com.cyrorio.captain.api.interfaces;

import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.authenticateModels.captainDetailsModel.CaptainDetailsObject;
import com.cyrorio.captain.models.authenticateModels.chartBalanceModel.ChartBalanceObject;
import com.cyrorio.captain.models.authenticateModels.logInModel.LogInObject;
import com.cyrorio.captain.models.authenticateModels.maintenanaceHistoryModel.MaintenanceHistoryObject;
import com.cyrorio.captain.models.authenticateModels.maintenanceBalanceModel.MaintenanceBalanceObject;
import com.cyrorio.captain.models.authenticateModels.pageTripHistoryModel.PageTripHistoryObject;
import com.cyrorio.captain.models.maintenanceModels.overallRatingsModel.OverallRatingObject;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthInterface {
    /**
     * Interface fields are implicitly static final constants, which is what lets them be
     * concatenated inside annotation values. With no leading slash, each path is appended to the
     * Retrofit base URL's path.
     */
    String auth_url = "api/captainapi/";

    @POST(auth_url + "enroll")
    Call<BaseResponse<Boolean>> enrollCaptain(
            @Body RequestBody body
    );

    @POST(auth_url + "authenticate")
    Call<BaseResponse<LogInObject>> logIn(
            @Body RequestBody body
    );

    @GET(auth_url + "request")
    Call<BaseResponse<Boolean>> requestOTP(
            @Query("captainCode") String captainCode
    );


    @GET(auth_url + "forgotPassword")
    Call<BaseResponse<Boolean>> requestPasswordReset(
            @Query("captainCode") String captainCode
    );

    @POST(auth_url + "resetPassword")
    Call<BaseResponse<Boolean>> resetPassword(
            @Body RequestBody body
    );


    @POST(auth_url + "tripHistory")
    Call<BaseResponse<List<PageTripHistoryObject>>> postPagedTripHistory(
            @Body RequestBody body
    );

    @POST(auth_url + "captainDetails")
    Call<BaseResponse<CaptainDetailsObject>> postCaptainDetails(
            @Body RequestBody body
    );

    /**
     * Same path as postCaptainDetails, but here the captain code goes in the query string, e.g.
     * captainDetails?captainCode=ABC, instead of a body.
     */
    @GET(auth_url + "captainDetails")
    Call<BaseResponse<CaptainDetailsObject>> getCaptainDetails(
            @Query("captainCode") String captainCode
    );


    @GET(auth_url + "maintenanceBalance")
    Call<BaseResponse<MaintenanceBalanceObject>> getMaintenanceBalance(
            @Query("captainCode") String captainCode
    );


    @POST(auth_url + "maintenanceHistoryForMobile")
    Call<BaseResponse<List<MaintenanceHistoryObject>>> getMaintenanceHistory(
            @Body RequestBody body
    );


    @GET(auth_url + "overallRating")
    Call<BaseResponse<OverallRatingObject>> getOverallRatings(
            @Query("captainCode") String captainCode
    );


    @GET(auth_url + "chartBalance")
    Call<BaseResponse<ChartBalanceObject>> getChartBalance(
            @Query("captainCode") String captainCode
    );
}
