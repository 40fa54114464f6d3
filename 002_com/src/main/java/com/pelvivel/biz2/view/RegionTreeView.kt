/*
 * Declares callbacks for a region tree request: a nullable RegionBean on success, or a nullable
 * message on failure or no data.
 */
package com.pelvivel.biz2.view

import com.pelvivel.biz2.bean.region.RegionBean
import com.pelvivel.libutils.libmvp.IView

interface RegionTreeView : IView {
    fun onTreeSuccess(bean: RegionBean?)
    fun onTreeFail(msg: String?)
    fun onTreeNodata(bean: String?)
}
