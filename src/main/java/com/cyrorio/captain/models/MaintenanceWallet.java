/*
 * Represents one wallet transaction entry for a captain (type, amount, date, remarks, name and
 * code) as a Serializable bean. It is built through the implicit no-argument constructor and
 * filled by setters, with all fields null until set.
 */
package com.cyrorio.captain.models;

import java.io.Serializable;

public class MaintenanceWallet implements Serializable {

    /**
     * The amount and date are Strings, so totals or date sorting need parsing in the calling code.
     * Setters need no this because the fields are capitalised.
     */
    private String TransactionType, TransactionAmount, TransactionDate, Remarks, CaptainName,CaptainCode;

    public String getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(String transactionType) {
        TransactionType = transactionType;
    }

    public String getTransactionAmount() {
        return TransactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        TransactionAmount = transactionAmount;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getCaptainName() {
        return CaptainName;
    }

    public void setCaptainName(String captainName) {
        CaptainName = captainName;
    }

    public String getCaptainCode() {
        return CaptainCode;
    }

    public void setCaptainCode(String captainCode) {
        CaptainCode = captainCode;
    }
}
