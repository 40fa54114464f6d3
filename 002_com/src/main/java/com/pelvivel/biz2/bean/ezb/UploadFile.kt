/*
 * Pairs an uploaded attachment's name with its address; both start null.
 */
package com.pelvivel.biz2.bean.ezb

class UploadFile {
    var attachmentRelName: String ?= null
    var attachmentAddr :String ?= null
}
