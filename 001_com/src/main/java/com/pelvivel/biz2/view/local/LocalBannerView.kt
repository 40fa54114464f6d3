/*
 * Covers three outcomes for a local banner load: data, an empty result with a message, or a
 * failure. Every parameter is non-null.
 */
package com.pelvivel.biz2.view.local

import com.pelvivel.biz2.bean.local.LocalBnannerBeans
import com.pelvivel.libutils.libmvp.IView

interface LocalBannerView : IView {
    fun onLocalBannerSuccess(bnannerBeans: LocalBnannerBeans)

    fun onLocalBannerNodata(msg: String)

    fun onLocalBannerFail(errorMsg: String)
}
