/*
 * Builds a share post from typed text and up to six picked media files, uploads each file, then
 * submits the post with the uploaded files as attachments. Picked media reach selectImgresult and
 * the grid adapter through MeOnResultCallbackListener and analyticalSelectResults. On publish,
 * submit starts an upload for each picked item that has no entry yet in map. The presenter reports
 * each finished upload to OnLearnRecordShareUploadFileSuccess, which records it and submits the
 * post once every picked item has a result. organzeData turns map into attachment records on
 * localBean and hands the bean to the presenter, whose add callbacks finish the screen or show the
 * error.
 */
package com.pelvivel.appezhibu.fragment.myshare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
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
import android.view.ViewGroup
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
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.pelvivel.libutils.data.MmkvUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import com.luck.picture.lib.utils.DensityUtil
import java.io.File
import loading.LoadingDialogUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import retrofit2.Call
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener

/**
 * Implements LearnRecordShareAddView, so the presenter created in initData reports upload and
 * submit outcomes through the four On… callbacks below.
 */
class MySharePublishContentFragment : SlbBaseDataBindingFragment<FragmentMySharePublishContentBinding>() ,
    LearnRecordShareAddView{

    private lateinit var rv_glide: XRecyclerView
    private lateinit var btnPublish: AppCompatButton
    private lateinit var llPrivate: LinearLayout
    lateinit var mAdapter: GridImageAdapter

    private val TAG = "MySharePublishContent"

    /**
     * The current selection, replaced as a whole on each picker result. It stays null until the
     * first pick, and submit then goes straight to submitData with no attachments.
     */
    private var selectImgresult: ArrayList<LocalMedia>? = null
    /**
     * Passed to the album picker as the video limit, next to maxSelectNum for the total count.
     */
    private var maxSelectVideoNum = 0
    private val maxSelectNum = 6

    private var uploadPresenter: LearnRecordShareAddPresenter? = null
    private lateinit var etContent: EditText
    /**
     * The presenter receives this list when uploading, and cancelAllCalls cancels every entry.
     */
    private val calls: MutableList<Call<ResponseSlbBean2<FcomBean>>> = ArrayList()
    /**
     * Maps each picked media item to its upload result. Being a LinkedHashMap, it keeps entries in
     * the order results arrived, and organzeData emits attachments in that order.
     */
    private val map: MutableMap<LocalMedia, FcomBean> = LinkedHashMap()

    private var uploadUrl = ""
    /**
     * Filled with the user's identity fields in initData, with privacy from the picker at
     * llPrivate, and with content and files in organzeData.
     */
    var localBean: LearnRecordAddBean = LearnRecordAddBean()

    /**
     * Upload endpoint and credentials, read from the cached config in initViews. They keep these
     * initial values when no config is stored.
     */
    private var picUrl = ""
    private var ossKey = ""
    private var ossSec = ""

    /**
     * initViews runs before initData, but the presenter that initData creates is only used later,
     * on publish.
     */
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initViews()
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_share_publish_content
    }

    private fun initViews(){
        PictureSelectionUtils.setContext(context)

        // Reads the stored "config" bean. The apply block runs only when that lookup returns
        // non-null.
        MmkvUtils.getInstance().get_common_json("config", FinitBean::class.java)?.apply {
            picUrl = ossUrl
            ossKey = ossAccessKey
            ossSec = ossAccessSecret
        }

        etContent = mDataBinding.etContent
        llPrivate = mDataBinding.llPrivate
        llPrivate.setOnClickListener{
            // Index 0 marks the post private and index 1 public. Each choice sets the flag on
            // localBean and the label shown.
            showBottom(requireContext(), arrayOf("私密","公开")){ i,text ->
                when(i){
                    0->{
                        localBean.isPrivate = true
                        mDataBinding.tvPrivate.text = "私密"
                    }
                    1->{
                        localBean.isPrivate = false
                        mDataBinding.tvPrivate.text = "公开"
                    }
                }
            }
        }
        rv_glide = mDataBinding.rvGlide
        btnPublish = mDataBinding.btnPublish
        // Three-column grid with 8dp gaps. Change animations are turned off so that item updates
        // do not cross-fade.
        val manager = FullyGridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        rv_glide.layoutManager = manager
        rv_glide.itemAnimator?.let { (it as SimpleItemAnimator).supportsChangeAnimations = false }
        rv_glide.addItemDecoration(GridSpacingItemDecoration(3, DensityUtil.dip2px(requireContext(), 8f), false))
        mAdapter = GridImageAdapter(requireContext(), ArrayList())
        // The adapter caps the grid at maxSelectNum, which is 6.
        mAdapter.selectMax = maxSelectNum
        rv_glide.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                val mediaList: ArrayList<LocalMedia> = mAdapter.data
                // Opens the library's preview over the adapter's current list, starting at the
                // tapped position.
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
                    .isPreviewZoomEffect(PictureSelectionUtils.chooseMode != SelectMimeType.ofAudio(),rv_glide as ViewGroup)
                    .setExternalPreviewEventListener(object : OnExternalPreviewEventListener{
                        override fun onPreviewDelete(position: Int) {
                            // Removing here updates both the adapter and selectImgresult.
                            mAdapter.data.getOrNull(position)?.let { selectImgresult?.remove(it) }
                            mAdapter.remove(position)
                            mAdapter.notifyItemRemoved(position)
                        }

                        override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
                            return false
                        }

                    })
                    .startActivityPreview(position, true, mediaList)
            }

            override fun openPicture() {
                // The picker receives the adapter and both limits, and its result comes back
                // through MeOnResultCallbackListener.
                PictureSelectionUtils.getIntoAlbum(requireContext(),mAdapter, maxSelectNum, maxSelectVideoNum)
                    .forResult(MeOnResultCallbackListener())
            }
        })

        btnPublish.setOnClickListener{
            // Publishing goes ahead only when MultiClickUtils.Muitilick() returns true and the
            // text is not blank.
            if(MultiClickUtils.Muitilick() && checkData()){
                submit()
            }
        }
    }

    private fun checkData(): Boolean {
        // isBlank also rejects text made only of whitespace.
        if (etContent.text.toString().isBlank()) {
            ToastUtils.showLong("请检查分享内容")
            return false
        }
        return true
    }

    private fun initData(){

        // The presenter is created once and bound to this fragment as its view, so its callbacks
        // reach the On… methods.
        if (uploadPresenter == null) {
            uploadPresenter = LearnRecordShareAddPresenter()
            uploadPresenter!!.onCreate(this)
        }
        localBean.branchId = AppModel.getBranchId()
        localBean.branchName = AppModel.getBranchName()
        localBean.orgCode = AppModel.getOrgCode()
        localBean.personnelHash = AppModel.getHash()
        localBean.personnelIdCardHash = AppModel.getIdCardHash()
        localBean.personnelName = AppModel.getPersonName()
        localBean.personnelPicture = AppModel.getPersonPic()
    }

    /**
     * 判断当前的上传文件是否被移除掉
     */
    private fun clearLeft() {
        // Drops upload results for media no longer in the selection, so map.size can be compared
        // with the selection size. While selectImgresult is null the check yields null, and
        // nothing is removed.
        val iterator = map.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (selectImgresult?.none { it == key } == true) {
                iterator.remove()
            }
        }
    }

    /**
     * Signs a request by taking the MD5 hex of the secret followed by the timestamp string.
     */
    private fun md5Sec(time: String): String {
        val md5Str = ossSec + time
        return "" + EncryptUtils.encryptMD5ToString(md5Str)
    }

    /**
     * 校验之后的提交
     */
    private fun submit() {
        MprogressDialogUtils.showMprogressDialog(requireContext(), "提交中")
        // Pruning has to come before counting. Otherwise stale entries would inflate map.size and
        // could skip uploads for newly picked items.
        clearLeft()
        val hasUploadNum = map.size
        // Example: 3 picked and 1 already in map gives 1 < 3, so two uploads start. When the
        // counts match, nothing needs uploading and the post is sent directly.
        if (selectImgresult != null && hasUploadNum < selectImgresult!!.size) {
            for (bean in selectImgresult!!) {
                if (!map.containsKey(bean)) {
                    //如果不包含这个元素，就做一次上传
                    val time = System.currentTimeMillis().toString() + ""
                    uploadPresenter?.getOssFile(
                       picUrl,
                       ossKey,
                       time,
                       md5Sec(time),
                       bean,
                       calls
                    )
                }
            }
        } else {
            // Reached when every picked item already has an upload result, or when nothing was
            // picked.
            submitData()
        }
    }

    /**
     * 校验成功之后再进行的组织
     */
    private fun organzeData() {
        // The title is always sent empty. The content is the trimmed text.
        localBean.title = ""
        localBean.content = etContent.text.toString().trim()
        val filePath: MutableList<FEzbNoticeListBean.FilePath> =
            ArrayList(map.size)
        // One attachment record per uploaded file, carrying the server URL, file name and length
        // from the upload result.
        for ((key, value) in map) {
            val path = FEzbNoticeListBean.FilePath()
            val old = File("")
            path.attachmentAddr = value.url
            path.attachmentRelName = value.fileName
            path.attachmentType = "7"
            path.attachmentSize = value.length
            val end = value.fileName
            // The suffix starts at the last dot, so "a.b.jpg" gives ".jpg". A name without a
            // dot gives an empty suffix.
            val dot = end.lastIndexOf(".")
            val end2 = if (dot >= 0) end.substring(dot) else ""
            path.attachmentSuffix = end2
            filePath.add(path)
        }
        localBean.filePath = filePath
        uploadPresenter?.add(localBean)
    }

    private fun cancelAllCalls() {
        for (call in calls) {
            // Every call is cancelled, including enqueued ones; cancelling a finished call has no effect.
            call.cancel()
        }
    }


    /**
     * 对结果进行分析
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        // Media the picker returned without dimensions get them by reading the image or video file
        // itself. Items of any other type keep zero.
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
            Log.i(TAG, "文件名: " + media.fileName)
            Log.i(TAG, "是否压缩:" + media.isCompressed)
            Log.i(TAG, "压缩:" + media.compressPath)
            Log.i(TAG, "初始路径:" + media.path)
            Log.i(TAG, "绝对路径:" + media.realPath)
            Log.i(TAG, "是否裁剪:" + media.isCut)
            Log.i(TAG, "裁剪路径:" + media.cutPath)
            Log.i(TAG, "是否开启原图:" + media.isOriginal)
            Log.i(TAG, "原图路径:" + media.originalPath)
            Log.i(TAG, "沙盒路径:" + media.sandboxPath)
            Log.i(TAG, "水印路径:" + media.watermarkPath)
            Log.i(TAG, "视频缩略图:" + media.videoThumbnailPath)
            Log.i(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight())
            Log.i(TAG, "裁剪宽高: " + media.cropImageWidth + "x" + media.cropImageHeight)
            Log.i(TAG, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.size))
            Log.i(TAG, "文件时长: " + media.duration)
        }
        // Selection and adapter changes are applied on the UI thread.
        requireActivity().runOnUiThread {
            selectImgresult = result
            // True when the new result fills the adapter's maximum.
            val instanceofVisitor = selectImgresult!!.size == mAdapter.selectMax //判断是否达到最大
            val oldSize = mAdapter.data.size
            // The old rows are reported removed, with one extra row when the new selection is
            // full. Example: max 6, old 4 and new 6 reports 5 rows removed, then 6 rows inserted.
            mAdapter.notifyItemRangeRemoved(0, if (instanceofVisitor) oldSize + 1 else oldSize)
            mAdapter.data.clear()
            mAdapter.data.addAll(selectImgresult!!)
            mAdapter.notifyItemRangeInserted(0, selectImgresult!!.size)
        }
    }

    /**
     * 返回结果回调
     */
    inner class MeOnResultCallbackListener : OnResultCallbackListener<LocalMedia> {
        /**
         * Every confirmed pick replaces the previous selection entirely. Upload results for items
         * left out are pruned at the next submit.
         */
        override fun onResult(result: ArrayList<LocalMedia>) {
            analyticalSelectResults(result)
        }

        override fun onCancel() {
            Log.i(TAG, "PictureSelector Cancel")
        }
    }


    private fun submitData() {
        // Checks the text again, since this is also reached from the upload callback after the
        // user may have edited it.
        if (checkData()) organzeData()
    }


    override fun OnLearnRecordShareAddFail(msg: String?) {
        ToastUtils.showLong(msg)
        LoadingDialogUtil.dismiss()
    }

    override fun OnLearnRecordShareAddSuccess(msg: String?) {
        LoadingDialogUtil.dismiss()
        ToastUtils.showLong("提交成功")
        val intent = Intent()
        intent.action = "TAG_MY_SHARE_CONTENT"
        // Local broadcast with action "TAG_MY_SHARE_CONTENT", sent before the hosting activity is
        // finished.
        LocalBroadcastManagers.getInstance(context).sendBroadcast(intent)
        activity?.finish()
    }

    override fun OnLearnRecordShareUploadFileFail(msg: String?) {
        LoadingDialogUtil.dismiss()
        ToastUtils.showLong(msg)
        // One failed upload cancels every call recorded in calls, and map keeps the results that
        // already arrived.
        cancelAllCalls()
    }

    /**
     * Called once per finished upload. Results with a null item or a null body are ignored and do
     * not count toward completion.
     */
    override fun OnLearnRecordShareUploadFileSuccess(original: LocalMedia?, result: FcomBean?) {
        if (original == null || result == null) {
            return
        }
        // Keyed by the picked item, so a repeat upload of the same item overwrites its earlier
        // entry instead of adding one.
        map[original] = result
        // Submits only when results exist for as many items as are selected. Example: 2 of 3
        // uploaded returns early, and the third result triggers submitData.
        if (selectImgresult == null || map.size != selectImgresult!!.size) {
            return  // 这一轮没有上完
        }
        submitData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter created in initData, through its own onDestory method.
        uploadPresenter?.onDestory()
    }
}
