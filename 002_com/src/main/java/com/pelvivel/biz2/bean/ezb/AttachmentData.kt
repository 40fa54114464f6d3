/*
 * Describes one attachment by id, address, real name and extension, each nullable text.
 */
package com.pelvivel.biz2.bean.ezb

class AttachmentData {
    var id: String? = null
    var attachmentAddr: String? = null
    var attachmentRelName: String? = null
    var extension: String? = null
}
