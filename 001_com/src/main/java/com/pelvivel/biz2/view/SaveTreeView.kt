/*
 * Declares the three outcomes of saving a tree: a non-null saved result, a failure, or no data.
 */
package com.pelvivel.biz2.view

import com.pelvivel.biz2.bean.region.SaveRegionYewu
import com.pelvivel.libutils.libmvp.IView

interface SaveTreeView : IView {
    fun onSaveTreeSuccess(region: SaveRegionYewu)
    fun onSaveTreeFail(message: String?)
    fun onSaveTreeNodata(message: String?)
}
