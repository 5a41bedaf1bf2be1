/*
 * One element of DashboardResponse's data list, holding only strings that Gson reads from JSON
 * keys matching the field names exactly. Any key missing from the reply stays null, because Gson
 * fills fields directly instead of calling the constructor. Values sent as JSON numbers or
 * booleans arrive as their text, so a caller compares or parses them as strings.
 */
package com.zenvetec.matkafuns.model;

public class DashboardResponseData
{

    private String md;
    private String mad;
    private String mw;

    private String maw;
    private String mt;

    private String mat;
    private String mbt;

    private String mabt;
    private String wb;


    private String wot;

    private String wct;

    public DashboardResponseData(String md, String mad, String mw, String maw, String mt, String mat, String mbt, String mabt, String wb, String wot, String wct) {
        this.md = md;
        this.mad = mad;
        this.mw = mw;
        this.maw = maw;
        this.mt = mt;
        this.mat = mat;
        this.mbt = mbt;
        this.mabt = mabt;
        this.wb = wb;
        this.wot = wot;
        this.wct = wct;
    }

    public String getMd() {
        return md;
    }

    public String getMad() {
        return mad;
    }

    public String getMw() {
        return mw;
    }

    public String getMaw() {
        return maw;
    }

    public String getMt() {
        return mt;
    }

    public String getMat() {
        return mat;
    }

    public String getMbt() {
        return mbt;
    }

    public String getMabt() {
        return mabt;
    }

    public String getWb() {
        return wb;
    }

    public String getWot() {
        return wot;
    }

    public String getWct() {
        return wct;
    }
}
