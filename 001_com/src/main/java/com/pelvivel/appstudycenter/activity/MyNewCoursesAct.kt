/*
 * Shows the user's courses as pager pages with tabs, and a year picker in the nav bar that narrows
 * them by year. findView, run once from setup, collects the course fragments, binds them through
 * MyPagerAdapter, and builds a YearPopWindow anchored to the right text view. A click on that text
 * shows the popup. Dismissing it after a pick writes the year to the label and posts a
 * YearRespEvent tagged MY_COURSE_UPDATE on the default EventBus.
 */
package com.pelvivel.appstudycenter.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelvolin.frame.util.DateUtil
import com.blankj.utilcode.util.ScreenUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.widget.navbar.FSNavBar
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.fragment.DTCourseFragment
import com.pelvivel.appstudycenter.fragment.DTPartyCourseFragment
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * 干部课程 + 党员课程
 */
class MyNewCoursesAct : SlbBase() ,View.OnClickListener{
    private var navbar: FSNavBar? = null

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    private val mFragments = ArrayList<Fragment>()
    /**
     * Indexed by pager position. Index 0 pairs with the party-member course page, which is always
     * added first, and index 1 with the cadre page, which only cadres get.
     */
    private var mTitles = arrayOf("党员网络学院","干部网络学院")
    private var mAdapter: MyPagerAdapter? = null


    /**
     * Created at the end of findView and kept for the life of the screen, so each click reopens
     * the same popup and its last selStr.
     */
    private var attachPopupView: YearPopWindow? = null

    private fun findView(){
        navbar = findViewById(R.id.navbar)
        navbar?.titleTextView!!.text = "我的课程"

        // Starts at the current year. After that the label changes only when the popup closes with
        // a non-empty selection.
        navbar?.rightTextView!!.text = DateUtil.getCurrentYear().toString()


        tabLayout = findViewById(R.id.tablayout)
        viewPager = findViewById(R.id.viewpager)

        navbar?.rightTextView!!.setOnClickListener(this)


        // The null check means the pager's size depends only on which instances were actually
        // added.
        val fragment1: Fragment? = DTPartyCourseFragment.newInstance()
        if(fragment1 != null) {
            mFragments.add(fragment1);
        }

        // Two pages with visible tabs for cadres. For others, one page and a hidden tab strip. For
        // example, a non-cadre gives getCount 1 and only the first title is ever requested.
        if(IdentityUtils.IsCadre()){ //判断是否干部
            val  fragment2: Fragment? = DTCourseFragment.newInstance()
            if(fragment2 != null) {
                mFragments.add(fragment2);
            }
            tabLayout!!.visibility = View.VISIBLE
        }else{
            tabLayout!!.visibility = View.GONE
        }



        // Attached only once the fragment list is final, because the adapter reports
        // mFragments.size as its page count.
        mAdapter = MyPagerAdapter(supportFragmentManager)
        viewPager!!.adapter = mAdapter
        tabLayout!!.setupWithViewPager(viewPager)


        // No dimmed background or status-bar shadow. Width is limited to the screen width and then
        // set to the window width.
        var builder = XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .hasShadowBg(false)
                .isViewMode(true)
                .maxWidth(ScreenUtils.getScreenWidth())

        //加载弹窗
        attachPopupView = builder.atView(navbar?.rightTextView)
                .setPopupCallback(object : XPopupCallback {
                    override fun beforeShow(view: BasePopupView?) {

                    }

                    override fun beforeDismiss(view: BasePopupView?) {

                    }

                    override fun onKeyBoardStateChanged(view: BasePopupView?, state: Int) {

                    }

                    override fun onDismiss(view: BasePopupView?) {
                        // Closing without a choice leaves selStr null or empty, so the year label
                        // and listeners are left untouched.
                        if (!TextUtils.isEmpty(attachPopupView?.selStr)) {
                            navbar?.rightTextView!!.text = attachPopupView?.selStr

                            // The event carries the label text rather than selStr directly, so it
                            // always matches the displayed year. MY_COURSE_UPDATE lets receivers
                            // ignore events from the class and column screens.
                            org.greenrobot.eventbus.EventBus.getDefault().post(YearRespEvent("MY_COURSE_UPDATE", navbar?.rightTextView!!.text.toString()))

                        }
                    }

                    override fun onShow(view: BasePopupView?) {

                    }

                    override fun onBackPressed(popupView: BasePopupView?): Boolean {

                        return false
                    }

                    override fun onCreated(view: BasePopupView?) {

                    }

                    override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {

                    }


                })
                .popupWidth(com.lxj.xpopup.util.XPopupUtils.getWindowWidth(this))
                .asCustom(YearPopWindow(this)) as YearPopWindow
    }

    override fun onClick(v: View?) {

        when(v?.id){
            // The popup opens only for a view whose id is R.id.tv_right. Any other id falls
            // through with no effect.
            R.id.tv_right->{
                if(attachPopupView != null) {
                    attachPopupView!!.show()
                }
            }
        }
    }

    /**
     * The base setup runs first, then findView, which needs the views of the layout from
     * getLayoutId.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()
    }

    override fun getLayoutId(): Int {
        // Uses the same layout as the class screen, so it must hold navbar, tablayout and
        // viewpager ids.
        return R.layout.activity_my_new_class
    }


    /**
     * Throws at construction if the manager is null. Count, items and titles are all read from the
     * activity's lists.
     */
    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }


        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

    }
}
