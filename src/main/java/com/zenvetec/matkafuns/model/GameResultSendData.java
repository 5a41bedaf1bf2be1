/*
 * Carries eleven String values for a game entry: token, mobile, amount, gtype, game, timetype, the
 * open and close panna and digit values, and subdomain. All are set once in the constructor. The
 * class has no setters, so an instance keeps these values until it is discarded.
 */
package com.zenvetec.matkafuns.model;

public class GameResultSendData {
    private String token;
    private String mobile;
    /**
     * The amount is kept as text. Nothing here parses it or checks its range, so any numeric check
     * has to happen before this object is built.
     */
    private String amount;
    private String gtype;
    private String game;
    private String timetype;


    /**
     * The open and close fields come in pairs. Each side has a panna and a digit, and each is
     * stored separately without any check that they agree.
     */
    private String openpanna;
    private String closepanna;
    private String opendigit;
    private String closedigit;
    private String subdomain;

    /**
     * The eleven String parameters are assigned by position. Swapping two of them, for example
     * openpanna and opendigit, compiles silently and stores the values in the wrong fields.
     */
    public GameResultSendData(String token,String mobile,String amount,String gtype,String game,String timetype,String openpanna,String closepanna,
                              String opendigit,String closedigit,String subdomain)
    {
        this.token=token;
        this.mobile=mobile;
        this.amount=amount;
        this.gtype=gtype;
        this.game=game;
        this.timetype=timetype;
        this.openpanna=openpanna;
        this.closepanna=closepanna;
        this.opendigit=opendigit;
        this.closedigit=closedigit;
        this.subdomain=subdomain;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAmount() {
        return amount;
    }

    public String getGtype() {
        return gtype;
    }

    public String getGame() {
        return game;
    }

    public String getTimetype() {
        return timetype;
    }

    public String getOpenpanna() {
        return openpanna;
    }

    public String getClosepanna() {
        return closepanna;
    }

    public String getOpendigit() {
        return opendigit;
    }

    public String getClosedigit() {
        return closedigit;
    }

    public String getSubdomain() {
        return subdomain;
    }

}
