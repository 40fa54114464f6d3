/*
 * Uses the same BookYewuN bean as BookYeWuNView, and its empty and failure messages may be null.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.BookYewuN
import com.pelvivel.libutils.libmvp.IView

/**
 * @desc :书目回显依赖接口
 */
interface BookView :IView {
    fun onBoolkSuccess(bookD: BookYewuN)

    fun onBookNodata(msg:String?)

    fun onBookFail(errorMsg:String?)
}
