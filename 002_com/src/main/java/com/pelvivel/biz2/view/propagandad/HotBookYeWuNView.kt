/*
 * Result callbacks for a HotBookYeWu load: the bean on success, otherwise a message.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.HotBookYeWu
import com.pelvivel.libutils.libmvp.IView

interface HotBookYeWuNView : IView {
    fun onHotBookSuccess(bean: HotBookYeWu)

    /**
     * The parameter named bean holds a String.
     */
    fun onHotBookNodata(bean: String)

    fun onHotBookFail(msg: String)
}
