/*
 * Declares the three outcomes of loading an audio-visual banner: a non-null bean, or a nullable
 * failure or no-data message.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu
import com.pelvivel.libutils.libmvp.IView

interface DtAudioVisualView : IView {
    fun onAvBannerSuccess(bean: DtAudioVisualYeWu)
    fun onAvBannerFail(message: String?)
    fun onAvBannerNodata(message: String?)
}
