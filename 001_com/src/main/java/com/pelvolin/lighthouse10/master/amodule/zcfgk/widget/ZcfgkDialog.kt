/*
 * Bottom popup that filters a policy library by channel and date range. On creation it binds its
 * views, puts a "不限" entry with id "-1" at the head of each group's channel list, and builds one
 * titled three-column grid per group. Clicking any channel selects it and clears every other
 * channel in every group, so at most one is selected. The date labels open wheel pickers that
 * store "yyyy-MM-dd"-style strings. Commit passes the selected group, channel and dates to the
 * callback, then dismisses the popup.
 */
package com.pelvolin.lighthouse10.master.amodule.zcfgk.widget

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.pelvolin.lighthouse10.R
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply
import com.lxj.xpopup.core.BottomPopupView
import com.zcolin.gui.ZDialogWheelDate
import com.pelvolin.frame.util.DisplayUtil

/**
 *
 * @ClassName: ZcfgkDialog
 * @Description: 政策法规库删选弹框
 */

class ZcfgkDialog(context: Context, private var datas: List<ChannelListReply.ChannleList>, callCommit: CommitCallback) : BottomPopupView(context) {
    private var closeView: TextView?=null
    private var commitView:TextView?=null
    private var startTimeView:TextView?=null
    private var endTimeView:TextView?=null
    private var container:LinearLayout?=null

    /**
     * Both stay null until a date is picked, and the callback receives them as null if no date was
     * picked.
     */
    private var startTime: String? = null
    private var endTime: String? = null


    /**
     * Holds every channel view from every group in one list. Click handling uses it to enforce a
     * single selection, and commit scans it to find the selected entry.
     */
    private val itemViews: ArrayList<TextView> = ArrayList()

    var callback: CommitCallback? = callCommit

    /**
     * The list passed to onCommit holds the group at index 0 and the channel at index 1. Either
     * entry is null when nothing is selected.
     */
    interface CommitCallback {
        fun onCommit(list: ArrayList<Any?>, start: String?, end: String?)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.index_view_zcfgk
    }

    private fun findView() {
        closeView = findViewById(R.id.tv_close)
        commitView= findViewById(R.id.tv_commit)
        startTimeView= findViewById(R.id.tv_start_time)
        endTimeView= findViewById(R.id.tv_end_time)
        container= findViewById(R.id.ll_container)
    }

    private fun createGroupView(channelList: ChannelListReply.ChannleList, index: Int): View {
        val groupView = View.inflate(context, R.layout.dialog_zcfgk_filter_group, null) as ViewGroup
        val tvGroupTitle = groupView.findViewById<TextView>(R.id.tv_group)
        val glContainer = groupView.findViewById<GridLayout>(R.id.gl_group)

        tvGroupTitle.tag = channelList
        glContainer.tag = channelList
        glContainer.visibility = View.VISIBLE

        tvGroupTitle.text = channelList.site_name

        // A null channel list gives a length of 0, so the group shows only its title.
        val len = channelList.channel_list?.size ?: 0
        for (i in 0 until len) {
            // Items are placed row by row in three columns. For example, i = 4 gives row 1, column
            // 1.
            val rowSpec = GridLayout.spec(i / 3)
            val columnSpec = GridLayout.spec(i % 3)
            val params = GridLayout.LayoutParams(rowSpec, columnSpec)
            params.width = DisplayUtil.dip2px(Utils.getApp(), 100f)
            // These margins are raw pixels, while the width above is converted from dp.
            params.setMargins(20, 10, 20, 10)
            val child = createChannelView(channelList.channel_list[i])
            glContainer.addView(child, params)
            itemViews.add(child)
        }
        return groupView
    }

    private fun createChannelView(channel: ChannelListReply.Channel): TextView {
        val item = TextView(context)
        item.text = channel.channel
        item.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item)
        item.gravity = Gravity.CENTER

        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

        val tv = item
        // Uses a color state list so the text color can follow view state, such as the selected
        // flag set on click.
        val csl = context.resources.getColorStateList(R.color.zcfgk_text_selector)
        tv.setTextColor(csl)

        item.tag = channel
        item.setOnClickListener { view ->
            run {
                // Clears selection across all groups, not only this grid, because itemViews spans
                // every group.
                itemViews.forEach { cv ->
                    if (cv === item) {
                        cv.isSelected = true
                    } else {
                        cv.isSelected = false
                    }
                }
            }
        }
        return item
    }

    private fun addUnlimitedOption() {
        datas.indices.forEach {
            // The "-1" check keeps a second call on the same data from adding the option twice.
            // For example, [A, B] becomes [不限, A, B], and a later call skips it. The list is
            // changed in place, so the caller's data changes too.
            if (datas[it].channel_list != null && !datas[it].channel_list.isEmpty() && "-1" != datas[it].channel_list[0].channel_id) {
                val un_limit = ChannelListReply.Channel()
                un_limit.channel = "不限"
                un_limit.channel_id = "-1"
                datas[it].channel_list.add(0, un_limit)
            }
        }
    }

    private fun setupViews() {
        // Clearing first keeps views from an earlier build out of the selection and commit scans.
        itemViews.clear()
        datas.indices.forEach {
            container?.addView(createGroupView(datas[it], it))
        }

        closeView?.setOnClickListener() {
            dismiss()
        }
        commitView?.setOnClickListener() {
            var cl: ChannelListReply.ChannleList? = null
            var channel: ChannelListReply.Channel? = null
            itemViews.forEach {
                if (it.isSelected) {
                    channel = it.tag as ChannelListReply.Channel
                    // The channel's parent is the GridLayout, which createGroupView tagged with
                    // its group.
                    cl = (it.parent as ViewGroup).tag as ChannelListReply.ChannleList
                }
            }
            val list = ArrayList<Any?>()
            list.add(cl)
            list.add(channel)
            callback?.onCommit(list, startTime, endTime)
            dismiss()
        }
        startTimeView?.setOnClickListener() {
            ZDialogWheelDate(context).setTitle("开始时间").setDataSubmitListener { year, month, dayOfMonth ->
                run {
                    // Pads the month and day, so the month 7 shows as "07".
                    startTimeView!!.text = "$year-${formatTwoDigits(month)}-${formatTwoDigits(dayOfMonth)}"
                    startTime = startTimeView!!.text.toString()
                }
            }.show()
        }
        endTimeView?.setOnClickListener() {
            ZDialogWheelDate(context).setTitle("结束时间").setDataSubmitListener { year, month, dayOfMonth ->
                run {
                    endTimeView!!.text = "$year-${formatTwoDigits(month)}-${formatTwoDigits(dayOfMonth)}"
                    endTime = endTimeView!!.text.toString()
                }
            }.show()
        }
    }

    private fun formatTwoDigits(num: Int): String {
        return String.format("%02d", num)
    }

    /**
     * findView must run first because setupViews adds groups to container. addUnlimitedOption must
     * come before setupViews so the "不限" entry gets a view.
     */
    override fun onCreate() {
        super.onCreate()
        findView()
        addUnlimitedOption()
        setupViews()
    }
}
