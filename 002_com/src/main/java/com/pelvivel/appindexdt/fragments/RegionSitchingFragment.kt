/*
 * Lets the user pick a region level by level inside this fragment: a city list is shown first, and
 * each local broadcast with action "RegionSitchingFragment" steps down to a country list and then
 * an area list. currpos records the visible level (0 city, 1 country, 2 area). The receiver moves
 * currpos forward, the switch button moves it back, and every change goes through switchFragment
 * so that only one RegionFragment is visible at a time. Each RegionFragment is created once,
 * receiving its ids through its arguments, and an existing one is reloaded through getData. setup
 * has to run before any broadcast or click, because switchFragment dereferences manager and
 * fragmentCity.
 */
package com.pelvivel.appindexdt.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.region.RegionBean
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.pelvivel.liblocations.LocListener
import com.pelvivel.liblocations.LocUtil
import com.pelvivel.liblocations.LocationBean
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.app.LocalBroadcastManagers

/**
 *    desc   :  地域切换界面
 */

class RegionSitchingFragment : SlbBaseLazyFragmentNew(), View.OnClickListener {

    /**
     * Third level, created on the first broadcast that arrives while currpos is 1.
     */
    private var fragmentArea: RegionFragment? = null
    /**
     * First level, created in initFragment; switchFragment dereferences it with !!, so it must be
     * set before any switch.
     */
    private var fragmentCity: RegionFragment? = null

    private var tvOk: TextView? = null
    private var ivBack: ImageView? = null
    private var tvSwitch: TextView? = null
    /**
     * Filled with the located address once the LocUtil callback succeeds.
     */
    private var tvLocaladdress: TextView? = null

    companion object {

        /**
         * Each tag serves both as the "tag" argument given to a RegionFragment and as the
         * FragmentManager tag used when it is added.
         */
        const val Tag_Country: String = "country"

        const val Tag_City: String = "city"

        const val Tag_Area: String = "area"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMessageReceiver = MessageReceiverRevicer()
        val intentFilter = IntentFilter()
        intentFilter.priority = 1000
        intentFilter.addAction("RegionSitchingFragment")
        // The receiver is registered here and removed in onDestroy, so broadcasts can arrive at
        // any time in between; onReceive relies on setup having already set manager and
        // fragmentCity.
        LocalBroadcastManagers.getInstance(context).registerReceiver(mMessageReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManagers.getInstance(context).unregisterReceiver(mMessageReceiver)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_region_switching_fragment
    }

    override fun setup(contentView: View?, savedInstanceState: Bundle?) {
        super.setup(contentView, savedInstanceState)
        findView(contentView)
    }

    private fun findView(contentView: View?) {
        tvOk = contentView?.findViewById(R.id.tv_ok)
        ivBack = contentView?.findViewById(R.id.iv_back)
        tvSwitch = contentView?.findViewById(R.id.tv_switch)
        tvLocaladdress = contentView?.findViewById(R.id.tv_localaddress)

        ivBack?.setOnClickListener(this)
        tvSwitch?.setOnClickListener(this)
        tvOk?.setOnClickListener(this)

        // Child manager, so the level fragments live inside this fragment's R.id.container; it
        // must be assigned before initFragment because switchFragment uses manager!!.
        manager = childFragmentManager

        //定位地址
        LocUtil.getLocation(context, object : LocListener{
            override fun success(model: LocationBean?) {
                // If model is null, Kotlin string concatenation appends the text "null".
                tvLocaladdress?.setText("根据定位，您当前所在地" + model?.address)
            }

            override fun fail(msg: Int) {
                TODO("Not yet implemented")
            }
        })

        // Runs last, after manager is set, and shows the first level at currpos 0.
        initFragment()

    }

    /**
     * Builds the first level from fixed treeClientId and amdId arguments; the country and area
     * levels get their ids from broadcasts instead.
     */
    private fun initFragment() {
        val bundleCountry = Bundle()
        bundleCountry.putString("tag", Tag_City)
        bundleCountry.putString("treeClientId", "SC")
        bundleCountry.putString("amdId", "8d539c3d-28a5-4ea3-9d16-4659efc848a0")

        val bundleCity = Bundle()
        bundleCity.putString("tag", Tag_Country)

        val bundleAreaBean = Bundle()
        bundleAreaBean.putString("tag", Tag_Area)

        fragmentCity = FragmentHelper.newFragment(RegionFragment::class.java, bundleCountry)

        switchFragment(fragmentCity!!, Tag_City)

    }

    /**
     * Back finishes the host activity, switch steps up one level, and OK reports the current
     * selection.
     */
    override fun onClick(v: View?) {
        val itemId = v?.id
        when (itemId) {
            R.id.iv_back -> {
                activity?.finish()
            }
            // Steps back one level: 2 shows the country list, 1 shows the city list, and 0 does
            // nothing; the hidden deeper fragment stays in the manager with its state.
            R.id.tv_switch -> {
                if (currpos == 2) {
                    currpos = 1
                    switchFragment(fragmentCountry!!, Tag_Country)
                } else if (currpos == 1) {
                    currpos = 0
                    switchFragment(fragmentCity!!, Tag_Area)
                }
            }
            // Looks for the deepest selection first (area, then country, then city) and toasts its
            // admName; if nothing is selected, no toast appears.
            R.id.tv_ok -> {
                val bean1: RegionBean.TreeBean? = fragmentArea?.getSelBean()
                val bean2: RegionBean.TreeBean? =  fragmentCountry?.getSelBean()
                val bean3: RegionBean.TreeBean? =  fragmentCity?.getSelBean()

                if (bean1 != null) {
                    ToastUtils.showLong(bean1.admName)
                } else if (bean2 != null) {
                    ToastUtils.showLong(bean2.admName)
                } else if (bean3 != null) {
                    ToastUtils.showLong(bean3.admName)
                }
            }

        }
    }

    private fun sumbit(bean: RegionBean.TreeBean) {
    }

    private var manager: FragmentManager? = null

    private var fragmentCountry: RegionFragment? = null
    /**
     * Written by both onClick and the receiver; its value decides which level the next broadcast
     * or switch tap moves to.
     */
    private var currpos = 0

    /**
     * Builds one transaction that hides every level fragment already added, then shows the target,
     * adding it with its tag the first time. commitAllowingStateLoss lets the commit go through
     * even after state is saved, for example when a broadcast arrives, but the change may be lost
     * if the state is restored.
     */
    private fun switchFragment(fragment: RegionFragment, tag: String) {
        val transaction = manager!!.beginTransaction()
        manager!!.getFragments()

        // Needs initFragment to have run, since fragmentCity is not null-checked.
        if (fragmentCity!!.isAdded) {
            transaction.hide(fragmentCity!!)
        }
        if (fragmentCountry != null && fragmentCountry!!.isAdded) {
            transaction.hide(fragmentCountry!!)
        }

        if (fragmentArea != null && fragmentArea!!.isAdded) {
            transaction.hide(fragmentArea!!)
        }

        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.container, fragment, tag)
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * 接收自己监听的广播
     */
    private var mMessageReceiver: MessageReceiverRevicer? = null

    /**
     * Inner class so it can read and change currpos and the level fragments directly.
     */
    inner class MessageReceiverRevicer : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            try {
                if ("RegionSitchingFragment" == intent.action) {
                    val treeClientId = intent.getStringExtra("treeClientId")
                    val amdId = intent.getStringExtra("amdId")

                    Log.d("ssssssssssssss",treeClientId.toString()+ "2222222222222222222" + amdId)
                    // Trace: at currpos 0, a broadcast carrying T and A sets currpos to 1, creates
                    // fragmentCountry with T and A in its bundle, and shows it. The next broadcast
                    // does the same for the area level. At currpos 2, broadcasts are ignored.
                    if (currpos == 0) {
                        currpos = 1
                        val isNewCountry = fragmentCountry == null

                        if (fragmentCountry == null) {
                            val bundleCountry = Bundle()
                                bundleCountry.putString("tag", Tag_Country)
                                bundleCountry.putString("amdId", amdId)
                                bundleCountry.putString("treeClientId", treeClientId)

                            fragmentCountry = FragmentHelper.newFragment(RegionFragment::class.java, bundleCountry)
                        }
                        switchFragment(fragmentCountry!!, Tag_Country)
                        // A new fragment loads from its bundle. For an existing one both extras must
                        // be present. If one is missing, the exception is logged below after currpos
                        // and the shown fragment have already changed.
                        if (!isNewCountry) fragmentCountry!!.getData(treeClientId!!, amdId!!)

                    } else if (currpos == 1) {
                        currpos = 2
                        val isNewArea = fragmentArea == null

                        if (fragmentArea == null) {
                            val bundleArea = Bundle()
                            bundleArea.putString("tag", Tag_Area)
                            bundleArea.putString("amdId", amdId)
                            bundleArea.putString("treeClientId", treeClientId)

                            fragmentArea = FragmentHelper.newFragment(RegionFragment::class.java, bundleArea)
                        }
                        switchFragment(fragmentArea!!, Tag_Area)
                        // As in the country branch, a missing extra throws only after currpos and
                        // the visible fragment have changed.
                        if (!isNewArea) fragmentArea!!.getData(treeClientId!!, amdId!!)
                    }
                }
            } catch (e: Exception) {
                // Catches any exception, including a null extra hitting !!, and logs it; currpos
                // is not restored.
                Log.e("RegionSitchingFragment", "onReceive failed: " + e.localizedMessage, e)
            }
        }
    }

}
