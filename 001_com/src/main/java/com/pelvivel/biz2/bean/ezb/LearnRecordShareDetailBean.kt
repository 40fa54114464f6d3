/*
 * Holds every field of one good-record share as nullable properties starting at null. Unlike the
 * add bean, its two Boolean flags also start at null, so an absent value stays distinguishable
 * from false. Media entries are EzbFilePath items, not the FilePath type the add bean sends.
 */
package com.pelvivel.biz2.bean.ezb

/**
 * 优良记录分享详情实体类
 */
class LearnRecordShareDetailBean {

    var title: String? = null
    var personnelName: String? = null
    var createDatetime: String? = null
    var content: String? = null
    var isRecommend: Boolean? = null
    var personnelHash: String? = null
    var personnelIdCardHash: String? = null
    var isPrivate: Boolean? = null
    var personnelPicture: String? = null
    var id: String? = null
    var createUserId: String? = null
    var lastUpdateDatetime: String? = null
    var lastUpdateUserId: String? = null
    var branchId: String? = null
    var branchName: String? = null
    var orgCode: String? = null
    var filePath: List<EzbFilePath>? = null

}
