package com.zenvetec.matkafuns.model;

/** The server's status and message, as for a registration. */
public class GameResultResponse extends RegistrationResponse {

    public GameResultResponse(boolean status, String message) {
        super(status, message);
    }
}
