/*
 * Declares a view that receives a token refresh result bean, or a non-null failure message.
 */
package com.pelvivel.biz2.view.common

import com.pelvivel.biz2.bean.RefreshTokenBean
import com.pelvivel.libutils.libmvp.IView

interface RefreshTokenView : IView {
    fun onRefreshTokenSuccess(bean: RefreshTokenBean)
    fun onRefreshTokenFaile(message: String)
}
