/*
 * Carries the generic List<AttendPersonInfo> type so Gson can parse delegate lists.
 */
package com.fenronix.spring.busy.prize.signup

import com.google.gson.reflect.TypeToken
import com.fenronix.spring.busy.prize.bean.AttendPersonInfo

class AttendPersonInfoListType : TypeToken<List<AttendPersonInfo>>()
