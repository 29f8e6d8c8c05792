/*
 * Reads and writes values in the app's default SharedPreferences. Objects are stored as text by
 * serializing them, Base64-encoding the bytes and turning them into a string, and are read back by
 * reversing those steps. init must be called with a Context before any other method, because every
 * call opens the preferences from the stored context.
 */
package com.fenronix.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.fenronix.library.util.codec.Base64Utils;
import com.fenronix.library.util.serial.CharBytes;
import com.fenronix.library.util.serial.SerializeUtils;

public class SpUtils {
    private static Context appContext;

    public static Object getObject(String key) {
        try {
            String str = getString(key, "");
            // A missing key gives the empty default and so null; decode or deserialize errors also
            // give null.
            if (TextUtils.isEmpty(str))
                return null;
            return SerializeUtils.deserialize(Base64Utils.decode(CharBytes.toBytes(str.toCharArray())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(key, defValue);
    }

    public static int getInt(String key, int default_) {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getInt(key, default_);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String default_) {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getString(key, default_);
    }

    public static void init(Context context) {
        appContext = context;
    }

    public static void putObject(String key, Object obj) {
        try {
            if (obj == null) {
                // A null object removes the key, applied asynchronously, whereas the put methods
                // use commit, which writes synchronously and returns whether it succeeded.
                PreferenceManager.getDefaultSharedPreferences(appContext).edit().remove(key).apply();
                return;
            }

            // Serialization failures are printed and nothing is stored.
            byte[] objByte = SerializeUtils.serialize(obj);
            String text = CharBytes.toText(Base64Utils.encode(objByte));
            // Stored as an ordinary string, so getString on the same key returns the encoded text.
            putString(key, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putString(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }
}
