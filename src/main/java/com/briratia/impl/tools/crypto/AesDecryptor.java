/*
 * Decrypts Base64 AES text with a key taken from a string's UTF-8 bytes.
 */
package com.briratia.impl.tools.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Second step of DSP encrypt type 2: Base64 of the AES/ECB/PKCS5 cipher text of the UTF-8 text.
 */
public final class AesDecryptor
{
    public static String decrypt(String text, String key)
    {
        try
        {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key must be 16, 24 or 32 bytes in UTF-8; otherwise init throws, and the call
            // fails below.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        }
        catch (GeneralSecurityException e)
        {
            // Crypto failures become an unchecked exception; bad Base64 also throws
            // IllegalArgumentException, from decode.
            throw new IllegalArgumentException("payload does not decrypt", e);
        }
    }
}
