package com.pelvivel.appindexdt.three.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.message.MessageTypeItemBean
import com.pelvolin.frame.util.HtmlUtil

class MessageSingleTypeAdapter(val datas: MutableList<MessageTypeItemBean>) :
     BaseQuickAdapter<MessageTypeItemBean, BaseViewHolder>(R.layout.item_message_single_type) {

    override fun convert(helper: BaseViewHolder, item: MessageTypeItemBean) {
        helper.setText(R.id.tv_title,item.title)
        helper.setText(R.id.tv_content, HtmlUtil.fromHtml(item.content))
        helper.setText(R.id.tv_time, item.createTime)
        helper.setVisible(R.id.view_read,item.status == "0")
    }
}
