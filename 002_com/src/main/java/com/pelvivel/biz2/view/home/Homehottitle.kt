/*
 * Declares callbacks for hot titles: a non-null HotTitlebean on success, and nullable strings for
 * failure and no data.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.HotTitlebean
import com.pelvivel.libutils.libmvp.IView

interface Homehottitle : IView {
    fun onhottitleSuccess(bean: HotTitlebean)
    fun onhottitleFail(msg: String?)
    fun onhottitleNodata(bean: String?)

}
