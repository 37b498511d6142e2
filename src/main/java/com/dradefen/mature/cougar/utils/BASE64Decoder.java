package com.dradefen.mature.cougar.utils;

import android.util.Base64;

import java.io.IOException;

/**
 * Base64 decoder in the style of sun.misc.BASE64Decoder: line breaks are ignored, and bad input
 * is reported as an IOException.
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.decode(s, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
