package com.draradex.solarmanpro.constant;

/**
 * Message kinds; the key is the msgType the server sends and takes.
 */
public enum MessageType {
    ALERT("ALERT"),
    ORDER("ORDER"),
    APPLY("APPLY");

    private String key;

    MessageType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
