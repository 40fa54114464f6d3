/*
 * Fills a picture grid for a share post. An entry whose isEmpty() is true shows the add tile, and
 * any other entry shows its image at attachmentAddr with 4-unit rounded corners.
 */
package com.pelvivel.appezhibu.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appezhibu.model.ShareFilePath
import com.pelvivel.ezhibu.R
import com.pelvivel.libglide47.base.GlideImageView

class SharePicAdapter(data:List<ShareFilePath>) : BaseQuickAdapter<ShareFilePath, BaseViewHolder>(R.layout.item_share_pic,data){
    override fun convert(helper: BaseViewHolder, item: ShareFilePath) {
        val clAdd = helper.getView<ConstraintLayout>(R.id.cl_add)
        val ivPic = helper.getView<GlideImageView>(R.id.iv_pic)

        // Both views are switched in each branch so a recycled cell never shows the add tile and
        // an image together.
        if(item.isEmpty()){
            clAdd.visibility = View.VISIBLE
            ivPic.visibility = View.GONE
        }else{
            clAdd.visibility = View.GONE
            ivPic.visibility = View.VISIBLE
            ivPic.setRadius(4)
            ivPic.loadImage(item.attachmentAddr,R.drawable.default_small)
        }

        // Registered on every cell, but only cells showing the add tile have a visible cl_add to
        // tap.
        helper.addOnClickListener(R.id.cl_add)
    }
}
