/*
 * Shows or hides one section of a recommend-page card depending on IdentityUtils.isSHow, then
 * wires its single text button so that a tap passes the AppJump.startwlgbxy navigation to
 * SlbLoginUtil.loginTowhere as a callback rather than starting it directly.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjLorlevexBinding
import com.pelvivel.libutils.SlbLoginUtil

//网络学习
class LorlevexFragment :SlbBaseDataBindingFragment<FragmentTjLorlevexBinding>() {
    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        // When the check fails, the section is set to GONE rather than INVISIBLE, so it takes up
        // no space in the layout.
        if(IdentityUtils.isSHow("GBLWXY")){
            mDataBinding.llGbwlx.visibility=View.VISIBLE
        }else{
            mDataBinding.llGbwlx.visibility=View.GONE
        }
        setClick()
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_lorlevex
    }

    private fun setClick(){
        mDataBinding.tvGbwlxy.setOnClickListener {
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                AppJump.startwlgbxy(requireActivity())
            }
        }
    }
}
