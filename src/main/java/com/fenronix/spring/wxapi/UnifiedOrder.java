package com.fenronix.spring.wxapi;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a payment request: the fields of a WeChat pay request, or for Alipay the
 * signed order string in sign.
 */
public class UnifiedOrder {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String package_;
    public String noncestr;
    public String timestamp;
    public String sign;
}
