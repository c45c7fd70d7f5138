package com.cyrorio.captain.models.withdrawalModels.paymentModel;

import com.google.gson.annotations.SerializedName;

/**
 * The payment gateway's answer to a withdrawal: ResponseCode "0" is success.
 */
public class PaymentObject {

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("ResponseText")
    private String responseText;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseText() {
        return responseText;
    }
}
