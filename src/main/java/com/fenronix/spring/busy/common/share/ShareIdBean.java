/*
 * Holds one share id read through getShareId; nothing shown assigns the field.
 */
package com.fenronix.spring.busy.common.share;

public class ShareIdBean {

    private String share_id;

    public String getShareId() {
        return share_id;
    }
}
