/*
 * Response type whose payload is a list of ActivityOrderItemBean items.
 */
package com.fenronix.spring.busy.order.bean;

import com.fenronix.library.bean.BaseData;
import com.fenronix.spring.api.bean.v3.ActivityOrderItemBean;

import java.util.List;

public class TempOrderItemBean extends BaseData<List<ActivityOrderItemBean>> {
}
