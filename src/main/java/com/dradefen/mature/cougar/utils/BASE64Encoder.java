package com.dradefen.mature.cougar.utils;

import android.util.Base64;

/**
 * Base64 encoder in the style of sun.misc.BASE64Encoder: the output is cut into lines of 76
 * characters, each ending with "\n".
 */
public class BASE64Encoder {

    public String encodeBuffer(byte[] data) {
        String s = Base64.encodeToString(data, Base64.NO_WRAP);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i += 76) {
            sb.append(s, i, Math.min(s.length(), i + 76)).append('\n');
        }
        return sb.toString();
    }
}
