/*
 * Data for one TjAdapter tile: icon resource, title, count text and gradient colors.
 */
package com.pelvivel.appindexdt.adapter

data class TjBean(
    val resId: Int,
    val title: String,
    val count: String,
    val startColor: String,
    val endColor: String
)
