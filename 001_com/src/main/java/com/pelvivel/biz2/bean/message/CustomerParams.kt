/*
 * Holds one nullable field, MsgFrom, which is null until assigned.
 */
package com.pelvivel.biz2.bean.message

class CustomerParams {
    var MsgFrom: String? = null
}
