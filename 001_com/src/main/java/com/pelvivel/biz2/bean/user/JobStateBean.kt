/*
 * Holds one selectable job-state entry: two drawable ids, text, and a selected flag.
 */
package com.pelvivel.biz2.bean.user

import com.pelvivel.biz1.R

data class JobStateBean(
    var normal_imageUrl: Int = R.drawable.default_unknow_image,
    var active_imageUrl: Int = R.drawable.default_unknow_image,
    var content: String? = null,
    var isSel: Boolean = false
)
