/*
 * Shows one item_wonderful row per string and hides the divider view line only under the last row.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R

class WinderFullAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_wonderful) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper != null) {
            // Both branches set visibility because rows are recycled. With 5 items, position 4
            // hides the line and positions 0 to 3 show it.
            if (helper.getLayoutPosition() == getData().size - 1) {
                helper.setVisible(R.id.line, false);
            } else {
                helper.setVisible(R.id.line, true);
            }
        }
    }

}
