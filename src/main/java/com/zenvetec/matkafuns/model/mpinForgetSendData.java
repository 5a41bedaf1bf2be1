/*
 * Has the same shape as Forget_SendData but carries mpin in place of password, alongside mobile,
 * otp and subdomain. All four are set in the constructor and can each be replaced through a
 * setter. No value is checked.
 */
package com.zenvetec.matkafuns.model;

public class mpinForgetSendData {
    private String mpin;
    private String mobile;
    private String otp;
    private String subdomain;

    public mpinForgetSendData(String mpin,String mobile,String otp,String subdomain)
    {
        this.mpin=mpin;
        this.mobile=mobile;
        this.otp=otp;
        this.subdomain=subdomain;
    }

    /**
     * The accessor is named getmpin, with a lowercase m. Code that looks for getMpin will not find
     * it.
     */
    public String getmpin() {
        return mpin;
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

    /**
     * Named setmpin in the same lowercase style as getmpin.
     */
    public void setmpin(String mpin) {
        this.mpin = mpin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSubdomain(String subdomain) {
        this.subdomain = subdomain;
    }
}
