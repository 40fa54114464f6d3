/*
 * Fills one post card per share record with the author's avatar, name, formatted publish time,
 * branch, text, private and recommended markers, and a grid of attached images. convert runs each
 * time a row is bound. It overwrites the two fields on each call, so they only describe the row
 * bound last. Tapping a grid image turns that row's image URLs into LocalMedia entries and opens a
 * PictureSelector preview at the tapped position. Taps on iv_type and cl_parent are registered as
 * child clicks for the host to handle.
 */
package com.pelvivel.appezhibu.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.lighthouse.common.util.DateUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.widget.ninegridimageview.NineGridImageView
import com.pelvivel.appcommon.widget.ninegridimageview.NineGridImageViewAdapter
import com.pelvivel.appcommon.widget.ninegridimageview.UserViewInfo
import com.pelvivel.appcommon.widget.pictureselector.PictureSelectionUtils
import com.pelvivel.biz2.bean.ezb.LearnRecordShareItemBean
import com.pelvivel.ezhibu.R
import com.pelvivel.libglide47.base.GlideRoundImageView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import java.text.ParseException

class MyShareAdapter(datas:List<LearnRecordShareItemBean>) : BaseQuickAdapter<LearnRecordShareItemBean, BaseViewHolder>(R.layout.item_post_grid_style,datas){

    /**
     * Assigned in convert before any use. Each bind points it at that row's grid, so it only
     * refers to the row bound last.
     */
    private lateinit var mNglContent: NineGridImageView<UserViewInfo>
    /**
     * Shadowed inside convert by a local of the same name, so the field is only reached through
     * this.imgUrls.
     */
    private var imgUrls: List<UserViewInfo>? = null
    override fun convert(helper: BaseViewHolder, item: LearnRecordShareItemBean) {

        val ivUser = helper.getView<GlideRoundImageView>(R.id.iv_user)
        val tvUserName = helper.getView<TextView>(R.id.tv_userName)
        val tvPublishTime = helper.getView<TextView>(R.id.tv_publish_time)
        val tvOrganize = helper.getView<TextView>(R.id.tv_organize)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        val llPrivate = helper.getView<LinearLayout>(R.id.ll_private)
        val tvRecommand = helper.getView<TextView>(R.id.tv_recommand)

        // A null picture URL is replaced so that the loader always gets a non-null argument.
        GlideUtils.loadSmallCircular(helper.itemView.context,item.personnelPicture?:"",ivUser)
        tvUserName.text = item.personnelName
        try {
            // A ParseException from a malformed createDatetime is rethrown as an unchecked
            // exception, so binding stops instead of leaving the time blank.
            tvPublishTime.text = DateUtils.stringTimeToDate(item.createDatetime)
        } catch (e: ParseException) {
            throw RuntimeException(e)
        }
        tvOrganize.text = item.branchName
        tvContent.text = item.content

        // isPrivate is nullable, and null counts as false. Both branches set visibility because a
        // recycled row keeps whatever state it was last given.
        if(item.isPrivate==true){
            llPrivate.visibility = View.VISIBLE
        }else{
            llPrivate.visibility = View.GONE
        }

        if(item.isRecommend==true){
            tvRecommand.visibility = View.VISIBLE
        }else{
            tvRecommand.visibility = View.GONE
        }


        // Looked up on every bind because the holder's view may be reused for a different record.
        mNglContent = helper.itemView.findViewById(R.id.ngl_images)
        val imgUrls = item.filePath
        // A null or empty attachment list takes the else branch and hides the grid.
        if (imgUrls != null&&imgUrls.size>0) {
            mNglContent.visibility = View.VISIBLE
            this.imgUrls = ArrayList()
            // Each grid cell loads its URL with Glide and shows default_small_ver until the image
            // arrives.
            val mAdapter1: NineGridImageViewAdapter<UserViewInfo> =
                object : NineGridImageViewAdapter<UserViewInfo>() {
                    override fun onDisplayImage(
                        context: Context,
                        imageView: ImageView,
                        sarInfo: UserViewInfo
                    ) {
                        Glide.with(context)
                            .load(sarInfo.url)
                            .placeholder(R.drawable.default_small_ver)
                            .into(imageView)
                    }

                    protected override fun generateImageView(context: Context): ImageView {
                        return super.generateImageView(context)
                    }

                    protected override fun onItemImageClick(
                        context: Context,
                        imageView: ImageView,
                        index: Int,
                        list: MutableList<UserViewInfo>
                    ) {
                    }
                }
            mNglContent.setAdapter(mAdapter1)
            // Each attachment's attachmentAddr becomes one UserViewInfo, keeping the order of
            // filePath.
            this.imgUrls = imgUrls.map {
                UserViewInfo(it.attachmentAddr)
            }
            mNglContent.setImagesData(this.imgUrls)


            // The list passed in is the grid's data. The index picks which entry the preview opens
            // on, so three images tapped at the second gives index 1 of 3.
            mNglContent.setItemImageClickListener { context, imageView, index, list ->
                // Preview the tapped image among all images of this item
                val localPicList = list.map { sarInfo ->
                    val uelmUser = LocalMedia()
                    uelmUser.path = sarInfo.url
                    // The MIME type is worked out from the URL so the previewer can tell how to
                    // show each entry.
                    uelmUser.setMimeType(MediaUtils.getMimeTypeFromMediaHttpUrl(sarInfo.url))
                    uelmUser
                } as ArrayList<LocalMedia>
                // Uses the row's context. Auto-play, looping and full-screen are all turned off
                // for this preview.
                PictureSelector.create(helper.itemView.context)
                    .openPreview()
                    .setImageEngine(PictureSelectionUtils.imageEngine)
                    .setVideoPlayerEngine(PictureSelectionUtils.videoPlayerEngine)
                    .setSelectorUIStyle(PictureSelectionUtils.selectorStyle)
                    .setLanguage(PictureSelectionUtils.language)
                    .isAutoVideoPlay(false)
                    .isLoopAutoVideoPlay(false)
                    .isPreviewFullScreenMode(false)
                    .isVideoPauseResumePlay(false)
                    .startActivityPreview(index, false, localPicList)
            }
        } else {
            // Hiding the grid stops images from a previously bound row from showing on a record
            // with no attachments.
            mNglContent.visibility = View.GONE
        }

        // Registered on every bind. The host tells the two views apart by their view id.
        helper.addOnClickListener(R.id.iv_type)
        helper.addOnClickListener(R.id.cl_parent)
    }

}
