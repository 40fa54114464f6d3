/*
 * Paged response holding MessageTypeItemBean items, string page totals, and nullable status
 * fields.
 */
package com.pelvivel.biz2.bean.message

class MessageTypeBean {
    var datalist: List<MessageTypeItemBean>? = null
    var totalelements: String? = null
    var totalpages: String? = null
    var message: String? = null
    var success: Boolean? = null
    var code: String? = null
}
