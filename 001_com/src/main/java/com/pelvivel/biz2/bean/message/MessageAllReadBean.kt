/*
 * Holds a result's code, message and success flag, all nullable.
 */
package com.pelvivel.biz2.bean.message

class MessageAllReadBean {
    var code: String? = null
    var message: String? = null
    var success: Boolean? = null
}
