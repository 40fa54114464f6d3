/*
 * A banner card for a special column, built only from its "moduleData" argument. Whether it shows
 * depends on the "TJZTZL" flag. The banner's height follows the screen width at a 160:670 ratio.
 * The moduleCover image is loaded with Glide and set as the banner's background. A tap opens
 * moduleLink in the common web screen with the module title.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjSpecialColumnBinding
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import com.pelvolin.frame.util.ScreenUtil

class SpecialColumFragment: SlbBaseDataBindingFragment<FragmentTjSpecialColumnBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_tj_special_column
    private var moduleData: WorkbenchPageModuleBean.DatalistBean? = null
    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        // A missing argument leaves moduleData null, and the title is then empty.
        moduleData = arguments?.getSerializable("moduleData") as? WorkbenchPageModuleBean.DatalistBean
        if (IdentityUtils.isSHow("TJZTZL")) {
            mDataBinding.llZtzl.visibility = View.VISIBLE
        }else{
            mDataBinding.llZtzl.visibility = View.GONE
        }
        val screenWidth = ScreenUtil.getScreenWidth(mActivity)
        val bw = screenWidth
        // Integer math; for a 1080-pixel-wide screen, 1080 * 160 / 670 = 257 pixels.
        val bh: Int = bw * 160 / 670
        // Only the height is changed; the width stays as the layout sets it.
        val lp = mDataBinding.tvZtjy.getLayoutParams()
        lp.height = bh
        mDataBinding.tvZtjy.setLayoutParams(lp)

        mDataBinding.titleviewTeacher.setTitle(moduleData?.moduleTitle?:"")
        var bgurl = moduleData?.moduleCover
       // With no cover URL, the banner keeps the background from its layout.
       if (bgurl!=null && bgurl.isNotEmpty()){
           Glide.with(requireContext())
               .load(bgurl)
               .into(object : CustomViewTarget<View, Drawable>(mDataBinding.tvZtjy) {
                   // A failed load leaves the current background as it is.
                   override fun onLoadFailed(errorDrawable: Drawable?) {}
                   override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                       this.view.background = resource
                   }
                   override fun onResourceCleared(placeholder: Drawable?) {}
               })
        }
        setClick()
    }

    private fun setClick() {
        mDataBinding.tvZtjy.setOnClickListener {
            // A null moduleLink gives an empty URL; the title is read with !!, so a tap needs
            // moduleData to be set.
            StartUtil.startCommonWebAct(requireActivity(),moduleData?.moduleLink?:"",true,
                moduleData!!.moduleTitle,
                moduleData!!.moduleTitle,true,false
            )
        }
    }
}
