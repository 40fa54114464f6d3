/*
 * Holds resource items with a total count kept as a String.
 */
package com.pelvivel.biz2.bean.education

/**
 * 资源列表
 */
class EducationResourceBean {
    var list : List<EducationResourceItemBean>? = null
    var total :String? = null
}
