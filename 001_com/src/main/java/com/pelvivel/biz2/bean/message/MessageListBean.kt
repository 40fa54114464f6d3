/*
 * Wraps a list of MessageBean with code, message and success, all nullable.
 */
package com.pelvivel.biz2.bean.message

class MessageListBean {
    var code: String? = null
    var data: List<MessageBean>? = null
    var message: String? = null
    var success: Boolean? = null
}
