/*
 * Shows one shared learning record (author, time, branch, text, recommend badge and image grid)
 * with its view, collect and like counters, and lets the user like it, collect it or preview its
 * images full screen. setup binds the views, creates the four presenters and, when arguments are
 * present, requests the detail and the counts for the "id" argument; results come back through the
 * matching On…Success, Nodata and Fail callbacks. Each like or collect success asks for the counts
 * again, so shareCountBean and the counters follow the server state that onClick reads to pick the
 * next action. onDestroy releases every presenter.
 */
package com.pelvivel.appezhibu.fragment.myshare

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.util.MprogressDialogUtils
import com.pelvivel.appcommon.widget.ninegridimageview.NineGridImageView
import com.pelvivel.appcommon.widget.ninegridimageview.NineGridImageViewAdapter
import com.pelvivel.appcommon.widget.ninegridimageview.UserViewInfo
import com.pelvivel.appcommon.widget.pictureselector.PictureSelectionUtils
import com.pelvivel.biz2.bean.ezb.LearnRecordShareCountBean
import com.pelvivel.biz2.bean.ezb.LearnRecordShareDetailBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.ezb.LearnRecordCollectAddPresenter
import com.pelvivel.biz2.presenter.ezb.LearnRecordShareCountPresenter
import com.pelvivel.biz2.presenter.ezb.LearnRecordShareDetailPresenter
import com.pelvivel.biz2.presenter.ezb.LearnRecordShareLikePresenter
import com.pelvivel.biz2.view.ezb.LearnRecordCollectAddView
import com.pelvivel.biz2.view.ezb.LearnRecordShareCountView
import com.pelvivel.biz2.view.ezb.LearnRecordShareDetailView
import com.pelvivel.biz2.view.ezb.LearnRecordShareLikeView
import com.pelvivel.ezhibu.R
import com.pelvivel.ezhibu.databinding.FragmentMyShareDetailContentBinding
import com.pelvivel.libglide47.base.GlideRoundImageView
import com.pelvivel.libutils.data.MmkvUtils
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils

class MyShareDetailContentFragment : SlbBaseDataBindingFragment<FragmentMyShareDetailContentBinding>(),
    LearnRecordShareDetailView,LearnRecordCollectAddView,LearnRecordShareCountView,LearnRecordShareLikeView, View.OnClickListener {

    /**
     * Each presenter is created and attached in setup and released in onDestroy; the non-null
     * assertions elsewhere depend on setup having run first.
     */
    private var mPresenter: LearnRecordShareDetailPresenter?=null
    private var countPresenter: LearnRecordShareCountPresenter?=null
    private var CollectAddPresenter: LearnRecordCollectAddPresenter?=null
    private var likePresenter:LearnRecordShareLikePresenter?=null
    private lateinit var mAdapter: NineGridImageViewAdapter<UserViewInfo>

    private lateinit var ivUser: GlideRoundImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvPublishTime: TextView
    private lateinit var tvOrganize: TextView
    private lateinit var tvContent: TextView
    private lateinit var nglImages: NineGridImageView<UserViewInfo>
    private lateinit var tvRecommand: TextView
    private lateinit var tvCollection: TextView
    private lateinit var tvLike: TextView
    private lateinit var tvView: TextView
    private lateinit var llView: LinearLayout
    private lateinit var llCol: LinearLayout
    private lateinit var llLike: LinearLayout
    private lateinit var ivLike: TextView
    private lateinit var ivCollect: TextView

    /**
     * Kept from the last detail load so a collect request can send the record's title; it stays
     * null until the detail arrives.
     */
    private var learnRecordBean: LearnRecordShareDetailBean?=null
    /**
     * Latest counts and statuses from the server; onClick uses it to decide between like and
     * unlike and between collect and cancel.
     */
    private var shareCountBean: LearnRecordShareCountBean?=null

    /**
     * The presenters are attached before any request is made, so every callback can reach this
     * fragment.
     */
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        ivUser = mDataBinding.ivUser
        tvUserName = mDataBinding.tvUserName
        tvPublishTime = mDataBinding.tvPublishTime
        tvOrganize = mDataBinding.tvOrganize
        tvContent = mDataBinding.tvContent
        nglImages = mDataBinding.nglImages
        tvCollection = mDataBinding.tvCollection
        tvView = mDataBinding.tvView
        tvLike = mDataBinding.tvLike
        tvRecommand = mDataBinding.tvRecommand
        llView = mDataBinding.llView
        llView.setOnClickListener(this)
        llCol = mDataBinding.llCol
        llCol.setOnClickListener(this)
        llLike = mDataBinding.llLike
        llLike.setOnClickListener(this)
        ivCollect = mDataBinding.ivCollect
        ivLike = mDataBinding.ivLike

        llLike.setOnClickListener(this)
        ivCollect.setOnClickListener(this)

        // The grid adapter only loads each url with Glide and a placeholder; taps are handled by
        // the listener set on the grid below.
        mAdapter = object : NineGridImageViewAdapter<UserViewInfo>() {
            override fun onDisplayImage(context: Context, imageView: ImageView, userViewInfo: UserViewInfo) {
                Glide.with(context).load(userViewInfo.url).placeholder(R.drawable.default_small).into(imageView);
            }

            override fun generateImageView(context: Context): ImageView {
                return super.generateImageView(context)
            }

            override fun onItemImageClick(context: Context, imageView: ImageView, index: Int, list: List<UserViewInfo>) {

            }


        }
        nglImages.adapter = mAdapter
        // The grid starts empty and is filled by loadView once the detail response arrives.
        var mImageList: List<UserViewInfo> = mutableListOf()
        nglImages.setImagesData(mImageList)
        nglImages?.setItemImageClickListener { context, imageView, index, list ->
            val selectList: ArrayList<LocalMedia> = ArrayList()
            // Each url becomes a LocalMedia whose mime type is taken from the url, so the
            // previewer gets the tapped grid's full list in the same order.
            val data = list.map {
                LocalMedia().apply {
                    path=it.url
                    mimeType = MediaUtils.getMimeTypeFromMediaHttpUrl(it.url)
                }
            }
            selectList.addAll(data)
            // Opens the preview at the tapped index, with video autoplay, looping, pause/resume
            // and full-screen mode turned off.
            PictureSelector.create(this@MyShareDetailContentFragment.context)
                .openPreview() // 进入预览图片或视频模式
                .setImageEngine(PictureSelectionUtils.imageEngine) // 需要传入自己的图片/视频加载引擎 才展示图片/视频
                .setVideoPlayerEngine(PictureSelectionUtils.videoPlayerEngine)
                .setSelectorUIStyle(PictureSelectionUtils.selectorStyle)
                .setLanguage(PictureSelectionUtils.language)
                .isAutoVideoPlay(false)
                .isLoopAutoVideoPlay(false)
                .isPreviewFullScreenMode(false)
                .isVideoPauseResumePlay(false)
                .startActivityPreview(index, false, selectList as ArrayList<LocalMedia>)
        }
        mPresenter = LearnRecordShareDetailPresenter()
        mPresenter!!.onCreate(this)

        // The progress dialog is only shown when arguments exist; the detail callbacks are what
        // dismiss it.
        arguments?.let {
            MprogressDialogUtils.showMprogressDialog(requireContext(),"加载中...")
            mPresenter?.getLearnRecordShareDetail("",it.getString("id") ?: "")
        }

        countPresenter = LearnRecordShareCountPresenter()
        countPresenter!!.onCreate(this)
        arguments?.let {
            // This first count request passes 1 as its last argument, while the refreshes after
            // like or collect pass 0.
            countPresenter?.getLearnRecordShareCount("/grzq",it.getString("id") ?: "",1)
        }

        CollectAddPresenter = LearnRecordCollectAddPresenter()
        CollectAddPresenter!!.onCreate(this)

        likePresenter=LearnRecordShareLikePresenter()
        likePresenter!!.onCreate(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_share_detail_content
    /**
     * A null bean only dismisses the dialog and leaves the views as they were.
     */
    override fun OnLearnRecordShareDetailSuccess(bean: LearnRecordShareDetailBean?) {
        MProgressDialog.dismissProgress()
        bean?.let {
            loadView(it)
        }
    }

    /**
     * Fills the header, text and image grid from the detail and stores it for later collect
     * requests.
     */
    private fun loadView(learnRecordShareDetailBean: LearnRecordShareDetailBean) {
        learnRecordBean=learnRecordShareDetailBean
        GlideUtils.loadSmallCircular(requireContext(),learnRecordShareDetailBean.personnelPicture ?: "",ivUser)
        tvUserName.text = learnRecordShareDetailBean.personnelName
        tvPublishTime.text = learnRecordShareDetailBean.createDatetime
        tvOrganize.text = learnRecordShareDetailBean.branchName
        tvContent.text = learnRecordShareDetailBean.content
        // Only an explicit true shows the badge; false or null hide it.
        if (learnRecordShareDetailBean.isRecommend==true){
            tvRecommand.visibility=View.VISIBLE
        }else{
            tvRecommand.visibility=View.GONE
        }
        // Each attachment address becomes one grid entry, in the order of filePath.
        var imgs = learnRecordShareDetailBean.filePath?.map {
            UserViewInfo(it.attachmentAddr)
        }
        nglImages.setImagesData(imgs)
    }

    /**
     * Both the no-data and failure paths show the message in a long toast and close the dialog
     * opened in setup.
     */
    override fun OnLearnRecordShareDetailNodata(bean: String?) {
        ToastUtils.showLong(bean)
        MProgressDialog.dismissProgress()
    }

    override fun OnLearnRecordShareDetailFail(msg: String?) {
        ToastUtils.showLong(msg)
        MProgressDialog.dismissProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
        CollectAddPresenter?.onDestory()
        countPresenter?.onDestory()
        likePresenter?.onDestory()
    }

    /**
     * Only the like row and the collect view are handled here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_like -> {
                // The flag comes from the current like status: favourStatus true gives 0, false or
                // null gives 1, and with no counts loaded yet it stays 0.
                var flag=0
                if (shareCountBean!=null){
                    if (shareCountBean!!.favourStatus==true){
                        flag=0
                    }else{
                        flag=1
                    }
                }
                MprogressDialogUtils.showMprogressDialog(requireContext(),"加载中...")
                arguments?.let { likePresenter?.getLearnRecordShareLike("/grzq", it.getString("id") ?: "",flag) }
            }
            // Nothing happens until the counts have loaded, because the choice between collect and
            // cancel needs collectStatus.
            R.id.iv_collect -> {
                if (shareCountBean!=null){
                    MprogressDialogUtils.showMprogressDialog(requireContext(),"加载中...")
                    // The stored user info must hold a result, since its idCardHash is sent with
                    // both requests; if either is missing the dialog is closed and nothing is
                    // sent.
                    var userinfo =
                        MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
                    if (userinfo == null) { MProgressDialog.dismissProgress(); return }
                    if (userinfo.result == null) { MProgressDialog.dismissProgress(); return }
                    // A collected record is cancelled, otherwise it is added with type "SHARE" and
                    // the title from the loaded detail, or an empty title if the detail hasn't
                    // arrived.
                    if (shareCountBean!!.collectStatus!!){
                        arguments?.let { CollectAddPresenter!!.getLearnRecordcollectcancel("/grzq", it.getString("id") ?: "",userinfo.result.idCardHash) }
                    }else{
                        arguments?.let {CollectAddPresenter!!.getLearnRecordcollectadd("/grzq",
                            it.getString("id") ?: "","SHARE","",userinfo.result.idCardHash,learnRecordBean?.title?.toString() ?: "","") }
                    }
                }
            }
        }
    }

    /**
     * A null bean is ignored, so the counters and shareCountBean keep their previous values.
     */
    override fun OnLearnRecordShareCountSuccess(bean: LearnRecordShareCountBean?) {
        if (bean==null) return
        shareCountBean=bean
        tvView.text=bean!!.browseCount.toString()
        tvCollection.text=bean!!.collectCount.toString()
        tvLike.text=bean!!.favourCount.toString()
        // The selected state mirrors the server's collect and like statuses; the non-null
        // assertions mean both statuses must be present.
        ivCollect.isSelected=bean!!.collectStatus!!
        ivLike.isSelected=bean!!.favourStatus!!
    }

    /**
     * Count no-data and failures change nothing, so the last counters stay on screen.
     */
    override fun OnLearnRecordShareCountNodata(bean: String?) {

    }

    override fun OnLearnRecordShareCountFail(msg: String?) {

    }

    /**
     * After a like change the counts are reloaded, which updates both the counters and the state
     * the next click depends on.
     */
    override fun OnLearnRecordShareLikeSuccess(bean: Any?) {
        MProgressDialog.dismissProgress()
        arguments?.let { countPresenter!!.getLearnRecordShareCount("/grzq", it.getString("id") ?: "",0) }
    }

    override fun OnLearnRecordShareLikeNodata(bean: String?) {
        ToastUtils.showLong(bean)
        MProgressDialog.dismissProgress()
    }

    override fun OnLearnRecordShareLikeFail(msg: String?) {
        ToastUtils.showLong(msg)
        MProgressDialog.dismissProgress()
    }

    /**
     * Reloads the counts after a collect or cancel, in the same way as a like success.
     */
    override fun OnLearnRecordCollectAddSuccess(bean: Any?) {
        MProgressDialog.dismissProgress()
        arguments?.let { countPresenter!!.getLearnRecordShareCount("/grzq", it.getString("id") ?: "",0) }
    }

    /**
     * Collect no-data and failures only close the dialog, with no toast, unlike the like
     * callbacks.
     */
    override fun OnLearnRecordCollectAddNodata(bean: String?) {
        MProgressDialog.dismissProgress()
    }

    override fun OnLearnRecordCollectAddFail(msg: String?) {
        MProgressDialog.dismissProgress()
    }
}
