package com.draradex.solarmanpro.exception;

/**
 * The user refused a runtime permission (and may be asked again).
 */
public class PermissionRefuseException extends RuntimeException {

    public PermissionRefuseException(String permission) {
        super(permission);
    }
}
