/*
 * Wraps one ZZSRBirthDayResultBean as a nullable result, null until assigned.
 */
package com.pelvivel.biz2.bean.politicalbirthday

class ZZSRBirthDayBean {
    var result: ZZSRBirthDayResultBean? = null
}
