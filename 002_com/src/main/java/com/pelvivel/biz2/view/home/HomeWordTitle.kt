/*
 * Declares callbacks for word titles, passing GroupWorkBean on success or a non-null string on
 * failure or no data.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.GroupWorkBean
import com.pelvivel.libutils.libmvp.IView

interface HomeWordTitle : IView {
    fun onWordTitleSuccess(bean: GroupWorkBean)
    fun onWordTitleFail(msg: String)
    fun onWordTitleNodata(bean: String)
}
