/*
 * Extends ListData of MessageBean with the system and user message counts, which stay 0 when not
 * set.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.library.bean.ListData;

public class MessageListData extends ListData<MessageBean> {

    private int system_count;
    private int user_count;

    public int getSystemCount() {
        return system_count;
    }

    public int getUserCount() {
        return user_count;
    }
}
