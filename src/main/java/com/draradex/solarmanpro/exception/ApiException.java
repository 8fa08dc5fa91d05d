package com.draradex.solarmanpro.exception;

/**
 * A server-side error that CommonSubscriber could not map to a message of its own; the message
 * holds the server's text and error code.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
