/*
 * Holds one payment record that Gson fills from JSON with capitalised keys (CaptainCode, Amount,
 * PaymentType, Remarks, DateCreated, ApprovalStatus), with plain getters and setters around the
 * fields. @Expose only matters when the Gson instance is built to skip unannotated fields. Every
 * field here carries it, so all six are read and written either way. Implementing Serializable
 * lets an instance travel as an Intent or Bundle extra.
 */
package com.cyrorio.captain.models.withdrawalModels.aggregatedPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AggregatedPaymentObject implements Serializable {

    @SerializedName("CaptainCode")
    @Expose
    private String captainCode;
    /**
     * Boxed Integer, so an absent "Amount" key leaves null. A fractional JSON number here makes
     * Gson parsing fail.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    @SerializedName("PaymentType")
    @Expose
    private String paymentType;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * Kept as the raw text from the JSON; nothing here parses it into a date.
     */
    @SerializedName("DateCreated")
    @Expose
    private String dateCreated;
    /**
     * Numeric status code stored as sent; this class gives its values no meaning.
     */
    @SerializedName("ApprovalStatus")
    @Expose
    private Integer approvalStatus;

    /**
     * Gson uses this no-argument constructor when it is present while building an object from
     * JSON.
     */
    public AggregatedPaymentObject() {
    }

    /**
     * Fills every field at once for code that builds a record by hand instead of parsing it.
     */
    public AggregatedPaymentObject(String captainCode, Integer amount, String paymentType, String remarks, String dateCreated, Integer approvalStatus) {
        super();
        this.captainCode = captainCode;
        this.amount = amount;
        this.paymentType = paymentType;
        this.remarks = remarks;
        this.dateCreated = dateCreated;
        this.approvalStatus = approvalStatus;
    }

    public String getCaptainCode() {
        return captainCode;
    }

    public void setCaptainCode(String captainCode) {
        this.captainCode = captainCode;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

}
