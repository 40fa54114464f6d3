/*
 * Wraps one page of FEzbSWGKBean entries; the total is text and the list can be changed in place.
 */
package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

class FEzbSWGKListBean : Serializable {
    companion object {
        const val serialVersionUID = 1L
    }

    var total: String? = null
    var list: MutableList<FEzbSWGKBean>? = null
}
