/*
 * Request body for the Dashboard call, built once and then read through getters. With no Gson
 * annotations, its JSON keys are the field names username, token, subdomain and mode.
 */
package com.zenvetec.matkafuns.model;

public class Basic_SendData {

    private String username;
    private String token;
    private String subdomain;
    private String mode;


    public Basic_SendData(String username, String token, String subdomain, String mode) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.mode = mode;

    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public String getMode() {
        return mode;
    }
}
