/*
 * Response type for a spring order detail; it adds no fields to OrderDetailBaseBean.
 */
package com.fenronix.spring.busy.order.detail.spring;

import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;

public class SpringOrderDetailBean extends OrderDetailBaseBean{
}
