/*
 * Wraps a nullable list of open-class items with a text total.
 */
package com.pelvivel.biz2.bean.education

class EducationOpenClassBean {
    var list: List<EducationOpenClassItemBean>? = null
    var total: String? = null
}
