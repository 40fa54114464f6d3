/*
 * Declares the three outcomes of loading the workbench page config; on success the view gets a
 * mutable list of module entries, so it can change that list in place.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import com.pelvivel.libutils.libmvp.IView

interface WorkbenchPageConfigView : IView {
    fun onWorkbenchPageConfigSuccess(list: MutableList<WorkbenchPageModuleBean.DatalistBean>)
    fun onWorkbenchPageConfigFail(message: String?)
    fun onWorkbenchPageConfigNodata(message: String?)
}
