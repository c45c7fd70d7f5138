/*
 * Holds one assigned journey record that Gson decodes from a JSON object, binding its PascalCase
 * keys to fields through @SerializedName; the same annotations supply the key names when Gson
 * writes the object back out. Gson fills the private fields directly by reflection, so the getters
 * and setters serve only the app's own code and play no part in decoding. Every field is a
 * reference type, so any key that is absent or null in the JSON leaves its field null. Nothing
 * here validates, converts or defaults a value.
 */
package com.cyrorio.captain.models.journeyManagementModels.assignedJourneyModel;

import com.google.gson.annotations.SerializedName;

public class AssignedJourneyObject {

    /**
     * The annotation string, not the Java field name, sets the wire name. A field can be renamed
     * safely, but its annotation must stay exactly as the server sends it, capitalisation
     * included.
     */
    @SerializedName("VehicleTripRegistrationId")
    private String vehicleTripRegistrationId;

    @SerializedName("JourneyManagementId")
    private String journeyManagementId;

    @SerializedName("RouteName")
    private String routeName;

    @SerializedName("ApprovedBy")
    private String approvedBy;

    @SerializedName("ReceivedBy")
    private String receivedBy;

    /**
     * Dates and times are kept as the raw strings from the JSON. No parsing or time-zone handling
     * happens in this class, so callers must parse them in whatever format the server uses.
     */
    @SerializedName("DateCreated")
    private String dateCreated;

    @SerializedName("JourneyDate")
    private String journeyDate;

    @SerializedName("DateModified")
    private String dateModified;

    /**
     * Status and type arrive as plain numbers, and this class does not map them to any meaning.
     * Because they are Integer, a missing key gives null rather than 0.
     */
    @SerializedName("JourneyStatus")
    private Integer journeyStatus;

    @SerializedName("JourneyType")
    private Integer journeyType;

    /**
     * Fees are boxed Double, so a fee left out of the response is null. Callers must tell that
     * apart from an explicit 0.0 before doing arithmetic.
     */
    @SerializedName("LoaderFee")
    private Double loaderFee;

    @SerializedName("DispatchFee")
    private Double dispatchFee;

    @SerializedName("CaptainFee")
    private Double captainFee;

    @SerializedName("CaptainCode")
    private String captainCode;

    @SerializedName("OriginalCaptainCode")
    private String originalCaptainCode;

    /**
     * The three flags are Boolean, not boolean, so each has three states: true, false, or null
     * when the key is missing.
     */
    @SerializedName("IsBlownBus")
    private Boolean isBlownBus;

    @SerializedName("IsBusFull")
    private Boolean isBusFull;

    @SerializedName("IsVirtualBus")
    private Boolean isVirtualBus;

    @SerializedName("DepartureDate")
    private String departureDate;

    @SerializedName("VehicleModelId")
    private Integer vehicleModelId;

    @SerializedName("PhysicalBusRegistrationNumber")
    private String physicalBusRegistrationNumber;

    @SerializedName("TripDateCreated")
    private String tripDateCreated;

    @SerializedName("TripDateModified")
    private String tripDateModified;

    @SerializedName("TripId")
    private String tripId;

    /**
     * Each coordinate is null when its own key is missing, independently of the other, so check
     * both before using them as a position.
     */
    @SerializedName("DestinationLatitude")
    private Double destinationLatitude;

    @SerializedName("DestinationLongitude")
    private Double destinationLongitude;

    @SerializedName("CaptainTripStatus")
    private Integer captainTripStatus;

    public String getVehicleTripRegistrationId() {
        return vehicleTripRegistrationId;
    }

    public void setVehicleTripRegistrationId(String vehicleTripRegistrationId) {
        this.vehicleTripRegistrationId = vehicleTripRegistrationId;
    }

    public String getJourneyManagementId() {
        return journeyManagementId;
    }

    public void setJourneyManagementId(String journeyManagementId) {
        this.journeyManagementId = journeyManagementId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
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

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    /**
     * Assigning this result to an int unboxes it and throws NullPointerException when the status
     * was missing from the JSON. The same holds for every Integer, Double and Boolean getter here.
     */
    public Integer getJourneyStatus() {
        return journeyStatus;
    }

    public void setJourneyStatus(Integer journeyStatus) {
        this.journeyStatus = journeyStatus;
    }

    public Integer getJourneyType() {
        return journeyType;
    }

    public void setJourneyType(Integer journeyType) {
        this.journeyType = journeyType;
    }

    public Double getDispatchFee() {
        return dispatchFee;
    }

    public void setDispatchFee(Double dispatchFee) {
        this.dispatchFee = dispatchFee;
    }

    public Double getCaptainFee() {
        return captainFee;
    }

    public void setCaptainFee(Double captainFee) {
        this.captainFee = captainFee;
    }

    public Double getLoaderFee() {
        return loaderFee;
    }

    public void setLoaderFee(Double loaderFee) {
        this.loaderFee = loaderFee;
    }

    public String getCaptainCode() {
        return captainCode;
    }

    public void setCaptainCode(String captainCode) {
        this.captainCode = captainCode;
    }

    public String getOriginalCaptainCode() {
        return originalCaptainCode;
    }

    public void setOriginalCaptainCode(String originalCaptainCode) {
        this.originalCaptainCode = originalCaptainCode;
    }

    /**
     * These accessors drop the is prefix of the field name. Gson ignores accessors, so the JSON
     * key stays IsBlownBus whatever these methods are called.
     */
    public Boolean getBlownBus() {
        return isBlownBus;
    }

    public void setBlownBus(Boolean blownBus) {
        isBlownBus = blownBus;
    }

    public Boolean getBusFull() {
        return isBusFull;
    }

    public void setBusFull(Boolean busFull) {
        isBusFull = busFull;
    }

    public Boolean getVirtualBus() {
        return isVirtualBus;
    }

    public void setVirtualBus(Boolean virtualBus) {
        isVirtualBus = virtualBus;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getTripDateCreated() {
        return tripDateCreated;
    }

    public void setTripDateCreated(String tripDateCreated) {
        this.tripDateCreated = tripDateCreated;
    }

    public String getTripDateModified() {
        return tripDateModified;
    }

    public void setTripDateModified(String tripDateModified) {
        this.tripDateModified = tripDateModified;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getPhysicalBusRegistrationNumber() {
        return physicalBusRegistrationNumber;
    }

    public void setPhysicalBusRegistrationNumber(String physicalBusRegistrationNumber) {
        this.physicalBusRegistrationNumber = physicalBusRegistrationNumber;
    }

    public Integer getVehicleModelId() {
        return vehicleModelId;
    }

    public void setVehicleModelId(Integer vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
    }

    public Double getDestinationLatitude() {
        return destinationLatitude;
    }

    public void setDestinationLatitude(Double destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public Double getDestinationLongitude() {
        return destinationLongitude;
    }

    public void setDestinationLongitude(Double destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    /**
     * Returns CaptainTripStatus as its own value, separate from journeyStatus; no method here
     * derives one from the other.
     */
    public Integer getCaptainTripStatus() {
        return captainTripStatus;
    }

    public void setCaptainTripStatus(Integer captainTripStatus) {
        this.captainTripStatus = captainTripStatus;
    }
}
