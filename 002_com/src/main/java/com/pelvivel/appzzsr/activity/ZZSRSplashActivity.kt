/*
 * Fetches a birthday-page record through a presenter and shows it as a full-screen page with a
 * background image, text fields, one row per message segment and an icon chosen from the subtitle.
 * The activity is the presenter's view. Setup attaches it and sends the request. On success it
 * makes the container visible and fills it; on no data or failure it hides the container and shows
 * a network error, and the retry button repeats the request. A separate path draws the window's
 * decor view into a bitmap, writes it as a JPEG to the external cache and inserts it into the
 * media store.
 */
package com.pelvivel.appzzsr.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelvolin.lighthouse.common.base.BaseActivity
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
import com.just.agentweb.geek.hois3.HiosHelperNew

import java.io.File
import java.io.FileOutputStream

class ZZSRSplashActivity : BaseActivity(), ZZSRBirthDayView {
    private var mPresenter: ZZSRBirthDayPresenter? = null
    private lateinit var mIvBg: GlideImageView
    private lateinit var tvTitle: TextView
    private lateinit var llContent: LinearLayout
    private lateinit var tvOrganize: TextView
    private lateinit var tvWxts: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvGrzd: TextView
    private lateinit var ivGuanbi:ImageView
    private lateinit var ivGrzd:ImageView
    private lateinit var emptyView: EmptyViewNewNew
    private lateinit var mClParent: FrameLayout
    private lateinit var tvReceiveGift:TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShowtoolbar(false)
        setContentView(R.layout.activity_zzsrsplash)
        // Setup looks up views by id, so it must run after setContentView.
        setup(savedInstanceState)

    }

    fun setup(savedInstanceState: Bundle?) {
        mPresenter = ZZSRBirthDayPresenter()
        // The presenter is attached to this view before any request, so its callbacks have a
        // target.
        mPresenter!!.onCreate(this)

        mIvBg = findViewById<GlideImageView>(R.id.iv_bg)
        tvTitle = findViewById(R.id.tv_title)
        llContent = findViewById(R.id.ll_content)
        tvOrganize = findViewById(R.id.tv_organize)
        tvWxts = findViewById(R.id.tv_wxts)
        tvDate = findViewById(R.id.tv_date)
        tvGrzd = findViewById(R.id.tv_grzd)
        ivGuanbi = findViewById(R.id.iv_guanbi)
        ivGrzd = findViewById(R.id.iv_grzd)
        mClParent = findViewById(R.id.cl_parent)
        mPresenter?.requestBirthdayData()
        emptyView = findViewById(R.id.empty)
        tvReceiveGift = findViewById(R.id.tv_receivegift)
        // Binds the empty view to the content container; the retry listener below sends the same
        // request again.
        emptyView.bind(mClParent)
        emptyView.setRetryListener {
            mPresenter?.requestBirthdayData()
        }
         ivGuanbi.setOnClickListener {
            finish()
        }
        tvReceiveGift.setOnClickListener {
            // Builds the route from the running app's package name, so it follows the installed
            // package rather than a fixed one.
            var url = "dataability://" + AppUtils.getAppPackageName() + ".hs.act.zzsr.ZzsrReceivedListActivity"
            HiosHelperNew.resolveAd(this,this, url)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter after the activity is torn down; setup created it, so it is
        // non-null here.
        mPresenter?.onDestory()
    }


    override fun onZZSRBirthDaySuccess(zzsrBirthDayBean: ZZSRBirthDayBean) {
        // A null result leaves the container as it was, with nothing filled and no error shown.
        zzsrBirthDayBean?.let {
            it.result?.let {
                mClParent.visibility = View.VISIBLE
                loadData(it)
            }
        }

    }


    private fun loadData(zzsrBirthDayBean: ZZSRBirthDayResultBean) {
        val backgroundPic = zzsrBirthDayBean.backgroundPic
        // A missing background URL becomes an empty string, and default_small is passed as the
        // fallback image.
        mIvBg.loadImage(backgroundPic ?: "",R.drawable.default_small);
        val fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        var fgrxWorkforceBean: FgrxxBean? = null
        if (fgrxxBean==null) {
            fgrxWorkforceBean = FgrxxBean()
            val resultBean = FgrxxBean.ResultBean()
            fgrxWorkforceBean.result = resultBean
        }
        // Null text fields show as empty rather than as the word null.
        tvTitle.text = zzsrBirthDayBean.name ?: ""
        tvOrganize.text = zzsrBirthDayBean.sign ?: ""
        tvWxts.text = zzsrBirthDayBean.reminder ?: ""
        tvDate.text = zzsrBirthDayBean.signDate ?: ""
        val message = zzsrBirthDayBean.message
        if (message != null) {
            // Splits on the two characters backslash and n, not on a newline, so "a\\nb" gives two
            // rows and text without that pair gives one row.
            val array = message.split("\\n")
            array.forEach {
                // Each row spans the full width with a 10dp top margin, and rows are appended to
                // llContent in message order.
                var layoutParams =
                    ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0, SizeUtils.dp2px(10F),0,0)
                TextView(this).run {
                    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,4F,this.resources.displayMetrics)
                    setTextColor(Color.parseColor("#FFCC91"))
                    // Each segment is inserted into the zzsr_content string resource before
                    // display.
                    text = getString(R.string.zzsr_content, it)
                    llContent.addView(this, layoutParams)
                }
            }
        }
        if (tvGrzd != null) {
            // The value IconUtils.isIcon returns for the subtitle is used as the icon's background
            // resource id.
            ivGrzd.setBackgroundResource(IconUtils.isIcon(zzsrBirthDayBean.subtitle))

        }

    }

    override fun onZZSRBirthNoData(msg: String) {
        // No data and failure are handled the same way, and msg is not shown.
        mClParent.visibility = View.GONE
        emptyView.errorNet()
    }

    override fun onZZSRBirthFail(msg: String) {
        mClParent.visibility = View.GONE
        emptyView.errorNet()
    }

    override fun getIdentifier(): String {
        return ""
    }
    /**
     * 将页面布局绘制成图片并保存到相册
     */
    fun qrCode() {
        // This captures the views currently shown on screen, so the saved image holds the loaded
        // data.
        val mRootView = window.decorView
        // Draws the whole decor view, status and navigation areas included, into a bitmap and then
        // saves it.
        val saveBitmap: Bitmap = createBitmapByView(view = mRootView)
        saveBitmapToAlbum(saveBitmap)
    }

    /**
     * 根据view制作bitmap
     */
    private fun createBitmapByView(view: View): Bitmap {
        val manager: WindowManager = windowManager
        val outMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(outMetrics)
        val width: Int = outMetrics.widthPixels
        val height: Int = outMetrics.heightPixels
        // Width is fixed to the screen width, while height may be at most the screen height, so
        // content taller than the screen is cut off.
        val measureWidth: Int = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val measuredHeight: Int = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)

        //指定一个大小
        view.measure(measureWidth, measuredHeight)

        //给View设置布局
        val width1 = 0
        val height1 = 0
        // Lays the view out from the origin at its measured size, so the bitmap below matches
        // those dimensions.
        view.layout(width1, height1, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        //利用bitmap生成画布
        val canvas = Canvas(bitmap)

        //把view上的内容绘制在画布上
        canvas.drawColor(Color.WHITE)

        view.draw(canvas)
        return bitmap
    }

    /**
     * 保存bitmap到相册
     */
    private fun saveBitmapToAlbum(bitmap: Bitmap) {

        // mkdir creates only the last folder, so this relies on the external cache directory
        // already existing.
        val appDir = File(externalCacheDir, "image")
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // A millisecond timestamp names the file, so saves made in different milliseconds do not
        // overwrite each other.
        val filename = "${System.currentTimeMillis()}.jpg"
        val file = File(appDir, filename)


        try {
            val fos = FileOutputStream(file)
            try {
                // 通过io流的方式来压缩保存图片
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
            } finally {
                // Closes the stream in finally even if compressing throws, and the outer catch
                // then handles that error.
                fos.close()
            }
            //插入相册
            MediaStore.Images.Media.insertImage(
                (this@ZZSRSplashActivity).contentResolver,
                file.absolutePath, filename, null
            )
            //通知图库更新文件
            (this@ZZSRSplashActivity).sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(File(file.path))
                )
            )

        } catch (e: Exception) {
            // Any failure while writing, inserting or broadcasting is only printed, and qrCode
            // gives the caller no sign of it.
            e.printStackTrace()
        }
    }
}
