/*
 * Serializable snapshot of curPos, curPro and its ChapterInfo detail.
 */
package com.pelvivel.biz2.bean.propaganda

import java.io.Serializable

data class PlayWindowInfoBean(
        var curPos: Int,
        var curPro: Long,
        var detail: ChapterInfo
) : Serializable
