/*
 * Parsed form of the dashboard.php reply: a status flag and message, lists of data rows, payment
 * entries, slider items and notifications, three game lists, and a flat set of string values. Gson
 * fills it field by field, reading annotated fields from their named keys and the rest from keys
 * equal to their field names. It does not call the constructor, so any key absent from the reply
 * leaves an object field null and status false. Callers read it only through getters, and with no
 * setters an instance is not changed after parsing.
 */
package com.zenvetec.matkafuns.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardResponse {


    /**
     * A reply without this key reads as false, the same as an explicit false, so callers cannot
     * tell the two apart.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    private String gateway;
    /**
     * Each element is a DashboardResponseData. An empty JSON array gives an empty list, while a
     * missing key gives null, so check for null before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DashboardResponseData> data;
    @SerializedName("payment")
    @Expose
    private List<DashboardPayment> payment;
    @SerializedName("slider")
    @Expose
    private List<DashboardSlider> slider;
    /**
     * Read as a list from the key notificationss, separately from the notifications string below;
     * the two hold different types and share no data.
     */
    private List<Notificationlist> notificationss;

    /**
     * Must be a JSON string or null. If the server sends an array or object here, Gson fails the
     * whole parse with a syntax error instead of filling this field.
     */
    @SerializedName("notifications")
    @Expose
    private String notifications;
    /**
     * The three game lists have the same element type, and each can be handed to the timetable
     * adapter's constructor or set_list. The adapter keeps the list it is given, not a copy.
     */
    @SerializedName("game")
    @Expose
    private List<DashboardGame> game;
    @SerializedName("game2")
    @Expose
    private List<DashboardGame> game2;

    @SerializedName("game3")
    @Expose
    private List<DashboardGame> game3;

    /**
     * All the values below are Strings. Gson reads a JSON number or boolean into them as its text,
     * so a value sent as 150 arrives as "150" and must be parsed before any arithmetic.
     */
    private String wallet;
    private String gpay;
    private String phonepay;
    private String website;
    private String useremail;
    private String paytm;
    private String bankname;
    private String accountno;
    private String name;
    private String ifsc;
    private String call;
    private String whatsapp;
    private String call2;
    private String email;
    private String htp;
    /**
     * These values come in paired keys, such as digit1 with digit11 and panna1 with panna11. Each
     * is a separate flat field rather than a list, so the server must send every key under its
     * exact name.
     */
    private String digit1;

    private String digit11;
    private String digit2;
    private String digit22;
    private String digit3;
    private String digit33;
    private String digit4;
    private String digit44;
    private String digit5;
    private String digit55;

    private String panna1;
    private String panna2;
    private String panna3;
    private String panna11;
    private String panna22;
    private String panna33;
    private String sangam1;
    private String sangam2;
    private String sangam11;
    private String sangam22;
    /**
     * Read only from the key urll; a reply that uses any other spelling leaves it null.
     */
    private String urll;
    private String notification;
    private String usercall;
    private String account;
    private String star1;
    private String star2;
    private String star3;
    private String star4;
    private String star11;
    private String star22;
    private String star33;
    private String star44;
    private String video1;
    private String video2;
    private String video3;
    private String video4;
    private String countervalue;
    /**
     * Kept as text, so comparing versions needs parsing first. A plain string comparison orders
     * "10" before "9".
     */
    private String versions;
    private String result;
    private String link;
    private String apkurl;
    private String wterms;
    private String notification1;
    private String notification2;
    /**
     * notification, notifications, notification1, notification2, notification123 and
     * notificationss are distinct keys, each filled only from its own exact name.
     */
    private String notification123;
    private String refer;
    private String extra1;
    private String refers;
    private String extra2;
    private String wbalance;

    private String telegram;

    private String yvideo;

    /**
     * Parameters follow the field declaration order, and most are Strings taken by position, so
     * swapping two compiles without error and stores each value in the wrong field. Gson's parsing
     * does not use this constructor, so the order matters only where a response is built by hand.
     */
    public DashboardResponse(boolean status, String message, String gateway, List<DashboardResponseData> data, List<DashboardPayment> payment, List<DashboardSlider> slider, List<Notificationlist> notificationss, String notifications, List<DashboardGame> game, List<DashboardGame> game2, List<DashboardGame> game3, String wallet, String gpay, String phonepay, String website, String useremail, String paytm, String bankname, String accountno, String name, String ifsc, String call, String whatsapp, String call2, String email, String htp, String digit1, String digit11, String digit2, String digit22, String digit3, String digit33, String digit4, String digit44, String digit5, String digit55, String panna1, String panna2, String panna3, String panna11, String panna22, String panna33, String sangam1, String sangam2, String sangam11, String sangam22, String urll, String notification, String usercall, String account, String star1, String star2, String star3, String star4, String star11, String star22, String star33, String star44, String video1, String video2, String video3, String video4, String countervalue, String versions, String result, String link, String apkurl, String wterms, String notification1, String notification2, String notification123, String refer, String extra1, String refers, String extra2, String wbalance, String telegram, String yvideo) {
        this.status = status;
        this.message = message;
        this.gateway = gateway;
        this.data = data;
        this.payment = payment;
        this.slider = slider;
        this.notificationss = notificationss;
        this.notifications = notifications;
        this.game = game;
        this.game2 = game2;
        this.game3 = game3;
        this.wallet = wallet;
        this.gpay = gpay;
        this.phonepay = phonepay;
        this.website = website;
        this.useremail = useremail;
        this.paytm = paytm;
        this.bankname = bankname;
        this.accountno = accountno;
        this.name = name;
        this.ifsc = ifsc;
        this.call = call;
        this.whatsapp = whatsapp;
        this.call2 = call2;
        this.email = email;
        this.htp = htp;
        this.digit1 = digit1;
        this.digit11 = digit11;
        this.digit2 = digit2;
        this.digit22 = digit22;
        this.digit3 = digit3;
        this.digit33 = digit33;
        this.digit4 = digit4;
        this.digit44 = digit44;
        this.digit5 = digit5;
        this.digit55 = digit55;
        this.panna1 = panna1;
        this.panna2 = panna2;
        this.panna3 = panna3;
        this.panna11 = panna11;
        this.panna22 = panna22;
        this.panna33 = panna33;
        this.sangam1 = sangam1;
        this.sangam2 = sangam2;
        this.sangam11 = sangam11;
        this.sangam22 = sangam22;
        this.urll = urll;
        this.notification = notification;
        this.usercall = usercall;
        this.account = account;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star11 = star11;
        this.star22 = star22;
        this.star33 = star33;
        this.star44 = star44;
        this.video1 = video1;
        this.video2 = video2;
        this.video3 = video3;
        this.video4 = video4;
        this.countervalue = countervalue;
        this.versions = versions;
        this.result = result;
        this.link = link;
        this.apkurl = apkurl;
        this.wterms = wterms;
        this.notification1 = notification1;
        this.notification2 = notification2;
        this.notification123 = notification123;
        this.refer = refer;
        this.extra1 = extra1;
        this.refers = refers;
        this.extra2 = extra2;
        this.wbalance = wbalance;
        this.telegram = telegram;
        this.yvideo = yvideo;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes what every later
     * getData call returns. The same holds for every list getter here.
     */
    public List<DashboardResponseData> getData() {
        return data;
    }

    public List<DashboardPayment> getPayment() {
        return payment;
    }

    public String getGateway() {
        return gateway;
    }

    public List<DashboardSlider> getSlider() {
        return slider;
    }

    public List<Notificationlist> getNotificationss() {
        return notificationss;
    }

    /**
     * Returns the string from the notifications key; the list-valued notifications come from
     * getNotificationss.
     */
    public String getNotifications() {
        return notifications;
    }

    public List<DashboardGame> getGame() {
        return game;
    }

    public List<DashboardGame> getGame2() {
        return game2;
    }

    public List<DashboardGame> getGame3() {
        return game3;
    }

    /**
     * Returns the wallet value as text exactly as sent. Before using it as a number, handle null
     * and non-numeric text, for example around Double.parseDouble.
     */
    public String getWallet() {
        return wallet;
    }

    public String getGpay() {
        return gpay;
    }

    public String getPhonepay() {
        return phonepay;
    }

    public String getWebsite() {
        return website;
    }

    public String getUseremail() {
        return useremail;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccountno() {
        return accountno;
    }

    public String getName() {
        return name;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getCall() {
        return call;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getCall2() {
        return call2;
    }

    public String getEmail() {
        return email;
    }

    public String getHtp() {
        return htp;
    }

    public String getDigit1() {
        return digit1;
    }

    public String getDigit11() {
        return digit11;
    }

    public String getDigit2() {
        return digit2;
    }

    public String getDigit22() {
        return digit22;
    }

    public String getDigit3() {
        return digit3;
    }

    public String getDigit33() {
        return digit33;
    }

    public String getDigit4() {
        return digit4;
    }

    public String getDigit44() {
        return digit44;
    }

    public String getDigit5() {
        return digit5;
    }

    public String getDigit55() {
        return digit55;
    }

    public String getPanna1() {
        return panna1;
    }

    public String getPanna2() {
        return panna2;
    }

    public String getPanna3() {
        return panna3;
    }

    public String getPanna11() {
        return panna11;
    }

    public String getPanna22() {
        return panna22;
    }

    public String getPanna33() {
        return panna33;
    }

    public String getSangam1() {
        return sangam1;
    }

    public String getSangam2() {
        return sangam2;
    }

    public String getSangam11() {
        return sangam11;
    }

    public String getSangam22() {
        return sangam22;
    }

    public String getUrll() {
        return urll;
    }

    public String getNotification() {
        return notification;
    }

    public String getUsercall() {
        return usercall;
    }

    public String getAccount() {
        return account;
    }

    public String getStar1() {
        return star1;
    }

    public String getStar2() {
        return star2;
    }

    public String getStar3() {
        return star3;
    }

    public String getStar4() {
        return star4;
    }

    public String getStar11() {
        return star11;
    }

    public String getStar22() {
        return star22;
    }

    public String getStar33() {
        return star33;
    }

    public String getStar44() {
        return star44;
    }

    public String getVideo1() {
        return video1;
    }

    public String getVideo2() {
        return video2;
    }

    public String getVideo3() {
        return video3;
    }

    public String getVideo4() {
        return video4;
    }

    public String getCountervalue() {
        return countervalue;
    }

    public String getVersions() {
        return versions;
    }

    public String getResult() {
        return result;
    }

    public String getLink() {
        return link;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getWterms() {
        return wterms;
    }

    public String getNotification1() {
        return notification1;
    }

    public String getNotification2() {
        return notification2;
    }

    public String getNotification123() {
        return notification123;
    }

    public String getRefer() {
        return refer;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getRefers() {
        return refers;
    }

    public String getExtra2() {
        return extra2;
    }

    /**
     * Read from its own key, wbalance, separately from wallet; neither value is derived from the
     * other.
     */
    public String getWbalance() {
        return wbalance;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getYvideo() {
        return yvideo;
    }
}
