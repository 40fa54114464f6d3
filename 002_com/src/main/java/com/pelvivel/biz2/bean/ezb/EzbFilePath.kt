/*
 * Describes one stored file with ownership, timestamps, type, address, name, size and suffix, all
 * as nullable text. It implements Serializable, so it can be passed or stored through Java
 * serialization.
 */
package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

class EzbFilePath : Serializable {
    var id: String? = null
    var createUserId: String? = null
    var createDatetime: String? = null
    var lastUpdateUserId: String? = null
    var lastUpdateDatetime: String? = null
    var belongTypeId: String? = null
    var attachmentType: String? = null
    var attachmentAddr: String? = null
    var attachmentRelName: String? = null
    var attachmentSize: String? = null
    var attachmentSuffix: String? = null
    var extension: String? = null

    companion object {
        /**
         * Java serialization compares this id on reading, so changing it makes earlier serialized
         * data fail to load.
         */
        const val serialVersionUID = 1L
    }
}
