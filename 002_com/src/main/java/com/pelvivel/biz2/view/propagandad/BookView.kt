/*
 * Result callbacks for a BookYewuN load: the bean on success, otherwise a message string.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.BookYewuN
import com.pelvivel.libutils.libmvp.IView

interface BookView : IView {
    /**
     * 书籍列表
     */
    fun onBoolkSuccess(bean: BookYewuN)

    fun onBookNodata(bean: String)

    fun onBookFail(msg: String)
}
