/*
 * Holds one salary summary record that Gson reads from or writes to JSON. Each field is bound to a
 * capitalised JSON key through its SerializedName annotation, not through its Java name or its
 * accessors. Every field is a boxed type, so a key absent from the JSON leaves the field null
 * instead of zero, and callers must check before unboxing. The class is plain state with no
 * validation: dates stay as the raw strings received, and amounts keep whatever the JSON held.
 */
package com.cyrorio.captain.models.authenticateModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CaptainSalarySummaryObject implements Serializable {


    /**
     * The Expose annotations only take effect when the Gson instance is built to exclude
     * unannotated fields. Every field here carries one, so such a Gson reads and writes all of
     * them.
     */
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("AmountWithdrawable")
    @Expose
    private Double amountWithdrawable;
    @SerializedName("TripCount")
    @Expose
    private Integer tripCount;
    @SerializedName("RouteId")
    @Expose
    private Integer routeId;
    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("CaptainFullname")
    @Expose
    private String captainFullname;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("CaptainCode")
    @Expose
    private String captainCode;
    @SerializedName("ActivationStatus")
    @Expose
    private Integer activationStatus;
    @SerializedName("DeductionAmount")
    @Expose
    private Double deductionAmount;
    @SerializedName("BonusAmount")
    @Expose
    private Double bonusAmount;

    /**
     * Gson builds instances through this no-argument constructor, so all fields start as null
     * until the parser fills the keys present in the input.
     */
    public CaptainSalarySummaryObject() {

    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getActivationStatus() {
        return activationStatus;
    }

    public void setActivationStatus(Integer activationStatus) {
        this.activationStatus = activationStatus;
    }

    public String getCaptainCode() {
        return captainCode;
    }

    public void setCaptainCode(String captainCode) {
        this.captainCode = captainCode;
    }

    public String getCaptainFullname() {
        return captainFullname;
    }

    public void setCaptainFullname(String captainFullname) {
        this.captainFullname = captainFullname;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Integer getRouteId() {
        return routeId;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    /**
     * Returns the boxed value as stored. Assigning it to a primitive double throws
     * NullPointerException when the JSON had no TotalAmount key.
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getTripCount() {
        return tripCount;
    }

    public void setTripCount(Integer tripCount) {
        this.tripCount = tripCount;
    }

    public Double getAmountWithdrawable() {
        return amountWithdrawable;
    }

    public void setAmountWithdrawable(Double amountWithdrawable) {
        this.amountWithdrawable = amountWithdrawable;
    }

    public Double getDeductionAmount() {
        return deductionAmount;
    }

    public void setDeductionAmount(Double deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public Double getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(Double bonusAmount) {
        this.bonusAmount = bonusAmount;
    }
}
