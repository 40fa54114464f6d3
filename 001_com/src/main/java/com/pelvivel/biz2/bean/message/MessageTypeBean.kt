/*
 * Pages MessageTypeItemBean entries; page totals are kept as strings, not numbers.
 */
package com.pelvivel.biz2.bean.message

class MessageTypeBean {
    //  消息类型
    var code: String? = null
    var datalist: List<MessageTypeItemBean>? = null
    var message: String? = null
    var success: Boolean? = null
    var totalelements: String? = null
    var totalpages: String? = null
}
