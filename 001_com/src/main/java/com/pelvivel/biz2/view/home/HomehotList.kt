/*
 * Declares the three outcomes of loading a hot list: a non-null bean, or a nullable failure or
 * no-data message.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.HotListBean
import com.pelvivel.libutils.libmvp.IView

interface HomehotList :IView{
    fun onhotlistSuccess(bean: HotListBean)
    fun onhotlistFail(message: String?)
    fun onhotlistNodata(message: String?)
}
