/*
 * One game entry in the DashboardResponse game, game2 and game3 lists, parsed by Gson from keys
 * equal to the field names. The timetable adapter reads its name, time1 and time2.
 */
package com.zenvetec.matkafuns.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets an instance travel in an Intent or Bundle. Java serialization then also writes
 * the chart list and its elements, so those must be serializable too or writing fails.
 */
public class DashboardGame implements Serializable {

    private String game_name;
    private String game_name_hindi;
    private String open_time;

    private String close_time;
    private String time;

    private String time1;
    private String week;

    private String time2;
    private String market_status;

    private String result;
    private List<DashboardGameResult> chart;
    /**
     * Gson does not run this constructor when parsing, so a key missing from the JSON leaves its
     * field null.
     */
    public DashboardGame(String game_name, String game_name_hindi, String open_time, String close_time, String time, String time1, String week, String time2, String market_status, String result, List<DashboardGameResult> chart) {
        this.game_name = game_name;
        this.game_name_hindi = game_name_hindi;
        this.open_time = open_time;
        this.close_time = close_time;
        this.time = time;
        this.time1 = time1;
        this.week = week;
        this.time2 = time2;
        this.market_status = market_status;
        this.result = result;
        this.chart = chart;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_name_hindi() {
        return game_name_hindi;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getTime() {
        return time;
    }

    public String getTime1() {
        return time1;
    }

    public String getWeek() {
        return week;
    }

    public String getTime2() {
        return time2;
    }

    public String getMarket_status() {
        return market_status;
    }

    public String getResult() {
        return result;
    }

    public List<DashboardGameResult> getChart() {
        return chart;
    }
}
