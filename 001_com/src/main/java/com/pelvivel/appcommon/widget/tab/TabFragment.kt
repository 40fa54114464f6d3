/*
 * An abstract base fragment that shows a sliding tab strip above a swipeable pager, with an empty
 * view covering the loading, error and no-data states. In setup, the fragment stores the child
 * fragment manager, then runs initView, then initData. initView binds the views and puts the empty
 * view into loading. The subclass loads its data in initData and calls getDataComplete, which
 * builds a CommonPagerAdapter whose callback creates each page's fragment, then links the tabs to
 * the pager. The other public methods change colors, visibility, margins and height. They use
 * lateinit views, so they need initView to have run first.
 */
package com.pelvivel.appcommon.widget.tab

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import com.flyco.tablayout.SlidingTabLayout
import com.pelvivel.appcommon.widget.tab.adapter.CommonPagerAdapter
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener
import com.pelvivel.common.R
import com.pelvivel.libbase.base.SlbBaseFragment
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.ViewPagerSlide

import me.jessyan.autosize.utils.AutoSizeUtils

abstract class TabFragment<T> : SlbBaseFragment() {

    protected lateinit var mTabLayout: SlidingTabLayout
    protected lateinit var mViewPager: ViewPagerSlide
    protected lateinit var mCommonViewPagerAdapter: CommonPagerAdapter<T>
    protected lateinit var mEmptyView: EmptyViewNewNew
    /**
     * Builds a new adapter on every call. The page count comes from datas.size while titles are
     * read by position, so titles needs at least as many entries as datas.
     */
    fun getDataComplete(datas: List<T>, titles: Array<String>, callBack: CommonViewPagerListener<T>) {
        mEmptyView.success()
        //使用适配器将ViewPager与Fragment绑定在一起
        mViewPager.adapter = CommonPagerAdapter(fragmengManager, datas, titles, callBack)
        // Keeps every page alive offscreen. For example, with three titles all three fragments
        // stay attached, instead of only the current page and its neighbours.
        mViewPager.offscreenPageLimit = titles.size
        //viewpager允许滑动，
        mViewPager.setScroll(true)
        mViewPager.currentItem = 0
        // Runs after the adapter is set, because the tab layout takes its tab titles from the
        // pager's adapter.
        mTabLayout.setViewPager(mViewPager)
    }

    protected lateinit var fragmengManager: FragmentManager
    protected lateinit var mParent: LinearLayout
    protected var datas: MutableList<T> = mutableListOf()
    protected var tabWith: Float? = null
    protected var titles = emptyArray<String>()
    open fun initView(rootView: View) {
        mViewPager = rootView.findViewById(R.id.viewPager)
        mTabLayout = rootView.findViewById(R.id.tab)
        // Applied only when tabWith was set before setup runs. Null keeps the tab layout's own
        // width.
        tabWith?.let {
            mTabLayout.setTabWidth(it)
        }
        mEmptyView = rootView.findViewById(R.id.emptyView)
        mEmptyView = rootView.findViewById(R.id.emptyView)
        mParent = rootView.findViewById(R.id.ll_parent)
        mEmptyView.bind(mViewPager)
        mEmptyView.notices("暂无数据", "网络出了点问题", "正在加载…", "")
        // Retry calls initData again, so a subclass's data loading must be safe to repeat.
        mEmptyView.setRetryListener { initData() }
        mEmptyView.loading()
    }

    abstract fun initData()

    fun setTablayoutVis(vis: Int) {
        mTabLayout.visibility = vis
    }

    /**
     * Order matters: the manager is stored before initView runs, and the views exist before
     * initData can call getDataComplete.
     */
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        fragmengManager = childFragmentManager
        initView(rootView)
        initData()
    }

    override fun getLayoutId(): Int  = R.layout.fragment_tab

    fun setMinHeight(height: Float) {
        // Height is given in dp and converted to pixels for the current screen.
        mParent.minimumHeight = AutoSizeUtils.dp2px(context, height)
    }

    /**
     * Each null argument keeps the current margin. For example, passing only topMargin = 8 changes
     * only the top. Nothing happens if the pager's layout params are not margin params.
     */
    fun setViewPagerMarginTop(leftMargin: Int? = null, topMargin: Int? = null, rightMargin: Int? = null, bottomMargin: Int? = null) {
        val l = mViewPager.layoutParams
        (l as? ViewGroup.MarginLayoutParams)?.run {
            setMargins(leftMargin ?: this.leftMargin, topMargin ?: this.topMargin, rightMargin ?: this.rightMargin, bottomMargin
                    ?: this.bottomMargin)
        }
    }

    fun setTransparentWithView() {
        // Zero is the fully transparent color value.
        mTabLayout.setBackgroundColor(0)
        mViewPager.setBackgroundColor(0)
        mParent.setBackgroundColor(0)
    }

    /**
     * Each null argument leaves that color unchanged.
     */
    fun configView(selectColor: Int?, unSelectColor: Int?, indicatorSelectColor: Int?, backgroundColor: Int?) {
        selectColor?.let {
            mTabLayout.textSelectColor = selectColor
        }
        unSelectColor?.let {
            mTabLayout.textUnselectColor = unSelectColor
        }
        indicatorSelectColor?.let {
            mTabLayout.indicatorColor = indicatorSelectColor
        }
        backgroundColor?.let {
            mTabLayout.setBackgroundColor(backgroundColor)
        }
    }

    /**
     * Showing the tabs also enables swiping. Hiding them sets the tabs to GONE and disables
     * swiping.
     */
    fun showOrHideTab(showTab: Boolean) {
        (if (showTab) this else null)?.let {
            mTabLayout.visibility = View.VISIBLE
            mViewPager.setScroll(showTab)
        }
                ?: let {
                    mTabLayout.visibility = View.GONE
                    mViewPager.setScroll(showTab)
                }
    }
}
