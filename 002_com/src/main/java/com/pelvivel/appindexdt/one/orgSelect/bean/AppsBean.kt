/*
 * Immutable value that pairs a title string with an integer resId.
 */
package com.pelvivel.appindexdt.one.orgSelect.bean

data class AppsBean(
    val title:String,
    val resId:Int
)
