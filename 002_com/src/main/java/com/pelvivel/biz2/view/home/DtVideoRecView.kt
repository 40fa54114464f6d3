/*
 * Declares callbacks for video recommendations, passing VideoRecYeWu on success or a non-null
 * string on failure or no data.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.VideoRecYeWu
import com.pelvivel.libutils.libmvp.IView

interface DtVideoRecView : IView {
    fun onVideoRecSuccess(bean: VideoRecYeWu)
    fun onVideoRecFail(msg: String)
    fun onVideoRecNodata(bean: String)
}
