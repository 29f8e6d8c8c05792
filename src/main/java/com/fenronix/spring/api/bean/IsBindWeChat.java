package com.fenronix.spring.api.bean;

/**
 * Whether the user has bound WeChat: code "1" means bound.
 */
public class IsBindWeChat {
    private String code;

    public String getCode() {
        return code;
    }
}
