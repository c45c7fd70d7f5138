/*
 * Holds a captain's wallet balances, which Gson decodes through the @SerializedName keys. It
 * implements Serializable so Java object serialization can write and restore it whole, since every
 * field is a String or a double.
 */
package com.cyrorio.captain.models.maintenanceModels.maintenanceWalletModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaintenanceWalletObject implements Serializable {

    @SerializedName("CaptainCode")
    private String captainCode;

    @SerializedName("CaptainName")
    private String captainName;

    /**
     * Balances are primitive double, so a missing or null key leaves 0.0, which cannot be told
     * apart from a true zero. totalBalance is stored as sent and is never computed here from the
     * regular, sinking and seed balances.
     */
    @SerializedName("TotalBalance")
    private double totalBalance;

    @SerializedName("RegularBalance")
    private double regularBalance;

    @SerializedName("SinkingBalance")
    private double sinkingBalance;

    @SerializedName("SeedBalance")
    private double seedBalance;

    public String getCaptainCode() {
        return captainCode;
    }

    public void setCaptainCode(String captainCode) {
        this.captainCode = captainCode;
    }

    public String getCaptainName() {
        return captainName;
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }

    public double getRegularBalance() {
        return regularBalance;
    }

    public void setRegularBalance(double regularBalance) {
        this.regularBalance = regularBalance;
    }

    public double getSinkingBalance() {
        return sinkingBalance;
    }

    public void setSinkingBalance(double sinkingBalance) {
        this.sinkingBalance = sinkingBalance;
    }

    public double getSeedBalance() {
        return seedBalance;
    }

    public void setSeedBalance(double seedBalance) {
        this.seedBalance = seedBalance;
    }
}
