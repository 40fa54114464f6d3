/*
 * Reports a collect request as a success or a failure, each with a message that may be null.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.libutils.libmvp.IView

interface CollectView : IView {

    fun onCollectSuccess(msg: String?)
    fun onCollectFail(msg: String?)
}
