/*
 * Binds the top cards of the work section to item_main_nav_owork_top. Each card shows a cover
 * scaled to the screen width, a title and a label. Tapping a card opens one of three entry pages,
 * chosen by the prefix of parentChannelName, and records a tracking event. When the entry carries
 * concatData, a nested grid lists those children through DTZGGzdtTopChildAdapter in a two- or
 * three-column layout chosen by the same prefix. Each child click either resolves an http link,
 * shows the raw link text, or shows a not-open notice.
 */
package com.pelvivel.appindexdt.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.widget.recyclerview.RecycleGridDivider
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.GroupWordListBean
import com.pelvivel.libbase.widgets.XRecyclerView
import com.lihang.ShadowLayout
import app.launch.AppLauncher
import com.pelvolin.frame.util.ScreenUtil
import me.jessyan.autosize.utils.AutoSizeUtils
import com.just.agentweb.geek.hois3.HiosHelperNew

/**
 * parentChannelName is fixed for the adapter and decides both the click target of every card and
 * the layout of the child grid.
 */
class DTZGGzdtTopAdapter(private val parentChannelName: String) :
    BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder>(R.layout.item_main_nav_owork_top) {

    override fun convert(
        helper: BaseViewHolder, item: GroupWordListBean.ResultBeanX.ResultBean
    ) {
        val shadowLayout = helper.getView<ShadowLayout>(R.id.shadowLayout)
        //标题
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        //描述
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        //图片
        val coverView = helper.getView<ImageView>(R.id.iv_cover)

        val params = coverView.layoutParams
        // The cover height is screen width * 300 / 670, so a 1080-pixel screen gives 483 after
        // integer division.
        params.height = ScreenUtil.getScreenWidth(helper.itemView.context) * 300 / 670
        item.img_url?.let {
            GlideUtils.loadLargeNo(
                helper.itemView.context, it, coverView
            )
        }
        // Clearing the drawable keeps a recycled holder from showing the previous entry's cover
        // when this entry has no image.
        if (item.img_url == null) coverView.setImageDrawable(null)

        tvTitle.text = item.title
        tvContent.text = item.label

        // Each branch casts the item view's context to AppCompatActivity, so the list must be
        // shown inside such an activity. The first matching prefix wins, and anything not matching
        // the first two falls through to the third page.
        shadowLayout.setOnClickListener {
            when {
                parentChannelName.startsWith("录用公务员") -> {
                    //录用公务员
                    AppLauncher.openSpecialSubjectFlagPage(helper.itemView.context as AppCompatActivity)
                    BuriedPointUtils.setBuriedSearchResult(
                        "dt-cms_details", "", "灯塔组工录用公务员", "cms", "", "", "", ""
                    )
                }
                parentChannelName.startsWith("录用选调生") -> {
                    //录用选调生
                    AppJump.startXDS(helper.itemView.context as AppCompatActivity)
                    BuriedPointUtils.setBuriedSearchResult(
                        "dt-cms_details", "", "灯塔组工录用选调生", "cms", "", "", "", ""
                    )
                }
                else -> {
                    //遴选选调公务员
                    AppLauncher.openSelectedOfficialEntry(helper.itemView.context as AppCompatActivity)

                    BuriedPointUtils.setBuriedSearchResult(
                        "dt-cms_details", "", "灯塔组工遴选选调公务员", "cms", "", "", "", ""
                    )
                }
            }


        }

        val rcyLy = helper.getView<XRecyclerView>(R.id.rcy_ly)

        if (item.concatData != null && !item.concatData.isNullOrEmpty() && item.concatData.size > 0) {
            rcyLy.visibility = View.VISIBLE

            // A new child adapter is built on every bind and replaces whatever the nested list
            // held before.
            val adapter: BaseQuickAdapter<GroupWordListBean.ResultBeanX.ConcatData, BaseViewHolder>

            var layoutManager: GridLayoutManager

            if (parentChannelName.startsWith("录用公务员")) {
                // Entries under the first prefix use item_nav_crew_child in two columns; all
                // others use item_nav_crew_child_lxxd in three.
                adapter = DTZGGzdtTopChildAdapter(R.layout.item_nav_crew_child)
                layoutManager = GridLayoutManager(helper.itemView.context, 2)

            } else {
                adapter = DTZGGzdtTopChildAdapter(R.layout.item_nav_crew_child_lxxd)
                layoutManager = GridLayoutManager(helper.itemView.context, 3)
            }

            // a recycled holder already carries its divider
            if (rcyLy.itemDecorationCount == 0) {
                rcyLy.addItemDecoration(
                    RecycleGridDivider(AutoSizeUtils.dp2px(helper.itemView.context, 10f))
                )
            }

            rcyLy.layoutManager = layoutManager

            rcyLy.adapter = adapter
            adapter.setNewData(item.concatData)
            adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    i: Int
                ) {
                    var link = (adapter.getItem(i) as GroupWordListBean.ResultBeanX.ConcatData).link

                    // Null and empty links both lead to the notice toast. A non-empty link that
                    // does not start with "http" is shown as text instead of being opened.
                    if (null != link && "" != link) {
                        if (link.startsWith("http")) {
                            HiosHelperNew.resolveAd(
                                helper.itemView.context as Activity,
                                this,
                                (adapter.getItem(i) as GroupWordListBean.ResultBeanX.ConcatData).link
                            )
                        } else {
                            ToastUtils.showLong(link)
                        }
                    } else {
                        ToastUtils.showLong("当前未开放查询入口")
                    }
                    // The tracking event is recorded for every child click, whichever branch above
                    // ran.
                    BuriedPointUtils.setBuriedSearchResult(
                        "dt-cms_details", "", "灯塔组工公务员工作", "cms", "", "", "", ""
                    )
                }
            }
        } else {
            rcyLy.visibility = View.GONE

        }
    }
}
