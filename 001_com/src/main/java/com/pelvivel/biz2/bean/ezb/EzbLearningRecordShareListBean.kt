/*
 * Wraps a list of EzbLearningRecordShareBean items with a total held as text, so "25" must be
 * parsed first.
 */
package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

/**
 * Desc: 学习心得列表
 *
 */
class EzbLearningRecordShareListBean : Serializable {

    var list: List<EzbLearningRecordShareBean>? = null

    var total: String? = null


    companion object {

        internal const val serialVersionUID = 1L
    }
}
