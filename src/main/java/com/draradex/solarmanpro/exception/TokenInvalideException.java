package com.draradex.solarmanpro.exception;

import java.io.IOException;

/**
 * Thrown by AddTokenInterceptor when a request needs the access token and none is stored. As an
 * IOException it reaches the subscriber as a network error.
 */
public class TokenInvalideException extends IOException {

    public TokenInvalideException(String message) {
        super(message);
    }
}
