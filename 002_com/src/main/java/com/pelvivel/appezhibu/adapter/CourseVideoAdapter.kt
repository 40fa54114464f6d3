/*
 * Shows attachment thumbnails with rounded corners. Tapping one opens a full-screen ImagePreview
 * gallery of every non-null address in the list. It starts at the tapped image.
 */
package com.pelvivel.appezhibu.adapter

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View

import cc.shinichi.library.ImagePreview
import cc.shinichi.library.view.listener.OnBigImageClickListener
import cc.shinichi.library.view.listener.OnBigImageLongClickListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.AttachmentData
import com.pelvivel.ezhibu.R
import com.pelvivel.libglide47.base.GlideImageView

class CourseVideoAdapter(data: List<AttachmentData>) :
    BaseQuickAdapter<AttachmentData, BaseViewHolder>(R.layout.item_course_video, data) {
    override fun convert(helper: BaseViewHolder?, item: AttachmentData?) {
        var ivPic: GlideImageView? = helper?.getView(R.id.ivPic)

        ivPic?.setRadius(4)
        // A null address becomes a non-null string, and default_small is the placeholder image.
        ivPic?.loadImage(item?.attachmentAddr ?: "", R.drawable.default_small)
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The whole data list is passed, so the preview can page through every attachment,
                // not just the tapped one.
                set_img(helper.itemView.context, mData, helper.layoutPosition)
            }
        })
    }

    /**
     * Builds the preview list from attachmentAddr, skipping null addresses; the start index counts
     * only the addresses before the tapped position.
     */
    private fun set_img(context: Context, datas: List<AttachmentData>, position: Int) {
        val imgs: MutableList<String> = mutableListOf()
        datas.forEach {
            // return@forEach skips only the current null address. For example, addresses [a, null,
            // c] with position 2 give the list [a, c] and index 1, so c opens.
            imgs.add(it.attachmentAddr ?: return@forEach)
        }
        // The preview opens with a 300 ms zoom animation and closes on a tap, a drag or an upward
        // drag. The download button and page indicator are hidden.
        ImagePreview
            .getInstance()
            .setContext(context)
            .setIndex(datas.take(position).count { it.attachmentAddr != null })
            .setImageList(imgs)
            .setFolderName("GeekApp") // 保存的文件夹名称
            .setZoomTransitionDuration(300)
            .setShowErrorToast(true)
            .setEnableClickClose(true)
            .setEnableDragClose(true)
            .setEnableUpDragClose(true)
            .setCloseIconResId(R.drawable.ic_action_close)
            .setShowDownButton(false)
            .setDownIconResId(R.drawable.icon_download_new)
            .setShowIndicator(false)
            .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
            .setErrorPlaceHolder(R.drawable.load_failed)
            .setBigImageClickListener(
                object : OnBigImageClickListener {
                    // The image click handler only writes a debug log.
                    override fun onClick(activity: Activity?, view: View?, position: Int) {
                        Log.d("TAG", "onClick: ")
                    }
                }
            )
            .setBigImageLongClickListener(
                object : OnBigImageLongClickListener {
                    // Returning false here lets the long click go on to other handling.
                    override fun onLongClick(activity: Activity?, view: View?, position: Int): Boolean {
                        Log.d("TAG", "onLongClick: ")
                        return false
                    }

                }
            )
            .start()
    }

}
