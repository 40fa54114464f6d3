/*
 * Shows a server-fetched list of channels as tabs over a ViewPager, one page per channel. setup
 * calls findView, which creates the presenter and adapter, hooks retry on the empty view and sends
 * the first request. The presenter answers through onWordTitleSuccess, onWordTitleFail or
 * onWordTitleNodata. On success the list is filtered by IdentityUtils, copied into mTitles and
 * mid, and only then attached to the pager. An event bus subscription, live from onCreate to
 * onDestroy, can jump the pager to its third page.
 */
package com.pelvivel.appindexdt.three

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import events.BusEvent
import events.EventBusHelper
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.GroupWorkBean
import com.pelvivel.biz2.presenter.home.HomeWorkTitlePresenter
import com.pelvivel.biz2.view.home.HomeWordTitle
import com.pelvivel.libbase.base.SlbBaseFragment
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.tablib.tablayout.SlidingTabLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DTCrewFragment : SlbBaseFragment(), HomeWordTitle {
    private lateinit var emptyview: EmptyViewNewNew
    private var tabLayout: SlidingTabLayout? = null
    private var titlePresenter: HomeWorkTitlePresenter? = null
    private var viewPager: ViewPager? = null
    private var mAdapter: MyPagerAdapter? = null
    /**
     * mTitles and mid are parallel: mid[i] holds the channelId of mTitles[i]. The adapter reads
     * both by page position, so they must be refilled together.
     */
    private var mTitles = ArrayList<GroupWorkBean.ResultBean>()
    private var mid = ArrayList<String>()




    override fun getLayoutId(): Int {
        return R.layout.activity_lighthousecrew_fragment
    }

    fun updateArguments(bean: Any) {

    }

    private fun findView(view: View) {
        emptyview = view.findViewById(R.id.emptyview)
        //创建presenter
        titlePresenter = HomeWorkTitlePresenter()
        //绑定view
        titlePresenter?.onCreate(this)
        //组工title
        tabLayout = view.findViewById<SlidingTabLayout>(R.id.tablayout)
        viewPager = view.findViewById<ViewPager>(R.id.viewpager)
        mAdapter = MyPagerAdapter(childFragmentManager)
        emptyview.notices("暂无数据", "网络出了点问题", "正在加载…", "")
        //请求网络
        emptyview.bind(view.findViewById(R.id.content)).setRetryListener { this@DTCrewFragment.doNetWork() }
        // The first load and every retry tapped on the empty view both go through doNetWork, so
        // the title request is sent once here and again per retry.
        doNetWork()
    }




    //事件总线
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventFun(event: BusEvent) {
        try {
            // Index 2 is the third tab. The subscription is registered in onCreate, before
            // findView runs, so viewPager may still be null and the safe call skips the jump. Any
            // exception is swallowed.
            if (event.getType() == "EVENT_DT_SANXIANG") {
                viewPager?.setCurrentItem(2, true)
            }
        }catch (e:Exception){
            
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册事件
        EventBusHelper.register(this)
    }

    //请求网络
    private fun doNetWork() {
        // titlePresenter is forced non-null, so this must run only after findView has created it.
        emptyview.loading()
        //组工列表
        titlePresenter!!.getWordtitle("/api/index/v1/app/org/type")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        titlePresenter?.onDestory()
    }

    override fun onWordTitleSuccess(bean: GroupWorkBean) {
        bean.result?.let {
            // Channels 1001199 to 1001202 are each kept only when IdentityUtils.isSHow returns
            // true for their paired key, and any other channel is always kept. Removing through
            // the iterator edits the result list in place without breaking the walk.
            val iter = it.listIterator()
            while (iter.hasNext()) {
                val next = iter.next()
                if (next.channelId == "1001199") {
                    if (!IdentityUtils.isSHow("DTJCDJGZ")) {
                        iter.remove()
                        continue
                    }
                } else if (next.channelId == "1001200") {
                    if (!IdentityUtils.isSHow("DTGBGZ")) {
                        iter.remove()
                        continue
                    }
                } else if (next.channelId == "1001201") {
                    if (!IdentityUtils.isSHow("DTGWYGZ")) {
                        iter.remove()
                        continue
                    }
                } else if (next.channelId == "1001202") {
                    if (!IdentityUtils.isSHow("DTRCGZ")) {
                        iter.remove()
                        continue
                    }
                }
            }
            mTitles.clear()
            mid.clear()
            mTitles.addAll(it)
            val size = it.size
            for (i in 0 until size) {
                mid.add(it.get(i).channelId)
            }
            // Setting the offscreen limit to the page count keeps every created page alive while
            // swiping. With an empty list, ViewPager falls back to its default of one.
            viewPager!!.offscreenPageLimit = mTitles.size

            // The adapter is attached only after the lists are filled, since getCount reads
            // mTitles.size. If result is null nothing is attached, yet the empty view still shows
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


    override fun onWordTitleFail(reason: String) {
        emptyview.errorNet()
    }

    override fun onWordTitleNodata(nodata: String) {
        emptyview.nodata()
    }

    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getItem(position: Int): Fragment {
            val id = mid.get(position)

            return DTCrew0Fragment.newInstance(id)!!
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles.get(position).channelName
        }
    }
}
