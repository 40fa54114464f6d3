/*
 * Serializable data class wrapping a non-null list of ChpterItemBean entries.
 */
package com.pelvivel.biz2.bean.propaganda

import java.io.Serializable

data class ChapterInfo(
        var list: List<ChpterItemBean>
) : Serializable
