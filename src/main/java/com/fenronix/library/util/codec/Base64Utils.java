/*
 * Encodes and decodes standard Base64 as one line without line breaks.
 */
package com.fenronix.library.util.codec;

import android.util.Base64;

public class Base64Utils {
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
