/*
 * Pairs an attachment address with its name; both start as null.
 */
package com.pelvivel.biz2.bean.ezb

class ImgContent {

    var attachmentAddr: String? = null
    var attachmentRelName: String? = null

}
