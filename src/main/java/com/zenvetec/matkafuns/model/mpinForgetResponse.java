package com.zenvetec.matkafuns.model;

/** The server's status and message, as for a registration. */
public class mpinForgetResponse extends RegistrationResponse {

    public mpinForgetResponse(boolean status, String message) {
        super(status, message);
    }
}
