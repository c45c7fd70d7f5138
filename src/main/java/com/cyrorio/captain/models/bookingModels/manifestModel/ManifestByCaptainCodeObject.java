/*
 * Represents one manifest entry looked up by captain code, mapped by Gson from PascalCase keys and
 * exposed through plain getters and setters with no other logic. Every field has @Expose as well
 * as @SerializedName, so the class still decodes under a Gson configured to require @Expose.
 * Numbers and the flag use boxed types, so an absent key comes through as null rather than 0 or
 * false, and callers must check before unboxing.
 */
package com.cyrorio.captain.models.bookingModels.manifestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ManifestByCaptainCodeObject implements Serializable {

    @SerializedName("ManifestManagementId")
    @Expose
    private String manifestManagementId;
    /**
     * The key is spelled Numberofseats with lower-case letters after the first. Gson matches names
     * case-sensitively, so NumberOfSeats in the JSON would leave this null.
     */
    @SerializedName("Numberofseats")
    @Expose
    private Integer numberofseats;
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    /**
     * Boolean allows three states: true, false, and null when the key is missing. if
     * (getIsPrinted()) unboxes and throws NullPointerException on null, while
     * Boolean.TRUE.equals(getIsPrinted()) treats null as false.
     */
    @SerializedName("IsPrinted")
    @Expose
    private Boolean isPrinted;
    @SerializedName("VehicleTripRegistrationId")
    @Expose
    private String vehicleTripRegistrationId;
    @SerializedName("CaptainCode")
    @Expose
    private String captainCode;
    /**
     * CaptainCode and OriginalCaptainCode are stored independently; nothing here keeps them in
     * step or says whether they differ.
     */
    @SerializedName("OriginalCaptainCode")
    @Expose
    private String originalCaptainCode;
    @SerializedName("DepartureDate")
    @Expose
    private String departureDate;
    @SerializedName("Employee")
    @Expose
    private String employee;
    @SerializedName("Dispatch")
    @Expose
    private Integer dispatch;
    @SerializedName("PhysicalBusRegistrationNumber")
    @Expose
    private String physicalBusRegistrationNumber;
    /**
     * The binding depends on the key being written exactly as JournType; changing the annotation
     * to any other spelling stops the value decoding and leaves the field null.
     */
    @SerializedName("JournType")
    @Expose
    private String journType;
    /**
     * TotalRows is repeated on each entry rather than held by a wrapper, so a caller paging
     * through results reads it from one of the decoded items.
     */
    @SerializedName("TotalRows")
    @Expose
    private Integer totalRows;
    @SerializedName("RouteName")
    @Expose
    private String routeName;

    public String getManifestManagementId() {
        return manifestManagementId;
    }

    public void setManifestManagementId(String manifestManagementId) {
        this.manifestManagementId = manifestManagementId;
    }

    public Integer getNumberofseats() {
        return numberofseats;
    }

    public void setNumberofseats(Integer numberofseats) {
        this.numberofseats = numberofseats;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    /**
     * Named getIsPrinted rather than isPrinted. Gson ignores accessor names, so this naming
     * affects only Java callers, not the JSON.
     */
    public Boolean getIsPrinted() {
        return isPrinted;
    }

    public void setIsPrinted(Boolean isPrinted) {
        this.isPrinted = isPrinted;
    }

    public String getVehicleTripRegistrationId() {
        return vehicleTripRegistrationId;
    }

    public void setVehicleTripRegistrationId(String vehicleTripRegistrationId) {
        this.vehicleTripRegistrationId = vehicleTripRegistrationId;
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

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public Integer getDispatch() {
        return dispatch;
    }

    public void setDispatch(Integer dispatch) {
        this.dispatch = dispatch;
    }

    public String getPhysicalBusRegistrationNumber() {
        return physicalBusRegistrationNumber;
    }

    public void setPhysicalBusRegistrationNumber(String physicalBusRegistrationNumber) {
        this.physicalBusRegistrationNumber = physicalBusRegistrationNumber;
    }

    public String getJournType() {
        return journType;
    }

    public void setJournType(String journType) {
        this.journType = journType;
    }

    public Integer getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(Integer totalRows) {
        this.totalRows = totalRows;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }
}
