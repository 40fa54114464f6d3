/*
 * Holds a branch's detail: identity, member count, introduction, open times and status, plus two
 * attachment lists.
 */
package com.pelvivel.biz2.bean.ezb

class EzbDetailBean {
    var branchId: String? = null
    var branchName: String? = null
    var personNum: String? = null
    var attachmentParams: List<AttachmentData>? = null
    /**
     * Face attachments reuse the nested bean declared inside FEzbInfoBean rather than
     * AttachmentData.
     */
    var attachmentFaceParams: List<FEzbInfoBean.AttachmentFaceParamsBean>? = null
    var branchIntroduce: String? = null
    var orgCode: String? = null
    var openTime: String? = null
    var transitionTime: String? = null
    var openStatus: Boolean? = null

    /*** type 用于控制  佛： 信 udx非 none类型
      0 信
     1 佛
     2 非都外
     */
    var type: String? = null
}
