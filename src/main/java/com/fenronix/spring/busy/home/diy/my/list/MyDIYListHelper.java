/*
 * Static helpers shared by the list and detail screens: dispatchOpenDetail casts the click payload
 * to String and forwards it to openDetail, and noOpAction ignores its arguments.
 */
package com.fenronix.spring.busy.home.diy.my.list;

public final class MyDIYListHelper {

    public static void dispatchOpenDetail(MyDIYListener listener, Object data) {
        // A payload that is not a String throws ClassCastException.
        listener.openDetail((String) data);
    }

    public static void noOpAction(MyDIYListener listener, String id) {
        // nothing
    }
}
