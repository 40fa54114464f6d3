package com.pelvivel.biz2.bean.propaganda

import java.io.Serializable

/**
 * Serializable wrapper around a non-null list of ChpterItemBean entries.
 */
data class ChapterInfo(var list:List<ChpterItemBean>):Serializable
