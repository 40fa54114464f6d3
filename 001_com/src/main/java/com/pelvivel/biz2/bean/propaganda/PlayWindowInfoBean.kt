package com.pelvivel.biz2.bean.propaganda

import java.io.Serializable

/**
 * Serializable snapshot of a current position, a Long progress value and chapter details.
 */
data class PlayWindowInfoBean(var curPos:Int,var curPro:Long,var detail:ChapterInfo):Serializable
