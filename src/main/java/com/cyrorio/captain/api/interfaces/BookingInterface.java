/*
 * Declares Retrofit endpoints for assigned journeys, trip start, end and status, manifests and
 * monthly trip summaries, split across two path prefixes. Journey calls identify the trip by a
 * journey management id passed as a query parameter, the manifest view by a path segment, and the
 * list queries by a caller-built body.
 */
package com.cyrorio.captain.api.interfaces;

import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.bookingModels.manifestModel.ManifestByCaptainCodeObject;
import com.cyrorio.captain.models.bookingModels.manifestViewModel.ManifestViewObject;
import com.cyrorio.captain.models.bookingModels.tripsHistoryModel.MonthlyTripSummaryObject;
import com.cyrorio.captain.models.journeyManagementModels.assignedJourneyModel.AssignedJourneyObject;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BookingInterface {
    String bookingUrl =  "api/booking/";
    String captainsUrl = "api/captains/";

    @GET(bookingUrl + "journeyManagements/getAssignedJourneyWithLocation")
    Call<BaseResponse<List<AssignedJourneyObject>>> getAssignedJourney(
            @Query("captainCode") String captainCode
    );

    /**
     * The query name journeymanagementId is sent exactly as written and differs in case from the
     * journeyManagementID used by getTripStatus, so renaming either one changes the request the
     * server receives.
     */
    @GET(bookingUrl + "journeyManagements/initiateJourney/")
    Call<BaseResponse<Boolean>> startTrip(
            @Query("journeymanagementId") String journeyManagementId
    );

    @GET(bookingUrl + "journeyManagements/endJourney/")
    Call<BaseResponse<Boolean>> endTrip(
            @Query("journeymanagementId") String journeyManagementId
    );

    @GET(bookingUrl + "journeyManagements/GetTripStatus")
    Call<BaseResponse<Integer>> getTripStatus(
            @Query("journeyManagementID") String journeyManagementID
    );


    /**
     * Retrofit replaces the placeholder with the argument, percent-encoded; the annotation name
     * must match the placeholder exactly, case included.
     */
    @GET(bookingUrl + "manifestManagements/manifestView/{VehicleTripRegistrationId}")
    Call<BaseResponse<ManifestViewObject>> getManifestView(
            @Path("VehicleTripRegistrationId") String vehicleTripRegId
    );

    @POST(bookingUrl + "manifestManagements/manifestByCaptainCode")
    Call<BaseResponse<List<ManifestByCaptainCodeObject>>> getOnlineManifest(
            @Body RequestBody body
    );


    /**
     * Uses the captainsUrl prefix rather than bookingUrl, unlike every other method here.
     */
    @POST(captainsUrl + "monthlyTripSummary")
    Call<BaseResponse<List<MonthlyTripSummaryObject>>> getMonthlyTripSummary(


            @Body RequestBody body
    );

}
