/*
 * Carries seven String values for a membership request: token, mobile, amount, tid, status,
 * subdomain and type. All are set in the constructor, and only getters expose them afterwards.
 * Nothing is validated.
 */
package com.zenvetec.matkafuns.model;

public class MembershipSendData {
    private String token;
    private String mobile;
    private String amount;
    private String tid;
    private String status;
    private String subdomain;
    private String type;

    /**
     * The parameter order is token, mobile, amount, tid, status, subdomain, type. The getters
     * below are listed in a different order, so go by this signature when building an instance.
     */
    public MembershipSendData(String token,String mobile,String amount,String tid,String status,String subdomain,String type)
    {
        this.token=token;
        this.mobile=mobile;
        this.amount=amount;
        this.tid=tid;
        this.status=status;
        this.subdomain=subdomain;
        this.type=type;
    }


    public String getMobile()
    {
        return mobile;
    }
    public String getType()
    {
        return type;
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
    public String getToken(){
        return token;
    }


}
