/*
 * Outcome callbacks for an uncollect action, each carrying only a string.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.libutils.libmvp.IView

interface UnCollectView : IView {
    /**
     * Success passes back a type string, not a data bean.
     */
    fun onUnCollectSuccess(type: String)

    fun onUnCollectFail(msg: String)

}
