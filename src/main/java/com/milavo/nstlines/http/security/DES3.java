/*
 * Symmetric encryption helper for request parameters and response bodies. encode turns UTF-8 text
 * into Base64 ciphertext and decode reverses it. Both build a fresh cipher from the same fixed key
 * and IV on every call.
 */
package com.milavo.nstlines.http.security;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES（DESede/CBC/PKCS5Padding）加解密，密文为Base64，明文为UTF-8。服务器用同样的密钥和向量。
 */
public class DES3 {

    private static final String SECRET_KEY = "YOUR_DES3_KEY_0123456789";
    private static final String IV = "YOUR_IV_";

    public static String encode(String plainText) throws Exception {
        // NO_WRAP keeps the Base64 text free of line breaks, because it is sent as a single form
        // field value.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decode(String encryptText) throws Exception {
        // DEFAULT decoding accepts input with or without line breaks. A wrong key or IV, or
        // damaged input, shows up as an exception from doFinal.
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.DEFAULT)), "UTF-8");
    }

    /**
     * A new Cipher is built per call because Cipher objects hold state and are not thread-safe.
     * DESedeKeySpec reads the first 24 key bytes, and CBC needs an 8-byte IV.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(SECRET_KEY.getBytes("UTF-8"))),
                new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher;
    }
}
