/*
 * Holds one attachment's metadata as nullable strings, size included, and is serializable so it
 * can travel inside EzbLearningRecordShareBean.
 */
package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

/**
 * Desc: 附件文件信息
 *
 */
class EzbFilePath : Serializable {

    var attachmentAddr: String? = null

    var attachmentRelName: String? = null

    var attachmentSize: String? = null

    var attachmentSuffix: String? = null

    var attachmentType: String? = null

    var belongTypeId: String? = null

    var createDatetime: String? = null

    var createUserId: String? = null

    var extension: String? = null

    var id: String? = null

    var lastUpdateDatetime: String? = null

    var lastUpdateUserId: String? = null

    companion object {

        /**
         * As a companion const, this compiles to a static field, which is where Java serialization
         * reads the version.
         */
        internal const val serialVersionUID = 1L
    }
}
