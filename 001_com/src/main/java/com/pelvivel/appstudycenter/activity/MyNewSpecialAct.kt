/*
 * Shows the user's columns in two tabbed pager pages, each a SpecialFragment created with a
 * different flag, plus a year picker in the nav bar. setup calls findView once. findView fills
 * mFragments, attaches MyPagerAdapter so the TabLayout gets one tab per page, and builds a
 * YearPopWindow anchored to the right text view. A click on that text shows the popup. Closing it
 * with a choice updates the label and posts a YearRespEvent tagged MY_NEWSPECIAL_UPDATE carrying
 * that year.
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
import com.pelvolin.frame.util.DateUtil
import com.blankj.utilcode.util.ScreenUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.widget.navbar.FSNavBar
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.fragment.SpecialFragment
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * 新专栏
 */
class MyNewSpecialAct : SlbBase() ,View.OnClickListener{
    private var navbar: FSNavBar? = null

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    private val mFragments = ArrayList<Fragment>()




    /**
     * Title i belongs to page i. Index 0 goes with the instance created with false and index 1
     * with the one created with true.
     */
    private var mTitles = arrayOf("学习中","已完成")
    private var mAdapter: MyPagerAdapter? = null


    /**
     * Stays null until findView builds it, and onClick guards against that. Afterwards the same
     * popup is reused for every click.
     */
    private var attachPopupView: YearPopWindow? = null

    private var tv_right: TextView? = null

    private fun findView(){
        navbar = findViewById(R.id.navbar)
        navbar?.titleTextView!!.text = "我的专栏"
        // The label opens at the current year and only onDismiss replaces it, with the popup's
        // selStr.
        navbar?.rightTextView!!.text = DateUtil.getCurrentYear().toString()
        navbar?.rightTextView!!.setOnClickListener(this)

        tabLayout = findViewById(R.id.tablayout)
        viewPager = findViewById(R.id.viewpager)

        // Unlike the class and course screens, both pages are added for every user and the tab
        // strip's visibility is never changed.
        val  fragment1 = SpecialFragment.newInstance(false)
        if(fragment1 != null) {
            mFragments.add(fragment1);
        }

        val fragment2 = SpecialFragment.newInstance(true)
        if(fragment2 != null) {
            mFragments.add(fragment2);
        }

        // Set after both fragments are in the list, since the adapter's count is the list size,
        // normally 2.
        mAdapter = MyPagerAdapter(supportFragmentManager)
        viewPager!!.adapter = mAdapter
        // Creates the tabs from the adapter's page titles.
        tabLayout!!.setupWithViewPager(viewPager)

        // Popup drawn without a background shadow or status-bar shadow, and capped at the screen
        // width.
        var builder = XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .hasShadowBg(false)
                .isViewMode(true)
                .maxWidth(ScreenUtils.getScreenWidth())

        //加载弹窗
        attachPopupView = builder.atView(navbar?.rightTextView)
                .setPopupCallback(object : XPopupCallback{
                    override fun beforeShow(view: BasePopupView?) {

                    }

                    override fun beforeDismiss(view: BasePopupView?) {

                    }

                    override fun onKeyBoardStateChanged(view: BasePopupView?, state: Int) {

                    }

                    override fun onDismiss(view: BasePopupView?) {
                        // selStr null or empty means no year was chosen, so nothing is updated or
                        // posted.
                        if(!TextUtils.isEmpty(attachPopupView?.selStr)){
                            navbar?.rightTextView?.text = attachPopupView?.selStr
                            // Posts the label's text, so the event's year matches the display. The
                            // MY_NEWSPECIAL_UPDATE tag separates these events from the other
                            // screens that post YearRespEvent.
                            org.greenrobot.eventbus.EventBus.getDefault().post(YearRespEvent("MY_NEWSPECIAL_UPDATE", navbar?.rightTextView!!.text.toString()))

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
            // A view with id R.id.iv_left closes the activity.
            R.id.iv_left->{
                finish()
            }
            // R.id.tv_right opens the year popup if it has been built. Other ids are ignored.
            R.id.tv_right->{

                if(attachPopupView != null) {
                    attachPopupView!!.show()
                }
            }
        }
    }

    /**
     * findView comes after the base setup because it finds views in the layout from getLayoutId.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()
    }

    override fun getLayoutId(): Int {
        // Shares the class screen's layout, so that layout must provide navbar, tablayout and
        // viewpager.
        return R.layout.activity_my_new_class
    }

    /**
     * The manager must not be null, because fm!! throws otherwise. getItem hands the pager the
     * instances stored in mFragments.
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
