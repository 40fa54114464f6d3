/*
 * Wraps one page of announcements, with the total count kept as a string and a read-only list.
 */
package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

class FEzbAnnounceListBean : Serializable {
    companion object {
        const val serialVersionUID: Long = 1
    }

    var total: String? = null
    var list: List<FEzbAnnounceBean>? = null
}
