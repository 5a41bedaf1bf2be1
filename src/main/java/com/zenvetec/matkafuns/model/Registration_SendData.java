/*
 * Registration request body that Gson writes under the keys name, mobile, email, password and
 * subdomain, with getters to read each value back.
 */
package com.zenvetec.matkafuns.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Registration_SendData {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * Sent in the same body as the user's details. Gson's default settings leave it out of the
     * JSON when it is null.
     */
    @SerializedName("subdomain")
    @Expose
    private String subdomain;

    /**
     * Arguments go in the order name, mobile, email, password, subdomain. Swapping two strings
     * compiles but sends them under the wrong keys.
     */
    public Registration_SendData(String name, String mobile, String email, String password, String subdomain) {
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.password = password;
        this.subdomain = subdomain;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getSubdomain() {
        return subdomain;
    }
}
