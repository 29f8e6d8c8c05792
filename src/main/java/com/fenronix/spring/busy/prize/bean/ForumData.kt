/*
 * Forum response: the ForumItem list from ListData, plus header data in top_info.
 */
package com.fenronix.spring.busy.prize.bean

import com.fenronix.library.bean.ListData

data class ForumData(val top_info: ForumTopBean) : ListData<ForumItem>()
