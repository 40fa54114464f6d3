/*
 * Response envelope holding a success flag, a code, a message and a list of course items.
 */
package com.pelvivel.biz2.bean.education

data class EducationCourses(
    val success: Boolean,
    val code: String,
    val message: String,
    val datalist: List<EducationCourseItemBean>
)
