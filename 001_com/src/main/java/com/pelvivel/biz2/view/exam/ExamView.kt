/*
 * Declares the three outcomes of loading questions: a nullable data bean, a failure, or no data.
 */
package com.pelvivel.biz2.view.exam

import com.pelvivel.biz2.bean.exam.ExamYwu1
import com.pelvivel.libutils.libmvp.IView

interface ExamView : IView {
    fun onQuestionsSuccess(data: ExamYwu1.DataBean?)

    fun onQuestionsFail(message: String?)

    fun onQuestionsNodata(message: String?)
}
