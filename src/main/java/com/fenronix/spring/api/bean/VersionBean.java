/*
 * Carries update details as read-only strings plus a lastCheckTime that callers can set. Being
 * Serializable, the whole object can be stored or passed on as one value.
 */
package com.fenronix.spring.api.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {

    private String code;
    private String now_version;
    private String min_code;
    private String update_info;
    private String update_type;
    private String url;
    private String version;

    /**
     * Stays 0 until setLastCheckTime is called, and is the only field here with a setter.
     */
    private long lastCheckTime;

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public String getCode() {
        return code;
    }

    public String getNowVersion() {
        return now_version;
    }

    public String getMinCode() {
        return min_code;
    }

    public String getUpdateInfo() {
        return update_info;
    }

    public String updateType() {
        return update_type;
    }

    public String getDownUrl() {
        return url;
    }
}
