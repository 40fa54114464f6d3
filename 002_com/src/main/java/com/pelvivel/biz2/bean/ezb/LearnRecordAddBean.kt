/*
 * Collects the fields sent when adding a learning record: author, branch, title, content, the
 * privacy and recommend flags, and attached file paths.
 */
package com.pelvivel.biz2.bean.ezb

class LearnRecordAddBean {
    var orgCode: String? = null
    var personnelName: String? = null
    var personnelHash: String? = null
    var personnelPicture: String? = null
    var personnelIdCardHash: String? = null
    var branchId: String? = null
    var branchName: String? = null
    var title: String? = null
    var content: String? = null
    var isPrivate: Boolean? = false
    /**
     * Copies isPrivate only once, at construction, so it starts false and does not follow later
     * changes to isPrivate.
     */
    var isRecommend =  isPrivate
    var filePath: List<FEzbNoticeListBean.FilePath>? = null
}
