/*
 * Binds each LearnRecordShareItemBean into a post card. The card shows a circular avatar, name,
 * normalised date, branch, content, private and recommend markers, and a nine-grid of attachment
 * images. Tapping a grid image opens the picture selector's preview of all that row's images,
 * starting at the tapped one. Taps on iv_type and cl_parent are reported through the adapter's
 * child-click mechanism. mNglContent and imgUrls are overwritten on every bind, so they refer only
 * to the most recently bound row.
 */
package com.pelvivel.appezhibu.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.widget.ninegridimageview.NineGridImageView
import com.pelvivel.appcommon.widget.ninegridimageview.NineGridImageViewAdapter
import com.pelvivel.appcommon.widget.ninegridimageview.UserViewInfo
import com.pelvivel.appcommon.widget.pictureselector.PictureSelectionUtils
import com.pelvivel.biz2.bean.ezb.LearnRecordShareItemBean
import com.pelvivel.ezhibu.R
import com.pelvivel.libglide47.base.GlideRoundImageView
import java.text.ParseException
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.basic.PictureSelector
import com.bumptech.glide.Glide

class MyShareAdapter(datas: MutableList<LearnRecordShareItemBean>) :
    BaseQuickAdapter<LearnRecordShareItemBean, BaseViewHolder>(R.layout.item_post_grid_style, datas) {


    /**
     * This holds the grid of whichever row was bound last. It is reassigned at the start of that
     * step in every convert.
     */
    private lateinit var mNglContent: NineGridImageView<UserViewInfo>
    override fun convert(helper: BaseViewHolder, item: LearnRecordShareItemBean) {
        val iv_user = helper.getView<GlideRoundImageView>(R.id.iv_user)
        val tvUserName = helper.getView<TextView>(R.id.tv_userName)
        val tvTime = helper.getView<TextView>(R.id.tv_publish_time)
        val tv_organize = helper.getView<TextView>(R.id.tv_organize)
        val tv_content = helper.getView<TextView>(R.id.tv_content)
        val ll_private = helper.getView<LinearLayout>(R.id.ll_private)
        val tv_recommand = helper.getView<TextView>(R.id.tv_recommand)
        GlideUtils.loadSmallCircular(
            helper.itemView.context,
            item.personnelPicture ?: "",
            iv_user
        )
        tvUserName.setText(item.personnelName)
        // A ParseException from normalizeDate is rethrown unchecked, so an unparsable
        // createDatetime makes this bind throw.
        try {
            tvTime.setText(DateUtils.normalizeDate(item.createDatetime))
        } catch (e: ParseException) {
            throw RuntimeException(e)
        }
        tv_organize.text = item.branchName
        tv_content.text = item.content
        // Only true shows a marker; null or false hides it. Setting both states also resets
        // recycled views.
        if (item.isPrivate == true) {
            ll_private.visibility = View.VISIBLE
        } else {
            ll_private.visibility = View.GONE
        }
        if (item.isRecommend == true) {
            tv_recommand.visibility = View.VISIBLE
        } else {
            tv_recommand.visibility = View.GONE
        }
        mNglContent = helper.itemView.findViewById(R.id.ngl_images)
        val filePath = item.filePath
        // A null or empty filePath hides the grid entirely.
        if (filePath != null && filePath.size > 0) {
            mNglContent.setVisibility(View.VISIBLE)
            imgUrls = ArrayList()
            // A fresh grid adapter is created on every bind. Images load through Glide with
            // default_small_ver as the placeholder. generateImageView only defers to the base
            // implementation.
            val nineGridAdapter = object : NineGridImageViewAdapter<UserViewInfo>() {
                override fun onDisplayImage(context: Context, imageView: ImageView, t: UserViewInfo) {
                    Glide.with(context).load(t.url).placeholder(R.drawable.default_small_ver).into(imageView)
                }

                override fun generateImageView(context: Context): ImageView? {
                    return super.generateImageView(context)
                }

                override fun onItemImageClick(
                    context: Context,
                    imageView: ImageView,
                    index: Int,
                    list: List<UserViewInfo>
                ) {
                }
            }
            mNglContent.setAdapter(nineGridAdapter)
            // One UserViewInfo is made per attachment address, in filePath order.
            imgUrls = filePath.map { UserViewInfo(it.attachmentAddr) }
            mNglContent.setImagesData(imgUrls)

            mNglContent.setItemImageClickListener { context, imageView, index, list ->
                val localFileBeans: ArrayList<LocalMedia> =
                    ArrayList()
                // One LocalMedia per grid entry in the same order, so the index passed on points at the
                // tapped image.
                for (item in list) {
                    val localFileBean = LocalMedia()
                    localFileBean.path = item.url
                    localFileBean.mimeType = MediaUtils.getMimeTypeFromMediaHttpUrl(item.url)
                    localFileBeans.add(localFileBean)
                }
                // open the picture selector's preview at the tapped image
                PictureSelector.create(helper.itemView.context).openPreview().setImageEngine(PictureSelectionUtils.imageEngine)
                    .setVideoPlayerEngine(PictureSelectionUtils.videoPlayerEngine).setSelectorUIStyle(PictureSelectionUtils.selectorStyle)
                    .setLanguage(PictureSelectionUtils.language).isAutoVideoPlay(false).isLoopAutoVideoPlay(false).isPreviewFullScreenMode(false).isVideoPauseResumePlay(false)
                    .startActivityPreview(index, false, localFileBeans)
            }

        } else {
            mNglContent.setVisibility(View.GONE);
        }
        // Taps on these ids reach the adapter's child-click listener together with the row
        // position.
        helper.addOnClickListener(R.id.iv_type)
        helper.addOnClickListener(R.id.cl_parent)


    }

    /**
     * This is replaced on every bind by the current row's image list.
     */
    private var imgUrls: List<UserViewInfo>? = null

}
