/*
 * Wraps a single nullable Boolean result, null until assigned.
 */
package com.pelvivel.biz2.bean.politicalbirthday

class ShowWishBean {

    var result: Boolean? = null
}
