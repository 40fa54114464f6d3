/*
 * Declares the three outcomes of loading a word list: a non-null GroupWordListBean, or a nullable
 * failure or no-data message.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.GroupWordListBean
import com.pelvivel.libutils.libmvp.IView

interface HomeWordList :IView{
    fun onWordListSuccess(bean: GroupWordListBean)
    fun onWordListFail(message: String?)
    fun onWordListNodata(message: String?)
}
