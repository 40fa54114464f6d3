/*
 * Declares callbacks for the local banner, passing LocalBnannerBeans on success or a non-null
 * message on failure or no data.
 */
package com.pelvivel.biz2.view.local

import com.pelvivel.biz2.bean.local.LocalBnannerBeans
import com.pelvivel.libutils.libmvp.IView

interface LocalBannerView : IView {
    fun onLocalBannerSuccess(bean: LocalBnannerBeans)
    fun onLocalBannerFail(msg: String)
    fun onLocalBannerNodata(msg: String)

}
