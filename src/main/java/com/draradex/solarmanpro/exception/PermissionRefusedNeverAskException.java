package com.draradex.solarmanpro.exception;

/**
 * The user refused a runtime permission and chose "don't ask again".
 */
public class PermissionRefusedNeverAskException extends RuntimeException {

    public PermissionRefusedNeverAskException(String permission) {
        super(permission);
    }
}
