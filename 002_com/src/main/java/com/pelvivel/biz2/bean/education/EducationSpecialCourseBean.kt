/*
 * Wraps a nullable list of special training items with a text total.
 */
package com.pelvivel.biz2.bean.education

/**
 *专题培训
 */
class EducationSpecialCourseBean {
    var list: List<EducationSpecialCourseItemBean>? = null
    var total: String? = null
}
