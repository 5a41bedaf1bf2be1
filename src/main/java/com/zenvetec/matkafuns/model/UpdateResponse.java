package com.zenvetec.matkafuns.model;

/** The server's status and message, as for a registration. */
public class UpdateResponse extends RegistrationResponse {

    public UpdateResponse(boolean status, String message) {
        super(status, message);
    }
}
