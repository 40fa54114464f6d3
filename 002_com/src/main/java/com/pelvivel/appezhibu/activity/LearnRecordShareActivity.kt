/*
 * Screen for writing a text post, attaching pictures, picking public or private visibility and
 * submitting it. localData is the state shared by every handler: the visibility toggles, the text
 * watcher, the upload callback and the submit button all write into it, and submit sends it whole.
 * The activity registers itself as the view for three presenters and receives each presenter's
 * result through the Ffile1View, FUserUrlView and EzbCommitShareContentView callbacks below. The
 * picture list starts with one extra item, the select-file entry, which the upload callback
 * removes once the list is full.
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

import com.blankj.utilcode.util.ToastUtils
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
import com.google.gson.Gson
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.BottomListPopupView

class LearnRecordShareActivity : SlbBase(),Ffile1View,FUserUrlView,EzbCommitShareContentView{

    private lateinit var ivBack: ImageView
    private lateinit var etContent: EditText
    private lateinit var tvCount: TextView
    private lateinit var rvPic: RecyclerView
    private lateinit var llPublic: LinearLayout
    private lateinit var llPrivate: LinearLayout
    private var mAdapter: SharePicAdapter? = null
    private var sharContent: String = ""
    /**
     * Used only to build the counter text such as "0/2000"; nothing in this class caps the
     * EditText itself.
     */
    private var maxContentLength: Int=2000   // 最大输入字数
    private var uploadPicPresenter: Ffile1Presenter? = null
    private var xPopup: BasePopupView? = null
    private var getUploadPicUrlPresnter: FUserPicUrlPresenter? = null
    private var baseUpLoadUrl: String? = null
    internal var localData: ShareContentBean = ShareContentBean()
    internal lateinit var ivPublicDh: ImageView
    internal lateinit var ivPriavteDh: ImageView
    private lateinit var btnShareCommit: AppCompatButton
    internal var commitShareCotentPresenter: EzbCommitShareContentPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_learn_record_share
    }

    /**
     * initView must run before addListener, because the listeners touch the lateinit views and
     * mAdapter, which initView creates.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        initView()
        initPresenter()
        addListener()
    }

    /**
     * 初始化请求实例
     */
    private fun initPresenter() {
        uploadPicPresenter= Ffile1Presenter()
        uploadPicPresenter?.onCreate(this)

        getUploadPicUrlPresnter = FUserPicUrlPresenter()
        getUploadPicUrlPresnter?.onCreate(this)

        commitShareCotentPresenter = EzbCommitShareContentPresenter()
        commitShareCotentPresenter?.onCreate(this)
    }

    /**
     * 事件添加
     */
    private fun addListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        // Only the cl_add child of an item reacts, opening the camera/album chooser.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.cl_add -> openXpop()
            }
        }

        // The two toggles are exclusive: each sets isPrivate and shows its own marker while hiding
        // the other.
        llPublic.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View) {
                localData.isPrivate = false
                ivPublicDh.visibility = View.VISIBLE
                ivPriavteDh.visibility = View.INVISIBLE
            }
        })

        llPrivate.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View) {
                localData.isPrivate=true
                ivPublicDh.visibility = View.INVISIBLE
                ivPriavteDh.visibility = View.VISIBLE
            }
        })

        btnShareCommit.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View) {
                // Every commit callback below dismisses this progress dialog, whether the result
                // is success, no data or failure.
                MProgressDialog.showProgress(this@LearnRecordShareActivity, "发布中")
                var userBean  = AppModel.userBean
                // If there is no logged-in user or no result, the identity fields keep whatever
                // localData already held.
                userBean?.let {
                    it.result?.apply {
                        localData?.branchId = orgId
                        localData?.orgCode = orgCode
                        localData?.personnelId = userId
                        localData?.personnelName = name
                        localData?.personnelHash = hash
                        localData?.personnelIdCardHash = idCardHash
                    }
                }
                localData?.apply {
                    content = sharContent
                    // The list is filtered in place with clear and addAll, not replaced, so the
                    // adapter keeps the same list object. Items whose isEmpty is true are dropped
                    // before sending, e.g. [empty, a, b] becomes [a, b].
                    var filterList = filePath.filter{
                        !it.isEmpty
                    }
                    filePath.clear()
                    filePath.addAll(filterList)
                }

                // Gson serialises the whole localData, so the visibility, text, identity fields
                // and file list all go out in one request.
                commitShareCotentPresenter?.commitShareContent(Gson().toJson(localData))

            }
        })
    }

    /**
     * 底部选择对话框
     */
    private fun openXpop() {
        // With autoDismiss(false) the sheet stays open after a choice is tapped; it offers two
        // entries, take photo and pick from album.
        xPopup = XPopup.Builder(this)
            .autoDismiss(false)
            .asCustom(BottomListPopupView(
                this,
                0,
                0
            ).apply {
                setStringData("", arrayOf("拍照","从手机相册选择"), null)
                setOnSelectListener { position, text ->
                }
            }).show()
    }

    private fun initView() {
        etContent = findViewById(R.id.et_content)
        tvCount = findViewById(R.id.tv_count)
        rvPic = findViewById(R.id.rv_pic)
        llPublic = findViewById(R.id.ll_public)
        llPrivate = findViewById(R.id.ll_private)
        ivPublicDh = findViewById(R.id.iv_public_dh)
        ivPriavteDh = findViewById(R.id.iv_private_dh)
        btnShareCommit = findViewById(R.id.btn_share_commit)
        ivBack = findViewById(R.id.iv_back)

        rvPic.adapter

        tvCount.text = "0/$maxContentLength"
        // The first item is the select-file entry. The adapter gets the same filePath list, so
        // later in-place edits to localData.filePath are the data it shows.
        localData.filePath?.add(ShareFilePath(true))
        mAdapter = SharePicAdapter(localData.filePath)
        rvPic.adapter = mAdapter

        etContent.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // sharContent is what submit reads, so it is kept in sync on every edit; typing five
            // characters shows "5/2000".
            override fun afterTextChanged(s: Editable) {
                sharContent=s.toString()
                tvCount.text = "${s.length}/$maxContentLength"
            }
        })
    }

    override fun onActResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActResult(requestCode, resultCode, data)
    }

    /**
     * Each successful upload appends an entry at the end, with url and fileName defaulting to
     * empty strings. At seven items the select-file entry at index 0 is removed: one select entry
     * plus six pictures becomes six pictures with no add entry. A null result shows the
     * upload-failed toast.
     */
    override fun Onfile1Success(p0: FcomBean?) {
        p0?.apply {
            localData.filePath.add(ShareFilePath(url?:"",fileName?:"",length))
            if (localData.filePath.size == 7){
                localData.filePath.removeAt(0)  // 删除选择文件item
            }
            mAdapter?.setNewData(localData.filePath)
        }?:ToastUtils.showLong("上传图片失败")

    }

    override fun Onfile1Nodata(p0: String?) {
        ToastUtils.showLong("上传图片失败")
    }

    override fun Onfile1Fail(p0: String?) {
        ToastUtils.showLong("上传图片失败")
    }


    companion object{
        const val REQUEST_CODE= 1002010
    }

    override fun OnUserUrlSuccess(p0: FUserUrlBean?) {
        // Replaced on every onResume, since the URL is requested again there.
        baseUpLoadUrl = p0?.url
    }

    override fun OnUserUrlNodata(p0: String?) {

    }

    override fun OnUserUrlFail(p0: String?) {

    }

    override fun onDestroy() {
        super.onDestroy()

        uploadPicPresenter?.onDestory()
        getUploadPicUrlPresnter ?.onDestory()
        commitShareCotentPresenter?.onDestory()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on the first start.
        getUploadPicUrlPresnter?.getUserUrl("")   // 获取上传图片的bashUrl
    }

    /**
     * The post only counts as sent if result is exactly true; false, null or a null bean all show
     * the failure toast, and only success closes the screen.
     */
    override fun onCommintShareContentSuccess(p0: EzbCommintShareContentBean?) {
        MProgressDialog.dismissProgress()
        p0?.apply {
            if(result == true){
                ToastUtils.showLong("提交成功")
                finish()
            }else{
                ToastUtils.showLong("提交失败")
            }
        }?:ToastUtils.showLong("提交失败")
    }

    override fun onCommintShareContentNoData(p0: String?) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong("提交失败")
    }

    override fun onCommintShareContentFail(p0: String?) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong("提交失败")
    }
}
