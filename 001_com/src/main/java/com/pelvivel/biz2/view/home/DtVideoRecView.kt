/*
 * Declares the three outcomes of loading video recommendations: a non-null bean, or a nullable
 * failure or no-data message.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.VideoRecYeWu
import com.pelvivel.libutils.libmvp.IView

interface DtVideoRecView :IView{
    fun onVideoRecSuccess(bean: VideoRecYeWu)
    fun onVideoRecFail(message: String?)
    fun onVideoRecNodata(message: String?)
}
