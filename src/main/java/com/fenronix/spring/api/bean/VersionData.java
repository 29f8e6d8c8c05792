/*
 * Wraps one VersionBean, which getVersion returns as held and which may be null.
 */
package com.fenronix.spring.api.bean;

public class VersionData {

    private VersionBean version;

    public VersionBean getVersion() {
        return version;
    }
}
