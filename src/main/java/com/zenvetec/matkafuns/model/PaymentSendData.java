/*
 * Carries thirteen String values for a payment request. These are token, mobile, amount, tid,
 * status, subdomain, type and mode, plus typef, statusf, gamef, from and to. All are set once in
 * the constructor and read through getters. Nothing is checked.
 */
package com.zenvetec.matkafuns.model;

public class PaymentSendData {
    private String token;
    private String mobile;
    private String amount;
    private String tid;
    private String status;
    private String subdomain;
    private String type;
    private String mode;
    /**
     * typef, statusf and gamef are separate from type and status. The constructor takes both sets,
     * and neither is filled from the other.
     */
    private String typef;
    private String statusf;
    private String gamef;
    /**
     * from and to are stored as plain Strings. The class never checks their format or that from
     * comes before to.
     */
    private String from;
    private String to;

    /**
     * The thirteen String parameters are assigned by position, ending with typef, statusf, gamef,
     * from and to. Callers that use only some of them still have to pass a value, such as null,
     * for each of the others.
     */
    public PaymentSendData(String token,String mobile,String amount,String tid,String status,String subdomain,String type,String mode,
                           String typef, String statusf, String gamef, String from,String to)
    {
        this.token=token;
        this.mobile=mobile;
        this.amount=amount;
        this.tid=tid;
        this.status=status;
        this.subdomain=subdomain;
        this.type=type;
        this.mode=mode;
        this.typef=typef;
        this.statusf=statusf;
        this.gamef=gamef;
        this.from=from;
        this.to=to;
    }


    public String getToken(){
        return token;
    }
    public String getMobile()
    {
        return mobile;
    }
    public String getAmount()
    {
        return amount;
    }
    public String getTid(){
        return tid;
    }
    public String getStatus()
    {
        return status;
    }
    public String getSubdomain() {
        return subdomain;
    }
    public String getType() {
        return type;
    }
    public String getMode(){
        return mode;
    }
    public String getTypef() {
        return typef;
    }

    public String getStatusf() {
        return statusf;
    }

    public String getGamef() {
        return gamef;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }


}
