/*
 * Binds class entries to rows with a cover image, name, hours label and source.
 */
package com.pelvivel.appindexdt.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.propaganda.ClassBean

class TjOpenClassAdapter :
    BaseQuickAdapter<ClassBean, BaseViewHolder>(R.layout.item_tj_open_class) {
    override fun convert(helper: BaseViewHolder?, item: ClassBean) {
        // Binding is skipped for a null holder. pictureUrl is passed as-is, with no base URL
        // prepended.
        if (helper != null) {
            GlideUtils.loadSmallImageVertical(helper.itemView.context,item.pictureUrl,helper.getView<ImageView>(R.id.iv_cover))
            helper.setText(R.id.tv_title,item.name)
            helper.setText(R.id.tv_study_time,"学时:${item.hours}学时")
            helper.setText(R.id.tv_type,item.source)
        }

    }

}
