/*
 * Binds an FEzbMembersBean to an item_person_member row. It loads personnelPicture into a circular
 * head view, with icon_grxx1 as the fallback drawable, and writes the member's name.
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

class PersonMemberAdapter : BaseQuickAdapter<FEzbMembersBean, BaseViewHolder>(R.layout.item_person_member){
    override fun convert(helper: BaseViewHolder?, item: FEzbMembersBean?) {
        val iv_head = helper!!.getView<CircleImageView>(R.id.iv_head)
        GlideImageLoader.create(iv_head)
            .loadImage(item?.personnelPicture, R.drawable.icon_grxx1)

        val tv_name = helper.getView<TextView>(R.id.tv_name)
        // A null or empty partyJob shows the bare interName. Otherwise, a name A with job B reads
        // "A(B)".
        if (TextUtils.isEmpty(item?.partyJob)){
            tv_name.text = item?.interName
        }else{
            tv_name.text = "${item?.interName}(${item?.partyJob})"
        }
    }

}
