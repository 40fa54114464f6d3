/*
 * Binds each User to an item_absent_attend row that shows interName and reason. A null field or
 * item shows empty text, and a null holder leaves the row untouched.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.User
import com.pelvivel.ezhibu.R

class AbsentAttendsAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_absent_attend) {

    override fun convert(helper: BaseViewHolder?, item: User?) {
        val tvName = helper?.getView<TextView>(R.id.tvName)
        val tvReason = helper?.getView<TextView>(R.id.tvReason)

        tvName?.text = item?.interName ?: ""
        tvReason?.text = item?.reason?:""

    }

}
