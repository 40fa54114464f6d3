/*
 * Runs a three-level region picker (city, county, district) in which one child RegionFragment per
 * level shares a single container and only one level is visible at a time. currpos records the
 * visible level. A local broadcast with the action "RegionSitchingFragment" carries treeClientId
 * and amdId and moves the picker one level deeper, either creating the next fragment from a bundle
 * or asking the existing one to reload through getData. The switch button moves back one level.
 * switchFragment relies on manager and fragmentCity, which findView assigns when setup runs.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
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
 * Description:   地区切换
 */
class RegionSitchingFragment : SlbBaseLazyFragmentNew(),View.OnClickListener {
    /**
     * Each tag string goes into its child's bundle under "tag" and also names the child when it is
     * first added to the container.
     */
    companion object {
        const val Tag_City = "city" //市
        const val Tag_Country = "country" //县
        const val Tag_Area = "area" //区
    }

    private var tvSwitch: TextView?=null
    private var tvOk: TextView?=null
    private var tvLocaladdress: TextView?=null
    private var ivBack: ImageView?=null

    /**
     * This is the child fragment manager, assigned in findView; switchFragment dereferences it
     * with !!, so it must be set before any level switch.
     */
    private var manager: FragmentManager?=null
    /**
     * There is one fragment per level: fragmentCity is built in findView, and the other two are
     * built by the first broadcast that reaches their level and then reused.
     */
    private var fragmentCity:RegionFragment?=null
    private var fragmentCountry:RegionFragment?=null
    private var fragmentArea:RegionFragment?=null

    /**
     * currpos is the visible level (0 city, 1 county, 2 district); broadcasts raise it by one up
     * to 2, and tv_switch lowers it by one down to 0.
     */
    private var currpos=0
    private var mMessageReceiver: MessageReceiverRevicer? = null


    /**
     * Each matching broadcast advances exactly one level, and at currpos 2 neither branch matches,
     * so nothing changes. For example, at 0 a broadcast sets currpos to 1 and shows the county
     * fragment, which is built from that broadcast's ids.
     */
    inner class MessageReceiverRevicer : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if ("RegionSitchingFragment" == intent.action) {
                    val treeClientId: String? = intent?.getStringExtra("treeClientId")
                    val amdId: String? = intent?.getStringExtra("amdId")
                    Log.d("ssssssssssssss", "${treeClientId}"+"2222222222222222222"+"${amdId}")
                    if(currpos==0){
                        currpos=1
                        // The flag is read before creation so that a fragment just built from the
                        // bundle is not also sent getData for the same ids.
                        val isNewCountry = fragmentCountry==null
                        if(fragmentCountry==null) {
                            val bundleCountry = Bundle()
                            bundleCountry.putString("tag", Tag_Country)
                            bundleCountry.putString("amdId", amdId);
                            bundleCountry.putString("treeClientId", treeClientId);
                            fragmentCountry  = FragmentHelper.newFragment(RegionFragment::class.java, bundleCountry) as RegionFragment
                        }
                        switchFragment(fragmentCountry!!, Tag_Country)
                        // A new fragment loads from its bundle. For an existing one, a missing extra
                        // throws inside the try and the exception is logged. By then currpos has
                        // advanced and the new level is already shown.
                        if(!isNewCountry) fragmentCountry!!.getData(treeClientId!!,amdId!!)
                    }else if(currpos==1){
                        currpos=2
                        // This mirrors the county branch: a new district fragment loads from its
                        // bundle, and a reused one is refreshed with the new ids.
                        val isNewArea = fragmentArea==null
                        if(fragmentArea==null) {
                            val bundleArea = Bundle()
                            bundleArea.putString("tag", Tag_Area)
                            bundleArea.putString("amdId", amdId);
                            bundleArea.putString("treeClientId", treeClientId);
                            fragmentArea  = FragmentHelper.newFragment(RegionFragment::class.java, bundleArea) as RegionFragment
                        }
                        switchFragment(fragmentArea!!, Tag_Area)
                        if(!isNewArea) fragmentArea!!.getData(treeClientId!!,amdId!!)
                    }
                }
            } catch (e: Exception) {
                // Every exception, including one from !! on a missing extra, is logged here
                // instead of escaping onReceive.
                val msg = e.localizedMessage
                Log.e("RegionSitchingFragment", "onReceive failed: $msg", e)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_region_switching_fragment;
    }

    /**
     * Finds the views, wires the click handlers, starts the location lookup, then builds and shows
     * the city level; setup calls it once with the root view.
     */
    private fun findView(view: View?) {
        tvOk=view?.findViewById<TextView>(R.id.tv_ok)
        ivBack=view?.findViewById<ImageView>(R.id.iv_back)
        tvSwitch=view?.findViewById<TextView>(R.id.tv_switch)
        tvLocaladdress=view?.findViewById<TextView>(R.id.tv_localaddress)
        ivBack?.setOnClickListener(this)
        tvSwitch?.setOnClickListener(this)
        tvOk?.setOnClickListener(this)
        manager=childFragmentManager //这里要用childFragmentManager
        //定位
        LocUtil.getLocation(context, object : LocListener {
            override fun success(bean: LocationBean?) {
                // A null bean gives the prefix followed by the text "null", because Kotlin string
                // concatenation prints null that way.
                tvLocaladdress?.text = "根据定位，您当前所在地"+bean?.address
            }

            override fun fail(errCode: Int) {
                TODO("Not yet implemented")
            }

        })
        // Only the city bundle receives fixed ids, so the top level can load without waiting for a
        // broadcast.
        val bundleCity = Bundle()
        bundleCity.putString("tag", Tag_City)
        bundleCity.putString("treeClientId", "SC");
        bundleCity.putString("amdId", "8d539c3d-28a5-4ea3-9d16-4659efc848a0");
        val bundleCountry = Bundle()
        bundleCountry.putString("tag", Tag_Country)
        val bundleArea = Bundle()
        bundleArea.putString("tag", Tag_Area)


        fragmentCity= FragmentHelper.newFragment(RegionFragment::class.java, bundleCity) as RegionFragment
        switchFragment(fragmentCity!!, Tag_City)


    }

    /**
     * Hides every level fragment that is already added, then shows the target, adding it under tag
     * on first use, all in one transaction. Because fragments are hidden rather than replaced,
     * each level keeps its view and selection when the user goes back.
     */
    private fun switchFragment(fragment: RegionFragment, tag: String) {
        var transaction: FragmentTransaction = manager!!.beginTransaction()
        val fragments: List<Fragment> = manager!!.fragments
        //先隐藏上一个Fragment,再去对比FragmentManager有没有添加这个Fragment
        if (fragmentCity!!.isAdded) {
            //将上一个Fragment隐藏
            transaction.hide(fragmentCity!!)
        }
        fragmentCountry?.let {
            if (it.isAdded) {
                //将上一个Fragment隐藏
                transaction.hide(it)
            }
        }
        fragmentArea?.let {
            if (it.isAdded) {
                //将上一个Fragment隐藏
                transaction.hide(it)
            }
        }
        if (fragment.isAdded) {
            //当前Fragment已经添加到FragmentManager内，直接显示出来即可
            transaction.show(fragment)
        } else {
            //container为这个Fragment实现类中显示的布局（含Fragment的布局）
            transaction.add(R.id.container, fragment, tag)
            transaction.show(fragment)
        }
        // commit schedules the transaction to run later on the main thread instead of applying it
        // immediately.
        transaction.commit()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                activity?.finish()
            }
            // Going back only re-shows the existing fragment of the previous level and does not
            // reload it; at currpos 0 nothing happens.
            R.id.tv_switch -> {
               when(currpos){
                   2->{
                       currpos=1
                       switchFragment(fragmentCountry!!, Tag_Country)
                   }
                   1->{
                       currpos=0
                       switchFragment(fragmentCity!!, Tag_Area)
                   }
               }
            }
            // Reports the deepest level that has a selection, checking district first, then
            // county, then city, and shows its admName in a long toast. Levels not yet created
            // yield null through ?., and nothing is shown when no level has a selection.
            R.id.tv_ok -> {
                val b: RegionBean.TreeBean? = fragmentArea?.getSelBean()
                val bb: RegionBean.TreeBean? = fragmentCountry?.getSelBean()
                val bbb: RegionBean.TreeBean? = fragmentCity?.getSelBean()
                if(b!=null){
                    ToastUtils.showLong(b.admName)

                }else if(bb!=null){
                    ToastUtils.showLong(bb.admName)

                }else if(bbb!=null){
                    ToastUtils.showLong(bbb.admName)
                }
            }
        }
    }

    private fun sumbit(bean: RegionBean.TreeBean) {
        // 暂未实现
    }


    /**
     * The receiver is registered here, before any view exists, so a broadcast can arrive before
     * setup has assigned manager and fragmentCity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取广播实例
        mMessageReceiver = MessageReceiverRevicer()
        val intentFilter = IntentFilter()
        //广播的优先级
        intentFilter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        intentFilter.addAction("RegionSitchingFragment")
        //注册广播
        LocalBroadcastManagers.getInstance(context).registerReceiver(mMessageReceiver,
                intentFilter)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same receiver instance that onCreate registered.
        LocalBroadcastManagers.getInstance(context).unregisterReceiver(mMessageReceiver)

    }

    /**
     * Runs after the base class setup and passes the root view to findView, which builds the first
     * level.
     */
    override fun setup(v: View?, savedInstanceState: Bundle?) {
        super.setup(v, savedInstanceState)
        findView(v)
    }

}
