/*
 * Renders each group item as a card with a cover image, a title and a label, and opens one of
 * three destinations when the card is tapped. The destination is chosen by the channel name fixed
 * at construction, so every row in one adapter routes the same way. Each tap also records a
 * tracking event. When an item carries concatData, a nested grid of images is bound through
 * DTZGGzdtTopChildAdapter, and the same channel name picks that grid's layout and column count.
 * Tapping a grid cell resolves its link, shows the link text, or shows a fixed message when it has
 * no link.
 */
package com.pelvivel.appindexdt.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.frame.util.ScreenUtil
import com.pelvolin.lighthouse.master.biz.AppsItemMgr
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.widget.recyclerview.RecycleGridDivider
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.GroupWordListBean
import com.pelvivel.libbase.widgets.XRecyclerView
import com.just.agentweb.geek.hois3.HiosHelperNew
import com.lihang.ShadowLayout
import me.jessyan.autosize.utils.AutoSizeUtils

class DTZGGzdtTopAdapter(private val parentChannelName: String) : BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder>(R.layout.item_main_nav_owork_top) {

    override fun convert(helper: BaseViewHolder, item: GroupWordListBean.ResultBeanX.ResultBean) {
        val shadowLayout = helper.getView<ShadowLayout>(R.id.shadowLayout)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_content = helper.getView<TextView>(R.id.tv_content)
        val iv_cover = helper.getView<ImageView>(R.id.iv_cover)
        // The cover keeps a 670:300 ratio to the screen width using integer math; for example, a
        // width of 1080 gives 1080 * 300 / 670 = 483 px.
        iv_cover.layoutParams.height = ScreenUtil.getScreenWidth(helper.itemView.context) * 300 / 670
        item.img_url?.let { GlideUtils.loadLargeNo(helper.itemView.context, it, iv_cover) }
        // Clearing the drawable stops a recycled view from keeping the previous row's cover when
        // this item has no image.
        if (item.img_url == null) iv_cover.setImageDrawable(null)
        tv_title.text = item.title
        tv_content.text = item.label
        shadowLayout.setOnClickListener {
            // The checks run in order and the first substring match wins; any channel name
            // containing neither keyword falls through to the third destination.
            if (parentChannelName.contains("录用公务员")) {
                // The view's context is cast to AppCompatActivity, so the list must be hosted
                // directly in such an activity, or the cast throws.
                AppsItemMgr.startLYGWY(helper.itemView.context as AppCompatActivity)
                BuriedPointUtils.setBuriedSearchResult("dt-cms_details","","灯塔组工录用公务员","cms","","","","")
            }else if (parentChannelName.contains("录用选调生")) {
                AppJump.startXDS(helper.itemView.context as AppCompatActivity)
                    BuriedPointUtils.setBuriedSearchResult("dt-cms_details","","灯塔组工录用选调生","cms","","","","")
            }else{
                AppsItemMgr.startLXXDGWY(helper.itemView.context as AppCompatActivity)
                BuriedPointUtils.setBuriedSearchResult("dt-cms_details","","灯塔组工遴选选调公务员","cms","","","","")
            }
        }
        val rcyClview = helper.getView<XRecyclerView>(R.id.rcy_ly)
        // A null or empty concatData hides the nested grid in the else branch.
        if (null != item.concatData && item.concatData.size>0){
            rcyClview.visibility = View.VISIBLE
            val adapter: DTZGGzdtTopChildAdapter
            val layoutid: Int
            val layoutManager: GridLayoutManager
            // Only the "录用公务员" channel uses the two-column layout; every other channel, including
            // "录用选调生", gets three columns.
            if (parentChannelName.contains("录用公务员")) {
                layoutid = R.layout.item_nav_crew_child
                layoutManager = GridLayoutManager(helper.itemView.context, 2)
            }else{
                layoutid = R.layout.item_nav_crew_child_lxxd
                layoutManager = GridLayoutManager(helper.itemView.context, 3)
            }
            // Rows are recycled, so without this check each rebind would stack another divider and
            // widen the spacing.
            if (rcyClview.itemDecorationCount == 0) {
                rcyClview.addItemDecoration(RecycleGridDivider(AutoSizeUtils.dp2px(helper.itemView.context, 10f)))
            }
            // A fresh child adapter and layout manager are attached on every bind, replacing
            // whatever the recycled view held.
            adapter = DTZGGzdtTopChildAdapter(layoutid)
            rcyClview.layoutManager = layoutManager
            rcyClview.adapter = adapter
            adapter.setNewData(item.concatData)
            adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val item = adapter.getItem(position) as GroupWordListBean.ResultBeanX.ConcatData
                    // A null or empty link shows the fixed toast instead of navigating.
                    if (null == item.link  || item.link.equals("")){
                        ToastUtils.showLong("当前未开放查询入口")
                    }else{
                        // Any link containing "http" anywhere is passed to HiosHelperNew; other
                        // non-empty links are only shown as a toast.
                        if (item.link.contains("http")) {
                            HiosHelperNew.resolveAd(helper.itemView.context as Activity, this, (adapter.getItem(position) as GroupWordListBean.ResultBeanX.ConcatData).link)
                        }else{
                            ToastUtils.showLong(item.link)
                        }
                    }
                    // The event is recorded on every cell tap, whichever branch ran.
                    BuriedPointUtils.setBuriedSearchResult("dt-cms_details","","灯塔组工公务员工作","cms","","","","")
                }
            }
        }else{
            rcyClview.visibility = View.GONE
        }
    }
}
