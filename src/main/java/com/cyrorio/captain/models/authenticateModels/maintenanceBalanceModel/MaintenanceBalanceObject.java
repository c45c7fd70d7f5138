/*
 * Holds one maintenance-balance record that Gson decodes from PascalCase JSON keys, and has only
 * getters and setters with no logic of its own. No serialVersionUID is declared, so Java
 * serialization derives one from the class shape.
 */
package com.cyrorio.captain.models.authenticateModels.maintenanceBalanceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaintenanceBalanceObject implements Serializable {

    /**
     * Integer rather than int, so a missing or null Balance stays null, and unboxing it, as in int
     * b = getBalance(), throws NullPointerException.
     */
    @SerializedName("Balance")
    @Expose
    private Integer balance;
    @SerializedName("LastMaintenance")
    @Expose
    private String lastMaintenance;
    @SerializedName("LastOrderedPart")
    @Expose
    private String lastOrderedPart;
    /**
     * Kept as text while LastTripAmount is an Integer. Gson's string adapter also accepts a JSON
     * number, so 1500 arrives as "1500" and must be parsed before any arithmetic.
     */
    @SerializedName("LastDebitAmount")
    @Expose
    private String lastDebitAmount;
    @SerializedName("LastTripAmount")
    @Expose
    private Integer lastTripAmount;

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public String getLastMaintenance() {
        return lastMaintenance;
    }

    public void setLastMaintenance(String lastMaintenance) {
        this.lastMaintenance = lastMaintenance;
    }

    public String getLastOrderedPart() {
        return lastOrderedPart;
    }

    public void setLastOrderedPart(String lastOrderedPart) {
        this.lastOrderedPart = lastOrderedPart;
    }

    public String getLastDebitAmount() {
        return lastDebitAmount;
    }

    public void setLastDebitAmount(String lastDebitAmount) {
        this.lastDebitAmount = lastDebitAmount;
    }

    public Integer getLastTripAmount() {
        return lastTripAmount;
    }

    public void setLastTripAmount(Integer lastTripAmount) {
        this.lastTripAmount = lastTripAmount;
    }
}
