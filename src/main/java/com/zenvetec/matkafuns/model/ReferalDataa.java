/*
 * One referral entry read by Gson, holding a name, a mobile number and an amount, all kept as
 * strings.
 */
package com.zenvetec.matkafuns.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferalDataa {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * Stored as text, so any arithmetic needs a parse first. Gson's string reading also accepts a
     * JSON number here and keeps its text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public ReferalDataa(String name, String mobile, String amount) {
        this.name = name;
        this.mobile = mobile;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAmount() {
        return amount;
    }
}
