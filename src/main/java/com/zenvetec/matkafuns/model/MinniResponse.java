/*
 * Has the same shape as MiniResponse: a status, a message and an upiintent, set once in the
 * constructor. It is a separate type, so the two cannot be used in place of each other.
 */
package com.zenvetec.matkafuns.model;

public class MinniResponse {
    /**
     * The status is boxed, so a null value throws when unboxed in a condition.
     */
    private Boolean status;
    private String message;
    private String upiintent;

    public MinniResponse(Boolean status,String message,String upiintent)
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
