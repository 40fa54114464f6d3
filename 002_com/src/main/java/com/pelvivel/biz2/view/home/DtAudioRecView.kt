/*
 * Declares callbacks for audio recommendations, passing AudioRecYeWu on success or a non-null
 * string on failure or no data.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.AudioRecYeWu
import com.pelvivel.libutils.libmvp.IView

interface DtAudioRecView : IView {
    fun onAudioRecSuccess(bean: AudioRecYeWu)
    fun onAudioRecFail(msg: String)
    fun onAudioRecNodata(bean: String)
}
