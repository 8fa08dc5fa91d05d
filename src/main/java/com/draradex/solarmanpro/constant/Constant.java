package com.draradex.solarmanpro.constant;

/**
 * Constants shared by several screens.
 */
public class Constant {

    /**
     * Image types offered when picking a picture from the gallery.
     */
    public static final String[] SUPPORTED_IMAGE_MIME_TYPES = {"image/jpeg", "image/png"};

    /**
     * An e-mail address as the login and every form that takes one accept it: word characters and
     * "+" in parts joined by "-" or ".", an "@", a domain, then a dot and a non-empty part.
     */
    public static final String EMAIL_REGEX = "^[\\w+]+([-.][\\w+]+)*@\\w+([-.]\\w+)*\\.\\w+$";
}
