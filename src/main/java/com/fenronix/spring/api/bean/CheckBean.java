/*
 * Reports success when is_open holds a value that AppUtils.isTrueValue accepts.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.spring.util.AppUtils;

public class CheckBean {
    private String is_open;

    public boolean success() {
        return AppUtils.isTrueValue(is_open);
    }
}
