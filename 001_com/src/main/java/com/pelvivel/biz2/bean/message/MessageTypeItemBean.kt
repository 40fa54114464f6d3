/*
 * Models one listed message; it mirrors MessageSingleTypeDetailBean's fields but has createTime
 * instead of sendTime and lacks the module, nested parameter and read-count fields.
 */
package com.pelvivel.biz2.bean.message

class MessageTypeItemBean {
    var id: String? = null
    var msgId: String? = null
    var appCode: String? = null
    var sendId: String? = null
    var createTime: String? = null
    var title: String? = null
    var appName: String? = null
    var content: String? = null
    var status: String? = null
    var summary: String? = null
    var appLinkUrl: String? = null
    var customCode: String? = null
}
