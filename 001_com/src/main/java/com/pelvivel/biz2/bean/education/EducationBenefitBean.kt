/*
 * Holds a nullable list of benefit items and a nullable total that is kept as text.
 */
package com.pelvivel.biz2.bean.education

class EducationBenefitBean {
    var list: List<EducationBenefitItemBean>? = null
    var total: String? = null
}
