/*
 * Payment response in which Gson fills the status flag, the message and a list of
 * PaymentResponseData from the keys status, message and data.
 */
package com.zenvetec.matkafuns.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentResponse {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Stays null when the JSON has no data key, and an empty JSON array gives an empty list. A
     * missing status key reads as false.
     */
    @SerializedName("data")
    @Expose
    private List<PaymentResponseData> data;

    public PaymentResponse(boolean status, String message, List<PaymentResponseData> data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PaymentResponseData> getData() {
        return data;
    }
}
