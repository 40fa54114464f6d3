/*
 * Binds one item_message row per MessageBean in a BaseQuickAdapter list: the type code picks the
 * icon and title, and the unread count, last time and content each decide what their own views
 * show or hide.
 */
package com.pelvivel.appindexdt.three.message.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.message.MessageBean

class MessageAdapter
    (val datas: List<MessageBean>) : BaseQuickAdapter<MessageBean, BaseViewHolder>
    (R.layout.item_message, datas) {

    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        val iv = helper.getView<ImageView>(R.id.iv)
        val tvMsgNum = helper.getView<TextView>(R.id.tv_msg_num)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        // Only these four type codes set the icon and title; any other type sets neither.
        when (item.type) {
            "TAG_TJYD" -> {
                iv.setImageResource(R.drawable.icon_tjyd)
                tvTitle.text = "推荐阅读"
            }
            "TAG_ZZTX" -> {
                iv.setImageResource(R.drawable.icon_gztx)
                tvTitle.text = "工作提醒"
            }
            "TAG_XTXX" -> {
                iv.setImageResource(R.drawable.icon_xtxx)
                tvTitle.text = "系统消息"
            }
            "TAG_XXJY" -> {
                iv.setImageResource(R.drawable.icon_xxjy)
                tvTitle.text = "学习教育"
            }

        }
        // INVISIBLE keeps the badge's space in the layout; for example an unreadCount of 3 shows
        // "3", while null or 0 hides it.
        if (item.unreadCount != null && item.unreadCount != 0) {
            tvMsgNum.visibility = View.VISIBLE
            tvMsgNum.text = "${item.unreadCount}"
        } else {
            tvMsgNum.visibility = View.INVISIBLE
        }
        // GONE removes the time view from the layout when there is no time text.
        if (item.lastMsgTime == null || item.lastMsgTime == "") {
            tvTime.visibility = View.GONE
        } else {
            tvTime.visibility = View.VISIBLE
            tvTime.text = item.lastMsgTime
        }
        // Null or empty content falls back to a fixed placeholder text.
        tvContent.text = if (item.content.isNullOrEmpty()) "暂无内容" else item.content
    }
}
