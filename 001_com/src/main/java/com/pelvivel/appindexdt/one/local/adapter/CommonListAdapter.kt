/*
 * Renders CommonListBean rows as a multi-type list that has one layout, item_style_one, which the
 * two-argument constructor registers. getItemViewType returns the stored type for every position.
 * convert then checks that this type is STYLEONE before it fills the image, title, source and time
 * and toggles the divider.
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

class CommonListAdapter: BaseMultiItemQuickAdapter<CommonListBean, BaseViewHolder> {

    companion object {
        const val STYLEONE = 1;
    }

    private var type: Int? = null

    /**
     * With this constructor, type stays null and no layout is registered, so getItemViewType
     * throws on the first row.
     */
    constructor(lists: List<CommonListBean>) : super(lists)

    constructor(lists: List<CommonListBean>, type: Int) : this(lists) {
        this.type = type
        addItemType(STYLEONE, R.layout.item_style_one)
    }


    override fun convert(helper: BaseViewHolder, item: CommonListBean) {
        if (helper.itemViewType != STYLEONE) {
            throw RuntimeException("未找到对应布局")
        }

        val imageView = helper.getView<ImageView>(R.id.iv_img)
        if (!TextUtils.isEmpty(item.obtainImg())) {
            imageView.visibility = View.VISIBLE
            GlideUtils.loadSmallImage(helper.itemView.context, item.obtainImg(), imageView, true, true)
        } else {
            imageView.visibility = View.GONE
        }

        // An org of "A" puts "A  · " in tv_org, and an empty org puts " · ".
        val strSource = if (StringUtils.isEmpty(item.obtainOrg())) "" else "${item.obtainOrg()} "
        helper.setText(R.id.tv_title, item.obtainTitle())
        helper.setText(R.id.tv_org, "$strSource · ")
        helper.setText(R.id.tv_time, item.obtainTime())
        // Hides the divider only under the last row: with three items, positions 0 and 1 show it
        // and position 2 hides it.
        if (helper.absoluteAdapterPosition != (data.size - 1)) {
            helper.getView<View>(R.id.divider).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.divider).visibility = View.GONE
        }
    }

    // Every item uses the view type given in the constructor
    override fun getItemViewType(position: Int): Int {
        if (type != null) {
            return type!!
        } else {
            throw RuntimeException("请先设置type")
        }
    }
}
