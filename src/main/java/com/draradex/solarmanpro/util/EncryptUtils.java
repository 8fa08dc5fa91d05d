/*
 * Hashes UTF-8 text with SHA-256 or MD5 and writes the digest as lowercase hex, 64 or 32
 * characters long.
 */
package com.draradex.solarmanpro.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Describe：摘要辅助类(结果为小写十六进制字符串)
 */

public class EncryptUtils {

    /**
     * SHA-256摘要,密码以此形式上传
     */
    public static String getSHA256Digest(String str) {
        return digestToHex(str, "SHA-256");
    }

    /**
     * MD5摘要
     */
    public static String encryptMD5ToString(String str) {
        return digestToHex(str, "MD5");
    }

    private static String digestToHex(String str, String algorithm) {
        // Null is hashed as empty text instead of throwing.
        if (str == null) {
            str = "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff gives 0-255, so byte -1 prints "ff". %02x pads to two digits,
                // so 10 prints "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is logged, and the result is "" rather than an exception.
            ExceptionUtil.handleException(e);
            return "";
        }
    }
}
