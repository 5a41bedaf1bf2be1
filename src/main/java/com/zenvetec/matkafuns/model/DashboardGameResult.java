/*
 * Holds one date and result pair read by Gson from a response. It is Serializable, so it can
 * travel in an Intent or Bundle.
 */
package com.zenvetec.matkafuns.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DashboardGameResult implements Serializable {

    /**
     * Gson fills these from the JSON keys date and result. There are no setters, so they are fixed
     * after creation.
     */
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("result")
    @Expose
    private String result;

    public DashboardGameResult(String date, String result) {
        this.date = date;
        this.result = result;
    }

    public String getDate() {
        return date;
    }

    public String getResult() {
        return result;
    }
}
