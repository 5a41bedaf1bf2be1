/*
 * Has the same four String fields as MiniSend: username, token, subdomian and amount. They are set
 * in the constructor and only read afterwards. It is a separate type from MiniSend, so code
 * expecting one will not accept the other.
 */
package com.zenvetec.matkafuns.model;

public class MinniSend {
    private String username;
    private String token;
    /**
     * Spelled subdomian here as well, in both the field and getSubdomian().
     */
    private String subdomian;
    private String amount;

    public MinniSend(String username,String token,String subdomian,String amount)
    {
        this.username=username;
        this.token=token;
        this.subdomian=subdomian;
        this.amount=amount;

    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getSubdomian() {
        return subdomian;
    }

    public String getAmount() {
        return amount;
    }
}
