/*
 * Pairs a list of FEzbAnnounceBean entries with a total count held as a string.
 */
package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

/**
 * Desc: 公告列表
 *
 */
class FEzbAnnounceListBean : Serializable {

    var list: List<FEzbAnnounceBean>? = null

    var total: String? = null


    companion object {

        internal const val serialVersionUID = 1L
    }
}
