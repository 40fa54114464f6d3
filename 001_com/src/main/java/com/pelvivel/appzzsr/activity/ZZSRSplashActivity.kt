/*
 * Shows a full-screen birthday card whose data comes from ZZSRBirthDayPresenter and can save a
 * screenshot of the screen to the gallery. setup finds the views, wires the retry, close and gift
 * buttons, and starts the request. The presenter answers through the three ZZSRBirthDayView
 * callbacks. Success fills the views in loadData, and failure or no data hides the card and shows
 * the error state. qrCode renders the window's decor view into a bitmap and stores it as a JPEG.
 */
package com.pelvivel.appzzsr.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.pelvolin.lighthouse10.common.base.BaseActivity
import com.pelvivel.appzzsr.IconUtils
import com.pelvivel.appzzsr.R
import com.pelvivel.biz2.bean.politicalbirthday.ZZSRBirthDayBean
import com.pelvivel.biz2.bean.politicalbirthday.ZZSRBirthDayResultBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.politicalbrithday.ZZSRBirthDayPresenter
import com.pelvivel.biz2.view.politicalbrithday.ZZSRBirthDayView
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libglide47.base.GlideImageView
import com.pelvivel.libutils.data.MmkvUtils

import java.io.File
import java.io.FileOutputStream

import com.just.agentweb.geek.hois3.HiosHelperNew

/**
 * Acts as the presenter's view. The presenter is created in setup and released in onDestroy.
 */
class ZZSRSplashActivity : BaseActivity(), ZZSRBirthDayView {

    private var mPresenter: ZZSRBirthDayPresenter? = null

    private lateinit var mIvBg: GlideImageView
    private lateinit var tvTitle: TextView
    private lateinit var llContent: LinearLayout
    private lateinit var tvOrganize: TextView
    private lateinit var tvWxts: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvGrzd: TextView
    private lateinit var ivGuanbi: TextView
    private lateinit var ivGrzd: ImageView
    private lateinit var mClParent: FrameLayout
    private lateinit var emptyView: EmptyViewNewNew
    private lateinit var tvReceiveGift: TextView

    /**
     * Returns an empty identifier to BaseActivity.
     */
    override fun getIdentifier(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShowtoolbar(false)
        setContentView(R.layout.activity_zzsrsplash)
        // Must run after setContentView, since every findViewById in setup needs the inflated
        // layout.
        setup(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

    fun setup(savedInstanceState: Bundle?) {
        mPresenter = ZZSRBirthDayPresenter()
        mPresenter?.onCreate(this)
        mIvBg = findViewById(R.id.iv_bg)
        tvTitle = findViewById(R.id.tv_title)
        llContent = findViewById(R.id.ll_content)
        tvOrganize = findViewById(R.id.tv_organize)
        tvWxts = findViewById(R.id.tv_wxts)
        tvDate = findViewById(R.id.tv_date)
        tvGrzd = findViewById(R.id.tv_grzd)
        ivGuanbi = findViewById(R.id.iv_guanbi)
        ivGrzd = findViewById(R.id.iv_grzd)
        mClParent = findViewById(R.id.cl_parent)
        // Starts loading. The result comes back later through one of the onZZSRBirth callbacks.
        mPresenter?.requestBirthdayData()
        emptyView = findViewById(R.id.empty)
        tvReceiveGift = findViewById(R.id.tv_receivegift)
        // Ties the empty view to mClParent, the container that the failure callbacks hide.
        emptyView.bind(mClParent)
        // Retry sends the same request again, so a later success makes the card visible again.
        emptyView.setRetryListener {
            mPresenter?.requestBirthdayData()
        }
        ivGuanbi.setOnClickListener { finish() }
        tvReceiveGift.setOnClickListener {
            HiosHelperNew.resolveAd(
                this,
                this,
                "dataability://${AppUtils.getAppPackageName()}.hs.act.zzsr.ZzsrReceivedListActivity"
            )
        }
    }

    override fun onZZSRBirthDaySuccess(result: ZZSRBirthDayBean?) {
        // If the bean or its inner result is null, nothing changes on screen: no content and no
        // error state.
        result?.result?.also {
            mClParent.visibility = View.VISIBLE
            loadData(it)
        }

    }

    /**
     * Uses the same handling as onZZSRBirthNoData. The message is ignored and the generic network
     * error is shown.
     */
    override fun onZZSRBirthFail(msg: String) {
        mClParent.visibility = View.GONE
        emptyView.errorNet()
    }

    override fun onZZSRBirthNoData(msg: String?) {
        mClParent.visibility = View.GONE
        emptyView.errorNet()
    }

    private fun loadData(mLaunchResultBean: ZZSRBirthDayResultBean) {
        val user_info = MmkvUtils.getInstance().get_common_json(
            "userInfo",
            FgrxxBean::class.java
        )
        if (null == user_info) {
            val userInfo = FgrxxBean()
            userInfo.setResult(FgrxxBean.ResultBean())
        }
        // Null fields are shown as empty text rather than the word null.
        tvTitle.text = mLaunchResultBean.name ?: ""
        tvOrganize.text = mLaunchResultBean.sign ?: ""
        val str = mLaunchResultBean.reminder ?: ""
        val spannableString = SpannableString(str)
        // Colours every run of digits. For "Day 25 of 365", the matches span 4..5 and 10..12,
        // giving spans [4,6) and [10,13), because setSpan's end is exclusive.
        val matchResult = Regex("\\d+").findAll(str)
        matchResult.forEach {
            val startIndex = it.range.first
            val endIndex = it.range.last + 1
            val colorSpan = ForegroundColorSpan(Color.parseColor("#E2770D"))
            spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvWxts.text = spannableString
        tvDate.text = mLaunchResultBean.signDate ?: ""
        val message = mLaunchResultBean.message
        message?.let {
            // String.split here is literal, not a regex, so it splits on a backslash followed by
            // n. Text with no such pair gives one line. Each piece adds a TextView after whatever
            // llContent already holds.
            val mList = it.split("\\n")
            for (value in mList) {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                val params = ViewGroup.MarginLayoutParams(-1, -2)
                val contentTextView = TextView(this@ZZSRSplashActivity)
                // Adds 20 px to each line, then scales the spacing by 1.1.
                contentTextView.setLineSpacing(20f, 1.1f)
                contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                contentTextView.setTextColor(Color.parseColor("#AF1D26"))
                // Each line is placed into the zzsr_content format string as its argument.
                contentTextView.text = getString(com.pelvivel.appzzsr.R.string.zzsr_content, value)
                llContent.addView(contentTextView, params)
            }
        }
        if (::tvGrzd.isInitialized) {
            // Uses the resource id that IconUtils.isIcon returns for the subtitle as the icon's
            // background.
            ivGrzd.setBackgroundResource(IconUtils.isIcon(mLaunchResultBean.subtitle))
        }
    }

    fun qrCode() {
        // This captures the views currently shown on screen, including the loaded content.
        val view = window.decorView
        saveBitmapToAlbum(createBitmapByView(view))
    }

    private fun saveBitmapToAlbum(bitmap: Bitmap) {
        // Saves into an "image" folder under the external cache. mkdir creates only this last
        // folder.
        val file = File(externalCacheDir, "image")
        if (!file.exists()) {
            file.mkdir()
        }
        //首先保存图片
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val fileAlbum = File(file, fileName)
        try {
            val fos = FileOutputStream(fileAlbum)
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
            } finally {
                // Closes the stream in finally, so it is closed even when compress or flush
                // throws.
                fos.close()
            }
            //插入图库
            MediaStore.Images.Media.insertImage(contentResolver, fileAlbum.absolutePath, fileName, null)
            //通知图库更新
            val uri = Uri.fromFile(File(fileAlbum.path))
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 将View转换为Bitmap
     */
    private fun createBitmapByView(view: View): Bitmap {
        val wm = windowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        val width = outMetrics.widthPixels;
        val height = outMetrics.heightPixels;
        //固定view的大小 然后去生成bitmap
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Fills white first, so transparent areas are not black in the JPEG, which has no alpha.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }
}
