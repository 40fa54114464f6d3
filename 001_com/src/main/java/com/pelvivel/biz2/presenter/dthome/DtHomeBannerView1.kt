/*
 * Callbacks a view implements to receive banner news: success, failure, or no data.
 */
package com.pelvivel.biz2.presenter.dthome

import com.pelvivel.biz2.bean.dthome.NewsBean
import com.pelvivel.libutils.libmvp.IView

interface DtHomeBannerView1 : IView {
    fun onBannerSuccess(bean: NewsBean)
    fun onBannerFail(msg: String?)
    fun onBannerNodata(msg: String?)

}
