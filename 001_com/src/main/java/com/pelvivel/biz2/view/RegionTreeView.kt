/*
 * Declares the three outcomes a view handles for a region tree: a nullable region, a failure, or
 * no data.
 */
package com.pelvivel.biz2.view

import com.pelvivel.biz2.bean.region.RegionBean
import com.pelvivel.libutils.libmvp.IView

interface RegionTreeView : IView {
    fun onTreeSuccess(region: RegionBean?)
    fun onTreeFail(message: String?)
    fun onTreeNodata(message: String?)
}
