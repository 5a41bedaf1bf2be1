package com.zenvetec.matkafuns.model;

/** The server's status and message, as for a registration. */
public class Forget_Response extends RegistrationResponse {

    public Forget_Response(boolean status, String message) {
        super(status, message);
    }
}
