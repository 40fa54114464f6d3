/*
 * Pairs a teacher total count string with a list of teacher items.
 */
package com.pelvivel.biz2.bean.education

class EducationTeacherBean {
    /**
     * total : 6
     */
    var total: String? = null
    var list: List<EducationTeacherItemBean>? = null
}
