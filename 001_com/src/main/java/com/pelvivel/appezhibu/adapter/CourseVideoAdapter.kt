/*
 * Shows course attachments as rounded thumbnails. Tapping one opens a full-screen image preview
 * over the whole list, starting at the tapped picture. convert wires each row's click to set_img
 * with the adapter's current data and the row's position.
 */
package com.pelvivel.appezhibu.adapter

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View

import cc.shinichi.library.ImagePreview

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.AttachmentData
import com.pelvivel.ezhibu.R
import com.pelvivel.libglide47.base.GlideImageView

import cc.shinichi.library.view.listener.OnBigImageClickListener
import cc.shinichi.library.view.listener.OnBigImageLongClickListener

class CourseVideoAdapter(data:MutableList<AttachmentData>): BaseQuickAdapter<AttachmentData,BaseViewHolder>(R.layout.item_course_video,data){
    override fun convert(holder: BaseViewHolder?, data: AttachmentData?) {
        val ivPic = holder?.getView<GlideImageView>(R.id.ivPic)
        ivPic?.setRadius(4)
        // A null address becomes an empty string, so the default drawable is passed to the loader
        // instead of a null.
        ivPic?.loadImage(data?.attachmentAddr?:"",R.drawable.default_small)
        holder?.itemView?.setOnClickListener {
            set_img(holder.itemView.context,this.mData,holder.layoutPosition)
        }

    }


    /**
     * Entries without an address are skipped, so the start index counts only the addresses before
     * the tapped row. Example: addresses [null, a, b] and a tap on position 2 give images [a, b]
     * and startIndex 1, which opens b.
     */
    private fun set_img( context: Context, list: MutableList<AttachmentData>, position: Int) {
        val images = ArrayList<String>()
        var startIndex = 0
        list.forEachIndexed { i, item ->
            item.attachmentAddr?.let { add ->
                if (i < position) startIndex++
                images.add(add)
            }
        }
        // The preview closes on tap or drag, hides the download button and the indicator, and
        // shows the given error placeholder.
        ImagePreview.getInstance().setContext(context).setIndex(startIndex).setImageList(images) // 数据源为List<String>
                .setFolderName("GeekApp")
                .setZoomTransitionDuration(300).setShowErrorToast(true)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(false).setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(false)
                .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .setBigImageClickListener(object : OnBigImageClickListener {
                    // Both preview listeners only log, and the long-press one returns false.
                    override fun onClick(activity: Activity?, view: View?, position: Int) {
                        Log.d("TAG", "onClick: ")
                    }
                })
                .setBigImageLongClickListener(object : OnBigImageLongClickListener {
                    override fun onLongClick(activity: Activity?, view: View?, position: Int): Boolean {
                        Log.d("TAG", "onLongClick: ")
                        return false
                    }
                }).start()
    }

}
