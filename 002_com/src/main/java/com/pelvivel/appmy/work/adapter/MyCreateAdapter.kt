/*
 * Fills each item_my_create row with the resource title, a line holding its type and upload time,
 * and its review status. The status text also chooses the background of the ShadowLayout card and
 * the colour of the status label.
 */
package com.pelvivel.appmy.work.adapter

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appmy.R
import com.pelvivel.biz2.bean.work.MyCreateListBean
import com.lihang.ShadowLayout

class MyCreateAdapter : BaseQuickAdapter<MyCreateListBean.MyCreateBean, BaseViewHolder>(R.layout.item_my_create) {

    override fun convert(helper: BaseViewHolder, item: MyCreateListBean.MyCreateBean) {
        // createTime is cut to its first ten characters before it enters the template; a null
        // createTime is printed as "null".
        helper.setText(R.id.tv_title, item.resourceTitle)
            .setText(
                R.id.tv_des, """
                      类型：${item.resourceType}       上传时间：${
                    item.createTime?.substring(
                        0, 10
                    )
                }
                """.trimIndent()
            )
            .setText(R.id.tv_state, item.status)
        //根据审核状态设置背景色和文字颜色
        val shadowLayout: ShadowLayout = helper.getView(R.id.shadowLayout)
        // Only the exact strings 审核不通过 and 审核通过 get their own colours; any other status, null
        // included, takes the else pair.
        when {
            "审核不通过" == item.status -> {
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.colorFDE6E7))
                helper.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.colorE50D18))
            }
            "审核通过" == item.status -> {
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.colorE7F4E))
                helper.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.color189368))
            }
            else -> {
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.colorFFEFE5))
                helper.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.colorFA6400))
            }
        }
    }
}
