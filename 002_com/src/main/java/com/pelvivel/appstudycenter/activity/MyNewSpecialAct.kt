/*
 * Shows a two-tab pager of SpecialFragment pages plus a year picker popup. setup runs the base
 * setup and then findView, which fills the navbar, builds one fragment per tab, links the pager to
 * the tab strip and builds the YearPopWindow popup. MyPagerAdapter reads the fragment list and the
 * title array by the same index, so their orders must match. When the popup closes with a
 * non-empty selection, the text is copied to tv_right and passed to callFragment with the
 * SpecialFragment class name.
 */
package com.pelvivel.appstudycenter.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.widget.navbar.FSNavBar
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.fragment.SpecialFragment
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils

/**
 * @Description:我的专栏
 */
class MyNewSpecialAct : SlbBase(), View.OnClickListener {

    /**
     * Filled once in findView: position 0 holds the fragment built with false, and position 1
     * holds the one built with true.
     */
    private val mFragments: ArrayList<Fragment> = ArrayList()

    private var mAdapter: MyPagerAdapter? = null

    private var navbar: FSNavBar? = null
    private var tv_right: TextView? = null

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    /**
     * Tab titles by pager position; each entry must line up with the fragment at the same index in
     * mFragments.
     */
    private var mTitles = arrayOf("学习中", "已完成")

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_new_class
    }

    private fun findView() {
        navbar = findViewById(R.id.navbar)
        // The navbar's own right text is hidden; onClick shows the year popup from tv_right
        // instead.
        navbar?.titleTextView!!.text = "我的专栏"
        var mRightTv = navbar?.rightTextView
        mRightTv!!.visibility = View.GONE

        tabLayout = findViewById(R.id.tablayout)
        viewPager = findViewById(R.id.viewpager)

        // The false page is added first so it pairs with the first title, and a null result is
        // skipped.
        var fragment: SpecialFragment? = SpecialFragment.newInstance(false)
        if (fragment != null) {
            mFragments.add(fragment)
        }

        var fragment1: SpecialFragment? = SpecialFragment.newInstance(true)
        if (fragment1 != null) {
            mFragments.add(fragment1)
        }

        // The adapter reads mFragments on each call, so the list is filled before the adapter is
        // set.
        mAdapter = MyPagerAdapter(supportFragmentManager)
        viewPager!!.adapter = mAdapter
        tabLayout!!.setupWithViewPager(viewPager)

        val popupViewyear :BasePopupView = XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .hasShadowBg(false) // 去掉半透明背景
                .isViewMode(true)
                .maxWidth(ScreenUtils.getScreenWidth())
                .atView(tv_right)
                .setPopupCallback(object : XPopupCallback { //弹窗各种状态的监听
                    override fun onCreated(popupView: BasePopupView) {
                    }

                    override fun beforeShow(popupView: BasePopupView) {
                    }

                    override fun onShow(popupView: BasePopupView) {
                    }

                    // attachPopupView is assigned only after the builder returns, but this runs on
                    // dismiss, so the field is set by then. An empty or null selection leaves the
                    // label and the fragments unchanged.
                    override fun onDismiss(popupView: BasePopupView) {
                        if (!TextUtils.isEmpty(attachPopupView?.selStr)) {
                            tv_right?.text = attachPopupView?.selStr
                            callFragment(attachPopupView?.selStr,
                                    SpecialFragment::class.simpleName)
                        }
                    }

                    override fun beforeDismiss(popupView: BasePopupView) {
                    }

                    override fun onBackPressed(popupView: BasePopupView): Boolean {
                        return false
                    }

                    override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {}
                    override fun onDrag(popupView: BasePopupView, value: Int, percent: Float, upOrLeft: Boolean) {}
                })
                .popupWidth(XPopupUtils.getWindowWidth(this))
                .asCustom(YearPopWindow(this))
        // Kept in a field so onClick can show the popup and onDismiss can read its selStr.
        attachPopupView = popupViewyear as YearPopWindow
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> finish()
            R.id.tv_right -> attachPopupView?.show()
            else -> {
            }
        }
    }

    private var attachPopupView: YearPopWindow? = null

    /**
     * Returns the same fragment instances held in mFragments; the !! means the FragmentManager
     * passed in must not be null.
     */
    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

    }
}
