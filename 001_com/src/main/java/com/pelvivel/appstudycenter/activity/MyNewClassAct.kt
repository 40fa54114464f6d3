/*
 * Shows the user's classes as pages in a ViewPager with tabs, plus a year picker in the nav bar.
 * setup runs findView once, which fills mFragments, attaches MyPagerAdapter and builds a
 * YearPopWindow anchored to the nav bar's right text. Tapping that text opens the popup. When the
 * popup closes with a choice, the text becomes the chosen year and a YearRespEvent tagged
 * MY_CLASS_UPDATE carries it over EventBus. The adapter reads mFragments and mTitles on each call,
 * so pages and titles must stay in step.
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
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.widget.navbar.FSNavBar
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.fragment.DTClassFragment
import com.pelvivel.appstudycenter.fragment.DTPartyClassFragment
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

class MyNewClassAct : SlbBase() ,View.OnClickListener{
    private var navbar: FSNavBar? = null

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    private val mFragments = ArrayList<Fragment>()
    /**
     * Titles are looked up by page position. They match the pages only because the party-member
     * fragment is always added first and the cadre fragment second, so a non-cadre user only ever
     * reads mTitles[0].
     */
    private var mTitles = arrayOf("党员网络学院","干部网络学院")
    private var mAdapter: MyPagerAdapter? = null


    /**
     * Built once in findView and reused on every click. It is null until findView has run, which
     * is why onClick checks it.
     */
    private var attachPopupView: YearPopWindow? = null

    private var tv_right: TextView? = null

    private fun findView(){
        navbar = findViewById(R.id.navbar)
        navbar?.titleTextView!!.text = "我的班级"


        tabLayout = findViewById(R.id.tablayout)
        viewPager = findViewById(R.id.viewpager)

        // The label starts at the current year. Only onDismiss changes it afterwards, setting it
        // to the popup's selStr.
        navbar?.rightTextView!!.text = DateUtil.getCurrentYear().toString()
        navbar?.rightTextView!!.setOnClickListener(this)



        // The pager holds only the fragments that pass these null checks, so getCount reflects
        // what was actually added.
        val fragment1 = DTPartyClassFragment.newInstance()
        if(fragment1 != null) {
            mFragments.add(fragment1);
        }

        // Cadres get two pages and a visible tab strip. Everyone else gets one page with the strip
        // hidden, so getCount returns 1 and there is no tab to switch.
        if(IdentityUtils.IsCadre()){ //判断是否干部
            val fragment2 = DTClassFragment.newInstance()
            if(fragment2 != null) {
                mFragments.add(fragment2);
            }
            tabLayout!!.visibility = View.VISIBLE
        }else{
            tabLayout!!.visibility = View.GONE
        }


        // The adapter is attached only after mFragments is complete, because its page count is the
        // list size.
        mAdapter = MyPagerAdapter(supportFragmentManager)
        viewPager!!.adapter = mAdapter
        // setupWithViewPager builds one tab per adapter page, named from getPageTitle.
        tabLayout!!.setupWithViewPager(viewPager)

         // The popup has no shadow background and no status-bar shadow, and its width is capped at
         // the screen width.
         var builder = XPopup.Builder(this)
                .hasStatusBarShadow(false)
                 .hasShadowBg(false)
                 .isViewMode(true)
                 .maxWidth(ScreenUtils.getScreenWidth())

        //加载弹窗
        attachPopupView = builder.atView(navbar?.rightTextView!!)
                .setPopupCallback(object : XPopupCallback{
                    override fun beforeShow(view: BasePopupView?) {

                    }

                    override fun beforeDismiss(view: BasePopupView?) {

                    }

                    override fun onKeyBoardStateChanged(view: BasePopupView?, state: Int) {

                    }

                    override fun onDismiss(view: BasePopupView?) {
                        // A null or empty selStr means the popup closed without a choice, so the
                        // label keeps its year and no event is posted.
                        if(!TextUtils.isEmpty(attachPopupView?.selStr)){
                            navbar?.rightTextView!!.text = attachPopupView?.selStr

                            // The year is read back from the label, so the posted value is exactly
                            // what the user sees. The MY_CLASS_UPDATE tag tells this screen's
                            // events apart from the course and column screens, which post the same
                            // event type.
                            org.greenrobot.eventbus.EventBus.getDefault().post(YearRespEvent("MY_CLASS_UPDATE", navbar?.rightTextView!!.text.toString()))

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
            // Only a view with id R.id.tv_right opens the popup. Clicks from any other view do
            // nothing.
            R.id.tv_right->{
                if(attachPopupView != null) {
                    attachPopupView!!.show()
                }
            }
        }
    }

    /**
     * findView looks views up by id, so it relies on the layout from getLayoutId being in place by
     * the time setup runs.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_new_class
    }



    /**
     * fm!! throws if no manager is passed. Pages come straight from mFragments, so the pager shows
     * these exact instances.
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
