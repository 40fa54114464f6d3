/*
 * Compound control that inflates layout_swap and, when clicked, spins its ivSwap image one full
 * turn. The animator is created on the first click and then reused. The OnSwapListener set through
 * setListener is called as each spin starts, and clicks made during a spin are ignored.
 */
package com.pelvivel.appcommon.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.pelvivel.common.R
import com.pelvivel.common.databinding.LayoutSwapBinding

/**
 * 换一换的
 */
class SwapView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var iv: ImageView
    private var mDataBinding: LayoutSwapBinding
    /**
     * 点击事件的监听 用来处理实际的业务
     */
    private var mListener: OnSwapListener? = null
    private var mObjectAnimator: ObjectAnimator? = null

    init {
        // Inflated with attachToRoot set to false, then added explicitly on the next line.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_swap,
                this,
                false)
        addView(mDataBinding.root)
        setOnClickListener {
            if (null == mObjectAnimator) {
                mObjectAnimator = ObjectAnimator.ofFloat(mDataBinding.ivSwap,
                        "rotation",
                        0f, 360f)
                mObjectAnimator!!.duration = 1000
                mObjectAnimator!!.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    // onSwap runs when the spin begins rather than when it ends, so the listener's
                    // work starts right at the click.
                    override fun onAnimationStart(animator: Animator) {
                        if (mListener != null) {
                            mListener!!.onSwap()
                        }
                    }
                })
            }
            // A click while the spin is running does nothing, so onSwap fires at most once per
            // one-second turn.
            if (!mObjectAnimator!!.isRunning) mObjectAnimator!!.start()
        }
    }

    fun setListener(listener: OnSwapListener) {
        // Only one listener is kept, and a later call replaces the earlier one; with none set, a
        // click only spins the image.
        mListener = listener
    }

}
