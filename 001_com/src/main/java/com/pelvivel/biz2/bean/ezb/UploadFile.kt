/*
 * Has the same two nullable attachment fields as ImgContent, kept as a separate type.
 */
package com.pelvivel.biz2.bean.ezb

class UploadFile {

    var attachmentAddr: String? = null
    var attachmentRelName: String? = null

}
