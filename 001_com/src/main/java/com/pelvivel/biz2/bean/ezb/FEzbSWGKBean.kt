/*
 * Holds one public-information entry with its organisation, publish time and statuses as strings,
 * and topFlag is a nullable Boolean, so it has three states.
 */
package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

/**
 * Desc: 公开信息条目
 *
 */
class FEzbSWGKBean : Serializable {

    var appUrl: String? = null

    var articleTitle: String? = null

    var ezbOrgCode: String? = null

    var ezbOrgId: String? = null

    var ezbOrgName: String? = null

    var ezbPublishTime: String? = null

    var ezbStatus: String? = null

    var gkSource: String? = null

    var id: String? = null

    var swStatus: String? = null

    var topFlag: Boolean? = null


    companion object {

        internal const val serialVersionUID = 1L
    }
}
