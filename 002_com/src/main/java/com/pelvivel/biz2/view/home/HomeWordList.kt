/*
 * Declares callbacks for a group word list: a non-null GroupWordListBean on success, and nullable
 * strings for failure and no data.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.GroupWordListBean
import com.pelvivel.libutils.libmvp.IView

interface HomeWordList : IView {
    fun onWordListSuccess(bean: GroupWordListBean)
    fun onWordListFail(msg: String?)
    fun onWordListNodata(bean: String?)
}
