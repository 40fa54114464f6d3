/*
 * Holds one nullable Boolean result, null until something assigns it.
 */
package com.pelvivel.biz2.bean.politicalbirthday

class ShowWishBean {
    var result: Boolean? = null
}
