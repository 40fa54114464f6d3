/*
 * Shows a cover image for one video and plays the video in an embedded ZPlayer once the play icon
 * is tapped. The video address arrives as the param1 argument, which newInstance sets, and it is
 * used both as the cover image source and as the playback source. Full-screen changes are
 * forwarded to the parent fragment. The fragment's resume, pause and destroy events are passed on
 * to the player.
 */
package com.pelvivel.appmy.work.fragment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appmy.R
import com.pelvivel.appmy.databinding.FragmentMyCreateVideoBinding
import com.zplayer.library.ZPlayer

private const val ARG_PARAM1 = "param1"

class MyCreateVideoFragment : SlbBaseDataBindingFragment<FragmentMyCreateVideoBinding>() {
    private var param1: String? = null

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // param1 is read before intiView and setClick so both can use it; with no arguments it
        // stays null, no cover is loaded and play receives null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }

        intiView()
        setClick()
    }
    private fun intiView() {
        param1?.let {
            GlideUtils.loadLarge(requireContext(),it,mDataBinding.ivCover)
        }
        // The player reacts to network changes, hides the top and centre full-screen controls,
        // shows the centre control, ignores gestures and scales the video to fit its parent.
        mDataBinding.zplayer.setNetChangeListener(true).setShowTopControl(false)
                .setShowCenterfullTP(false).setShowCenterControl(true)
                .setSupportGesture(false).setOnFullScreenListener { full ->
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                    // The parent is cast to MyCreatePicFragment, so this fragment must be hosted
                    // inside one for full-screen toggling to work.
                    val parentFragment = parentFragment as MyCreatePicFragment
                    parentFragment.full(full)
                }.onComplete {
                    // When playback completes, the progress bar is made freely scrollable.
                    mDataBinding.zplayer.setProgressFreeScroll()
                }.onPrepared {
                }
                .onError(object: ZPlayer.OnErrorListener{
                    override fun onError(what: Int, extra: Int) {
                    }

                }).setScaleType("fitParent")

    }


    private fun setClick() {
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
        //点击播放
        mDataBinding.ivPlay.setOnClickListener {
            // Tapping starts playback and hides both the cover and the play icon so the player is
            // visible; nothing here shows them again.
            mDataBinding.zplayer.setShowCenterfullTP(false).play(param1);
            mDataBinding.ivCover.visibility=View.GONE
            mDataBinding.ivPlay.visibility=View.GONE;
        }
    }



    companion object {
        @JvmStatic
                /**
                 * 新建Fragment：请尽量使用newInstance()方法进行获取，其本质就是在方法内部绑定参数而已：
                 */
        fun newInstance(param1: String, param2: String) = MyCreateVideoFragment()
                .apply {
                    arguments = Bundle().apply {
                        // param1 is stored under ARG_PARAM1 so that setup can read it back when
                        // the fragment is recreated.
                        putString(ARG_PARAM1, param1)
                    }
                }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_create_video
    }



    override fun onResume() {
        super.onResume()
        mDataBinding.zplayer.onResume()
    }

    override fun onPause() {
        super.onPause()
        mDataBinding.zplayer.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.zplayer.onDestroy()

    }
}
