/*
 * Pairs an attachment's name with its address, both nullable strings.
 */
package com.pelvivel.biz2.bean.ezb

class ImgContent {
    var attachmentRelName: String?=null
    var attachmentAddr: String?=null
}
