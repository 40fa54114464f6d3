/*
 * Declares callbacks for a tree save request: success gets a non-null SaveRegionYewu, and failure
 * and no-data each get a nullable string.
 */
package com.pelvivel.biz2.view

import com.pelvivel.biz2.bean.region.SaveRegionYewu
import com.pelvivel.libutils.libmvp.IView

interface SaveTreeView : IView {
    fun onSaveTreeSuccess(bean: SaveRegionYewu)
    fun onSaveTreeFail(msg: String?)
    fun onSaveTreeNodata(bean: String?)
}
