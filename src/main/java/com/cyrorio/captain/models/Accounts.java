/*
 * A serializable row of five text fields that AccountAdapter and DeductionsAdapter bind to their
 * rows. The fields are set and read one by one, and nothing in this class checks or converts them.
 */
package com.cyrorio.captain.models;

import java.io.Serializable;

/**
 * One row of the account screens: a payment or a deduction, with its amount kept as text.
 */
public class Accounts implements Serializable {

    /**
     * amout stays text because AppUtils.formatNumbers parses it only when a row is shown. "1500"
     * becomes "1,500.00", and any value that does not parse is shown as it is.
     */
    private String amout, paymentType, remarks, dateCreated, captainCode;

    public String getAmout() {
        return amout;
    }

    public void setAmout(String amout) {
        this.amout = amout;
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

    /**
     * captainCode has a setter here but no getter.
     */
    public void setCaptainCode(String captainCode) {
        this.captainCode = captainCode;
    }
}
