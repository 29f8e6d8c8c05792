/*
 * Tracks a total and a used count: a total above zero means limited, and remaining is total minus
 * used.
 */
package com.fenronix.spring.api.bean;

public class UseStatus {

    private int number;
    private int used;
    private String ticket_code;
    private int is_give = 1;// 是否能转赠

    public String getTicketCode() {
        return ticket_code;
    }

    public int getTotal() {
        return number;
    }

    public int getUsed() {
        return used;
    }

    public boolean giveAble() {
        return is_give == 1;
    }

    public boolean isExhaust() {
        // A zero total is never exhausted, matching limit() being false, so 0 used of 0 gives
        // false.
        return number == used && number > 0;
    }

    public boolean limit() {
        return number > 0;
    }

    public int orderMaxSize() {
        return number - used;
    }


}
