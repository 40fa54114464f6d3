/*
 * Shows a tab strip over a swipeable pager of five fixed sections and keeps a logged-out user off
 * the login-only section. setup finds the views and builds the entries. setdata asks
 * PropagSpzyFragmentFactory for each entry's fragment by id and hands them to a
 * FragmentPagerAdapter. A page-change listener sends the pager back to the last allowed tab when
 * the guarded tab is chosen without login, then starts login and moves to the tab in the login
 * callback. lastSafePosition and isRevertingTab are shared between that listener and the callback,
 * and swiping is turned off while the guarded tab is showing.
 */
package com.pelvivel.appindexdt.xxzy.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.xxzy.PropagSpzyFragmentFactory
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.libbase.base.SlbBaseFragment
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.SlbLoginUtil
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.tablib.tablayout.SlidingTabLayout

class SpzyFragment : SlbBaseFragment() {
    /**
     * The order matters, because the factory picks each fragment type by position in this list.
     */
    val aaaa: MutableList<BjyyBeanYewu3> = ArrayList()
    private lateinit var mFragmentList: ArrayList<Fragment>
    private var mAdapter: MyPagerAdapter? = null
    private lateinit var tabLayout: SlidingTabLayout
    private lateinit var viewPager: ViewPagerSlide
    private lateinit var fragmentManager: FragmentManager
    // 记录最后一个安全的（且可以登录的）Tab 位置，默认是 0
    private var lastSafePosition = 0

    // 防止程序自动回滚时触发死循环的锁
    private var isRevertingTab = false

    private fun donetwork() {
        aaaa.add(BjyyBeanYewu3("1","","精品推荐","","",true))
        aaaa.add(BjyyBeanYewu3("2","","资源中心","","",true))
        aaaa.add(BjyyBeanYewu3("3","","专题荟萃","","",true))
        aaaa.add(BjyyBeanYewu3("4","","灯塔大课堂","","",true))
        aaaa.add(BjyyBeanYewu3("5","","灯塔微视","","",true))
        setdata()
    }

    private fun setdata() {
        mFragmentList = ArrayList()
        // The factory is built and filled from the same list, so every id looked up below has an
        // entry.
        val factory = PropagSpzyFragmentFactory(aaaa)
        factory.navTabUpdate(aaaa)
        /*
         * 根据导航navigation中的数据，初始化对应的Fragment
         */
        for (i in aaaa.indices) {
            val it = aaaa[i]
            val navigationId = it.id
            // Id "4" becomes key 4L, which maps to the fragment built for position 3.
            val fragment = factory.getNavigationClass(navigationId.toLong())
            // The !! throws NullPointerException if the factory has no fragment for this id.
            val tag = navigationId + it.name + fragment!!.javaClass.simpleName
            mFragmentList.add(fragment)
            MyLogUtil.e(
                "DtFragment2->initFragments->tag1", tag
            )
        }
        val tabList = ArrayList<String>()

        val strings = arrayOfNulls<String>(aaaa.size)
        /*
         * 初始化tab的标题。
         */
        for (i in aaaa.indices) {
            val title = aaaa[i].name
            tabList.add(title)
            strings[i] = title
        }
        mAdapter = MyPagerAdapter(childFragmentManager)
        viewPager.adapter = mAdapter
        // The limit equals the page count, so all five pages stay alive while the user moves
        // between tabs.
        viewPager.offscreenPageLimit = mFragmentList.size
        tabLayout.setViewPager(viewPager)
        viewPager.currentItem=0

        /**
         * 监听页面切换，未登录时拦截进入灯塔大课堂
         */
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // 滑动过程中不去拦截
            }

            override fun onPageScrollStateChanged(state: Int) {
                // 可以在这里监听手指按下/松开等状态
            }

            override fun onPageSelected(position: Int) {
                // Ignores the selection fired by the revert call below, so the guard does not run
                // again.
                if (isRevertingTab) return
                val navBean = aaaa.getOrNull(position)

                // 拦截逻辑：如果当前要滑到的 Fragment 是灯塔大课堂，并且未登录
                if (navBean?.name == "灯塔大课堂" && !SlbLoginUtil.get().isUserLogin) {
                    ToastUtils.showShort("请先登录")

                    // 1. 开启回滚锁，防止接下来带 setCurrentItem 的操作触发无限回调
                    isRevertingTab = true
                    // 2. 强制把页面拉回“上一个安全的 Fragment”
                    viewPager.setCurrentItem(lastSafePosition, false)
                    // ViewPager's setCurrentItem reports the page change synchronously, so the
                    // lock can be released right after it.
                    isRevertingTab = false

                    // Resets swiping to suit the restored page.
                    updateSwipeEnabled(position = lastSafePosition)
                    // 3. 弹窗让用户去登录
                    SlbLoginUtil.get().loginTowhere(requireActivity()) {
                        if (isAdded) {
                            viewPager.setCurrentItem(position, false)
                            lastSafePosition = position
                            updateSwipeEnabled(position)
                        }
                    }
                } else {
                    // 如果是正常的 Fragment（如精品推荐或已登录），就允许滑动，并记下这个安全的位置
                    lastSafePosition = position
                    // Records the page as the fallback target before adjusting swiping.
                    updateSwipeEnabled(position)
                }
            }
        })

    }

    /**
     * 检查当前位置的 Fragment，并动态控制左右滑动是否生效
     */
    private fun updateSwipeEnabled(position: Int) {
        // On the guarded tab setScroll(false) stops swiping, so the user can leave only through
        // the tab strip. Any other position enables swiping.
        val navBean = aaaa.getOrNull(position)
        // 如果是灯塔大课堂，禁止左右滑动 (false)
        val isLighthouse = navBean?.name == "灯塔大课堂"
        viewPager.setScroll(!isLighthouse)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_spzy
    }

    /**
     * The views must be assigned before donetwork, because setdata uses viewPager and tabLayout.
     */
    override fun setup(rootView: View, bundle: Bundle?) {
        super.setup(rootView, bundle)

        tabLayout = rootView.findViewById(R.id.tablayout)
        viewPager = rootView.findViewById(R.id.viewpager)
        fragmentManager = childFragmentManager
        donetwork()
    }

    /**
     * The !! throws if the manager is null, and setdata always passes childFragmentManager.
     */
    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getPageTitle(position: Int): CharSequence? {
            // Builds the title list again on every call. The position must be smaller than
            // aaaa.size, which equals the page count.
            val tabList = ArrayList<String?>()
            for (i in aaaa.indices) {
                tabList.add(aaaa[i].name)
            }
            return tabList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }
    }
}
