/*
 * Holds a reply made of a status, a message and an upiintent String. All three are set once in the
 * constructor and read through getters.
 */
package com.zenvetec.matkafuns.model;

public class MiniResponse {
    /**
     * The status is a boxed Boolean, so it can be null. Using getStatus() directly in a condition
     * then throws a NullPointerException.
     */
    private Boolean status;
    private String message;
    private String upiintent;

    public MiniResponse(Boolean status,String message,String upiintent)
    {
        this.status=status;
        this.message=message;
        this.upiintent=upiintent;

    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUpiintent() {
        return upiintent;
    }
}
