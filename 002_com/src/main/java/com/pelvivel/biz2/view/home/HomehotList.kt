/*
 * Declares callbacks for a hot list: a non-null HotListBean on success, and nullable strings for
 * failure and no data.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.HotListBean
import com.pelvivel.libutils.libmvp.IView

interface HomehotList : IView {
    fun onhotlistSuccess(bean: HotListBean)
    fun onhotlistFail(msg: String?)
    fun onhotlistNodata(bean: String?)
}
