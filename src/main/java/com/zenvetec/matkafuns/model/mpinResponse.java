package com.zenvetec.matkafuns.model;

/** The server's status and message, as for a registration; the MPIN screen reads the status as getStatus. */
public class mpinResponse extends RegistrationResponse {

    public mpinResponse(boolean status, String message) {
        super(status, message);
    }

    public boolean getStatus() {
        return isStatus();
    }
}
