/*
 * Renders CommonListBean rows in one style that is fixed when the adapter is built. The secondary
 * constructor stores the type and registers the STYLEONE layout, and getItemViewType returns that
 * stored type for every row. Built with the primary constructor alone, the type stays null and
 * getItemViewType throws a RuntimeException. convert fills the image, title, org, time and divider
 * for STYLEONE rows and throws for any other type.
 */
package com.pelvivel.appindexdt.one.local.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.local.CommonListBean

class CommonListAdapter(lists: List<CommonListBean>) :
    BaseMultiItemQuickAdapter<CommonListBean, BaseViewHolder>(lists) {
    /**
     * Null until the secondary constructor sets it, and shared by every row.
     */
    private var type: Int? = null

    /**
     * Ignores position and item, so every row gets the same view type.
     */
    override fun getItemViewType(position: Int): Int {
        return type ?: throw RuntimeException("请先设置type")
    }

    constructor(lists: List<CommonListBean>, type: Int) : this(lists) {
        this.type = type
        // Only STYLEONE gets a layout here, whatever type was passed in.
        addItemType(STYLEONE, R.layout.item_style_one)
    }

    override fun convert(helper: BaseViewHolder, item: CommonListBean) {
        when (helper.itemViewType) {
            STYLEONE -> {
                val view = helper.getView<ImageView>(R.id.iv_img)
                // TextUtils.isEmpty treats both null and "" as empty, so the image view is removed
                // from the layout instead of showing a blank space.
                if (!TextUtils.isEmpty(item.obtainImg())) {
                    view.visibility = View.VISIBLE
                    GlideUtils.loadSmallImage(helper.itemView.context, item.obtainImg(), view,true,true)
                } else {
                    view.visibility = View.GONE
                }
                // A non-empty org gets a trailing space to separate it from the time, so "Daily"
                // becomes "Daily ", and an empty org becomes "".
                val org :String = if (StringUtils.isEmpty(item.obtainOrg())) "" else item.obtainOrg() + " "
                helper.setText(R.id.tv_title, item.obtainTitle())
                    .setText(R.id.tv_org, org)
                    .setText(R.id.tv_time, item.obtainTime())
                // hide the divider after the last item
                helper.setVisible(
                    R.id.divider,
                    helper.absoluteAdapterPosition != data.size - 1
                )
            }
            else ->{
                // Reached only when the stored type is not STYLEONE.
                throw RuntimeException("未找到对应布局")
            }

        }

    }

    companion object {
        const val STYLEONE = 1 //新闻类表
    }
}
