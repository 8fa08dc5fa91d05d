package com.draradex.solarmanpro.exception;

/**
 * The server has not yet received enough data from the logger to confirm its network
 * configuration.
 */
public class ConfigServerVerfyNoEnoughDataException extends RuntimeException {

    public ConfigServerVerfyNoEnoughDataException() {
        super("config server verify: not enough data");
    }
}
