/*
 * Wraps the list of individual answers as a single object.
 */
package com.fenronix.spring.busy.mine.extra.score.data

data class UserAnswersBean (var answers:ArrayList<UserAnswerBean>)
