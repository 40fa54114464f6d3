/*
 * Binds one organisation record per list row: branch name as title, a member count, a term-change
 * date, a unit type, a face image and a star rating. Each part reads one nested info object from
 * the item (branch, term or star) and checks every level for null before writing its view. A
 * missing level falls back to zero, an empty text, the default_small drawable or zero stars. Rows
 * are built by the base adapter from the item_person_zone layout.
 */
package com.pelvivel.appindexdt.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.lighthouse.common.widget.MyRatingBar
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.ezb.FEzbBasicInfoBean
import com.pelvivel.libglide47.base.RoundImageView

class PersonZbZoneAdapter : BaseQuickAdapter<FEzbBasicInfoBean?, BaseViewHolder?>(R.layout.item_person_zone) {
    override fun convert(helper: BaseViewHolder?, item: FEzbBasicInfoBean?) {
        val tv_title = helper!!.getView<TextView>(R.id.tv_title)
        // The title is written only when the item carries branch data; otherwise this call leaves
        // the title view as it is.
        if (item != null && item?.branchInfo != null && item?.branchInfo.data != null) {
            tv_title.setText(item?.branchInfo.data.getBranchName())
        }
        val tv_star = helper.getView<TextView>(R.id.tv_star)
        val tv_num = helper.getView<TextView>(R.id.tv_num)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val tv_type = helper.getView<TextView>(R.id.tv_type)
        // A null item skips this block, so the count, date and type views are not written at all.
        if (item != null) {
            if (item?.termInfo != null) {
                if (item?.termInfo.data != null) {
                    tv_num.setText("支部党员数：" + item?.termInfo.data.peopleNum + "名")
                    // An empty date and the literal text "null" are handled the same way: only the
                    // label is shown, with no date after it.
                    if (!TextUtils.isEmpty(item?.termInfo.data.changeTermDate) && !"null".equals(item?.termInfo.data.changeTermDate)) {
                        tv_time.setText("换届时间:" + item?.termInfo.data.changeTermDate)
                    } else {
                        tv_time.setText("换届时间:")
                    }
                    tv_type.setText(item?.termInfo.data.unitType)
                } else {
                    tv_num.setText("支部党员数：" + 0 + "名")
                    tv_time.setText("换届时间:")
                    tv_type.setText("")
                }
            } else {
                tv_num.setText("支部党员数：" + 0 + "名")
                tv_time.setText("换届时间:")
                tv_type.setText("")
            }
        }
        val iv_head: RoundImageView = helper.getView(R.id.iv_org_pic)
        if (item != null) {
            if (item?.branchInfo != null) {
                if (item?.branchInfo.data != null) {
                    // Only the first face attachment's address is loaded; an empty list or missing
                    // branch data shows the default_small drawable instead.
                    if (item?.branchInfo.data.getAttachmentFaceParams().size > 0) {
                        GlideUtils.loadSmallImage(
                            mContext,
                            item?.branchInfo.data.getAttachmentFaceParams().get(0).getAttachmentAddr(),
                            iv_head
                        )
                    } else iv_head.setImageResource(R.drawable.default_small)
                } else iv_head.setImageResource(R.drawable.default_small)
            } else iv_head.setImageResource(R.drawable.default_small)
        }
        val mRatingBar: MyRatingBar = helper.getView(R.id.org_bar)
        // The bar is display only: clicks and touches are turned off before the star value is set.
        mRatingBar.setmClickable(false)
        mRatingBar.setmTouchable(false)
        if (item != null) {
            if (item?.starInfo != null) {
                if (item?.starInfo.data != null) {
                    if (!TextUtils.isEmpty(item?.starInfo.data.level)) {
                        // The level text is parsed as a float, so "3.5" gives three and a half
                        // stars; an empty level gives 0.
                        val starLevel: Float = item?.starInfo.data.level.toFloat()
                        mRatingBar.setStar(starLevel)
                    } else {
                        mRatingBar.setStar(0f)
                    }
                } else {
                    mRatingBar.setStar(0f)
                }
            } else {
                mRatingBar.setStar(0f)
            }
        }
    }
}
