/*
 * Carries one row of a paged trip history as Gson decodes it, with each field bound to a
 * PascalCase JSON key by @SerializedName and only plain accessors around them. Unlike the two
 * neighbouring models, no field here has @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation would fill none of them. Numeric and flag fields are
 * primitives, so an absent or null key leaves 0 or false, and a missing value cannot be told apart
 * from a real zero. Dates and times stay exactly as the server's strings, and nothing here parses
 * or compares them.
 */
package com.cyrorio.captain.models.authenticateModels.pageTripHistoryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the runtime computes one from the class
 * structure. Adding, removing or retyping a field changes it, and copies serialized before the
 * change then fail to read back with InvalidClassException.
 */
public class PageTripHistoryObject implements Serializable {

    /**
     * Gson reads and writes the field directly, so renaming the Java field is harmless. Editing
     * the annotation string, or changing its case, breaks the binding to the JSON key.
     */
    @SerializedName("JourneyManagementId")
    private String journeyManagementId;

    /**
     * Three separate time strings are stored side by side with no check between them, so any order
     * such as start before end depends entirely on what the sender put in the JSON.
     */
    @SerializedName("ActualTripStartTime")
    private String actualTripStartTime;
    @SerializedName("TripStartTime")
    private String tripStartTime;
    @SerializedName("TripEndTime")
    private String tripEndTime;

    /**
     * Primitive int: Gson does not assign a JSON null to a primitive, so the field keeps its
     * default 0. A fractional value such as 3.5 makes decoding fail with JsonSyntaxException
     * instead of truncating.
     */
    @SerializedName("TransloadedJourneyId")
    private int transloadedJourneyId;

    @SerializedName("JourneyDate")
    private String journeyDate;

    @SerializedName("ApprovedBy")
    private String approvedBy;

    @SerializedName("ReceivedBy")
    private String receivedBy;

    /**
     * The three fees are whole numbers. A decimal fee, or one beyond the int range, makes decoding
     * fail rather than round or wrap.
     */
    @SerializedName("DispatchFee")
    private int dispatchFee;

    @SerializedName("CaptainFee")
    private int captainFee;

    @SerializedName("LoaderFee")
    private int loaderFee;

    @SerializedName("DateCreated")
    private String dateCreated;

    @SerializedName("DateModified")
    private String dateModified;

    /**
     * The field is isDeleted while its accessors are isDeleted() and setDeleted(). Gson works on
     * fields, not accessors, so the JSON key stays IsDeleted whatever the accessors are called.
     */
    @SerializedName("IsDeleted")
    private boolean isDeleted;

    @SerializedName("Route")
    private String route;

    @SerializedName("VehicleNo")
    private String vehicleNo;

    @SerializedName("VehicleRegistrationNumber")
    private String vehicleRegistrationNumber;

    /**
     * Captain and CaptainName are separate keys, as are OriginalCaptain and OriginalCaptainName
     * below. A code and a display name can each be present without the other, and the class never
     * fills one from the other.
     */
    @SerializedName("Captain")
    private String captain;

    /**
     * CaptainTripStat is a String while CaptainTripStatus further down is an int. Both keys are
     * bound independently and neither is derived from the other.
     */
    @SerializedName("CaptainTripStat")
    private String captainTripStat;

    @SerializedName("VehicleTripRegistrationId")
    private String vehicleTripRegistrationId;

    @SerializedName("DenialReason")
    private String denialReason;

    /**
     * Status and type are kept as raw integer codes; this class attaches no meaning or range to
     * them, and an absent key reads as 0.
     */
    @SerializedName("JourneyStatus")
    private int journeyStatus;

    @SerializedName("JourneyType")
    private int journeyType;

    @SerializedName("CaptainName")
    private String captainName;

    @SerializedName("Shortage")
    private int shortage;

    @SerializedName("VehicleDate")
    private String vehicleDate;

    @SerializedName("VehicleModel")
    private String vehicleModel;

    /**
     * Rating and AverageRating are both ints, so a decimal average such as 4.5 in the JSON makes
     * decoding fail instead of rounding.
     */
    @SerializedName("Rating")
    private int rating;

    @SerializedName("AverageRating")
    private int averageRating;

    @SerializedName("OriginalCaptain")
    private String originalCaptain;

    @SerializedName("OriginalCaptainName")
    private String originalCaptainName;

    @SerializedName("Ebm")
    private String ebm;

    /**
     * Only numeric terminal ids are held here, not terminal names; a missing id reads as 0.
     */
    @SerializedName("DepartureTerminalId")
    private int departureTerminalId;

    @SerializedName("DestinationTerminalId")
    private int destinationTerminalId;

    @SerializedName("DepartureTime")
    private String departureTime;

    @SerializedName("Capacity")
    private int capacity;

    @SerializedName("CaptainTripStatus")
    private int captainTripStatus;

    /**
     * TotalCount sits on each row rather than on a list wrapper, so a page total, when sent, is
     * read from an item of the list.
     */
    @SerializedName("TotalCount")
    private int totalCount;

    @SerializedName("CaptainBonusQualified")
    private boolean captainBonusQualified;

    @SerializedName("CaptainQualifiedStatus")
    private int captainQualifiedStatus;

    /**
     * NumberOfJobCards and JobCardNumbers arrive as separate keys, and nothing here checks that
     * the count matches how many numbers the string holds.
     */
    @SerializedName("NumberOfJobCards")
    private int numberOfJobCards;

    @SerializedName("JobCardNumbers")
    private String jobCardNumbers;

    @SerializedName("IsDueForEngineServicing")
    private boolean isDueForEngineServicing;

    public String getJourneyManagementId() {
        return journeyManagementId;
    }

    public void setJourneyManagementId(String journeyManagementId) {
        this.journeyManagementId = journeyManagementId;
    }

    public String getActualTripStartTime() {
        return actualTripStartTime;
    }

    public void setActualTripStartTime(String actualTripStartTime) {
        this.actualTripStartTime = actualTripStartTime;
    }

    public String getTripStartTime() {
        return tripStartTime;
    }

    public void setTripStartTime(String tripStartTime) {
        this.tripStartTime = tripStartTime;
    }

    public String getTripEndTime() {
        return tripEndTime;
    }

    public void setTripEndTime(String tripEndTime) {
        this.tripEndTime = tripEndTime;
    }

    public int getTransloadedJourneyId() {
        return transloadedJourneyId;
    }

    public void setTransloadedJourneyId(int transloadedJourneyId) {
        this.transloadedJourneyId = transloadedJourneyId;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public String getReceivedBy() {
        return receivedBy;
    }

    public void setReceivedBy(String receivedBy) {
        this.receivedBy = receivedBy;
    }

    public int getDispatchFee() {
        return dispatchFee;
    }

    public void setDispatchFee(int dispatchFee) {
        this.dispatchFee = dispatchFee;
    }

    public int getCaptainFee() {
        return captainFee;
    }

    public void setCaptainFee(int captainFee) {
        this.captainFee = captainFee;
    }

    public int getLoaderFee() {
        return loaderFee;
    }

    public void setLoaderFee(int loaderFee) {
        this.loaderFee = loaderFee;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * The parameter is named deleted, so the bare field name on the left still refers to the
     * field. A parameter named isDeleted would shadow it and turn the assignment into a no-op.
     */
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        this.vehicleRegistrationNumber = vehicleRegistrationNumber;
    }

    public String getCaptain() {
        return captain;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public String getCaptainTripStat() {
        return captainTripStat;
    }

    public void setCaptainTripStat(String captainTripStat) {
        this.captainTripStat = captainTripStat;
    }

    public String getVehicleTripRegistrationId() {
        return vehicleTripRegistrationId;
    }

    public void setVehicleTripRegistrationId(String vehicleTripRegistrationId) {
        this.vehicleTripRegistrationId = vehicleTripRegistrationId;
    }

    public String getDenialReason() {
        return denialReason;
    }

    public void setDenialReason(String denialReason) {
        this.denialReason = denialReason;
    }

    public int getJourneyStatus() {
        return journeyStatus;
    }

    public void setJourneyStatus(int journeyStatus) {
        this.journeyStatus = journeyStatus;
    }

    public int getJourneyType() {
        return journeyType;
    }

    public void setJourneyType(int journeyType) {
        this.journeyType = journeyType;
    }

    public String getCaptainName() {
        return captainName;
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public int getShortage() {
        return shortage;
    }

    public void setShortage(int shortage) {
        this.shortage = shortage;
    }

    public String getVehicleDate() {
        return vehicleDate;
    }

    public void setVehicleDate(String vehicleDate) {
        this.vehicleDate = vehicleDate;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(int averageRating) {
        this.averageRating = averageRating;
    }

    public String getOriginalCaptain() {
        return originalCaptain;
    }

    public void setOriginalCaptain(String originalCaptain) {
        this.originalCaptain = originalCaptain;
    }

    public String getOriginalCaptainName() {
        return originalCaptainName;
    }

    public void setOriginalCaptainName(String originalCaptainName) {
        this.originalCaptainName = originalCaptainName;
    }

    public String getEbm() {
        return ebm;
    }

    public void setEbm(String ebm) {
        this.ebm = ebm;
    }

    public int getDepartureTerminalId() {
        return departureTerminalId;
    }

    public void setDepartureTerminalId(int departureTerminalId) {
        this.departureTerminalId = departureTerminalId;
    }

    public int getDestinationTerminalId() {
        return destinationTerminalId;
    }

    public void setDestinationTerminalId(int destinationTerminalId) {
        this.destinationTerminalId = destinationTerminalId;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getCaptainTripStatus() {
        return captainTripStatus;
    }

    public void setCaptainTripStatus(int captainTripStatus) {
        this.captainTripStatus = captainTripStatus;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isCaptainBonusQualified() {
        return captainBonusQualified;
    }

    public void setCaptainBonusQualified(boolean captainBonusQualified) {
        this.captainBonusQualified = captainBonusQualified;
    }

    public int getCaptainQualifiedStatus() {
        return captainQualifiedStatus;
    }

    public void setCaptainQualifiedStatus(int captainQualifiedStatus) {
        this.captainQualifiedStatus = captainQualifiedStatus;
    }

    public int getNumberOfJobCards() {
        return numberOfJobCards;
    }

    public void setNumberOfJobCards(int numberOfJobCards) {
        this.numberOfJobCards = numberOfJobCards;
    }

    public String getJobCardNumbers() {
        return jobCardNumbers;
    }

    public void setJobCardNumbers(String jobCardNumbers) {
        this.jobCardNumbers = jobCardNumbers;
    }

    public boolean isDueForEngineServicing() {
        return isDueForEngineServicing;
    }

    /**
     * Same pattern as setDeleted: the parameter name differs from the field, so assigning without
     * this. still reaches the field.
     */
    public void setDueForEngineServicing(boolean dueForEngineServicing) {
        isDueForEngineServicing = dueForEngineServicing;
    }
}
