/*
 * Shows a course screen with one DTPartyCourseFragment page under a tab layout, and a year-picker
 * popup tied to the nav bar's right label. findView runs from setup and sets the title. It
 * registers the click listener, then builds the page list before attaching the adapter and tabs,
 * and creates the popup once. onClick just shows the kept popup. When the popup closes with a
 * non-empty selection, that text is written into the right label and posted on the default
 * EventBus as a YearRespEvent tagged MY_COURSE_UPDATE.
 */
package com.pelvivel.appstudycenter.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ScreenUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.widget.navbar.FSNavBar
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.fragment.DTPartyCourseFragment
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * 我的课程
 */
class MyNewCoursesAct : SlbBase(), View.OnClickListener {

    private var navbar: FSNavBar? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    private lateinit var mAdapter: MyPagerAdapter
    private val mFragments = ArrayList<Fragment>()

    /**
     * getPageTitle reads this array at the adapter's position, so it needs one entry per page in
     * mFragments.
     */
    private var mTitles = arrayOf("党员网络学院")

    /**
     * Stays null until findView runs, so a click before setup would show nothing.
     */
    private var attachPopupView: YearPopWindow? = null

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()
    }

    /**
     * Uses the same layout as the class and certificate screens; the !! lookups below depend on
     * its view ids.
     */
    override fun getLayoutId(): Int = R.layout.activity_my_new_class

    private fun findView() {
        navbar = findViewById(R.id.navbar)
        navbar?.titleTextView!!.text = "我的课程"
        tabLayout = findViewById(R.id.tablayout)
        viewPager = findViewById(R.id.viewpager)
        navbar?.rightTextView!!.setOnClickListener(this)

        val fragment = DTPartyCourseFragment.newInstance()
        // A null instance is left out, so the adapter reports zero pages.
        fragment?.let { mFragments.add(fragment) }

        mAdapter = MyPagerAdapter(supportFragmentManager)
        viewPager!!.adapter = mAdapter
        tabLayout!!.setupWithViewPager(viewPager)

        // One popup for the life of the screen, anchored under the right label and sized by
        // popupWidth to the window width. It is cast to YearPopWindow so the dismiss callback can
        // reach selStr.
        attachPopupView = XPopup.Builder(this)
            .hasStatusBarShadow(false)
            .hasShadowBg(false)
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth())
            .atView(navbar?.rightTextView)
            .setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView) {

                }

                override fun beforeShow(popupView: BasePopupView) {

                }

                override fun onShow(popupView: BasePopupView) {

                }

                override fun onDismiss(popupView: BasePopupView) {
                    // A null or empty selection leaves the current year label in place and skips
                    // the event.
                    if (attachPopupView?.selStr?.isNotEmpty() == true) {
                        navbar?.rightTextView!!.text = attachPopupView?.selStr
                        // Listeners filter on the MY_COURSE_UPDATE tag and get the label's new
                        // text as the value.
                        EventBus.getDefault().post(
                            YearRespEvent("MY_COURSE_UPDATE", navbar?.rightTextView!!.text.toString())
                        )
                    }
                }

                override fun beforeDismiss(popupView: BasePopupView) {

                }

                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return false
                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {

                }

                override fun onDrag(
                    popupView: BasePopupView,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {

                }
            }).popupWidth(XPopupUtils.getWindowWidth(this))
            .asCustom(YearPopWindow(this)) as YearPopWindow
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The popup opens only when the clicked view's id is tv_right.
            R.id.tv_right -> {
                attachPopupView?.show()
            }
        }
    }

    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }
}
