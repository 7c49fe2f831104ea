package com.sytalix.axd.common.api;

/**
 * A server answer with an error code: type is the code ("401", "402", "201"...), the message is the
 * server's text.
 */
public class ApiException extends RuntimeException {

    public String type;

    public ApiException(String type, String message) {
        super(message);
        this.type = type;
    }
}
