/*
 * Binds a branch summary card in four independent passes: the branch name, the term figures, the
 * face image and a read-only star bar. Each pass walks a nullable info/data chain. A null item
 * skips all four passes, which leaves the views as they were.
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
import com.pelvivel.biz2.bean.ezb.FEzbInfoBean
import com.pelvolin.lighthouse10.lorlevex.widget.RoundImageView

class PersonZbZoneAdapter : BaseQuickAdapter<FEzbBasicInfoBean, BaseViewHolder>(R.layout.item_person_zone) {
    
    override fun convert(helper: BaseViewHolder?, item: FEzbBasicInfoBean?) {
        val tvTitle = helper!!.getView(R.id.tv_title) as TextView
        item?.let {
            it.branchInfo?.let {
                it.data?.let {
                    tvTitle.text = it.branchName
                }
            }
        }
        // The term pass writes a member count, a changeover time and a unit type. When termInfo or
        // its data is null, it shows a count of 0 and empty time and type fields.
        val tvSatr = helper.getView(R.id.tv_star) as TextView
        val tvNum = helper.getView(R.id.tv_num) as TextView
        val tvTime = helper.getView(R.id.tv_time) as TextView
        val tvType = helper.getView(R.id.tv_type) as TextView
        item?.let {
            it.termInfo?.let {
                if (it.data != null) {
                    tvNum.text = "支部党员数：${item.termInfo?.data?.peopleNum}名"
                    // The changeover date counts as missing when it is empty, null, or the literal
                    // text "null"; in that case the label is shown with nothing after it.
                    if (TextUtils.isEmpty(item.termInfo?.data?.changeTermDate) || "null" == item.termInfo?.data?.changeTermDate) {
                        tvTime.text = "换届时间:"
                    } else {
                        tvTime.text = "换届时间:${item.termInfo?.data?.changeTermDate}"
                    }
                    tvType.text = item.termInfo?.data?.unitType
                } else {
                    tvNum.text = "支部党员数：0名"
                    tvTime.text = "换届时间:"
                    tvType.text = ""
                }
            } ?: kotlin.run {
                tvNum.text = "支部党员数：0名"
                tvTime.text = "换届时间:"
                tvType.text = ""
            }
        }
        
        // The face image uses the first attachmentFaceParams entry as a small image. A null
        // branchInfo, a null data, or an empty list each fall back to default_small. The list
        // itself must not be null, because of the `!!`.
        val iv = helper.getView(R.id.iv_org_pic) as RoundImageView
        item?.let {
            it.branchInfo?.let {
                it.data?.let {
                    if (it.attachmentFaceParams!!.size > 0) {
                        val path = (it.attachmentFaceParams[0] as FEzbInfoBean.AttachmentFaceParamsBean).attachmentAddr
                        GlideUtils.loadSmallImage(mContext, path, iv)
                    } else {
                        iv.setImageResource(R.drawable.default_small)
                    }
                } ?: kotlin.run {
                    iv.setImageResource(R.drawable.default_small)
                }
            } ?: kotlin.run {
                iv.setImageResource(R.drawable.default_small)
            }
        }
        
        val bar = helper.getView(R.id.org_bar) as MyRatingBar
        // Clicks and touches are turned off, so the bar only displays a value.
        bar.setmClickable(false)
        bar.setmTouchable(false)
        item?.let {
            it.starInfo?.let {
                it.data?.let {
                    // An empty level gives 0 stars. Otherwise the text is parsed as a float, so
                    // "3" calls setStar(3f), and non-numeric text throws. A null starInfo or data
                    // also gives 0.
                    if (TextUtils.isEmpty(item.starInfo?.data?.level)) {
                        bar.setStar(0f)
                    } else {
                        bar.setStar(item.starInfo?.data?.level!!.toFloat())
                    }
                } ?: kotlin.run {
                    bar.setStar(0f)
                }
            } ?: kotlin.run {
                bar.setStar(0f)
            }
        }
    }
    
}
