/*
 * Declares callbacks for an exam submission, passing ExamSubmitYwu.DataBean on success or a string
 * on failure or no data.
 */
package com.pelvivel.biz2.view.exam

import com.pelvivel.biz2.bean.exam.ExamSubmitYwu
import com.pelvivel.libutils.libmvp.IView

interface SubmitExamView : IView {
    fun onSubmitSuccess(bean: ExamSubmitYwu.DataBean)
    fun onSubmitFail(msg: String)
    fun onSubmitNodata(bean: String)
}
