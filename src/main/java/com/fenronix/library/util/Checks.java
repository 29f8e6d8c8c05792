/*
 * Static helpers that reject null references and treat a null or zero-size list as empty.
 */
package com.fenronix.library.util;

import java.util.List;

public final class Checks {
    public static <T> T requireNonNull(T ref) {
        if(ref == null) {
            // Throwing a null reference raises a NullPointerException that has no message.
            throw null;
        } else {
            return ref;
        }
    }

    public static <T> T requireNonNull(T ref, Object msg) {
        if(ref == null) {
            throw new NullPointerException(String.valueOf(msg));
        } else {
            return ref;
        }
    }

    public static boolean isListEmpty(List<?> list){
        return list ==null ? true : list.size()==0 ? true : false;
    }
}
