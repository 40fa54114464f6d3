/*
 * Holds one shared learning record: branch, title, content, privacy, the sharing person and
 * attached files, all mutable fields. It is Serializable and starts with isRecommend as false
 * rather than null, while every other field starts as null.
 */
package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

class EzbLearningRecordShareBean : Serializable {
    var id: String? = null
    var createUserId: String? = null
    var createDatetime: String? = null
    var lastUpdateUserId: String? = null
    var lastUpdateDatetime: String? = null
    var oldId: String? = null
    var branchId: String? = null
    var branchName: String? = null
    var orgCode: String? = null
    var title: String? = null
    var content: String? = null
    var isPrivate: String? = null
    /*分享分录 是否推荐*/
    var isRecommend : Boolean?=false
    var personnelId: String? = null
    var personnelName: String? = null
    var personnelPicture: String? = null
    var personnelHash: String? = null
    var personnelIdCardHash: String? = null
    /**
     * EzbFilePath is Serializable too, so attached file entries can travel with the record.
     */
    var filePath: List<EzbFilePath>? = null
    var appUrl: String? =null
    companion object {
        /**
         * 序列化ID
         */
        const val serialVersionUID = 1L
    }
}
