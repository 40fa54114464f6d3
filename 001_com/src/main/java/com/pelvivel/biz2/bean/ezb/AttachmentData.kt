package com.pelvivel.biz2.bean.ezb

class AttachmentData {
    /**
     * attachmentRelName : 图片名称.
     * id :
     * extension : jpg
     * attachmentAddr :
     * 分公司现场文化传承 | 联合培训老师一对一指导分享现场文化传承 | 联合培训老师一对一指导.mp4
     */
    var attachmentRelName: String? = null
    var id: String? = null
    /**
     * The sample stores the extension without a leading dot (jpg).
     */
    var extension: String? = null
    var attachmentAddr: String? = null
}
