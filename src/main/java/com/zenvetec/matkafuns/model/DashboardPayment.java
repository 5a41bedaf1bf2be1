/*
 * One element of DashboardResponse's payment list. Gson fills its string fields from JSON keys
 * with the same names, and any absent key leaves its field null.
 */
package com.zenvetec.matkafuns.model;

public class DashboardPayment {

    private String ahn;
    private String ifsc;
     private String an;

    private String upi;

    public DashboardPayment(String ahn, String ifsc, String an, String upi) {
        this.ahn = ahn;
        this.ifsc = ifsc;
        this.an = an;
        this.upi = upi;
    }

    public String getAhn() {
        return ahn;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getAn() {
        return an;
    }

    public String getUpi() {
        return upi;
    }
}
