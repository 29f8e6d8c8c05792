package com.fenronix.spring.jump;

import java.util.HashMap;

public interface JumpTarget {
    /**
     * 获取一级跳转方式
     *
     * @return 一级跳转方式
     */
    int getJumpFirstAction();

    /**
     * 获取二级跳转方式
     */
    int getJumpAction();

    /**
     * 获取目的跳转标识ID
     *
     * @return id
     */
    String getJumpId();

    /**
     * May return null; JumpHelper checks for null before reading hotel_id.
     */
    HashMap<String,String> getExtra();
}
