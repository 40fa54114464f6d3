/*
 * Holds a nullable list of open-class items and a nullable total that is kept as text.
 */
package com.pelvivel.biz2.bean.education

class EducationOpenClassBean {

    var list: List<EducationOpenClassItemBean>? = null
    var total: String? = null
}
