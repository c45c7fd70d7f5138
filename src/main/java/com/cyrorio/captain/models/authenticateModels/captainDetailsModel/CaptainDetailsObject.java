/*
 * Maps the captain details JSON object onto Java fields through Gson SerializedName keys, and
 * nests a list of CaptainSalarySummaryObject under the CaptainSalarySummaryDto key. Unlike the
 * summary class, several numeric and flag fields here are primitives, so a missing or null key
 * reads back as 0 or false and cannot be told apart from a real zero. None of the fields carry
 * Expose, so a Gson configured to require that annotation would skip them all and leave every
 * field at its default. The accessors only copy values in and out; nothing is parsed, checked or
 * derived.
 */
package com.cyrorio.captain.models.authenticateModels.captainDetailsModel;

import com.cyrorio.captain.models.authenticateModels.CaptainSalarySummaryObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID. Java serialization therefore derives the id
 * from the class shape, and adding or removing a field makes earlier serialized copies unreadable.
 */
public class CaptainDetailsObject implements Serializable {

    @SerializedName("CaptainCode")
    private String captainCode;
    @SerializedName("Fullname")
    private String fullName;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("NextMaintenanceDueDate")
    private String nextMaintenanceDueDate;
    @SerializedName("LastRouteName")
    private String lastRouteName;
    /**
     * Kept as a String, so a JSON number such as 1500 is read as the text "1500", and any
     * arithmetic needs the caller to parse it first.
     */
    @SerializedName("WalletBalance")
    private String walletBalance;
    /**
     * A primitive int: a JSON value with a fraction, such as 12.5, makes Gson throw a
     * JsonSyntaxException for the whole object, while a missing key leaves 0.
     */
    @SerializedName("MaintenanceBalance")
    private int maintenanceBalance;
    @SerializedName("ResidentialAddress")
    private String residentialAddress;
    @SerializedName("AuthStatus")
    private int authStatus;
    @SerializedName("CaptainType")
    private int captainType;
    /**
     * The field is named isActive, but its accessors are isActive and setActive. Gson reads and
     * writes the field directly, so the JSON key stays IsActive whatever the accessors are called.
     */
    @SerializedName("IsActive")
    private boolean isActive;
    @SerializedName("CaptainStatus")
    private int captainStatus;
    @SerializedName("DeactivationReason")
    private String deactivationReason;
    @SerializedName("NextOfKinPhoneNumber")
    private String nextOfKinPhoneNumber;
    @SerializedName("PhoneNumber")
    private String phoneNumber;
    @SerializedName("NoOfTrips")
    private int noOfTrips;
    @SerializedName("NextOfKinName")
    private String nextOfKinName;
    @SerializedName("AssignedVehicles")
    private String assignedVehicles;
    @SerializedName("Ebm")
    private String ebm;
    @SerializedName("EbmPhoneNumber")
    private String ebmPhoneNumber;
    @SerializedName("EbmEmail")
    private String ebmEmail;
    @SerializedName("DeviceId")
    private String deviceId;
    @SerializedName("BankName")
    private String bankName;
    @SerializedName("BankAccount")
    private String bankAccount;
    /**
     * The Java name differs from both the accessors and the JSON key; only the SerializedName
     * value decides the binding, so renaming the field leaves the JSON untouched. The list is null
     * when the key is absent and empty when the JSON holds an empty array, so callers need both
     * checks before iterating.
     */
    @SerializedName("CaptainSalarySummaryDto")
    private List<CaptainSalarySummaryObject> captainSalarySummaryObject;


    public String getCaptainCode() {
        return captainCode;
    }

    public void setCaptainCode(String captainCode) {
        this.captainCode = captainCode;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNextMaintenanceDueDate() {
        return nextMaintenanceDueDate;
    }

    public void setNextMaintenanceDueDate(String nextMaintenanceDueDate) {
        this.nextMaintenanceDueDate = nextMaintenanceDueDate;
    }

    public String getLastRouteName() {
        return lastRouteName;
    }

    public void setLastRouteName(String lastRouteName) {
        this.lastRouteName = lastRouteName;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public int getMaintenanceBalance() {
        return maintenanceBalance;
    }

    public void setMaintenanceBalance(int maintenanceBalance) {
        this.maintenanceBalance = maintenanceBalance;
    }

    public String getResidentialAddress() {
        return residentialAddress;
    }

    public void setResidentialAddress(String residentialAddress) {
        this.residentialAddress = residentialAddress;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getCaptainType() {
        return captainType;
    }

    public void setCaptainType(int captainType) {
        this.captainType = captainType;
    }

    /**
     * Follows the bean convention for a boolean property called active, so bean tools see a
     * property named active, not isActive.
     */
    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public int getCaptainStatus() {
        return captainStatus;
    }

    public void setCaptainStatus(int captainStatus) {
        this.captainStatus = captainStatus;
    }

    public String getDeactivationReason() {
        return deactivationReason;
    }

    public void setDeactivationReason(String deactivationReason) {
        this.deactivationReason = deactivationReason;
    }

    public String getNextOfKinPhoneNumber() {
        return nextOfKinPhoneNumber;
    }

    public void setNextOfKinPhoneNumber(String nextOfKinPhoneNumber) {
        this.nextOfKinPhoneNumber = nextOfKinPhoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getNoOfTrips() {
        return noOfTrips;
    }

    public void setNoOfTrips(int noOfTrips) {
        this.noOfTrips = noOfTrips;
    }

    public String getNextOfKinName() {
        return nextOfKinName;
    }

    public void setNextOfKinName(String nextOfKinName) {
        this.nextOfKinName = nextOfKinName;
    }

    public String getAssignedVehicles() {
        return assignedVehicles;
    }

    public void setAssignedVehicles(String assignedVehicles) {
        this.assignedVehicles = assignedVehicles;
    }

    public String getEbm() {
        return ebm;
    }

    public void setEbm(String ebm) {
        this.ebm = ebm;
    }

    public String getEbmPhoneNumber() {
        return ebmPhoneNumber;
    }

    public void setEbmPhoneNumber(String ebmPhoneNumber) {
        this.ebmPhoneNumber = ebmPhoneNumber;
    }

    public String getEbmEmail() {
        return ebmEmail;
    }

    public void setEbmEmail(String ebmEmail) {
        this.ebmEmail = ebmEmail;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<CaptainSalarySummaryObject> getCaptainSalarySummaryDto() {
        return captainSalarySummaryObject;
    }

    public void setCaptainSalarySummaryDto(List<CaptainSalarySummaryObject> captainSalarySummaryObject) {
        this.captainSalarySummaryObject = captainSalarySummaryObject;
    }
}
