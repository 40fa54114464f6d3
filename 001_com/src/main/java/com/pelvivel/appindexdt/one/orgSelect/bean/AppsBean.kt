/*
 * Immutable pairing of a display title with an integer resource id.
 */
package com.pelvivel.appindexdt.one.orgSelect.bean

data class AppsBean(
    val title: String,
    val resId: Int
)
