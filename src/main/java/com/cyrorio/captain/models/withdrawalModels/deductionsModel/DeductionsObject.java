/*
 * One deduction as the backend sends it: the captain code, amount, deduction type, remarks and
 * creation date.
 */
package com.cyrorio.captain.models.withdrawalModels.deductionsModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields by their capitalised JSON names. The class has getters only, so the
 * values can be set only when the JSON is parsed.
 */
public class DeductionsObject {

    @SerializedName("CaptainCode")
    private String captainCode;

    @SerializedName("Amount")
    private Double amount;

    @SerializedName("DeductionType")
    private Integer deductionType;

    @SerializedName("Remarks")
    private String remarks;

    @SerializedName("DateCreated")
    private String dateCreated;

    public String getCaptainCode() {
        return captainCode;
    }

    public Double getAmount() {
        return amount;
    }

    public Integer getDeductionType() {
        return deductionType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getDateCreated() {
        return dateCreated;
    }
}
