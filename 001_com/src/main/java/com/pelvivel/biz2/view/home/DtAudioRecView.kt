/*
 * Declares the three outcomes of loading audio recommendations: a non-null bean, or a nullable
 * failure or no-data message.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.AudioRecYeWu
import com.pelvivel.libutils.libmvp.IView

interface DtAudioRecView : IView {
    fun onAudioRecSuccess(bean: AudioRecYeWu)
    fun onAudioRecFail(message: String?)
    fun onAudioRecNodata(message: String?)
}
