/*
 * Groups course items under a display title and a type tag.
 */
package com.pelvivel.biz2.bean.education

data class EducationCourseShowBean(
    var title: String,
    var data: List<EducationCourseItemBean>,
    var type :String   /*party  cadre*/
)
