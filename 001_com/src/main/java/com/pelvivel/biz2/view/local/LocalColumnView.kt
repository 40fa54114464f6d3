/*
 * Uses the same three outcomes as the banner view, but for local column data. The empty and
 * failure messages are non-null Strings.
 */
package com.pelvivel.biz2.view.local

import com.pelvivel.biz2.bean.local.LocalColumnBeans
import com.pelvivel.libutils.libmvp.IView

interface LocalColumnView : IView {

        fun onLocalColumnSuccess(beans: LocalColumnBeans)
        fun onLocalColumnNodata(msg: String)
        fun onLocalColumnFail(errorMsg: String)

}
