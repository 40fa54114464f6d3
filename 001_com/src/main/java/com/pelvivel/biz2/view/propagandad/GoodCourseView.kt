/*
 * Delivers a non-null GoodCourseYwu on success. Otherwise it passes a nullable empty or failure
 * message.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.GoodCourseYwu
import com.pelvivel.libutils.libmvp.IView

interface GoodCourseView : IView {

    fun onGoodCourseSuccess(bookYewuN: GoodCourseYwu)

    fun onGoodCourseNodata(msg: String?)

    fun onGoodCourseFail(errorMsg: String?)

}
