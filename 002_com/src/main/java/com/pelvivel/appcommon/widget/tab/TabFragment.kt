/*
 * Hosts a swipeable pager of child fragments under a sliding tab strip, with an empty-state view
 * that covers the pager until data arrives. setup captures the child fragment manager, wires the
 * views in initView and then asks the subclass for data through initData. The subclass reports
 * results through getDataComplete, which builds the adapter and links the tab strip to the pager.
 * The remaining public methods restyle or resize views already found in initView, so they only
 * work after setup has run.
 */
package com.pelvivel.appcommon.widget.tab

import android.graphics.Color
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

    protected lateinit var fragmengManager: FragmentManager

    protected lateinit var mCommonViewPagerAdapter: CommonPagerAdapter<T>
    protected lateinit var mViewPager: ViewPagerSlide
    protected lateinit var mTabLayout: SlidingTabLayout
    protected lateinit var mEmptyView: EmptyViewNewNew
    protected lateinit var mParent: LinearLayout
    /**
     * Read only inside initView, so it must be set before setup runs to change the tab width; null
     * keeps the layout's own width.
     */
    protected var tabWith: Float ? = null

    protected var datas = mutableListOf<T>()
    protected var titles = arrayOf<String>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab
    }

    /**
     * The order matters: the manager and views must exist before initData, because the subclass
     * may call getDataComplete straight from it.
     */
    override fun setup(contentView: View, savedInstanceState: Bundle?) {
        super.setup(contentView, savedInstanceState)
        fragmengManager = childFragmentManager
        initView(contentView)
        initData()
    }

    abstract fun initData()
    open fun initView(view: View) {
        mViewPager = view.findViewById(R.id.viewPager)
        mTabLayout = view.findViewById(R.id.tab)
        tabWith ?.let {
           mTabLayout.setTabWidth(it)
        }
        mEmptyView = view.findViewById(R.id.emptyView)
        mEmptyView = view.findViewById(R.id.emptyView)
        mParent = view.findViewById(R.id.ll_parent)

        // The empty view starts in its loading state, and its retry action re-runs initData so a
        // failed load can be attempted again.
        mEmptyView.bind(mViewPager)
        mEmptyView.notices("暂无数据", "网络出了点问题", "正在加载…", "")
        mEmptyView.setRetryListener { initData() }
        mEmptyView.loading()
    }

    /**
     * Uses its parameters, not the datas and titles fields, to build the pager. The offscreen
     * limit equals the tab count, so with 4 titles every page stays alive once created.
     */
    fun getDataComplete(datas: List<T>, titles: Array<String>, callBack: CommonViewPagerListener<T>){
        mEmptyView.success()
        val adapter = CommonPagerAdapter(fragmengManager, datas, titles, callBack)
        mViewPager.adapter = adapter
        mViewPager.offscreenPageLimit = titles.size
        mViewPager.setScroll(true)
        mViewPager.currentItem = 0
        mTabLayout.setViewPager(mViewPager)
    }

    /**
     * Each null argument leaves that colour as it already is.
     */
    fun configView(selectColor: Int?, unSelectColor: Int?, indicatorSelectColor: Int?, backgroundColor: Int?){
        selectColor?.let {
            mTabLayout.setTextSelectColor(selectColor)
        }
        unSelectColor?.let {
            mTabLayout.setTextUnselectColor(unSelectColor)
        }
        indicatorSelectColor?.let {
            mTabLayout.setIndicatorColor(indicatorSelectColor)
        }
        backgroundColor?.let {
            mTabLayout.setBackgroundColor(backgroundColor)
        }
    }

    /**
     * 显示or隐藏tab,scroll
     * **/
    fun showOrHideTab(showOrHide: Boolean) {
        // Hiding the tabs also turns off swiping, so the user cannot leave the current page
        // without them.
        mTabLayout.visibility = showOrHide.let { if (it) View.VISIBLE else View.GONE }
       mViewPager.setScroll(showOrHide)
    }

    fun setTablayoutVis(vis: Int) {
        mTabLayout.visibility = vis
    }

    /**
     * A null argument keeps the current margin; passing only topMargin = 20 changes the top alone.
     * Nothing happens if the pager's layout params carry no margins.
     */
    fun setViewPagerMarginTop(leftMargin: Int ? = null, topMargin: Int ? = null, rightMargin: Int ? = null, bottomMargin: Int ? = null){
        val params = mViewPager.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.setMargins(leftMargin?:params.leftMargin, topMargin?:params.topMargin,
                rightMargin?:params.rightMargin, bottomMargin?:params.bottomMargin)
        }
    }

    fun setTransparentWithView() {
        mTabLayout.setBackgroundColor(Color.TRANSPARENT)
        mViewPager.setBackgroundColor(Color.TRANSPARENT)
        mParent.setBackgroundColor(Color.TRANSPARENT)
    }

    fun setMinHeight(value: Float) {
        // The value is taken in dp and converted to pixels for the current screen.
        mParent.minimumHeight = AutoSizeUtils.dp2px(context, value)
    }

}
