/*
 * Holds the result of a login: a status flag, a message, an mpin, a token and payment or bank
 * details. Gson annotations tie each field except branch to a JSON key. When Gson builds an
 * instance from JSON, it sets the fields directly and does not run the constructor. The
 * constructor is used when code builds an instance itself. Getters are the only way to read the
 * values, and the class has no setters.
 */
package com.zenvetec.matkafuns.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    /**
     * A primitive boolean, so when the JSON has no "status" key Gson leaves it false rather than
     * null.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("mpin")
    @Expose
    private String mpin;

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * The JSON key and the field are both "account", but the constructor takes this value as a
     * parameter named accountname.
     */
    @SerializedName("account")
    @Expose
    private String account;

    @SerializedName("gpay")
    @Expose
    private String gpay;

    @SerializedName("phonepay")
    @Expose
    private String phonepay;

    @SerializedName("paytm")
    @Expose
    private String paytm;

    @SerializedName("bankname")
    @Expose
    private String bankname;

    @SerializedName("accountno")
    @Expose
    private String accountno;

    @SerializedName("ifsc")
    @Expose
    private String ifsc;

    private String branch;


    /**
     * The parameters are assigned in the same order as the fields are declared. The fifth
     * parameter, accountname, goes into account.
     */
    public LoginResponse(boolean status, String message, String mpin, String token, String accountname,
                         String gpay, String phonepay, String paytm, String bankname, String accountno,
                         String ifsc,String branch) {
        this.status = status;
        this.message = message;
        this.mpin = mpin;
        this.token = token;
        this.account = accountname;
        this.gpay = gpay;
        this.phonepay = phonepay;
        this.paytm = paytm;
        this.bankname = bankname;
        this.accountno = accountno;
        this.ifsc = ifsc;
        this.branch=branch;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getMpin() {
        return mpin;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public String getGpay() {
        return gpay;
    }

    public String getPhonepay() {
        return phonepay;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccountno() {
        return accountno;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBranch() {
        return branch;
    }
}
