/*
 * Declares Retrofit endpoints for captain payments: status, monthly rating balance, making a
 * payment, deductions and aggregated payment history, plus a captainDetails POST on the same path
 * as AuthInterface.postCaptainDetails. Path-style methods build the URL from their arguments, and
 * body methods take a caller-built RequestBody whose fields the server reads.
 */
package com.cyrorio.captain.api.interfaces;

import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.authenticateModels.captainDetailsModel.CaptainDetailsObject;
import com.cyrorio.captain.models.withdrawalModels.CaptainRatingsBalance;
import com.cyrorio.captain.models.withdrawalModels.aggregatedPaymentModel.AggregatedPaymentObject;
import com.cyrorio.captain.models.withdrawalModels.captainStatusModel.CaptainStatusObject;
import com.cyrorio.captain.models.withdrawalModels.deductionsModel.DeductionsObject;
import com.cyrorio.captain.models.withdrawalModels.paymentModel.PaymentObject;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WithdrawalInterface {
    String auth_url = "api/captainapi/";
    String captains_url = "api/captains/";


    @GET(captains_url + "updatecaptainstatus/{captaincode}")
    Call<BaseResponse<CaptainStatusObject>> getCaptainWallet(
            @Path("captaincode") String captainCode
    );


    /**
     * The Integer month is turned into text for its segment, so month 3 with code C7 yields
     * GetACaptainRatingBalance/3/C7; a null month makes request building fail.
     */
    @GET(captains_url + "GetACaptainRatingBalance/{month}/{captainCode}")
    Call<BaseResponse<CaptainRatingsBalance>> getCaptainRatingsBalance(
            @Path("month") Integer month,
            @Path("captainCode") String captainCode
    );

    @POST(captains_url + "makepayment")
    Call<BaseResponse<PaymentObject>> makePayment(
            @Body RequestBody body
    );

    @POST(captains_url + "deductions")
    Call<BaseResponse<List<DeductionsObject>>> getDeductions(
            @Body RequestBody body
    );

    @POST(auth_url + "captainDetails")
    Call<BaseResponse<CaptainDetailsObject>> getCaptainDetails(
            @Body RequestBody body
    );

    @POST(captains_url + "getaggregatedPayment")
    Call<BaseResponse<List<AggregatedPaymentObject>>> getAggregatedPayment(
            @Body RequestBody body
    );

    /**
     * The body pages the history (PageNumber, PageSize); an empty object asks for the first page.
     */
    @POST(captains_url + "getaggregatedPaymentPastSixMonth/{captainCode}")
    Call<BaseResponse<List<AggregatedPaymentObject>>> getAggregatedPaymentForSixMonths(
            @Path("captainCode") String captainCode,
            @Body RequestBody body
    );

}
