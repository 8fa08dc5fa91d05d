package com.draradex.solarmanpro.constant;

/**
 * Constants shared by several screens.
 */
public class Constant {

    /**
     * Image types offered when picking a picture from the gallery.
     */
    public static final String[] SUPPORTED_IMAGE_MIME_TYPES = {"image/jpeg", "image/png"};
}
