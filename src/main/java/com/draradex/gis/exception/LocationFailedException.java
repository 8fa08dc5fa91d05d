package com.draradex.gis.exception;

/**
 * The location service gave no position: carries its error code and message.
 */
public class LocationFailedException extends RuntimeException {

    private final int errorCode;

    public LocationFailedException(int errorCode, String errorInfo) {
        super("location failed (" + errorCode + "): " + errorInfo);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
