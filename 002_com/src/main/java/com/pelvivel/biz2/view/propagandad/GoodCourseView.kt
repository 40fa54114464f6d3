/*
 * Result callbacks for a GoodCourseYwu load: the bean on success, otherwise a message string.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.GoodCourseYwu
import com.pelvivel.libutils.libmvp.IView

interface GoodCourseView : IView {

    fun onGoodCourseSuccess(bean: GoodCourseYwu)

    /**
     * The parameter named bean holds a String message.
     */
    fun onGoodCourseNodata(bean: String)

    fun onGoodCourseFail(msg: String)

}
