/*
 * One slider entry from the dashboard reply, read from the JSON key file.
 */
package com.zenvetec.matkafuns.model;

public class DashboardSlider {

    private String file;


    public DashboardSlider(String file) {
        this.file = file;

    }

    public String getFile() {
        return file;
    }
}
