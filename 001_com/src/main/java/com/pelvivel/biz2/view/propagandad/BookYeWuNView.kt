/*
 * Its onBookNodata and onBookFail have the same names and nullable String signatures as those in
 * BookView, so one override of each satisfies both interfaces.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.BookYewuN
import com.pelvivel.libutils.libmvp.IView

/**
 * @desc : 开放式宣传活页
 */
interface BookYeWuNView  : IView{

    fun onBookSuccess(bookYewuN: BookYewuN)

    fun onBookNodata(msg:String?)

    fun onBookFail(errorMsg:String?)


}
