/*
 * A plain message and sender pair. With no Gson annotations, any JSON mapping uses the field names
 * as keys.
 */
package com.zenvetec.matkafuns.model;

public class MessageModel {

    private String message;
    private String sender;

    public MessageModel(String message, String sender) {
        this.message = message;
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }
}
