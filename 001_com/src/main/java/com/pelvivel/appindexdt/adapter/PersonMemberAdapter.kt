/*
 * Binds one member row: a round avatar loaded from personnelPicture, with icon_grxx1 as the
 * fallback image, and a name line that adds the party job only when there is one.
 */
package com.pelvivel.appindexdt.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.ezb.FEzbMembersBean
import com.pelvivel.libglide47.base.CircleImageView
import com.pelvivel.libglide47.base.GlideImageLoader

class PersonMemberAdapter : BaseQuickAdapter<FEzbMembersBean, BaseViewHolder>(R.layout.item_person_member) {
    override fun convert(helper: BaseViewHolder?, item: FEzbMembersBean?) {
        val iv = helper!!.getView(R.id.iv_head) as CircleImageView
        val loader = GlideImageLoader.create(iv)
        loader.loadImage(item?.personnelPicture, R.drawable.icon_grxx1)
        val tvName = helper.getView(R.id.tv_name) as TextView
        // An empty or null partyJob shows interName alone; otherwise both are joined, so interName
        // "X" with partyJob "Y" reads "X(Y)".
        if (TextUtils.isEmpty(item?.partyJob)) {
            tvName.text = item?.interName
        } else {
            tvName.text = "${item?.interName}(${item?.partyJob})"
        }
    }
}
