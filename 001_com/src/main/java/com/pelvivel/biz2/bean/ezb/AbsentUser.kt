/*
 * Holds one absence record: two name strings and a reason, all nullable.
 */
package com.pelvivel.biz2.bean.ezb

class AbsentUser {
    /**
     * interName :
     * personnelName :
     * reason : 111
     */
    var interName: String? = null
    var personnelName: String? = null
    var reason: String? = null
}
