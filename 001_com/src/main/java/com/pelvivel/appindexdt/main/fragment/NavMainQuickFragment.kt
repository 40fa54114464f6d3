/*
 * Wires the tap handlers of a quick-entry panel; setup calls setClick once the layout is bound.
 * Two entries open screens through a login check, and two only show a toast.
 */
package com.pelvivel.appindexdt.main.fragment

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavMainQuickBinding
import com.pelvivel.libutils.SlbLoginUtil
import events.BusEvent
import events.EventBusHelper

class NavMainQuickFragment : SlbBaseDataBindingFragment<FragmentNavMainQuickBinding>() {
    private fun setClick() {
        mDataBinding!!.tvGbwlxy.setOnClickListener {
            // The jump is passed as a callback to loginTowhere instead of being called directly,
            // so whether and when it runs is left to SlbLoginUtil.
            SlbLoginUtil.get().loginTowhere(activity) {
                AppJump.startwlgbxy(requireActivity())
            }
        }
        mDataBinding!!.rlDtdkt.setOnClickListener {
            SlbLoginUtil.get().loginTowhere(activity) {
                AppJump.startDTDKT(requireActivity())
            }
        }
        mDataBinding!!.rlSxhd.setOnClickListener {
            // This entry only shows a toast and opens nothing.
            ToastUtils.showLong("正在开发中...")
        }
        mDataBinding!!.llGwy.setOnClickListener {
            // Posts the EVENT_DT_SANXIANG bus event before the same toast, so any subscriber to
            // that event reacts to this tap.
            EventBusHelper.post(BusEvent("EVENT_DT_SANXIANG"))
            ToastUtils.showLong("正在开发中...")
        }
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        setClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_main_quick
    }


}
