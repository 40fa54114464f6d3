/*
 * Holds one page of shared learning records: a total kept as text and a mutable list of entries,
 * both null until set.
 */
package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

class EzbLearningRecordShareListBean : Serializable {
    companion object {
        /**
         * Fixes the serialization version, so a stored copy can still be read back while this
         * value stays 1.
         */
        const val serialVersionUID = 1L
    }

    var total: String? = null
    var list: MutableList<EzbLearningRecordShareBean>? = null
}
