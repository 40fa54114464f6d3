package com.pelvivel.appcommon.musicplayer.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import com.pelvolin.appmusicplayer.player.PlayManager
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.common.R
import com.pelvivel.common.databinding.FragPlayerCoverviewBinding
import playerutil.AlbumArtLoader

/**
 * The turning record of the playing screen: the cover of the playing track on a disc that turns
 * once every 20 seconds while the track plays and stands still while it is paused.
 */
class CoverFragment : SlbBaseDataBindingFragment<FragPlayerCoverviewBinding>() {

    private var coverAnimator: ObjectAnimator? = null

    override fun getLayoutId(): Int = R.layout.frag_player_coverview

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        val cover = mDataBinding?.coverView ?: return
        coverAnimator = ObjectAnimator.ofFloat(cover, "rotation", 0f, 360f).apply {
            duration = 20_000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /** Shows the cover of the track that is playing now. */
    fun initAlbumPic() {
        val music = PlayManager.getPlayingMusic() ?: return
        AlbumArtLoader.loadArt(requireContext(), music) { bitmap ->
            activity?.runOnUiThread { setImageBitmap(bitmap) }
        }
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        mDataBinding?.coverView?.setImageBitmap(bitmap)
    }

    /** Starts turning from the start position when the track plays, else leaves the disc still. */
    fun startRotateAnimation(isPlaying: Boolean) {
        val animator = coverAnimator ?: return
        animator.cancel()
        mDataBinding?.coverView?.rotation = 0f
        if (isPlaying) {
            animator.start()
        }
    }

    /** Goes on turning from where the disc stopped. */
    fun resumeRotateAnimation() {
        val animator = coverAnimator ?: return
        if (!animator.isStarted) {
            animator.start()
        } else if (animator.isPaused) {
            animator.resume()
        }
    }

    fun stopRotateAnimation() {
        coverAnimator?.pause()
    }

    override fun onDestroyView() {
        coverAnimator?.cancel()
        coverAnimator = null
        super.onDestroyView()
    }
}
