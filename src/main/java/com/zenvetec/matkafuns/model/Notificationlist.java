/*
 * Holds a notification's title, description and a remark2 String. It implements Serializable, so
 * instances can go through Java serialization, and since every field is a String they serialize
 * without extra handling.
 */
package com.zenvetec.matkafuns.model;

import java.io.Serializable;

public class Notificationlist implements Serializable {

    private String Ntitle;
    private String Ndesc;
    private String remark2;

    /**
     * Parameter names differ from the field names only in case. Ntitle = ntitle therefore assigns
     * the field without needing this.
     */
    public Notificationlist(String ntitle, String ndesc,String remark2) {
        Ntitle = ntitle;
        Ndesc=ndesc;
        this.remark2=remark2;
    }

    public String getNtitle() {
        return Ntitle;
    }
    public String getNdesc(){return Ndesc;}
    public String getRemark2() {
        return remark2;
    }
}
