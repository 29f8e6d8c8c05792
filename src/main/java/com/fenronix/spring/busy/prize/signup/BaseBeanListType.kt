/*
 * Carries the generic List<BaseBean> type for Gson list parsing.
 */
package com.fenronix.spring.busy.prize.signup

import com.google.gson.reflect.TypeToken
import com.fenronix.library.bean.BaseBean

class BaseBeanListType:TypeToken<List<BaseBean>>()
