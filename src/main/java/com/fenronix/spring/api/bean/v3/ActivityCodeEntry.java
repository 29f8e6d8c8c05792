/*
 * Holds the usage instructions and the list of codes for one activity, exposed read-only through
 * two getters.
 */
package com.fenronix.spring.api.bean.v3;

import java.util.List;

/**
 * 活动类码
 */

public class ActivityCodeEntry {

    /**
     * 使用说明
     */
    private String instructions;

    private List<CodeEntry> ticket;

    public String getInstructions() {
        return instructions;
    }

    public List<CodeEntry> getTicket() {
        return ticket;
    }

}
