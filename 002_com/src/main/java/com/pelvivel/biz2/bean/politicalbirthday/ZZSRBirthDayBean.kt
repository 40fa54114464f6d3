/*
 * Wraps one nullable ZZSRBirthDayResultBean result, null until it is set.
 */
package com.pelvivel.biz2.bean.politicalbirthday

class ZZSRBirthDayBean {

    var result: ZZSRBirthDayResultBean? = null
}
