/*
 * Models one message in full detail and nests CustomerParams and TemplateParams objects; every
 * field, including those nested objects, starts null, so callers must check before reading.
 */
package com.pelvivel.biz2.bean.message

class MessageSingleTypeDetailBean {
    var id: String? = null
    var msgId: String? = null
    var appCode: String? = null
    var moduleCode: String? = null
    var sendId: String? = null
    var sendTime: String? = null
    var title: String? = null
    var appName: String? = null
    var content: String? = null
    var status: String? = null
    var summary: String? = null
    var customerParams: CustomerParams? = null
    var appLinkUrl: String? = null
    var customCode: String? = null
    var templateParams: TemplateParams? = null
    var readNum: String? = null
}
