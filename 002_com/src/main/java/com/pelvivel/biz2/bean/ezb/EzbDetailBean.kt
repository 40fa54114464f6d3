/*
 * Describes one branch: identity, introduction, open status and time, type, headcount, and two
 * attachment lists. The face list reuses a type nested in FEzbInfoBean.
 */
package com.pelvivel.biz2.bean.ezb

class EzbDetailBean {
    var branchId: String? = null
    var branchName: String? = null
    var orgCode: String? = null
    var branchIntroduce: String? = null
    /**
     * Nullable, so an unset status reads as null, not false.
     */
    var openStatus: Boolean? = null
    var openTime: String? = null
    var type: String? = null
    var personNum: String? = null
    var transitionTime: String? = null
    var attachmentParams: List<AttachmentData>? = null
    var attachmentFaceParams: List<FEzbInfoBean.AttachmentFaceParamsBean>? = null
}
