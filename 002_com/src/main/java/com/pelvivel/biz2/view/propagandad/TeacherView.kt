/*
 * Result callbacks for a TeacherYewu load: the bean on success, otherwise a message.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.TeacherYewu
import com.pelvivel.libutils.libmvp.IView

interface TeacherView : IView {

    fun onTeacherSuccess(bean: TeacherYewu)

    /**
     * The parameter named bean holds a String.
     */
    fun onTeacherNodata(bean: String)

    fun onTeacherFail(msg: String)

}
