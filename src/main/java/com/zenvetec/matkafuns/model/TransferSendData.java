/*
 * Carries the five String values of a transfer: token, mobile, tmobile, amount and subdomain. They
 * are set once in the constructor and read only through getters.
 */
package com.zenvetec.matkafuns.model;

public class TransferSendData {
    private String token;
    private String mobile;
    private String tmobile;
    private String amount;
    private String subdomain;

    /**
     * mobile and tmobile are adjacent Strings. Passing them in the wrong order compiles but swaps
     * the two numbers.
     */
    public TransferSendData(String token, String mobile, String tmobile, String amount, String subdomain)
    {
        this.token=token;
        this.mobile=mobile;
        this.tmobile=tmobile;
        this.amount=amount;
        this.subdomain=subdomain;
    }

    public String getToken(){
        return token;
    }
    public String getMobile()
    {
        return mobile;
    }
    public String getTmobile()
    {
        return tmobile;
    }
    public String getAmount(){
        return amount;
    }
    public String getSubdomain() {
        return subdomain;
    }
}
