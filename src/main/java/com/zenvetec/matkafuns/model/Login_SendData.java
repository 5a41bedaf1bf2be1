/*
 * Login request body that Gson writes as JSON under the keys mobile, password and devicetoken.
 */
package com.zenvetec.matkafuns.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login_SendData {

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * The device token goes out in the same body as the credentials. Gson's default settings leave
     * any null field out of the JSON.
     */
    @SerializedName("devicetoken")
    @Expose
    private String devicetoken;

    /**
     * The three arguments are all strings, so swapping two still compiles but sends them under the
     * wrong keys.
     */
    public Login_SendData(String mobile, String password, String devicetoken) {
        this.mobile = mobile;
        this.password = password;
        this.devicetoken = devicetoken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getDevicetoken() {
        return devicetoken;
    }
}
