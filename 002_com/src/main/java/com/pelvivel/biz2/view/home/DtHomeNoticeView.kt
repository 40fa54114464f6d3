/*
 * Declares callbacks for home notices: a non-null HomeNoticeYeWu on success, and nullable strings
 * for failure and no data.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.HomeNoticeYeWu
import com.pelvivel.libutils.libmvp.IView

interface DtHomeNoticeView : IView {
    fun onNoticeSuccess(bean: HomeNoticeYeWu)
    fun onNoticeFail(msg: String?)
    fun onNoticeNodata(bean: String?)

}
