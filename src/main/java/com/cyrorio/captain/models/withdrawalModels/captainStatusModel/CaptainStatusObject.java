/*
 * Maps a captain's salary-account status from JSON onto fields through Gson, using keys such as
 * CaptainMonthlySalaryAccountId, Balance and IsOpen, and exposes them through getters and setters.
 * Gson reads and writes the fields directly, so getter names such as getIsDeleted play no part in
 * the JSON mapping. Renaming a JSON key means changing only its @SerializedName value. Every field
 * is a boxed type, so any key missing from the response stays null and callers must check before
 * unboxing. Unlike the payment model, this class does not implement Serializable, so it cannot be
 * passed as a Serializable Intent extra as it stands.
 */
package com.cyrorio.captain.models.withdrawalModels.captainStatusModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CaptainStatusObject {

    @SerializedName("CaptainMonthlySalaryAccountId")
    @Expose
    private Integer captainMonthlySalaryAccountId;
    /**
     * The date fields are kept as the server's strings; no parsing or time zone handling happens
     * here.
     */
    @SerializedName("DateCreated")
    @Expose
    private String dateCreated;
    @SerializedName("DateModified")
    @Expose
    private String dateModified;
    /**
     * The Boolean flags are null when their key is absent, so writing if (status.getIsDeleted())
     * would throw NullPointerException on unboxing.
     */
    @SerializedName("IsDeleted")
    @Expose
    private Boolean isDeleted;
    @SerializedName("CaptainCode")
    @Expose
    private String captainCode;
    @SerializedName("SalaryYear")
    @Expose
    private Integer salaryYear;
    /**
     * The four balance fields are Double, so they can carry fractions. They are independent
     * values: this class derives none from another and does not check that they agree.
     */
    @SerializedName("OpeningBalance")
    @Expose
    private Double openingBalance;
    @SerializedName("LastWithdrawalDate")
    @Expose
    private String lastWithdrawalDate;
    @SerializedName("LastUpdatedDate")
    @Expose
    private String lastUpdatedDate;
    @SerializedName("Balance")
    @Expose
    private Double balance;
    @SerializedName("LedgerBalance")
    @Expose
    private Double ledgerBalance;
    @SerializedName("AvailableBalance")
    @Expose
    private Double availableBalance;
    @SerializedName("BonusBalance")
    @Expose
    private Double bonusBalance;
    @SerializedName("Liquidated")
    @Expose
    private Boolean liquidated;
    /**
     * Unlike the balances, TotalAmount is an Integer, so a fractional JSON value for it makes Gson
     * parsing fail.
     */
    @SerializedName("TotalAmount")
    @Expose
    private Integer totalAmount;
    @SerializedName("IsOpen")
    @Expose
    private Boolean isOpen;

    /**
     * The only constructor; values come from Gson or from the setters afterwards.
     */
    public CaptainStatusObject() {
    }

    public Integer getCaptainMonthlySalaryAccountId() {
        return captainMonthlySalaryAccountId;
    }

    public void setCaptainMonthlySalaryAccountId(Integer captainMonthlySalaryAccountId) {
        this.captainMonthlySalaryAccountId = captainMonthlySalaryAccountId;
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

    /**
     * Named after the field rather than in the isDeleted() form; only direct callers depend on
     * this name, not the JSON mapping.
     */
    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCaptainCode() {
        return captainCode;
    }

    public void setCaptainCode(String captainCode) {
        this.captainCode = captainCode;
    }

    public Integer getSalaryYear() {
        return salaryYear;
    }

    public void setSalaryYear(Integer salaryYear) {
        this.salaryYear = salaryYear;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(Double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public String getLastWithdrawalDate() {
        return lastWithdrawalDate;
    }

    public void setLastWithdrawalDate(String lastWithdrawalDate) {
        this.lastWithdrawalDate = lastWithdrawalDate;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getLedgerBalance() {
        return ledgerBalance;
    }

    public void setLedgerBalance(Double ledgerBalance) {
        this.ledgerBalance = ledgerBalance;
    }

    public Double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(Double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Double getBonusBalance() {
        return bonusBalance;
    }

    public void setBonusBalance(Double bonusBalance) {
        this.bonusBalance = bonusBalance;
    }

    public Boolean getLiquidated() {
        return liquidated;
    }

    public void setLiquidated(Boolean liquidated) {
        this.liquidated = liquidated;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Boolean isOpen) {
        this.isOpen = isOpen;
    }

}
