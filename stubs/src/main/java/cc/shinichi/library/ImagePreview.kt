// Stand-in for BigImageViewPager (cc.shinichi.library, 8.x), which no registry serves; written from the app's calls.
package cc.shinichi.library

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import cc.shinichi.library.tool.image.DownloadPictureUtil
import cc.shinichi.library.view.listener.OnBigImageClickListener
import cc.shinichi.library.view.listener.OnBigImageLongClickListener
import cc.shinichi.library.view.listener.OnDownloadClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.abs

/**
 * Full-screen picture preview: ImagePreview.getInstance().setContext(..).setImageList(..)
 * .setIndex(..).start(). The pictures show one at a time on black; a horizontal swipe moves to
 * the next or previous one, a tap (or a vertical drag, when enabled) closes the preview.
 */
class ImagePreview private constructor() {
    private var context: Context? = null
    private var imageList: List<String> = emptyList()
    var index = 0
        private set
    var folderName = ""
        private set
    /**
     * Stored and reset but never read in this stub, which switches pictures with no zoom
     * transition, unlike the library, which uses this duration for its zoom animation.
     */
    private var zoomTransitionDuration = 200
    private var showErrorToast = false
    private var enableClickClose = true
    private var enableDragClose = false
    private var enableUpDragClose = false
    private var closeIconResId = 0
    private var showDownButton = true
    private var downIconResId = 0
    private var showIndicator = true
    private var indicatorShapeResId = 0
    private var errorPlaceHolder = 0
    private var bigImageClickListener: OnBigImageClickListener? = null
    private var bigImageLongClickListener: OnBigImageLongClickListener? = null
    var downloadClickListener: OnDownloadClickListener? = null
        private set

    companion object {
        private val INSTANCE = ImagePreview()

        @JvmStatic
        fun getInstance(): ImagePreview = INSTANCE
    }

    fun setContext(context: Context): ImagePreview = apply { this.context = context }

    fun setContext(fragment: Fragment): ImagePreview = apply { this.context = fragment.requireActivity() }

    fun setIndex(index: Int): ImagePreview = apply { this.index = index }

    fun setImageList(imageList: List<String>?): ImagePreview = apply { this.imageList = imageList ?: emptyList() }

    fun setImage(image: String?): ImagePreview = apply { this.imageList = listOfNotNull(image) }

    fun getImageList(): List<String> = imageList

    fun setFolderName(folderName: String): ImagePreview = apply { this.folderName = folderName }

    fun setZoomTransitionDuration(duration: Int): ImagePreview = apply { this.zoomTransitionDuration = duration }

    fun setShowErrorToast(show: Boolean): ImagePreview = apply { this.showErrorToast = show }

    fun setEnableClickClose(enable: Boolean): ImagePreview = apply { this.enableClickClose = enable }

    fun setEnableDragClose(enable: Boolean): ImagePreview = apply { this.enableDragClose = enable }

    fun setEnableUpDragClose(enable: Boolean): ImagePreview = apply { this.enableUpDragClose = enable }

    fun setCloseIconResId(resId: Int): ImagePreview = apply { this.closeIconResId = resId }

    fun setShowDownButton(show: Boolean): ImagePreview = apply { this.showDownButton = show }

    fun setDownIconResId(resId: Int): ImagePreview = apply { this.downIconResId = resId }

    fun setShowIndicator(show: Boolean): ImagePreview = apply { this.showIndicator = show }

    fun setIndicatorShapeResId(resId: Int): ImagePreview = apply { this.indicatorShapeResId = resId }

    fun setErrorPlaceHolder(resId: Int): ImagePreview = apply { this.errorPlaceHolder = resId }

    fun setBigImageClickListener(listener: OnBigImageClickListener?): ImagePreview =
        apply { this.bigImageClickListener = listener }

    fun setBigImageLongClickListener(listener: OnBigImageLongClickListener?): ImagePreview =
        apply { this.bigImageLongClickListener = listener }

    fun setDownloadClickListener(listener: OnDownloadClickListener?): ImagePreview =
        apply { this.downloadClickListener = listener }

    /** Back to the defaults, dropping the context, pictures and listeners. */
    fun reset() {
        context = null
        imageList = emptyList()
        index = 0
        folderName = ""
        zoomTransitionDuration = 200
        showErrorToast = false
        enableClickClose = true
        enableDragClose = false
        enableUpDragClose = false
        closeIconResId = 0
        showDownButton = true
        downIconResId = 0
        showIndicator = true
        indicatorShapeResId = 0
        errorPlaceHolder = 0
        bigImageClickListener = null
        bigImageLongClickListener = null
        downloadClickListener = null
    }

    fun start() {
        val ctx = context ?: throw IllegalArgumentException("You must call 'setContext(Context context)' first!")
        require(imageList.isNotEmpty()) { "Do you forget to call 'setImageList(List<String> imageList)' ?" }
        if (index !in imageList.indices) {
            index = 0
        }
        // This stub shows a full-screen Dialog over the given context, unlike the library, which
        // starts its own preview Activity.
        PreviewDialog(ctx).show()
    }

    private inner class PreviewDialog(context: Context) :
        Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
        private val activity = findActivity(context)
        private val imageView = ImageView(context)
        private val indicator = TextView(context)
        private var current = index

        init {
            val root = FrameLayout(context)
            root.setBackgroundColor(Color.BLACK)
            // One plain fit-center ImageView with no pinch or double-tap zoom, unlike the library,
            // whose pages are zoomable big-image views.
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            root.addView(imageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val pad = (12 * context.resources.displayMetrics.density).toInt()
            indicator.setTextColor(Color.WHITE)
            indicator.setPadding(pad, pad / 2, pad, pad / 2)
            if (indicatorShapeResId != 0) indicator.setBackgroundResource(indicatorShapeResId)
            indicator.visibility = if (showIndicator && imageList.size > 1) View.VISIBLE else View.GONE
            root.addView(indicator, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { topMargin = pad * 3 })
            if (closeIconResId != 0) {
                root.addView(button(context, closeIconResId) { dismiss() },
                    FrameLayout.LayoutParams(pad * 4, pad * 4, Gravity.BOTTOM or Gravity.START).apply { setMargins(pad, pad, pad, pad * 2) })
            }
            if (showDownButton) {
                root.addView(button(context, downIconResId) { download(it) },
                    FrameLayout.LayoutParams(pad * 4, pad * 4, Gravity.BOTTOM or Gravity.END).apply { setMargins(pad, pad, pad, pad * 2) })
            }
            val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean = true

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    bigImageClickListener?.onClick(activity, imageView, current)
                    if (enableClickClose) dismiss()
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    bigImageLongClickListener?.onLongClick(activity, imageView, current)
                }

                // Paging here is a fling on the single ImageView that swaps the picture at once,
                // not a ViewPager with animated page scrolling as in the library.
                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    val dx = e2.x - (e1?.x ?: e2.x)
                    val dy = e2.y - (e1?.y ?: e2.y)
                    if (abs(dx) > abs(dy)) {
                        show(if (dx < 0) current + 1 else current - 1)
                    } else if ((dy > 0 && enableDragClose) || (dy < 0 && enableUpDragClose)) {
                        dismiss()
                    }
                    return true
                }
            })
            imageView.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
            setContentView(root)
            window?.setWindowAnimations(android.R.style.Animation_Dialog)
            show(current)
        }

        private fun button(context: Context, icon: Int, onClick: (View) -> Unit): ImageView =
            ImageView(context).apply {
                if (icon != 0) setImageResource(icon)
                setOnClickListener(onClick)
            }

        private fun show(position: Int) {
            if (position !in imageList.indices) return
            current = position
            indicator.text = "${position + 1}/${imageList.size}"
            val request = Glide.with(context).load(imageList[position])
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        if (showErrorToast) Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
                })
            (if (errorPlaceHolder != 0) request.error(errorPlaceHolder) else request).into(imageView)
        }

        private fun download(view: View) {
            val listener = downloadClickListener
            listener?.onClick(activity, view, current)
            if (listener == null || !listener.isInterceptDownload()) {
                DownloadPictureUtil.downloadPicture(context, current, imageList[current])
            }
        }

    }

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
