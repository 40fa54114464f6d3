/*
 * Binds each User in the list to an item_absent_attend row, showing its interName and its reason.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.User
import com.pelvivel.ezhibu.R

class AbsentAttendsAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_absent_attend)  {
    override fun convert(helper: BaseViewHolder?, item: User?) {
        val tvName = helper?.getView<TextView>(R.id.tvName)
        val tvReason = helper?.getView<TextView>(R.id.tvReason)
        // A null item or field writes an empty string, so a recycled row never keeps the previous
        // user's text.
        if(tvName != null) tvName.text = item?.interName ?: ""
        if(tvReason != null) tvReason.text = item?.reason ?: ""
    }
}
