/*
 * Carries a token, mobile and mpin as Strings. All three are set once in the constructor and only
 * read back through getters.
 */
package com.zenvetec.matkafuns.model;

public class mpinsenddata {
    private String token;
    private String mobile;
    private String mpin;

    public mpinsenddata(String token,String mobile,String mpin)
    {
        this.token=token;
        this.mobile=mobile;
        this.mpin=mpin;
    }

    public String getToken(){
        return token;
    }
    public String getMobile(){
        return mobile;
    }
    public String getMpin(){
        return mpin;
    }

}
