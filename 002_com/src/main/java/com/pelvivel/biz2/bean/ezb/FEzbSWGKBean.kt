/*
 * Describes one article entry tied to an organisation by id, code and name. It also carries the
 * publish time, two status strings, a source, an app link and a top flag.
 */
package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

class FEzbSWGKBean : Serializable {
    companion object {
        const val serialVersionUID = 1L
    }

    var id: String? = null
    var ezbOrgId: String? = null
    var ezbOrgCode: String? = null
    var ezbOrgName: String? = null
    var ezbPublishTime: String? = null
    var ezbStatus: String? = null
    var swStatus: String? = null
    var articleTitle: String? = null
    var appUrl: String? = null
    var gkSource: String? = null
    /**
     * Nullable, so a missing value stays apart from false.
     */
    var topFlag: Boolean? = null
}
