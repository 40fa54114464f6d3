/*
 * Builds rows for a list of strings, where only the divider is bound and the string itself is not
 * shown.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R

class WinderFullAdapter: BaseQuickAdapter<String, BaseViewHolder?>(R.layout.item_wonderful){
    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper != null) {
            // setGone with false hides the divider on the last row only.
            if(helper.layoutPosition == data.size - 1){
                helper.setGone(R.id.line,false)
            }else{
                helper.setGone(R.id.line,true)
            }
        }
    }
}
