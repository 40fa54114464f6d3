/*
 * Holds one nullable MsgFrom value for a customer-service session.
 */
package com.pelvivel.biz2.bean.message

/**
 * 类描述：客服回话参数
 */
class CustomerParams {
    var MsgFrom: String? = null
}
