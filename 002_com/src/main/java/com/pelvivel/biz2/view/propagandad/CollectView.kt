/*
 * Outcome callbacks for a collect action, each carrying only a string.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.libutils.libmvp.IView

interface CollectView : IView {
    /**
     * Success passes back a type string, not a data bean.
     */
    fun onCollectSuccess(type: String)

    fun onCollectFail(msg: String)
}
