/*
 * Shows a video's cover image and plays the video in an embedded ZPlayer once the play button is
 * tapped, both using the single string passed in the arguments. setup reads that string, then
 * configures the cover and the player, then wires the play button. Fullscreen changes are handed
 * to the parent fragment, and the fragment's pause, resume and destroy callbacks are each
 * forwarded to a player call.
 */
package com.pelvivel.appmy.work.fragment

import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appmy.R
import com.pelvivel.appmy.databinding.FragmentMyCreateVideoBinding
import com.zplayer.library.ZPlayer

/**
 * Bundle key under which newInstance stores param1; setup and setClick read it back from the
 * arguments.
 */
private const val ARG_PARAM1 = "param1"

class MyCreateVideoFragment : SlbBaseDataBindingFragment<FragmentMyCreateVideoBinding>() {
    /**
     * Null until setup reads the arguments, and null if the key is absent, in which case no cover
     * image is loaded.
     */
    private var param1: String? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MyCreateVideoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }

    /**
     * Needs param1 to be read first, which setup does, or the cover load is skipped.
     */
    private fun intiView() {
        param1?.let {
            GlideUtils.loadLarge(requireContext(),it, mDataBinding.ivCover)
        }

        // The fullscreen listener casts parentFragment to MyCreatePicFragment, so this fragment
        // must be hosted as a child of one.
        mDataBinding.zplayer.G0(true)//设置是否为本地视频
            .P0(false)//设置是否关闭相应手势
            .O0(false)//设置页面播放模式  是否是自动播放  true直接播放，
            .N0(true)//设置加载时超过时长显示已加载等待
            .Q0(false)//设置自动获取焦点 用于声音
            .H0 { isfull ->//设置全屏监听
                requireActivity().window.clearFlags(1)
                (parentFragment as MyCreatePicFragment).full(isfull)
            }
            .r0 { //关闭按钮
                mDataBinding.zplayer.K0()

            }
            .v0 {//左上返回按钮

            }.t0(object : ZPlayer.m { //错误监听
                override fun onError(what: Int, extra: Int) {

                }
            })
            .M0("fitParent") //设置播放适配模式（fitXY, fitParent, 16:9, 4:3）

    }

    /**
     * The click handler hides the cover and the play button so the player view shows through;
     * nothing in this file makes them visible again.
     */
    private fun setClick() {
        param1 = arguments?.getString(ARG_PARAM1)
        mDataBinding.ivPlay.setOnClickListener  {
            mDataBinding.zplayer.O0(false)//设置页面播放模式  是否是自动播放  true直接播放，
            mDataBinding.zplayer.z0(param1)
            mDataBinding.ivCover.visibility= View.GONE
            mDataBinding.ivPlay.visibility= View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_create_video
    }

    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.zplayer.s0()
    }

    /**
     * Each lifecycle override calls super first and then the matching player call.
     */
    override fun onPause() {
        super.onPause()
        mDataBinding.zplayer.u0()
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.zplayer.x0()
    }


    /**
     * Order matters: the argument must be read before intiView loads the cover from it.
     */
    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        param1 = arguments?.getString(ARG_PARAM1)
        intiView()
        setClick()
    }
}
