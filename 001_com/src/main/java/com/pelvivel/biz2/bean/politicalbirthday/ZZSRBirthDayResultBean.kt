/*
 * Carries one birthday record as nullable properties, mostly strings. Every field stays null until
 * assigned, and the date-named fields hold text, not parsed dates.
 */
package com.pelvivel.biz2.bean.politicalbirthday

class ZZSRBirthDayResultBean {
    var lastUpdateDatetime: String? = null
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var brand: String? = null
    var signDate: String? = null
    var backgroundPic: String? = null
    var iconPic: String? = null
    var sign: String? = null
    var message: String? = null
    var reminder: String? = null
    var templateCode: String? = null
    var createUserId: String? = null
    var createDatetime: String? = null
    var lastUpdateUserId: String? = null
    var name: String? = null
    /**
     * Nullable, so a missing value reads as null rather than false.
     */
    var del: Boolean? = null
}
