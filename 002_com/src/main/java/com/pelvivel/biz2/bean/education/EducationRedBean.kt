/*
 * Wraps a nullable list of EducationRedItemBean entries with a text total.
 */
package com.pelvivel.biz2.bean.education

class EducationRedBean {
    var list: List<EducationRedItemBean>? = null
    var total: String? = null
}
