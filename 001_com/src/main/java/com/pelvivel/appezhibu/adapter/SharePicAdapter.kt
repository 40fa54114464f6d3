/*
 * Binds each ShareFilePath to an item_share_pic row that shows either an add cell or the attached
 * image. An item flagged isEmpty becomes the add cell, and any other item loads attachmentAddr
 * with small rounded corners.
 */
package com.pelvivel.appezhibu.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appezhibu.model.ShareFilePath
import com.pelvivel.ezhibu.R
import com.pelvivel.libglide47.base.GlideImageView

class SharePicAdapter(data: List<ShareFilePath>)
    : BaseQuickAdapter<ShareFilePath, BaseViewHolder>(R.layout.item_share_pic, data) {


    override fun convert(helper: BaseViewHolder, item: ShareFilePath) {
        val cl_add = helper.getView<ConstraintLayout>(R.id.cl_add)
        val iv_pic = helper.getView<GlideImageView>(R.id.iv_pic)

        // Each branch sets both views so that exactly one of them is visible. Rows are recycled,
        // so setting only one view would leave the other showing the previous item's state.
        if (item.isEmpty) {
            cl_add.visibility = View.VISIBLE
            iv_pic.visibility = View.GONE
        } else {
            cl_add.visibility = View.GONE
            iv_pic.visibility = View.VISIBLE
            iv_pic.setRadius(4)
            iv_pic.loadImage(item.attachmentAddr, R.drawable.default_small)
        }

        // This is registered on every row, so taps on cl_add reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.cl_add)


    }
}
