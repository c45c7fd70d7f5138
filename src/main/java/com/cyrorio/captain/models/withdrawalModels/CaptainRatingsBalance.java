/*
 * Holds a captain's rating balance for a month, decoded by Gson from the JSON keys named in
 * @SerializedName, with plain accessors and no logic of its own.
 */
package com.cyrorio.captain.models.withdrawalModels;

import com.google.gson.annotations.SerializedName;

public class CaptainRatingsBalance {

    @SerializedName("CaptainCode")
    private String captainCode;

    @SerializedName("CaptainPix")
    private String captainPix;

    @SerializedName("CaptainName")
    private String captainName;

    /**
     * Both numbers are Integer, so either is null when its key is missing. The month value is kept
     * exactly as sent, with no range check or conversion here.
     */
    @SerializedName("CaptainRatingBalance")
    private Integer captainRatingBalance;

    @SerializedName("Month")
    private Integer month;

    public String getCaptainCode() {
        return captainCode;
    }

    public void setCaptainCode(String captainCode) {
        this.captainCode = captainCode;
    }

    public Integer getCaptainRatingBalance() {
        return captainRatingBalance;
    }

    public void setCaptainRatingBalance(Integer captainRatingBalance) {
        this.captainRatingBalance = captainRatingBalance;
    }

    public String getCaptainPix() {
        return captainPix;
    }

    public void setCaptainPix(String captainPix) {
        this.captainPix = captainPix;
    }

    public String getCaptainName() {
        return captainName;
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }
}
