/*
 * Lets the user write a share post, attach pictures and mark it public or private, then submits it
 * as JSON. Three presenters report back through the view interfaces. One fetches the upload base
 * address on every resume, one uploads a picked picture, and one submits the post. A bottom menu
 * opens the camera or album; onActResult uploads the first pick, and Onfile1Success appends it to
 * localData.filePath, the list the adapter also shows. On submit, user identity and text are
 * copied into localData, entries whose isEmpty is true are left out of the JSON, and the full list
 * is restored afterwards.
 */
package com.pelvivel.appezhibu.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.pelvivel.appcommon.widget.pictureselector.GridImageAdapter
import com.pelvivel.appcommon.widget.pictureselector.PictureSelectionUtils1
import com.pelvivel.biz2.bean.FinitBean
import com.pelvivel.libutils.data.MmkvUtils
import java.io.File
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.adapter.SharePicAdapter
import com.pelvivel.appezhibu.model.ShareContentBean
import com.pelvivel.appezhibu.model.ShareFilePath
import com.pelvivel.biz2.bean.FcomBean
import com.pelvivel.biz2.bean.ezb.EzbCommintShareContentBean
import com.pelvivel.biz2.bean.user.FUserUrlBean
import com.pelvivel.biz2.presenter.Ffile1Presenter
import com.pelvivel.biz2.presenter.ezb.EzbCommitShareContentPresenter
import com.pelvivel.biz2.presenter.user.FUserPicUrlPresenter
import com.pelvivel.biz2.view.Ffile1View
import com.pelvivel.biz2.view.ezb.EzbCommitShareContentView
import com.pelvivel.biz2.view.user.FUserUrlView
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.base.SlbBaseActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.BottomListPopupView
import loading.LoadingDialogUtil
import com.lxj.xpopup.XPopup

class LearnRecordShareActivity : SlbBase(), Ffile1View, FUserUrlView, EzbCommitShareContentView {

    override fun getLayoutId(): Int {
        return R.layout.activity_learn_record_share
    }

    private lateinit var ivBack: ImageView
    private lateinit var etContent: EditText
    private lateinit var tvCount: TextView
    private lateinit var rvPic: RecyclerView
    private lateinit var llPublic: LinearLayout
    private lateinit var llPrivate: LinearLayout
    private lateinit var ivPublicDh: ImageView
    private lateinit var ivPriavteDh: ImageView
    private lateinit var btnShareCommit: AppCompatButton


    /**
     * Latest text of etContent, set by the watcher and copied into localData.content only on
     * submit.
     */
    private var sharContent = ""
    /**
     * Used only for the counter text; the watcher does not cut longer input.
     */
    private var maxContentLength = 2000
    //上传文件基地址
    private var baseUpLoadUrl: String? = null

    /**
     * The draft post. Its filePath list is also the adapter's data, so changes to it show in the
     * grid after setNewData.
     */
    private var localData = ShareContentBean()
    //Presenter实例
    private var uploadPicPresenter: Ffile1Presenter? = null
    private var getUploadPicUrlPresnter: FUserPicUrlPresenter? = null
    private var commitShareCotentPresenter: EzbCommitShareContentPresenter? = null

    private var mAdapter: SharePicAdapter? = null

    private var xPopup: BasePopupView? = null


    override fun setup(bundle: Bundle?) {
        super.setup(bundle)
        initView()
        initPresenter()
        addListener()
    }

    override fun onResume() {
        super.onResume()
        // Refetched on every resume so baseUpLoadUrl holds the most recently returned address; it
        // stays null until the first success.
        getUploadPicUrlPresnter?.getUserUrl("")
    }

    private fun initPresenter() {
        uploadPicPresenter = Ffile1Presenter()
        // Each presenter gets this activity as its view, so results arrive in the matching
        // callbacks below; onDestroy releases all three.
        uploadPicPresenter?.onCreate(this)
        getUploadPicUrlPresnter = FUserPicUrlPresenter()
        getUploadPicUrlPresnter?.onCreate(this)
        commitShareCotentPresenter = EzbCommitShareContentPresenter()
        commitShareCotentPresenter?.onCreate(this)
    }

    private fun addListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        // The cl_add view inside a picture item opens the camera/album menu.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.cl_add -> {
                    openXpop()
                }
            }
        }

        llPublic.setOnClickListener(object : SlbBaseActivity.OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // Each choice only sets isPrivate and swaps which mark shows. INVISIBLE keeps the
                // hidden mark's space, so the rows don't shift.
                localData.isPrivate = false
                ivPublicDh.visibility = View.VISIBLE
                ivPriavteDh.visibility = View.INVISIBLE
            }
        })
        llPrivate.setOnClickListener(object : SlbBaseActivity.OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                localData.isPrivate = true
                ivPublicDh.visibility = View.INVISIBLE
                ivPriavteDh.visibility = View.VISIBLE
            }
        })
        btnShareCommit.setOnClickListener(object : SlbBaseActivity.OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                //点击提交时，重新包装一下分享内容数据
                LoadingDialogUtil.show(this@LearnRecordShareActivity, "发布中")
                val userBean = AppModel.getUserBean()
                // If the user bean or its result is null, the identity fields keep whatever
                // localData already held.
                userBean?.run {
                    val result = userBean.result
                    result?.let {
                        localData.branchId = it.orgId
                        localData.orgCode = it.orgCode
                        localData.personnelId = it.userId
                        localData.personnelName = it.name
                        localData.personnelHash = it.hash
                        localData.personnelIdCardHash = it.idCardHash
                    }

                }
                localData.content = sharContent
                val filepath = localData.filePath

                // Snapshot of the full list, empty entries included, so it can be put back after
                // serializing.
                val allPaths = ArrayList(filepath)
                val tmp: MutableCollection<ShareFilePath> = arrayListOf()
                // Example: [empty, a, b] gives tmp [a, b], which replaces the list just long
                // enough to be serialized.
                filepath.forEach { it1 ->
                    if (!it1.isEmpty) {
                        tmp.add(it1)
                    }
                }
                localData.filePath.clear()
                localData.filePath.addAll(tmp)

                commitShareCotentPresenter?.let {
                    // Serialized here, before the list is restored below, so the JSON holds only
                    // the real pictures.
                    val jsonString = Gson().toJson(localData)
                    it.commitShareContent(jsonString)
                }
                // Puts back the entries the grid had before submit, so a failed submit leaves the
                // screen as it was.
                localData.filePath.clear()
                localData.filePath.addAll(allPaths)
            }
        })
    }

    private fun initView() {
        ivBack = findViewById(R.id.iv_back)
        etContent = findViewById(R.id.et_content)
        tvCount = findViewById(R.id.tv_count)
        rvPic = findViewById(R.id.rv_pic)
        llPublic = findViewById(R.id.ll_public)
        llPrivate = findViewById(R.id.ll_private)
        ivPublicDh = findViewById(R.id.iv_public_dh)
        ivPriavteDh = findViewById(R.id.iv_private_dh)
        btnShareCommit = findViewById(R.id.btn_share_commit)
//        通过getadapter 查看adapter适配器情况
        rvPic.adapter
        // Starts at zero; afterTextChanged rewrites it on each edit, e.g. "12/2000".
        tvCount.text = "0/${maxContentLength}"
        //first 添加一个默认数据
        localData.filePath.add(ShareFilePath(true))


        // The adapter is built from the same list that uploads append to and that submit filters.
        mAdapter = SharePicAdapter(localData.filePath)
        rvPic.adapter = mAdapter

        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                sharContent = s.toString()
                tvCount.text = s.length.toString() + "/$maxContentLength"

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })


    }

    override fun OnUserUrlSuccess(bean: FUserUrlBean?) {
        // A null bean leaves the address null.
        baseUpLoadUrl = bean?.url
    }

    override fun OnUserUrlFail(msg: String?) {
    }

    override fun OnUserUrlNodata(msg: String?) {
    }

    override fun Onfile1Fail(msg: String?) {
        ToastUtils.showLong("上传图片失败")
    }

    override fun Onfile1Success(bean: FcomBean?) {
        if (bean != null) {
            val filepathData = localData.filePath
            // A missing url or file name becomes an empty string; length is copied as given.
            filepathData.add(ShareFilePath(bean.url ?: "", bean.fileName ?: "", bean.length))
            // The list starts with the entry added in initView, so five uploads give [that entry,
            // 1..5]. The sixth makes seven entries, and removeAt(0) drops that first entry,
            // leaving six pictures. A later upload again drops whatever sits at index 0.
            if (filepathData.size == 7) {
                filepathData.removeAt(0)
            }
            // Hands the same list back to the adapter so the grid redraws.
            mAdapter?.setNewData(localData.filePath)
        } else {
            ToastUtils.showLong("上传图片失败")
        }
    }

    //重写上传图片时接口发生错误
    override fun Onfile1Nodata(msg: String?) {
        ToastUtils.showLong("上传图片失败")
    }

    private fun openXpop() {
        val bottomListPopupView =
            BottomListPopupView(this, 0, 0)
        bottomListPopupView.setStringData(
            "",
            arrayOf("拍照", "从手机相册选择"),
            null
        )
        bottomListPopupView.setOnSelectListener { _, text ->
            // 拍照 opens the camera, 从手机相册选择 the album (one picture); the pick comes back in onActResult.
            PictureSelectionUtils1.setContext(applicationContext)
            if (text == "拍照") PictureSelectionUtils1.AlonePhotograph(this, GridImageAdapter(this, ArrayList())).forResultActivity(REQUEST_CODE)
            if (text == "从手机相册选择") PictureSelectionUtils1.getIntoAlbumOnlyPic(this, GridImageAdapter(this, ArrayList()), 1, 0).forResult(REQUEST_CODE)
        }

        // Shown without a dimmed background; the pick itself is handled by the select listener
        // above.
        xPopup = XPopup.Builder(this)
            .hasShadowBg(false)
            .asCustom(bottomListPopupView)
            .show()

    }


    override fun onCommintShareContentSuccess(bean: EzbCommintShareContentBean) {
        LoadingDialogUtil.dismiss()
        // Only a result of true shows success and closes the screen; anything else shows the
        // failure toast.
        if (bean != null && bean.result == true) {
            ToastUtils.showLong("提交成功")
            finish()
        } else {
            ToastUtils.showLong("提交失败")
        }

    }

    override fun onCommintShareContentNoData(message: String) {
        LoadingDialogUtil.dismiss()
        ToastUtils.showLong("提交失败")

    }

    override fun onCommintShareContentFail(msg: String) {
        LoadingDialogUtil.dismiss()
        ToastUtils.showLong("提交失败")
    }

    override fun onDestroy() {
        super.onDestroy()
        uploadPicPresenter?.onDestory()
        getUploadPicUrlPresnter?.onDestory()
        commitShareCotentPresenter?.onDestory()
    }

    override fun onActResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActResult(requestCode, resultCode, data)
        // Ignores other request codes and pickers closed without a result.
        if (requestCode != REQUEST_CODE || resultCode != RESULT_OK) return
        val picked = PictureSelector.obtainSelectorList(data)
        // An empty selection starts no upload.
        if (picked.isEmpty()) return
        // Uploaded to getUploadPath's address, signed as the avatar's upload: the config's key and the
        // MD5 of its secret followed by the sent time.
        val config = MmkvUtils.getInstance().get_common_json("config", FinitBean::class.java)
        val time = System.currentTimeMillis().toString()
        // Only the first picked file is uploaded, and its outcome arrives in Onfile1Success or one
        // of the two failure callbacks.
        uploadPicPresenter?.getfile1(baseUpLoadUrl, config?.ossAccessKey, time, EncryptUtils.encryptMD5ToString((config?.ossAccessSecret ?: "") + time), File(picked[0].availablePath))
    }


    companion object {
        /**
         * Shared by both picker launches in openXpop and the check in onActResult.
         */
        const val REQUEST_CODE = 1002010
    }
}
