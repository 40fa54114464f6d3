/*
 * Shows one tab per channel bean taken from the "types" argument, each tab a list page, with an
 * empty-state view that covers loading and retry. setup hands the root view to findView, which
 * binds the views, wires retry and runs doNetWork. doNetWork reads the argument list, copies its
 * channel ids into mid in the same order, then attaches MyPagerAdapter and the tab strip. The page
 * listener and doNetWork both set pos and channelId, which the "more" click reads to build its
 * route for HiosHelperNew.resolveAd.
 */
package com.pelvivel.appindexdt.three

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.three.home.DtHotListFragment1
import com.pelvivel.biz2.bean.home.HotTitlebean
import com.pelvivel.libbase.base.SlbBaseFragment
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.tablib.tablayout.SlidingTabLayout
import com.just.agentweb.geek.hois3.HiosHelperNew

class DTHotTypeFragment : SlbBaseFragment() {
    private lateinit var mAdapter: MyPagerAdapter
    /**
     * Replaced on each doNetWork call by the argument list; the adapter reads its size and names.
     */
    private var mTitles = mutableListOf<HotTitlebean.ResultBean>()
    private var tabLayout: SlidingTabLayout? = null
    /**
     * Channel ids appended in mTitles order; getItem reads mid[position], so it must be filled
     * before the adapter is attached.
     */
    private val mid = ArrayList<String>()
    private var viewPager: ViewPager? = null
    private var tvMore: TextView? = null
    private lateinit var emptyview: EmptyViewNewNew
    /**
     * 0 when the current channel's name equals the literal tested in onPageSelected, otherwise 1;
     * it picks which title the "more" route carries.
     */
    private var pos = 0
    private var channelId = ""

    override fun getLayoutId()=R.layout.activity_lighthoushot_type_fragment

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        findView(rootView)
    }

    private fun findView(rootView :View){
        emptyview=rootView.findViewById(R.id.emptyview) as EmptyViewNewNew
        tvMore=rootView.findViewById(R.id.tv_more) as TextView
        tabLayout = rootView.findViewById(R.id.tablayout) as SlidingTabLayout

        viewPager = rootView.findViewById(R.id.viewpager) as ViewPager
        mAdapter = MyPagerAdapter(childFragmentManager)

        emptyview.notices("暂无数据","网络出了点问题","正在加载…","")
        // Retry runs doNetWork again, which reads the same arguments rather than fetching
        // anything.
        emptyview.bind(rootView.findViewById(R.id.content)).setRetryListener {
            doNetWork()
        }

        // Runs before the page listener is added, so the starting pos and channelId come from
        // doNetWork's loop.
        doNetWork()

        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Example: titles [A, B] where only A matches the literal; selecting page 1 sets
                // pos to 1 and channelId to B's id.
                if(mTitles[position].channelName=="党建要闻"){
                    pos = 0
                    channelId = mTitles[position].channelId
                }else{
                    pos  = 1
                    channelId = mTitles[position].channelId
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Both branches differ only in the title value; channelId is joined in unescaped, so an id
        // of "12" gives "channelId={s}12&url={s}/api/index/v1/app/hotspot".
        tvMore!!.setOnClickListener{
            if (pos == 0) {
                HiosHelperNew.resolveAd(
                    this.context as Activity?, requireContext(),"dataability://" +
                            AppUtils.getAppPackageName()+".hs.act.slbapp.DtHouListAct{act}?"+
                            "title={s}党建要闻&channelId={s}" +channelId+ "&url={s}/api/index/v1/app/hotspot")
            } else {
                HiosHelperNew.resolveAd(
                    this.context as Activity?,requireContext(), "dataability://" +
                            AppUtils.getAppPackageName()+".hs.act.slbapp.DtHouListAct{act}?"+
                            "title={s}组工动态&channelId={s}" +channelId+ "&url={s}/api/index/v1/app/hotspot")
            }
        }
    }

    private fun doNetWork(){
        // Keeps up to four pages on each side of the current one alive.
        viewPager!!.offscreenPageLimit = 4
        emptyview.loading()
        // requireArguments throws when no arguments were set, and a missing "types" entry makes
        // this cast fail.
        mTitles = requireArguments().getSerializable("types") as MutableList<HotTitlebean.ResultBean>
        // After this loop pos and channelId match the first entry, which "more" uses until a page is
        // selected. mid keeps the same order as mTitles.
        for (i in mTitles.indices){
            if (i == 0) {
                pos = if (mTitles[i].channelName == "党建要闻") 0 else 1
                channelId = mTitles[i].channelId
            }
            mid.add(mTitles[i].channelId)
        }
        // Attached only after mTitles and mid are filled, because getCount and getItem index both.
        viewPager!!.adapter = mAdapter
        // Linked after the adapter is set, so the tab strip can read the page titles.
        tabLayout!!.setViewPager(viewPager)
        emptyview.success()
    }

    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position].channelName
        }

        override fun getItem(position: Int): Fragment {
            // Both values come from the same index, so mid and mTitles must keep the same order.
            val fragment = DtHotListFragment1.newInstance(mid[position],mTitles[position].channelName)
            return fragment
        }

    }



}
