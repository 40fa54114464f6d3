/*
 * Shows hotspot channels supplied by the server as tabs over a pager, and opens a full list for
 * the current tab from the More text. findView wires the views, the presenter and the empty view,
 * starts doNetWork, and installs the page and More listeners. The presenter reports through the
 * onhottitle callbacks, which refill mTitles and mid and attach the adapter. onPageSelected keeps
 * pos and channelId in step with the visible tab, and the More click reads both to build the route
 * handed to HiosHelperNew.resolveAd. onDestroy detaches the presenter.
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

    private var tvMore: TextView? = null

    /**
     * Holds one entry per tab, read by getItem at the same index as mTitles.
     */
    private val mid = ArrayList<String>()
    /**
     * Channel id that the More link passes on; it stays empty until the first successful load or
     * page change.
     */
    private var channelId = ""
    private var titlePresenter: HomeHotTitlePresenter? = null
    private val mFragments = ArrayList<Fragment>()
    private val mTitles = ArrayList<HotTitlebean.ResultBean>()

    private var mAdapter: MyPagerAdapter? = null
    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_lighthoushot_fragment
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        findView(rootView)
    }

    fun updateArguments(bean: Any) {

    }

    private lateinit var emptyview: EmptyViewNewNew
    private fun findView(rootView: View) {

        rootView.apply {
            emptyview = findViewById(R.id.emptyview)
            tvMore = findViewById(R.id.tv_more)
            tabLayout = findViewById(R.id.tablayout)
            viewPager = findViewById(R.id.viewpager)

            titlePresenter = HomeHotTitlePresenter()
            titlePresenter!!.onCreate(this@DTHotFragment)
            mAdapter = MyPagerAdapter(childFragmentManager)
            emptyview.notices("暂无数据", "网络出了点问题", "正在加载…", "")
            emptyview.bind(findViewById(R.id.content))
                .setRetryListener { doNetWork() }
            doNetWork()

            // ViewPager does not call onPageSelected for the page shown when the adapter is first
            // set, which is why onhottitleSuccess seeds channelId itself.
            viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // pos is a two-way choice: it is 0 only when the tab name equals "党建要闻"
                    // exactly, and 1 for any other name. For tabs [党建要闻, A, B], selecting A or B
                    // both give 1, and channelId comes from the selected tab either way.
                    if (mTitles[position].channelName.equals("党建要闻")) {
                        pos = 0
                        channelId = mTitles[position].channelId

                    } else {
                        pos = 1
                        channelId = mTitles[position].channelId
                    }

                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })


            // Opens the full list for the selected tab; pos picks the list title
            tvMore!!.setOnClickListener {
                // The two branches differ only in the title segment of the route; channelId and
                // the hotspot url are shared. The cast of context to Activity throws if the
                // fragment's context is not an Activity.
                if (pos == 0) {
                    HiosHelperNew.resolveAd(
                        this@DTHotFragment.context as Activity,
                        requireContext(),
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.DtHouListAct{act}?title={s}党建要闻&channelId={s}" + channelId + "&url={s}/api/index/v1/app/hotspot"
                    )
                } else {
                    HiosHelperNew.resolveAd(
                        this@DTHotFragment.context as Activity,
                        requireContext(),
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.DtHouListAct{act}?title={s}组工动态&channelId={s}" + channelId + "&url={s}/api/index/v1/app/hotspot"
                    )
                }
            }
        }
    }

    private fun doNetWork() {
        emptyview.loading()
        titlePresenter?.getHottitle("/api/index/v1/app/hotspot/type")
    }

    override fun onhottitleSuccess(bean: HotTitlebean) {
        if (bean.result != null) {
            mTitles.clear()
            mid.clear()
            mTitles.addAll(bean.result)
            for (i in 0 until bean.result.size) {
                // Seeds channelId with the first tab's id because page 0 is shown once the adapter
                // is set and no page-change event reports it; pos is not reset here.
                channelId = mTitles[0].channelId
                // Every tab gets the same fixed id value, so pages are told apart only by the
                // channelName passed alongside in getItem.
                mid.add("3092")
            }
            viewPager!!.setAdapter(mAdapter)
            tabLayout!!.setViewPager(viewPager)
        }
        // Runs even when result is null, so the loading state is cleared in that case too.
        emptyview.success()
    }

    override fun onhottitleNodata(bean: String?) {
        emptyview.nodata()
    }

    override fun onhottitleFail(msg: String?) {
        emptyview.errorNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        titlePresenter?.onDestory()
    }

    /**
     * Read by the More click: 0 selects the first list title and any other value selects the
     * second. It starts at 0, so the first tab counts as the 0 case until the page changes.
     */
    private var pos = 0

    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position].channelName
        }

        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter calls this only for positions with no cached fragment, so mid
            // and mTitles must both hold an entry at every position up to getCount.
            return DtHotListFragment1.newInstance(mid[position],mTitles[position].channelName)
        }
    }

}
