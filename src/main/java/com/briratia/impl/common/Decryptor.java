package com.briratia.impl.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Payload encoding of DSP encrypt type 1: the UTF-8 text in Base64.
 */
public final class Decryptor
{
    public static String decrypt(String text)
    {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
