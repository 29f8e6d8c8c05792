/*
 * One answer: its id, an integer type, and its text content.
 */
package com.fenronix.spring.busy.mine.extra.score.data

data class UserAnswerBean(var id: String, var type: Int, var content: String)
