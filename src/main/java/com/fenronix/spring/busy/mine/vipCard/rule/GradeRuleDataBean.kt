/*
 * Holds two lists of rule lines, add and sub, either possibly null.
 */
package com.fenronix.spring.busy.mine.vipCard.rule

data class GradeRuleDataBean(val add: MutableList<String>?, val sub: MutableList<String>?)
