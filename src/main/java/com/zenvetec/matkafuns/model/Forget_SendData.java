/*
 * Holds the four String values of a password reset: password, mobile, otp and subdomain. The
 * constructor stores them as given, and each can later be replaced through its setter. No value is
 * checked, so null or empty strings are kept as they are.
 */
package com.zenvetec.matkafuns.model;

public class Forget_SendData {
    private String password;
    private String mobile;
    private String otp;
    private String subdomain;

    /**
     * The parameters are all Strings, so passing two of them in the wrong order still compiles.
     * The order is password, mobile, otp, subdomain.
     */
    public Forget_SendData(String password,String mobile,String otp,String subdomain)
    {
        this.password=password;
        this.mobile=mobile;
        this.otp=otp;
        this.subdomain=subdomain;
    }

    public String getPassword() {
        return password;
    }
    public String getMobile()
    {
        return mobile;
    }
    public String getOtp()
    {
        return otp;
    }
    public String getSubdomain(){
        return subdomain;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSubdomain(String subdomain) {
        this.subdomain = subdomain;
    }
}
