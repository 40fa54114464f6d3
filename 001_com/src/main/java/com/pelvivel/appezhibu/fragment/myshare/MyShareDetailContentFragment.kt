/*
 * Shows one shared learning record. On setup it binds the layout views, then asks one presenter
 * for the record's detail and another for its counts, both keyed by the "id" argument. The detail
 * callback fills in the author, text, recommend badge and image grid. The count callback fills in
 * the view, collect and like numbers and the selected state of the collect and like icons. Taps on
 * the like row or the collect icon go to the like or collect presenter, and each of their success
 * callbacks reloads the counts so the icons follow the server's new state. All four presenters are
 * attached in setup and released in onDestroy.
 */
package com.pelvivel.appezhibu.fragment.myshare

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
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

import com.bumptech.glide.Glide

import com.luck.picture.lib.utils.MediaUtils
import loading.LoadingDialogUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class MyShareDetailContentFragment :
    SlbBaseDataBindingFragment<FragmentMyShareDetailContentBinding>(),
    LearnRecordShareDetailView, LearnRecordCollectAddView, LearnRecordShareCountView,
    LearnRecordShareLikeView, View.OnClickListener {

    /**
     * Loads the record detail, and its result arrives in OnLearnRecordShareDetailSuccess, Fail or
     * Nodata.
     */
    private var mPresenter: LearnRecordShareDetailPresenter? = null
    private lateinit var ivUser: GlideRoundImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvPublishTime: TextView
    private lateinit var tvOrganize: TextView
    private lateinit var tvContent: TextView
    private lateinit var nglImages: NineGridImageView<UserViewInfo>
    private lateinit var tvCollection: TextView
    private lateinit var tvView: TextView
    private lateinit var tvLike: TextView
    private lateinit var tvRecommand: TextView
    private lateinit var mAdapter: NineGridImageViewAdapter<UserViewInfo>
    private var CollectAddPresenter: LearnRecordCollectAddPresenter? = null
    private var countPresenter: LearnRecordShareCountPresenter? = null
    private var likePresenter: LearnRecordShareLikePresenter? = null
    private lateinit var llCol: LinearLayout
    private lateinit var llLike: LinearLayout
    private lateinit var llView: LinearLayout
    private lateinit var ivCollect: TextView
    private lateinit var ivLike: TextView
    /**
     * Kept from the last detail load so the collect request can send the record title; while it is
     * still null, an empty title is sent.
     */
    private var learnRecordBean: LearnRecordShareDetailBean? = null
    /**
     * Latest counts and statuses from the count presenter; onClick reads it to choose between like
     * and unlike and between collect and cancel, so a tap made before it loads behaves
     * differently.
     */
    private var shareCountBean: LearnRecordShareCountBean? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_share_detail_content
    }

    /**
     * Binds every view before any presenter call, because the callbacks write into these lateinit
     * views, and reading one before it is assigned throws.
     */
    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        ivUser = mDataBinding.ivUser
        tvUserName = mDataBinding.tvUserName
        tvPublishTime = mDataBinding.tvPublishTime
        tvOrganize = mDataBinding.tvOrganize
        tvContent = mDataBinding.tvContent
        nglImages = mDataBinding.nglImages as NineGridImageView<UserViewInfo>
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
        // The grid adapter loads each image URL with Glide and shows the default_small drawable
        // until the image arrives.
        mAdapter = object : NineGridImageViewAdapter<UserViewInfo>() {
            override fun onDisplayImage(context: Context, imageView: ImageView, s: UserViewInfo) {
                Glide.with(context)
                    .load(s.url)
                    .placeholder(R.drawable.default_small)
                    .into(imageView)
            }

            override fun generateImageView(context: Context): ImageView? {
                return super.generateImageView(context)
            }

            override fun onItemImageClick(
                context: Context,
                imageView: ImageView,
                index: Int,
                list: MutableList<UserViewInfo>
            ) {

            }


        }
        nglImages.adapter = mAdapter
        // Starts the grid empty, so nothing shows until the detail response supplies the
        // attachments.
        val imgs = ArrayList<UserViewInfo?>()
        nglImages.setImagesData(imgs)
        // Tapping a grid image turns every grid entry into a LocalMedia with its URL as the path
        // and a mime type taken from the URL. It then opens the preview at the tapped index, with
        // video autoplay, looping and pause-resume turned off.
        nglImages.setItemImageClickListener(NineGridImageView.ItemImageClickListener<UserViewInfo> { context, imageView, index, imgs ->
            val images: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
            var item: LocalMedia
            for (img in imgs) {
                item = LocalMedia()
                item.path = img.url
                item.mimeType = MediaUtils.getMimeTypeFromMediaHttpUrl(img.url)
                images.add(item)
            }
            PictureSelector.create(this@MyShareDetailContentFragment.context)
                .openPreview()
                .setImageEngine(PictureSelectionUtils.imageEngine)
                .setVideoPlayerEngine(PictureSelectionUtils.videoPlayerEngine)
                .setSelectorUIStyle(PictureSelectionUtils.selectorStyle)
                .setLanguage(PictureSelectionUtils.language)
                .isAutoVideoPlay(false)
                .isLoopAutoVideoPlay(false)
                .isPreviewFullScreenMode(false)
                .isVideoPauseResumePlay(false)
                .startActivityPreview(index, false, images)
        })
        // The presenter is attached with onCreate before the request is made, so the result can be
        // delivered back to this fragment.
        mPresenter = LearnRecordShareDetailPresenter()
        mPresenter?.onCreate(this)
        // With no arguments no detail request is made at all; a missing id is sent as an empty
        // string.
        val arguments = arguments
        if (arguments != null) {
            MprogressDialogUtils.showMprogressDialog(requireContext(), "加载中...");
            mPresenter?.getLearnRecordShareDetail(
                "",
                arguments.getString("id") ?: ""
            )
        }
        countPresenter = LearnRecordShareCountPresenter()
        countPresenter?.onCreate(this)
        val mArguments = this.arguments
        if (mArguments != null) {
            // The first count load passes 1 as its last argument, while the refreshes after a like
            // or collect pass 0.
            countPresenter?.getLearnRecordShareCount(
                "/gwapi/personal",
                mArguments.getString("id") ?: "",
                1
            )
        }
        CollectAddPresenter = LearnRecordCollectAddPresenter()
        CollectAddPresenter?.onCreate(this)

        likePresenter = LearnRecordShareLikePresenter()
        likePresenter?.onCreate(this)

    }

    /**
     * A null bean only closes the loading dialog and leaves the views as they were.
     */
    override fun OnLearnRecordShareDetailSuccess(bean: LearnRecordShareDetailBean?) {
        LoadingDialogUtil.dismiss()
        if (bean != null) {
            loadView(bean)
        }
    }

    /**
     * Stores the bean for later clicks, then fills in the header and body; a missing picture URL
     * becomes an empty string for the circular loader.
     */
    private fun loadView(learnRecordBean: LearnRecordShareDetailBean) {
        this.learnRecordBean = learnRecordBean
        GlideUtils.loadSmallCircular(
            requireContext(),
            learnRecordBean.personnelPicture ?: "",
            ivUser
        )
        tvUserName.text = learnRecordBean.personnelName
        tvPublishTime.text = learnRecordBean.createDatetime
        tvOrganize.text = learnRecordBean.branchName
        tvContent.text = learnRecordBean.content
        // isRecommend is nullable, so only an explicit true shows the badge; false or null hides
        // it with GONE, which also frees its space.
        if (learnRecordBean.isRecommend == true) {
            tvRecommand.visibility = View.VISIBLE
        } else {
            tvRecommand.visibility = View.GONE
        }
        // Each attachment becomes one grid entry through its attachmentAddr; with a null filePath
        // the grid is given null instead of a list.
        nglImages.setImagesData(learnRecordBean.filePath?.map {
            UserViewInfo(it.attachmentAddr)
        })
    }

    override fun OnLearnRecordShareDetailFail(s: String?) {
        ToastUtils.showLong(s)
        LoadingDialogUtil.dismiss()
    }

    override fun OnLearnRecordShareDetailNodata(s: String?) {
        ToastUtils.showLong(s)
        LoadingDialogUtil.dismiss()
    }


    /**
     * Null data leaves the previous counts and shareCountBean in place. Otherwise each count is
     * shown as a plain number through a string template, and the two status flags set the icons'
     * selected state.
     */
    override fun OnLearnRecordShareCountSuccess(data: LearnRecordShareCountBean?) {
        if (data == null) {
            return
        }
        shareCountBean = data
        tvView.text = "${data.browseCount}"
        tvCollection.text = "${data.collectCount}"
        tvLike.text = "${data.favourCount}"
        ivCollect.isSelected = data.collectStatus!!
        ivLike.isSelected = data.favourStatus!!
    }

    override fun OnLearnRecordShareCountFail(s: String?) {

    }

    override fun OnLearnRecordShareCountNodata(s: String?) {

    }

    /**
     * After a like or unlike succeeds, the counts are fetched again so the like number and icon
     * match the server.
     */
    override fun OnLearnRecordShareLikeSuccess(data: Any?) {
        LoadingDialogUtil.dismiss()
        val arguments = arguments
        if (arguments != null) {
            countPresenter!!.getLearnRecordShareCount(
                "/gwapi/personal",
                arguments.getString("id") ?: "",
                0
            )
        }
    }

    override fun OnLearnRecordShareLikeFail(s: String?) {
        ToastUtils.showLong(s)
        LoadingDialogUtil.dismiss()
    }

    override fun OnLearnRecordShareLikeNodata(s: String?) {
        ToastUtils.showLong(s)
        LoadingDialogUtil.dismiss()
    }

    /**
     * Same refresh as after a like, so the collect number and icon change after a collection is
     * added or cancelled.
     */
    override fun OnLearnRecordCollectAddSuccess(data: Any?) {
        LoadingDialogUtil.dismiss()
        val arguments = arguments
        if (arguments != null) {
            countPresenter!!.getLearnRecordShareCount(
                "/gwapi/personal",
                arguments.getString("id") ?: "",
                0
            )
        }
    }

    /**
     * Collect failures only close the dialog and show no toast, unlike the like failures.
     */
    override fun OnLearnRecordCollectAddFail(s: String?) {
        LoadingDialogUtil.dismiss()
    }

    override fun OnLearnRecordCollectAddNodata(s: String?) {
        LoadingDialogUtil.dismiss()
    }

    /**
     * Only ll_like and iv_collect are handled here; clicks on any other view with this listener
     * fall through the when and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_like -> {
                // favourState starts at 0 and becomes 1 only when the counts are loaded and
                // favourStatus is not true. So favourStatus true sends 0, false or null sends 1,
                // and a tap before the counts load sends 0.
                var favourState = 0
                if (shareCountBean != null && !"".equals(shareCountBean)) {
                    if (shareCountBean!!.favourStatus != true) {
                        favourState = 1
                    }
                }
                MprogressDialogUtils.showMprogressDialog(requireContext(), "加载中...");
                val arguments = arguments
                if (arguments != null) {
                    likePresenter?.getLearnRecordShareLike(
                        "/gwapi/personal",
                        arguments.getString("id") ?: "",
                        favourState
                    )
                }
            }
            // Collecting needs the counts first, because collectStatus decides between add and
            // cancel; a tap before they load does nothing.
            R.id.iv_collect -> {
                if (shareCountBean == null) {
                    return
                }
                MprogressDialogUtils.showMprogressDialog(requireContext(), "加载中...");
                //判断用户是否保存
                val bean = MmkvUtils.getInstance()
                    .get_common_json("userInfo", FgrxxBean::class.java)
                // The stored user info supplies the idCardHash that both requests send; with no
                // saved user or no result, the dialog closes and nothing is sent.
                if (bean == null || bean.getResult() == null) {
                    LoadingDialogUtil.dismiss()
                    return
                }
                // When collectStatus is true the cancel call is made, otherwise the add call is
                // made with type SHARE and the title from the detail load.
                if (shareCountBean!!.collectStatus!!) {
                    //取消收藏
                    val arguments = this.arguments
                    if (arguments != null)
                        CollectAddPresenter!!.getLearnRecordcollectcancel(
                            "/gwapi/personal",
                            arguments.getString("id") ?: "", bean.getResult().getIdCardHash()
                        )
                } else {
                    //添加收藏
                    val arguments = this.arguments
                    if (arguments != null)
                        CollectAddPresenter!!.getLearnRecordcollectadd(
                            "/gwapi/personal",
                            arguments.getString("id") ?: "", "SHARE", "",
                            bean.getResult().getIdCardHash(), learnRecordBean?.title ?: "", ""
                        )

                }
            }
        }
    }


    /**
     * Each presenter is released after the superclass teardown, and the nullable calls skip any
     * presenter that was never created.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
        CollectAddPresenter?.onDestory()
        countPresenter?.onDestory()
        likePresenter?.onDestory()
    }
}
