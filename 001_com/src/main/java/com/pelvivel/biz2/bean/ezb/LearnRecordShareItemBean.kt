/*
 * Holds the subset of share fields shown in one list row, all nullable and starting at null. It
 * lacks the detail bean's audit fields, personnelHash and orgCode.
 */
package com.pelvivel.biz2.bean.ezb

/**
 * 优良记录分享列表页列表实体类
 */
class LearnRecordShareItemBean {

    var title: String? = null
    var isRecommend: Boolean? = null
    var id: String? = null
    var isPrivate: Boolean? = null
    var content: String? = null
    var personnelIdCardHash: String? = null
    var personnelName: String? = null
    var createDatetime: String? = null
    var personnelPicture: String? = null
    var branchName: String? = null
    var filePath: List<EzbFilePath>? = null

}
