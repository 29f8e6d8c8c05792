/*
 * Upload credentials: an upload token and the domain used as the prefix of stored file addresses.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

public class QiNiuToken {

    private String uptoken;
    private String domain;

    /**
     * 文件地址的前缀，去掉了"!simple"
     */
    public String getDomain() {
        // A null or empty domain gives "", and String.replace removes every "!simple" in the
        // string, not just a trailing one.
        return TextUtils.isEmpty(domain) ? "" : domain.replace("!simple", "");
    }

    /**
     * 上传token
     */
    public String getUpToken() {
        return uptoken;
    }
}
