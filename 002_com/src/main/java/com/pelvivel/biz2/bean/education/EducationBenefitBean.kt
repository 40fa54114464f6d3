/*
 * Wraps a nullable list of benefit items with a text total.
 */
package com.pelvivel.biz2.bean.education

class EducationBenefitBean {
    var list: List<EducationBenefitItemBean>? = null
    var total: String? = null
}
