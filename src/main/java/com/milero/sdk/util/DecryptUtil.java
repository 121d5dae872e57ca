/*
 * encrypt and decrypt are inverses over one fixed AES key. encrypt turns UTF-8 text into
 * AES/ECB/PKCS5 bytes and then into Base64 without line breaks, and decrypt runs the steps back.
 */
package com.milero.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of the passwords kept in the account database (AES, Base64 text).
 */
public class DecryptUtil {

    private static final SecretKeySpec KEY = new SecretKeySpec("ppa_account_key!".getBytes(StandardCharsets.UTF_8), "AES");

    public static String encrypt(String text) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // An encryption failure is rethrown unchecked, with the cause kept.
            throw new IllegalStateException(e);
        }
    }

    /** "" for text this class did not encrypt. */
    public static String decrypt(String text) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // A new Cipher is made on each call because a Cipher holds state between init and doFinal.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, KEY);
        return cipher;
    }
}
