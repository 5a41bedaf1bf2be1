/*
 * Holds a referral reply: a status, a message, four count-like Strings (star, gold, pending,
 * total) and a list of ReferalDataa entries. Gson annotations map each field to the JSON key of
 * the same name. Gson sets the fields directly when it reads JSON, while the constructor and
 * setters serve code that builds or changes an instance itself.
 */
package com.zenvetec.matkafuns.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferalData {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("star")
    @Expose
    private String star;

    @SerializedName("gold")
    @Expose
    private String gold;

    @SerializedName("pending")
    @Expose
    private String pending;

    @SerializedName("total")
    @Expose
    private String total;

    @SerializedName("data")
    @Expose
    private List<ReferalDataa> data;



    public ReferalData(Boolean status,String message,String star,String gold,String pending,String total,List<ReferalDataa> data)
    {
        this.status=status;
        this.message=message;
        this.star=star;
        this.gold=gold;
        this.pending=pending;
        this.total=total;
        this.data=data;
    }


    public Boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getStar() {
        return star;
    }

    public String getGold() {
        return gold;
    }

    public String getPending() {
        return pending;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it show up in this object.
     */
    public List<ReferalDataa> getData() {
        return data;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Stores the given list reference as it is. A null argument leaves getData() returning null.
     */
    public void setData(List<ReferalDataa> data) {
        this.data = data;
    }
}
