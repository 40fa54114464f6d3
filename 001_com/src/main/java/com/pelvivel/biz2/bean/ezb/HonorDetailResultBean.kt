/*
 * Holds the detail of one honor record as plain mutable nullable properties, each starting as
 * null. Its attachments reuse the nested attachment type from FEzbRankBean, so any change to that
 * type also changes this class.
 */
package com.pelvivel.biz2.bean.ezb

class HonorDetailResultBean {

    var id: String? = null
    var title: String? = null
    var content: String? = null
    var branchId: String? = null
    var orgCode: String? = null
    var type: String? = null
    var awardType: String? = null
    var typeName: String? = null
    var awardOrg: String? = null
    var awardTime: String? = null
    var createDatetime: String? = null
    var lastUpdateDatetime: String? = null
    var branchName: String? = null
    var attachmentParams: List<FEzbRankBean.ResultBean.AttachmentParamsBean>? = null
}
