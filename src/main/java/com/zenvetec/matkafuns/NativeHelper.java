/*
 * Loads the native-lib library when the class initializes and exposes four strings that native
 * code supplies.
 */
package com.zenvetec.matkafuns;

public class NativeHelper {

    static {
        System.loadLibrary("native-lib");
    }

    public native String getBaseUrl();
    public native String getAddMoneyUrl();
    public native String getcharturl();
    public native String getIP();

}
