/*
 * Returns the log type "unknown" for any request, without reading it.
 */
package com.fenronix.spring.busy.log;

public final class LogTypeHelper {

    public static String resolveLogType(Loggable request) {
        return "unknown";
    }
}
