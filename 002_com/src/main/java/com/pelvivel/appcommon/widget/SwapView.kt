/*
 * Shows the layout_swap layout as a clickable control: a click spins the ivSwap image one full
 * turn over one second and notifies the registered OnSwapListener as the spin starts. The animator
 * is built on the first click and reused after that. Clicks during a running spin are ignored, so
 * onSwap fires at most once per turn.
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

class SwapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Inflated with attachToRoot false and then added explicitly in init.
     */
    private val mDataBinding: LayoutSwapBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_swap, this, false)
    private var iv: ImageView? = null
    private var mObjectAnimator: ObjectAnimator? = null
    private var mListener: OnSwapListener? = null
    init {
        addView(mDataBinding.root)
        setOnClickListener {
            if (mObjectAnimator == null) {
                val objectAnimator =
                    ObjectAnimator.ofFloat(mDataBinding.ivSwap, "rotation", 0f, 360f)
                objectAnimator.duration = 1000L
                objectAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // onSwap is called when the spin begins, not when it ends, and it is
                        // skipped when no listener is set.
                        mListener?.onSwap()
                    }

                })
                mObjectAnimator = objectAnimator
            }
            mObjectAnimator?.let {
                if (!it.isRunning) it.start()
            }

        }
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setListener(listener: OnSwapListener) {
        mListener = listener
    }

}
