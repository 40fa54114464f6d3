/*
 * Builds a post from free text, a private or public choice and up to six picked images, then
 * publishes it through the presenter. On publish, submit first drops any finished uploads whose
 * media is no longer selected. It then uploads each selected item that has no result yet. Every
 * upload success is stored in map, and once map holds as many entries as selectImgresult,
 * organzeData turns them into attachments and calls add. The view callbacks close the progress
 * dialog on failure, and on success they broadcast and finish the activity.
 */
package com.pelvivel.appezhibu.fragment.myshare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.ex.dialog.showBottom
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appcommon.util.MprogressDialogUtils
import com.pelvivel.appcommon.widget.pictureselector.FullyGridLayoutManager
import com.pelvivel.appcommon.widget.pictureselector.GridImageAdapter
import com.pelvivel.appcommon.widget.pictureselector.PictureSelectionUtils
import com.pelvivel.biz2.bean.FcomBean
import com.pelvivel.biz2.bean.FinitBean
import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean
import com.pelvivel.biz2.bean.ezb.LearnRecordAddBean
import com.pelvivel.biz2.presenter.ezb.LearnRecordShareAddPresenter
import com.pelvivel.biz2.view.ezb.LearnRecordShareAddView
import com.pelvivel.ezhibu.R
import com.pelvivel.ezhibu.databinding.FragmentMySharePublishContentBinding
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNewCate
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.pelvivel.libutils.data.MmkvUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

import retrofit2.Call

/**
 * Description:发布分享内容
 */
class MySharePublishContentFragment : SlbBaseDataBindingFragment<FragmentMySharePublishContentBinding>(),
    LearnRecordShareAddView {
    private lateinit var llPrivate: LinearLayout
    private lateinit var etContent: EditText
    private lateinit var rv_glide: XRecyclerView
    private lateinit var btnPublish: AppCompatButton
    lateinit var mAdapter: GridImageAdapter
    /**
     * Limit passed both to the adapter and to the album picker, so neither can hold more than six
     * items.
     */
    private val maxSelectNum = 6// 自定义GridView时最大选择数
    /**
     * Passed as the video limit to the album picker; its value here is 0.
     */
    private var maxSelectVideoNum =0// 自定义GridView时最大可选视频数
    /**
     * Latest selection from the picker; it stays null until the first pick, and a delete in
     * preview removes from it directly.
     */
    private var selectImgresult: ArrayList<LocalMedia>? = null
    private var uploadPresenter: LearnRecordShareAddPresenter? = null
    /**
     * Handed to every getOssFile request so cancelAllCalls can cancel the ones not yet executed
     * after a failure.
     */
    private val calls: MutableList<Call<ResponseSlbBean2<FcomBean>>> = ArrayList()
    /**
     * Upload results keyed by the picked media, which lets a later submit skip items already
     * uploaded. Insertion order is kept, so attachments come out in the order the uploads
     * finished.
     */
    private val map: MutableMap<LocalMedia, FcomBean> = LinkedHashMap()
    private var uploadUrl = ""
    /**
     * Filled with author fields in initData and by the privacy chooser, then given content and
     * files at publish time.
     */
    var localBean: LearnRecordAddBean = LearnRecordAddBean()
    /**
     * These three OSS settings stay empty strings if no stored config exists.
     */
    private var picUrl = ""
    private var ossKey = ""
    private var ossSec = ""

    /**
     * initViews runs before initData, so the OSS settings and views are ready before the presenter
     * exists.
     */
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initViews()
        initData()
    }

    private fun initData() {
        // The presenter is created and bound once, so a repeated setup does not register a second
        // one for the callbacks.
        if (uploadPresenter == null) {
            uploadPresenter = LearnRecordShareAddPresenter()
            uploadPresenter!!.onCreate(this)
        }
        localBean.setBranchId(AppModel.getBranchId())
        localBean.setBranchName(AppModel.getBranchName())
        localBean.setOrgCode(AppModel.getOrgCode())
        localBean.setPersonnelHash(AppModel.getHash())
        localBean.setPersonnelIdCardHash(AppModel.getIdCardHash())
        localBean.setPersonnelName(AppModel.getPersonName())
        localBean.setPersonnelPicture(AppModel.getPersonPic())
    }

    private fun initViews() {
        PictureSelectionUtils.setContext(context)
        // The stored "config" entry supplies the OSS upload address, key and the secret that
        // md5Sec signs with.
        val fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean::class.java)
        if (fconfigBean != null) {
            picUrl = fconfigBean.getOssUrl()
            ossKey = fconfigBean.getOssAccessKey()
            ossSec = fconfigBean.getOssAccessSecret()
        }
        etContent  = mDataBinding!!.etContent
        llPrivate = mDataBinding!!.llPrivate
        // Position 0 of the sheet means private and 1 means public. Both the bean flag and the
        // label change, and dismissing the sheet leaves both as they were.
        llPrivate.setOnClickListener {
            showBottom(requireContext(), arrayOf<String>("私密", "公开")) { pos: Int, text: String ->
                when (pos){
                    0->{
                        localBean.isPrivate = true
                        mDataBinding!!.tvPrivate.text = "私密"

                    }
                    1->{
                        localBean.isPrivate = false
                        mDataBinding!!.tvPrivate.text = "公开"
                    }
                }
            }
        }
        rv_glide = mDataBinding!!.rvGlide
        btnPublish = mDataBinding!!.btnPublish
        // Three columns, matching the span count given to the spacing decoration below.
        val manager = FullyGridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        rv_glide.setLayoutManager(manager)

        (rv_glide.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        rv_glide.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(requireContext(), 8f),
                false
            )
        )
        // The adapter starts empty and is filled only from picker results in
        // analyticalSelectResults.
        mAdapter = GridImageAdapter(requireContext(), ArrayList())
        mAdapter.setSelectMax(maxSelectNum)
        rv_glide.setAdapter(mAdapter)
        mAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {

                //预览图片
                PictureSelector.create(requireContext())
                    .openPreview()
                    .setImageEngine(PictureSelectionUtils.imageEngine)
                    .setVideoPlayerEngine(PictureSelectionUtils.videoPlayerEngine)
                    .setSelectorUIStyle(PictureSelectionUtils.selectorStyle)
                    .setLanguage(PictureSelectionUtils.language)
                    .isAutoVideoPlay(false)
                    .isLoopAutoVideoPlay(false)
                    .isPreviewFullScreenMode(false)
                    .isVideoPauseResumePlay(false)
                    .isPreviewZoomEffect(
                        PictureSelectionUtils.chooseMode != SelectMimeType.ofAudio(),
                        rv_glide as ViewGroup?
                    )
                    .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                        // Deleting in the preview removes the item from the selection and the adapter.
                        override fun onPreviewDelete(position: Int) {
                            // The media is read from the adapter before it is removed. If it were
                            // read afterwards, the position would point at the next item.
                            selectImgresult?.remove(mAdapter.getData()[position])
                            mAdapter.remove(position)
                            mAdapter.notifyItemRemoved(position)
                        }

                        // Returning false leaves long-press handling in preview to the picker
                        // library.
                        override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
                            return false
                        }
                    })
                    .startActivityPreview(position, true, mAdapter.getData())
            }

            override fun openPicture() {
                // The current adapter goes into the picker, and the picked list comes back through
                // MeOnResultCallbackListener.
                val selectionModel = PictureSelectionUtils.getIntoAlbum(requireContext(),mAdapter,maxSelectNum,maxSelectVideoNum)
                selectionModel.forResult(MeOnResultCallbackListener())
            }

        })
        btnPublish.setOnClickListener {
            // The multi-click guard blocks repeated taps, so one publish does not start duplicate
            // uploads.
            if(MultiClickUtils.Muitilick()) {
                if (checkData()) {
                    submit()
                }
            }
        }

    }

    private fun submit() {
        MprogressDialogUtils.showMprogressDialog(requireContext(),"提交中")
        // Pruning comes first so the size check compares only still-selected media. For example,
        // if A, B and C were uploaded and B is then deleted, map drops B. Both counts are then 2,
        // so it goes straight to submitData.
        clearLeft()
        val size = map.size
        // With no selection, or with every item already uploaded, it submits at once with whatever
        // map holds.
        if (selectImgresult != null && size < selectImgresult!!.size) { //要上传的图片张数
            for (i in selectImgresult!!.indices) {
                if (map[selectImgresult!![i]] == null) {
                    // Each request gets its own millisecond timestamp, and md5Sec signs the
                    // request with that timestamp.
                    val time = System.currentTimeMillis().toString() + ""
                    uploadPresenter?.getOssFile(
                        picUrl,
                        ossKey,
                        time,
                        md5Sec(time),
                        selectImgresult!![i],
                        calls
                    )
                }
            }
        } else {
            submitData()
        }

    }

    private fun md5Sec(time: String): String {
        // The signature is the MD5 hex string of the secret followed by the timestamp, so it
        // changes with every request.
        return EncryptUtils.encryptMD5ToString(ossSec + time) + ""
    }

    private fun submitData() {
        if (checkData()) {
            organzeData()
        }
    }

    /**
     * Each uploaded result becomes one attachment of type "7", carrying the server URL, file name
     * and length. The suffix is taken from the last dot onward, so "a.b.jpg" gives ".jpg". A name
     * without a dot makes substring throw.
     */
    private fun organzeData() {
        localBean.setTitle("")
        localBean.setContent(etContent.text.toString().trim())
        val fileLists: MutableList<FEzbNoticeListBean.FilePath> = ArrayList()
        for (key in map.keys) {
            val bean = FEzbNoticeListBean.FilePath()
            val file = File("")
            bean.attachmentAddr = map[key]!!.getUrl()
            bean.attachmentRelName = map[key]!!.getFileName()
            bean.attachmentType = "7"
            bean.attachmentSize = map[key]!!.getLength()
            bean.attachmentSuffix =
                map[key]!!.getFileName().substring(map[key]!!.getFileName().lastIndexOf("."))
            fileLists.add(bean)
        }
        localBean.setFilePath(fileLists)
        uploadPresenter?.add(localBean)
    }
    /**
     * Whitespace-only text also counts as blank, so it shows the toast and blocks submission.
     */
    private fun checkData(): Boolean {
        val title = etContent.text.toString()
        if (title.isBlank()) {
            ToastUtils.showLong("请检查分享内容")
            return false
        }
        return true
    }
    private fun clearLeft() {
        // It loops over a copy made by toMap, so removing from map inside the loop is allowed.
        // Media counts as still selected when it equals an entry in selectImgresult, and nothing
        // is pruned while the selection is null.
        for ((key1) in map.toMap()) {
            if (selectImgresult != null) {
                var flag = true
                for (key in selectImgresult!!) { //如果删除了其中一张图片，则从已上传完的图片集合里去掉删除的图片
                    if (key1 == key) {
                        flag = false
                    }
                }
                if (flag) {
                    map.remove(key1)
                }
            }
        }
    }
    // 处理选择的图片
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        // Media with a zero width or height gets its real size read from the file, images and
        // videos handled separately. Each item's paths and sizes are then logged.
        for (media in result) {
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(requireContext(), media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo = MediaUtils.getVideoSize(requireContext(), media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "文件名: " + media.fileName)
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "是否压缩:" + media.isCompressed)
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "压缩:" + media.compressPath)
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "初始路径:" + media.path)
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "绝对路径:" + media.realPath)
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "是否裁剪:" + media.isCut)
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "裁剪路径:" + media.cutPath)
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "是否开启原图:" + media.isOriginal)
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "原图路径:" + media.originalPath)
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "沙盒路径:" + media.sandboxPath)
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "水印路径:" + media.watermarkPath)
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "视频缩略图:" + media.videoThumbnailPath)
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "原始宽高: " + media.width + "x" + media.height)
            Log.i(
                SlbBaseLazyFragmentNewCate.TAG,
                "裁剪宽高: " + media.cropImageWidth + "x" + media.cropImageHeight
            )
            Log.i(
                SlbBaseLazyFragmentNewCate.TAG,
                "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.size)
            )
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "文件时长: " + media.duration)
        }
        // The adapter is changed on the main thread because picker results are handled here
        // without assuming which thread delivered them.
        requireActivity().runOnUiThread {
            selectImgresult = result
            // When the new selection reaches the adapter maximum, one extra position is reported
            // removed. For example, 4 old items and 6 new ones with a maximum of 6 remove 5
            // positions, then insert 6.
            val currentSizeIsMax = selectImgresult!!.size == mAdapter.getSelectMax()
            val oldSize = mAdapter.getData().size
            mAdapter.notifyItemRangeRemoved(0, if (currentSizeIsMax) oldSize + 1 else oldSize)
            mAdapter.getData().clear()
            mAdapter.getData().addAll(selectImgresult!!)
            mAdapter.notifyItemRangeInserted(0, selectImgresult!!.size)
        }
    }
    /**
     * 返回结果回调
     */
    inner class MeOnResultCallbackListener : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            analyticalSelectResults(result)
        }

        override fun onCancel() {
            Log.i(SlbBaseLazyFragmentNewCate.TAG, "PictureSelector Cancel")
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_share_publish_content

    }

    private fun cancelAllCalls() {
        for (call in calls) {
            // Requests that have already run are left alone, and only pending ones are cancelled.
            if (!call.isExecuted) call.cancel() //取消尚未执行的请求
        }
    }
    /**
     * Uploads that already succeeded stay in map, so the next publish sends only the missing ones.
     */
    override fun OnLearnRecordShareUploadFileFail(msg: String?) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong(msg)
        cancelAllCalls()
    }


    /**
     * The localBean parameter here is the picked media and hides the field of the same name. A
     * null on either side is ignored, and the last success triggers publishing. For example, with
     * 3 selected, the third stored result calls submitData.
     */
    override fun OnLearnRecordShareUploadFileSuccess(localBean: LocalMedia?, netBean: FcomBean?) {
        if (localBean == null || netBean == null) {
            return
        }
        map[localBean] = netBean
        if (selectImgresult != null) {
            if (map.size == selectImgresult!!.size) {
                submitData()
            }
        }
    }

    /**
     * The post failed but the upload results are kept, so tapping publish again only resends the
     * post.
     */
    override fun OnLearnRecordShareAddFail(msg: String?) {
        ToastUtils.showLong(msg)
        MProgressDialog.dismissProgress()
    }

    override fun OnLearnRecordShareAddSuccess(str: String?) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong("提交成功")
        var intent = Intent()
        // A local broadcast with this action tells receivers registered for it that a share was
        // published, and then the host activity closes.
        intent.action = "TAG_MY_SHARE_CONTENT"
        LocalBroadcastManagers.getInstance(context).sendBroadcast(intent)
        activity?.finish()
    }
    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached when the fragment is destroyed.
        if (uploadPresenter != null) {
            uploadPresenter!!.onDestory()
        }
    }

}
