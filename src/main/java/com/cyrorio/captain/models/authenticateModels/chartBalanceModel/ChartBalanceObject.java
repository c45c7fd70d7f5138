/*
 * Carries a balance, the last route name and the last trip date, bound by Gson to the keys
 * Balance, LastRouteName and LastTripDate. The date field is spelled lastTrpDate in Java, but only
 * the annotation value matters for the JSON. Balance is an int, so a missing key reads as 0.
 */
package com.cyrorio.captain.models.authenticateModels.chartBalanceModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChartBalanceObject implements Serializable {

    @SerializedName("Balance")
    private int balance;
    @SerializedName("LastRouteName")
    private String lastRouteName;
    @SerializedName("LastTripDate")
    private String lastTrpDate;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getLastRouteName() {
        return lastRouteName;
    }

    public void setLastRouteName(String lastRouteName) {
        this.lastRouteName = lastRouteName;
    }

    public String getLastTrpDate() {
        return lastTrpDate;
    }

    public void setLastTrpDate(String lastTrpDate) {
        this.lastTrpDate = lastTrpDate;
    }
}
