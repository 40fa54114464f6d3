/*
 * Declares a view that receives a non-null list of course items, or a failure message.
 */
package com.pelvivel.biz2.view.education

import com.pelvivel.biz2.bean.education.EducationCourseItemBean
import com.pelvivel.libutils.libmvp.IView

interface EducationCourseView: IView {
    fun OnSuccess(list: List<EducationCourseItemBean>)
    fun onFail(message: String)
}
