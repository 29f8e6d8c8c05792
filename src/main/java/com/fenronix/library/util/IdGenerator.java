/*
 * Builds IDs from the current second plus a rolling sequence taken from a shared counter.
 */
package com.fenronix.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {

    private static final AtomicInteger COUNTER = new AtomicInteger(new Random().nextInt(1000));

    /**
     * 设计：时间戳+3位循环序号
     * @return
     */
    public static String generateUniqueId(){
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        String format = sf.format(new Date(System.currentTimeMillis()));
        // floorMod keeps the sequence in 0–999 even after the counter overflows; it is not
        // zero-padded, so 7 adds one digit and 512 adds three.
        int sequence = Math.floorMod(COUNTER.getAndIncrement(), 1000);
        return new StringBuilder().append(format).append(sequence).toString();
    }
}
