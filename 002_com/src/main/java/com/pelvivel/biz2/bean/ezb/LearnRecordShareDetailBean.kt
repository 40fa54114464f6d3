/*
 * Holds the full detail of one shared learning record: author and branch ids and names, title and
 * content, the privacy and recommend flags, and attached file paths. It also carries create and
 * update audit fields, and every field is nullable and starts null.
 */
package com.pelvivel.biz2.bean.ezb

class LearnRecordShareDetailBean{
    var id: String? = null
    var orgCode: String? = null
    var personnelHash: String?=null
    var personnelName: String?=null
    var personnelPicture: String?=null
    var personnelIdCardHash: String?=null
    var branchId: String?=null
    var branchName: String?=null
    var title: String?=null
    var content: String?=null
    var isPrivate: Boolean? = null
    var isRecommend: Boolean? = null
    var filePath :MutableList<EzbFilePath>?=null
    var createUserId: String? = null
    var createDatetime: String? = null
    var lastUpdateUserId: String? = null
    var lastUpdateDatetime: String? = null
}
