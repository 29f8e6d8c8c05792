/*
 * Exhibitor details holder; planar_graph and effect_drawing are mutable ArrayLists, so their
 * contents can change despite val.
 */
package com.fenronix.spring.busy.prize.bean

data class ExhibitorsDetail(
    val introduction: String,
    val company: String,
    val link_name: String,
    val phone: String,
    val planar_graph: ArrayList<String>,
    val effect_drawing: ArrayList<String>
)
