/*
 * Turns a password string into a lowercase hex MD5 digest. MD5 must be present on every Java
 * platform, so the catch only wraps a checked exception.
 */
package com.video.meng.library.Util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /** Lowercase hex MD5 of the password (UTF-8). */
    public static String toMD5Pwd(String pwd) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(pwd.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff stops negative bytes from sign-extending, and %02x pads each one
            // to two digits, giving 32 characters.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
