package com.fenronix.spring.api.bean.v3;

import com.fenronix.library.bean.BaseBean;

/**
 * The answer to a refund request: the envelope's success, code and msg, and the new refund's id.
 */
public class RefundData extends BaseBean {
    private String last_refund_id;

    public String getLastRefundId() {
        return last_refund_id;
    }
}
