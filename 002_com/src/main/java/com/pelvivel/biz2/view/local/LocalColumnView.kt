/*
 * Declares callbacks for local columns, passing LocalColumnBeans on success or a non-null message
 * on failure or no data.
 */
package com.pelvivel.biz2.view.local

import com.pelvivel.biz2.bean.local.LocalColumnBeans
import com.pelvivel.libutils.libmvp.IView

interface LocalColumnView : IView {
    fun onLocalColumnSuccess(bean: LocalColumnBeans)
    fun onLocalColumnFail(msg: String)
    fun onLocalColumnNodata(msg: String)


}
