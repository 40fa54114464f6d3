/*
 * On success, msg is the TeacherYewu bean. Empty or failure text may be null.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.TeacherYewu
import com.pelvivel.libutils.libmvp.IView

interface TeacherView  : IView{

    fun onTeacherSuccess(msg:TeacherYewu)

    fun onTeacherNodata(msg:String?)

    fun onTeacherFail(errorMsg:String?)


}
