/*
 * Binds each entry of the user's created-resource list into item_my_create, filling the title, a
 * type-and-upload-time line and the status text. The exact status string then picks one of three
 * colour pairs: one colour goes to the row's ShadowLayout through its q call, the other to the
 * status text.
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
        // Only the first ten characters of createTime are shown, so a full timestamp is cut to its
        // leading part.
        helper.setText(R.id.tv_title, item.resourceTitle)
                .setText(R.id.tv_des, """
                      类型：${item.resourceType}       上传时间：${item.createTime?.substring(0, 10)}
                """.trimIndent()).setText(R.id.tv_state, item.status)
        val shadowLayout=helper.getView<ShadowLayout>(R.id.shadowLayout)
        // Matching is exact, so any other status, including null, falls to the else branch and
        // gets the colorFFEFE5/colorFA6400 pair.
        when (item.status){
            "审核不通过"->{
                shadowLayout.q(ColorUtils.getColor(R.color.colorFDE6E7))
                helper.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.colorE50D18))
            }
            "审核通过"->{
                shadowLayout.q(ColorUtils.getColor(R.color.colorE7F4E))
                helper.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.color189368))
            }
            else->{
                shadowLayout.q(ColorUtils.getColor(R.color.colorFFEFE5))
                helper.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.colorFA6400))
            }
        }
    }
}
