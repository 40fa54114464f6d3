/*
 * Describes one learning-record entry in a list. It holds a subset of the detail fields: author,
 * branch, title, content, the two flags, creation time and file paths.
 */
package com.pelvivel.biz2.bean.ezb

class LearnRecordShareItemBean {
    var id :String ?= null
    var personnelName: String? = null
    var personnelIdCardHash :String ?= null
    var personnelPicture: String? = null
    var branchName: String? = null
    var title: String? = null
    var content: String? = null
    var isPrivate: Boolean? = null
    var isRecommend: Boolean? = null
    var createDatetime: String? = null
    var filePath: MutableList<EzbFilePath>? = null
}
