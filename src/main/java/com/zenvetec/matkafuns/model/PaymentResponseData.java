/*
 * Holds one payment or bid record as fourteen Strings, covering amounts, remarks, dates, type,
 * status, mode and bid details. The constructor fills every field and the getters return them
 * unchanged. It implements Serializable, and since all fields are Strings, a whole record can be
 * written out through Java serialization.
 */
package com.zenvetec.matkafuns.model;

import java.io.Serializable;

public class PaymentResponseData implements Serializable {

    /**
     * amount, bamount and aamount are all text. Nothing here adds, compares or parses them, so any
     * arithmetic needs parsing first.
     */
    private String amount;
    /**
     * remark and remarkk are two separate fields, each with its own getter, and neither is derived
     * from the other.
     */
    private String remark;
    private String date;
    private String time;
    private String type;
    private String status;
    private String mode;
    /**
     * biddate is stored apart from date and time. A record can therefore carry both a date and a
     * bid date.
     */
    private String biddate;
    private String gametype;
    private String bidnumber;
    private String bidd;
    private String remarkk;
    private String bamount;
    private String aamount;




    /**
     * The fourteen String parameters are assigned by position. The order is amount, remark, date,
     * time, type, status, mode, biddate, gametype, bidnumber, bidd, remarkk, bamount, aamount.
     * Moving one argument shifts every value after it into the wrong field, and it still compiles.
     */
    public PaymentResponseData(String amount,String remark,String date,String time,String type,String status,String mode,String biddate,
                               String gametype,String bidnumber,String bidd,String remarkk,String bamount,String aamount)
    {
        this.amount=amount;
        this.remark=remark;
        this.date=date;
        this.time=time;
        this.type=type;
        this.status=status;
        this.mode=mode;
        this.biddate=biddate;
        this.gametype=gametype;
        this.bidnumber=bidnumber;
        this.bidd=bidd;
        this.remarkk=remarkk;
        this.bamount=bamount;
        this.aamount=aamount;


    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getMode() {
        return mode;
    }

    public String getBiddate() {
        return biddate;
    }

    public String getGametype() {
        return gametype;
    }

    public String getBidnumber() {
        return bidnumber;
    }

    public String getBidd() {
        return bidd;
    }

    public String getRemarkk() {
        return remarkk;
    }

    public String getBamount() {
        return bamount;
    }

    public String getAamount() {
        return aamount;
    }



}
