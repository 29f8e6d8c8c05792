/*
 * Pairs a list of seat entries with the exhibitor's category details.
 */
package com.fenronix.spring.busy.prize.bean

data class ExhibitorsEntry(val list: ArrayList<SeatEntry>,
                           /*参展商详情*/
                           val category_info: ExhibitorsDetail)
