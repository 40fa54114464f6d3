/*
 * Carries one learning-record share with its author, branch and content fields and its EzbFilePath
 * attachments, and it is serializable.
 */
package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

/**
 * Desc: 学习心得
 *
 */
class EzbLearningRecordShareBean : Serializable {

    var appUrl: String? = null

    var branchId: String? = null

    var branchName: String? = null

    var content: String? = null

    var createDatetime: String? = null

    var createUserId: String? = null

    /**
     * The list is typed by its interface, so serializing this bean needs a serializable concrete
     * list.
     */
    var filePath: List<EzbFilePath>? = null

    var id: String? = null

    var isPrivate: String? = null

    var lastUpdateDatetime: String? = null

    var lastUpdateUserId: String? = null

    var oldId: String? = null

    var orgCode: String? = null

    var personnelHash: String? = null

    var personnelId: String? = null

    var personnelIdCardHash: String? = null

    var personnelName: String? = null

    var personnelPicture: String? = null

    var title: String? = null

    /**
     * Starts as false rather than null, unlike the other fields, yet it still accepts null.
     */
    var isRecommend: Boolean? = false


    companion object {

        internal const val serialVersionUID = 1L
    }
}
