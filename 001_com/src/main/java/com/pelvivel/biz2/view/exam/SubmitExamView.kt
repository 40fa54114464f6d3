/*
 * Declares the three outcomes of submitting an exam: nullable result data, a failure message, or a
 * no-data message.
 */
package com.pelvivel.biz2.view.exam

import com.pelvivel.biz2.bean.exam.ExamSubmitYwu
import com.pelvivel.libutils.libmvp.IView

interface SubmitExamView : IView {
    fun onSubmitSuccess(data: ExamSubmitYwu.DataBean?)

    fun onSubmitFail(message: String?)

    fun onSubmitNodata(message: String?)
}
