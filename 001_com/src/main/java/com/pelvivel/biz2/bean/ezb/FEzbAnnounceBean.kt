/*
 * Holds one announcement entry, with its flags and status kept as nullable Int so an absent value
 * stays null rather than 0.
 */
package com.pelvivel.biz2.bean.ezb

/**
 * Desc: 公告
 *
 */
class FEzbAnnounceBean {

    var appCode: String? = null

    var appName: String? = null

    var appUrl: String? = null

    var createTime: String? = null

    var id: String? = null

    var moduleCode: String? = null

    var msgId: String? = null

    var newFlag: Int? = null

    var sendId: String? = null

    var status: Int? = null

    var summary: String? = null

    var targetType: Int? = null

    var title: String? = null

    var topFlag: Int? = null
}
