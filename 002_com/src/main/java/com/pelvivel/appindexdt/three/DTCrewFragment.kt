/*
 * Loads a list of channels from the server and shows each one as a tab with its own page. setup
 * runs findView, which attaches the presenter, binds the empty view and starts doNetWork; the
 * presenter answers through the three onWordTitle callbacks. On success, the channel beans and
 * their ids are refilled side by side, and the pager and tab strip are attached with one
 * DTCrew0Fragment per channel id. onDestroy detaches the presenter.
 */
package com.pelvivel.appindexdt.three

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.GroupWorkBean
import com.pelvivel.biz2.presenter.home.HomeWorkTitlePresenter
import com.pelvivel.biz2.view.home.HomeWordTitle
import com.pelvivel.libbase.base.SlbBaseFragment
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.tablib.tablayout.SlidingTabLayout

class DTCrewFragment : SlbBaseFragment(), HomeWordTitle {

    /**
     * Channel ids in the same order as mTitles; getItem reads mid[position], so both lists must be
     * refilled together and stay the same length.
     */
    private val mid = ArrayList<String>()

    private var titlePresenter: HomeWorkTitlePresenter? = null
    private val mTitles = ArrayList<GroupWorkBean.ResultBean>()

    private var mAdapter: MyPagerAdapter? = null
    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_lighthousecrew_fragment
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
            titlePresenter = HomeWorkTitlePresenter()
            // The presenter must be attached before doNetWork runs below, since the request result
            // comes back through this fragment's onWordTitle callbacks.
            titlePresenter!!.onCreate(this@DTCrewFragment)
            tabLayout = findViewById(R.id.tablayout)
            viewPager = findViewById(R.id.viewpager)
            mAdapter = MyPagerAdapter(childFragmentManager)

            emptyview.notices("暂无数据", "网络出了点问题", "正在加载…", "")
            // The retry action in the empty view simply reruns the same title request.
            emptyview.bind(findViewById(R.id.content))
                .setRetryListener { doNetWork() }
            doNetWork()
        }
    }

    private fun doNetWork() {
        emptyview.loading()
        titlePresenter!!.getWordtitle("/api/index/v1/app/org/type")
    }


    override fun onWordTitleSuccess(bean: GroupWorkBean) {
        if (bean.result != null) {
            mTitles.clear()
            mid.clear()
            mTitles.addAll(bean.result)
            for (i in 0 until bean.result.size) {
                mid.add(bean.result[i].channelId)
            }
            // The offscreen limit equals the tab count, so every page stays alive once it is
            // created; with 4 channels, all 4 child fragments are kept instead of only the
            // neighbours of the current page.
            viewPager!!.setOffscreenPageLimit(mTitles.size)
            viewPager!!.setAdapter(mAdapter)
            tabLayout!!.setViewPager(viewPager)
        }
        // Runs even when result is null, so a null result still hides the loading state and shows
        // the content area.
        emptyview.success()
    }

    override fun onWordTitleNodata(bean: String?) {
        emptyview.nodata()
    }

    override fun onWordTitleFail(msg: String?) {
        emptyview.errorNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        titlePresenter?.onDestory()
    }

    private inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position].channelName
        }

        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter calls this only when no fragment for the position is cached
            // yet; the !! throws if newInstance returns null.
            return DTCrew0Fragment.newInstance(mid[position])!!
        }
    }

}
