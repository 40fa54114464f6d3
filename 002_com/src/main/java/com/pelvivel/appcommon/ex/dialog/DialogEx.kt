/*
 * Shows the strings as an XPopup bottom list and passes the tapped entry's index and text to
 * callBack.
 */
package com.pelvivel.appcommon.ex.dialog

import android.content.Context
import com.lxj.xpopup.XPopup

/*
* //底部选择列表
*/
fun showBottom(context: Context, arrays: Array<String>, callBack: (Int, String) -> Unit) {
    // autoDismiss(true) closes the popup once an entry is picked.
    XPopup.Builder(context)
        .autoDismiss(true)
        .asBottomList(null, arrays) { position: Int, text: String ->
            callBack.invoke(position, text)
        }
        .show()
}
