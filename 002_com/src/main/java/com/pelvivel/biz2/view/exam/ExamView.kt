/*
 * Declares callbacks for loading exam questions, passing the nested ExamYwu1.DataBean on success
 * or a string otherwise.
 */
package com.pelvivel.biz2.view.exam

import com.pelvivel.biz2.bean.exam.ExamYwu1
import com.pelvivel.libutils.libmvp.IView

interface ExamView : IView {
    fun onQuestionsSuccess(bean: ExamYwu1.DataBean)
    fun onQuestionsFail(msg: String)
    fun onQuestionsNodata(bean: String)
}
