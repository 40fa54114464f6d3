/*
 * Declares three banner callbacks: a NewsBean on success, a message on failure, a no-data string.
 */
package com.pelvivel.biz2.presenter.dthome

import com.pelvivel.biz2.bean.dthome.NewsBean
import com.pelvivel.libutils.libmvp.IView

interface DtHomeBannerView1 : IView {

    fun onBannerSuccess(bean: NewsBean)

    fun onBannerFail(msg: String?)

    fun onBannerNodata(bean: String?)

}
