/*
 * Holds eleven String values for one news entry: two team names, two banners, the capton and
 * vcapton pairs, a status, a date and a time. The constructor fills every field and the getters
 * return them. The class has no setters.
 */
package com.zenvetec.matkafuns.model;

public class NewsResponseData {

    private String team1;
    private String team2;
    private String banner1;
    private String banner2;
    /**
     * The "1" and "2" suffixes pair each value with team1 or team2. The class never checks that a
     * pair is complete, so either side may be null.
     */
    private String capton1;
    private String capton2;
    private String vcapton1;
    private String vcapton2;
    private String status;
    /**
     * The date and the time are separate, unparsed Strings. Any ordering or comparison has to
     * parse them first.
     */
    private String date;
    private String time;




    /**
     * All eleven parameters are Strings and are assigned by position. The order is team1, team2,
     * banner1, banner2, capton1, capton2, vcapton1, vcapton2, status, date, time.
     */
    public NewsResponseData(String team1,String team2,String banner1,String banner2,String capton1,String capton2,String vcapton1,String vcapton2,String status,
                            String date,String time)
    {
        this.team1=team1;
        this.team2=team2;
        this.banner1=banner1;
        this.banner2=banner2;
        this.capton1=capton1;
        this.capton2=capton2;
        this.vcapton1=vcapton1;
        this.vcapton2=vcapton2;
        this.status=status;
        this.date=date;
        this.time=time;


    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getBanner1() {
        return banner1;
    }

    public String getBanner2() {
        return banner2;
    }

    public String getCapton1() {
        return capton1;
    }

    public String getCapton2() {
        return capton2;
    }

    public String getVcapton1() {
        return vcapton1;
    }

    public String getVcapton2() {
        return vcapton2;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

}
