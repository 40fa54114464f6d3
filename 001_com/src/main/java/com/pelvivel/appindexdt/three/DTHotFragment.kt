/*
 * Shows hot-topic channels as tabs over a ViewPager, plus a More link that opens a full list for
 * the current channel. setup calls findView, which wires the views, presenter and adapter and
 * fires the first title request. onhottitleSuccess then fills the parallel lists mTitles and mid
 * and attaches the adapter. pos and channelId are shared state: the success callback and the
 * page-change listener write them, and the More click handler reads them to build its link.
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
import com.pelvivel.biz2.presenter.home.HomeHotTitlePresenter
import com.pelvivel.biz2.view.home.Homehottitle
import com.pelvivel.libbase.base.SlbBaseFragment
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.tablib.tablayout.SlidingTabLayout
import com.just.agentweb.geek.hois3.HiosHelperNew

class DTHotFragment : SlbBaseFragment(), Homehottitle {
    private lateinit var emptyview: EmptyViewNewNew
    private var tvMore: TextView? = null
    private var tabLayout: SlidingTabLayout? = null
    private var titlePresenter: HomeHotTitlePresenter? = null
    private var viewPager: ViewPager? = null
    private var mAdapter: MyPagerAdapter? = null
    private val mFragments = ArrayList<Fragment>()
    private var mTitles = ArrayList<HotTitlebean.ResultBean>()
    /**
     * mid[i] is the channelId of mTitles[i], and getItem reads both by the same position.
     */
    private var mid = ArrayList<String>()
    /**
     * pos is 0 when the tracked channel is named exactly 党建要闻 and 1 otherwise, and channelId is
     * that channel's id. Until a load succeeds they stay at an empty id and 0.
     */
    private var channelId:String = ""
    private var pos:Int=0


    override fun getLayoutId(): Int {
        return R.layout.activity_lighthoushot_fragment
    }

    fun updateArguments(bean: Any) {

    }

    private fun findView(view: View) {
        emptyview = view.findViewById(R.id.emptyview)
        tvMore=view.findViewById(R.id.tv_more)
        tabLayout = view.findViewById<SlidingTabLayout>(R.id.tablayout)
        viewPager = view.findViewById<ViewPager>(R.id.viewpager)
        //创建presenter
        titlePresenter = HomeHotTitlePresenter()
        //绑定view
        titlePresenter?.onCreate(this)
        mAdapter = MyPagerAdapter(childFragmentManager)
        emptyview.notices("暂无数据", "网络出了点问题", "正在加载…", "")
        //请求网络
        emptyview.bind(view.findViewById(R.id.content)).setRetryListener { this@DTHotFragment.doNetWork() }
        doNetWork()

        // The listener is registered right after the request is sent, before any adapter exists,
        // so it only fires once pages are attached.
        viewPager!!.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                // Equality on the name means a tab named 党建要闻 gives pos 0 and every other tab
                // gives pos 1. For example, selecting a second tab with any other name sets pos 1
                // and that tab's channelId.
                if (mTitles[position].channelName.equals("党建要闻")){
                    pos=0
                    channelId=mTitles[position].channelId
                }else{
                    pos=1
                    channelId=mTitles[position].channelId
                }

            }

        })

        // channelId is appended as-is after the {s} marker. Until a page is selected, pos follows
        // the first channel's name, set in the success callback.
        tvMore!!.setOnClickListener {
            // Both links open the same list screen with the same data path. Only the title text
            // differs, chosen by pos, so a channel other than 党建要闻 is always titled 组工动态.
            if (pos==0){
                HiosHelperNew.resolveAd(context as Activity?, requireContext(),
                    "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.DtHouListAct" +
                            "{act}" +
                            "?title={s}党建要闻&channelId={s}"+channelId
                            + "&url={s}/api/index/v1/app/hotspot")
            }else{
                HiosHelperNew.resolveAd(context as Activity?, requireContext(),
                    "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.DtHouListAct" +
                            "{act}" +
                            "?title={s}组工动态&channelId={s}"+channelId
                            + "&url={s}/api/index/v1/app/hotspot")
            }
        }

    }

    //请求网络
    private fun doNetWork() {
        emptyview.loading()
        //热点列表
        titlePresenter?.getHottitle("/api/index/v1/app/hotspot/type")
    }

    override fun onDestroy() {
        super.onDestroy()
        titlePresenter?.onDestory()
    }

    override fun onhottitleSuccess(bean: HotTitlebean) {
        bean.result?.let {
            mTitles.clear()
            mid.clear()
            mTitles.addAll(it)
            val size = it.size
            for (i in 0 until size) {
                // These two assignments read index 0 on every pass, so after the loop channelId
                // and pos describe the first channel. For example, with titles [A, B] they hold
                // A's values. An empty result skips the loop and leaves the previous values.
                channelId=mTitles.get(0).channelId
                pos=if (mTitles.get(0).channelName.equals("党建要闻")) 0 else 1
                mid.add(it.get(i).channelId)

            }

            // The adapter is attached only after the lists are refilled, since getCount reads
            // mTitles.size. A null result attaches nothing but still marks the empty view as
            // success.
            viewPager!!.adapter = mAdapter
            tabLayout!!.setViewPager(viewPager)
        }
        emptyview.success()
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        findView(rootView)
    }

    override fun onhottitleFail(reason: String?) {
        emptyview.errorNet()
    }

    override fun onhottitleNodata(nodata: String?) {
        emptyview.nodata()
    }

    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getItem(position: Int): Fragment {
            // Each page is built from the channel id and the name at its position.
            return DtHotListFragment1.newInstance(mid.get(position),mTitles.get(position).channelName)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles.get(position).channelName
        }
    }

}
