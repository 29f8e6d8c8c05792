package com.fenronix.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class IdGenerator {

    /**
     * 设计：时间戳+3位随机数
     * @return
     */
    public static String generateUniqueId(){
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        String format = sf.format(new Date(System.currentTimeMillis()));
        Random random = new Random();
        // The suffix is 0–999 with no zero padding, so ids are 15 to 17 characters long. Ids from
        // the same second differ only by this number.
        int i = random.nextInt(1000);
        return new StringBuilder().append(format).append(i).toString();
    }
}
