/*
 * Declares callbacks for the audio-visual banner, passing DtAudioVisualYeWu on success or a
 * non-null string on failure or no data.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu
import com.pelvivel.libutils.libmvp.IView

interface DtAudioVisualView : IView {
    fun onAvBannerSuccess(bean: DtAudioVisualYeWu)
    fun onAvBannerFail(msg: String)
    fun onAvBannerNodata(bean: String)
}
