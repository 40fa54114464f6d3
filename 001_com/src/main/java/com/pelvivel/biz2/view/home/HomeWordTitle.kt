/*
 * Declares the three outcomes of loading a word title: a non-null GroupWorkBean, or a nullable
 * failure or no-data message.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.GroupWorkBean
import com.pelvivel.libutils.libmvp.IView

interface HomeWordTitle :IView{
    fun onWordTitleSuccess(bean: GroupWorkBean)
    fun onWordTitleFail(message: String?)
    fun onWordTitleNodata(message: String?)
}
