/*
 * Request body for the UPDATE call, which posts it as JSON to update-profile.php. An instance is
 * built in one constructor call and only read afterwards, since there are no setters. Gson writes
 * the annotated fields under their named keys and the others under their field names.
 */
package com.zenvetec.matkafuns.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateSendData {


     @SerializedName("mobile")
    @Expose
    private String mobile;
     @SerializedName("token")
    @Expose
    private String token;
     @SerializedName("subdomain")
    @Expose
    private String subdomain;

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
    @SerializedName("name")
    @Expose
    private String name;
     @SerializedName("email")
    @Expose
    private String email;
     /**
      * The password goes into the body exactly as given; nothing here hashes or encodes it.
      */
     @SerializedName("pass")
    @Expose
    private String pass;
    private String branch;
    private String result;
    private String result2;
    private String result3;

    private String extra1;
    private String extra2;


    /**
     * Every parameter is a String taken by position, so swapping two arguments still compiles and
     * sends the values under the wrong keys. Pass null for a key that should be omitted, since
     * Gson skips null fields unless it is configured to serialize nulls.
     */
    public UpdateSendData(String mobile, String token, String subdomain, String gpay, String phonepay, String paytm, String bankname, String accountno, String ifsc, String name, String email, String pass, String branch, String result, String result2, String result3, String extra1, String extra2) {
        this.mobile = mobile;
        this.token = token;
        this.subdomain = subdomain;
        this.gpay = gpay;
        this.phonepay = phonepay;
        this.paytm = paytm;
        this.bankname = bankname;
        this.accountno = accountno;
        this.ifsc = ifsc;
        this.name = name;
        this.email = email;
        this.pass = pass;
        this.branch = branch;
        this.result = result;
        this.result2 = result2;
        this.result3 = result3;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getSubdomain() {
        return subdomain;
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

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPass() {
        return pass;
    }

    public String getBranch() {
        return branch;
    }

    public String getResult() {
        return result;
    }

    public String getResult2() {
        return result2;
    }

    public String getResult3() {
        return result3;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }
}
