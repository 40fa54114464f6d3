/*
 * Binds each User to an item_all_attend row that shows only interName. A null item or name shows
 * empty text.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.User
import com.pelvivel.ezhibu.R

class AllAttendsAdapter : BaseQuickAdapter<User,BaseViewHolder>(R.layout.item_all_attend){
    override fun convert(helper: BaseViewHolder?, item: User?) {
        val tvName = helper?.getView<TextView>(R.id.tvName)

        tvName?.text = item?.interName ?: ""
    }

}
