/*
 * Result callbacks for a BookYewuN load: the bean on success, otherwise a message string.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.BookYewuN
import com.pelvivel.libutils.libmvp.IView

interface BookYeWuNView : IView {
    /**
     * 分类图书
     */
    fun onBookSuccess(bean: BookYewuN)

    /**
     * The parameter named bean holds a String message.
     */
    fun onBookNodata(bean: String)

    fun onBookFail(msg: String)
}
