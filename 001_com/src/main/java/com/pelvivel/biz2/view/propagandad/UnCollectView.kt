/*
 * Serves as the counterpart to CollectView with separately named methods, so one class can
 * implement both and still tell the outcomes apart.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.libutils.libmvp.IView

/**
 * @brief 收藏交互
 * @desc :取消收藏
 */
interface UnCollectView : IView {

    fun onUnCollectSuccess(msg: String?)
    fun onUnCollectFail(msg: String?)
}
