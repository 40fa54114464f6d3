/*
 * Declares the three outcomes of loading notices: a non-null bean, or a nullable failure or
 * no-data message.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.HomeNoticeYeWu
import com.pelvivel.libutils.libmvp.IView

interface DtHomeNoticeView:IView {
    fun onNoticeSuccess(bean: HomeNoticeYeWu)
    fun onNoticeFail(message: String?)
    fun onNoticeNodata(message: String?)
}
