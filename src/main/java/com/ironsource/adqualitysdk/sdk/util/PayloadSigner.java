/*
 * Builds a 64-character hex SHA-256 digest of the text for signing posted JSON.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the JSON text the SDK posts: the SHA-256 digest of its UTF-8 bytes, in lower-case hex.
 */
public final class PayloadSigner {
    private PayloadSigner() {
    }

    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte into 0..255, so a negative byte still prints as
                // two digits. For example, byte -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
