/*
 * Mirrors the captain details shape with the same JSON keys, but every numeric and flag field is
 * boxed, so missing keys read back as null rather than 0 or false. Gson fills an instance through
 * the no-argument constructor, while code can build one directly through the all-field
 * constructor, which copies each argument into its matching field. WalletBalance is an Integer
 * here but a String in the details class, so the same JSON value must be a whole number for this
 * class to parse it. Accessors store and return values unchanged, including the salary summary
 * list.
 */
package com.cyrorio.captain.models.authenticateModels.logInModel;

import com.cyrorio.captain.models.authenticateModels.CaptainSalarySummaryObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LogInObject implements Serializable {

    @SerializedName("CaptainCode")
    @Expose
    private String captainCode;
    @SerializedName("Fullname")
    @Expose
    private String fullname;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("NextMaintenanceDueDate")
    @Expose
    private String nextMaintenanceDueDate;
    @SerializedName("LastRouteName")
    @Expose
    private String lastRouteName;
    /**
     * Gson accepts a whole number here, or a quoted whole number such as "250". A value with a
     * fraction, such as 250.5, makes the whole parse fail with a JsonSyntaxException.
     */
    @SerializedName("WalletBalance")
    @Expose
    private Integer walletBalance;
    @SerializedName("MaintenanceBalance")
    @Expose
    private Integer maintenanceBalance;
    @SerializedName("ResidentialAddress")
    @Expose
    private String residentialAddress;
    @SerializedName("AuthStatus")
    @Expose
    private Integer authStatus;
    @SerializedName("CaptainType")
    @Expose
    private Integer captainType;
    /**
     * A Boolean, so there are three possible states: true, false, or null when IsActive is
     * missing. A test like if (getIsActive()) throws NullPointerException in the null case.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    @SerializedName("CaptainStatus")
    @Expose
    private Integer captainStatus;
    @SerializedName("DeactivationReason")
    @Expose
    private String deactivationReason;
    @SerializedName("NextOfKinPhoneNumber")
    @Expose
    private String nextOfKinPhoneNumber;
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("NoOfTrips")
    @Expose
    private Integer noOfTrips;
    @SerializedName("NextOfKinName")
    @Expose
    private String nextOfKinName;
    @SerializedName("AssignedVehicles")
    @Expose
    private String assignedVehicles;
    @SerializedName("Ebm")
    @Expose
    private String ebm;
    @SerializedName("EbmPhoneNumber")
    @Expose
    private String ebmPhoneNumber;
    @SerializedName("EbmEmail")
    @Expose
    private String ebmEmail;
    @SerializedName("DeviceId")
    @Expose
    private String deviceId;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("BankAccount")
    @Expose
    private String bankAccount;
    /**
     * The explicit null matches the default the field gets anyway. Because Gson uses the
     * no-argument constructor, this initializer runs first, and the parser replaces the value only
     * when the CaptainSalarySummaryDto key is present.
     */
    @SerializedName("CaptainSalarySummaryDto")
    @Expose
    private List<CaptainSalarySummaryObject> captainSalarySummaryObject = null;

    /**
     * Gson uses this constructor to create instances. Removing it while the full constructor stays
     * would make Gson fall back to allocating the object without running any constructor or field
     * initializers.
     */
    public LogInObject() {
    }

    /**
     * Arguments go straight into fields with no checks, so nulls are kept as given. Many
     * neighbouring parameters share a type; for example, ebm, ebmPhoneNumber, ebmEmail, deviceId,
     * bankName and bankAccount are all String. Swapping two of them at a call site still compiles
     * and silently stores values in the wrong fields.
     */
    public LogInObject(String captainCode, String fullname, String imageUrl, String nextMaintenanceDueDate, String lastRouteName, Integer walletBalance, Integer maintenanceBalance, String residentialAddress, Integer authStatus, Integer captainType, Boolean isActive, Integer captainStatus, String deactivationReason, String nextOfKinPhoneNumber, String phoneNumber, Integer noOfTrips, String nextOfKinName, String assignedVehicles, String ebm, String ebmPhoneNumber, String ebmEmail, String deviceId, String bankName, String bankAccount, List<CaptainSalarySummaryObject> captainSalarySummaryObject) {
        // Calls Object's constructor, which Java would call implicitly anyway; it has no effect on
        // the fields.
        super();
        this.captainCode = captainCode;
        this.fullname = fullname;
        this.imageUrl = imageUrl;
        this.nextMaintenanceDueDate = nextMaintenanceDueDate;
        this.lastRouteName = lastRouteName;
        this.walletBalance = walletBalance;
        this.maintenanceBalance = maintenanceBalance;
        this.residentialAddress = residentialAddress;
        this.authStatus = authStatus;
        this.captainType = captainType;
        this.isActive = isActive;
        this.captainStatus = captainStatus;
        this.deactivationReason = deactivationReason;
        this.nextOfKinPhoneNumber = nextOfKinPhoneNumber;
        this.phoneNumber = phoneNumber;
        this.noOfTrips = noOfTrips;
        this.nextOfKinName = nextOfKinName;
        this.assignedVehicles = assignedVehicles;
        this.ebm = ebm;
        this.ebmPhoneNumber = ebmPhoneNumber;
        this.ebmEmail = ebmEmail;
        this.deviceId = deviceId;
        this.bankName = bankName;
        this.bankAccount = bankAccount;
        // The list reference is stored as passed, not copied, so later changes to the caller's
        // list appear in this object.
        this.captainSalarySummaryObject = captainSalarySummaryObject;
    }

    public String getCaptainCode() {
        return captainCode;
    }

    public void setCaptainCode(String captainCode) {
        this.captainCode = captainCode;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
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

    /**
     * Returns null when WalletBalance was absent, so unboxing into an int needs a null check
     * first.
     */
    public Integer getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(Integer walletBalance) {
        this.walletBalance = walletBalance;
    }

    public Integer getMaintenanceBalance() {
        return maintenanceBalance;
    }

    public void setMaintenanceBalance(Integer maintenanceBalance) {
        this.maintenanceBalance = maintenanceBalance;
    }

    public String getResidentialAddress() {
        return residentialAddress;
    }

    public void setResidentialAddress(String residentialAddress) {
        this.residentialAddress = residentialAddress;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public Integer getCaptainType() {
        return captainType;
    }

    public void setCaptainType(Integer captainType) {
        this.captainType = captainType;
    }

    /**
     * The getter is named getIsActive, so JavaBeans tools see a property called isActive, whereas
     * the details class exposes it as active through isActive().
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Integer getCaptainStatus() {
        return captainStatus;
    }

    public void setCaptainStatus(Integer captainStatus) {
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

    public Integer getNoOfTrips() {
        return noOfTrips;
    }

    public void setNoOfTrips(Integer noOfTrips) {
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
     * The accessor names follow the JSON key, CaptainSalarySummaryDto, while the field keeps a
     * different name. Gson binds through the field's annotation, so these names have no effect on
     * parsing.
     */
    public List<CaptainSalarySummaryObject> getCaptainSalarySummaryDto() {
        return captainSalarySummaryObject;
    }

    public void setCaptainSalarySummaryDto(List<CaptainSalarySummaryObject> captainSalarySummaryObject) {
        this.captainSalarySummaryObject = captainSalarySummaryObject;
    }


}
