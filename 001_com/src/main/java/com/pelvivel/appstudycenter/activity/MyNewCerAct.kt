/*
 * Shows the user's certificates in a ViewPager. The party-member page always appears; the cadre
 * page and the tab strip appear only when IdentityUtils.IsCadre() is true. The navbar's right text
 * starts as the current year. Tapping it shows a YearPopWindow anchored to that text. When the
 * popup closes with a non-empty selection, the text is replaced and a YearRespEvent tagged
 * "MY_CER_UPDATE" is posted to EventBus with that year. The popup is built once in findView and
 * kept for later taps.
 */
package com.pelvivel.appstudycenter.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ScreenUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.widget.navbar.FSNavBar
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.fragment.CadreCerFragment
import com.pelvivel.appstudycenter.fragment.PartyMemberCerFragment
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.core.BasePopupView

import java.util.ArrayList

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import com.pelvolin.frame.util.DateUtil

class MyNewCerAct : SlbBase(), View.OnClickListener {

    private var viewPager: ViewPager? = null
    private var navbar: FSNavBar? = null
    private var tabLayout: TabLayout? = null
    private var attachPopupView: YearPopWindow? = null
    private val mFragments = ArrayList<Fragment>()
    /**
     * Both titles are kept even when only one page exists. getCount bounds the positions, so a
     * non-cadre user only ever gets the first title.
     */
    private var mTitles = arrayOf("党员网络学院", "干部网络学院")
    private var mAdapter: MyPagerAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_new_class
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()
    }

    private fun findView() {
        navbar = findViewById(R.id.navbar)
        // The !! operators throw if the navbar or its title or right views are missing from the
        // layout.
        navbar?.titleTextView!!.text = "我的证书"
        navbar!!.rightTextView!!.text = DateUtil.getCurrentYear().toString()

        tabLayout = findViewById(R.id.tablayout)

        viewPager = findViewById(R.id.viewpager)

        // onClick matches R.id.tv_right, so the popup opens only if the right text view carries
        // that id.
        navbar!!.rightTextView!!.setOnClickListener(this)

        PartyMemberCerFragment.newInstance()?.let { mFragments.add(it) }

        // For a non-cadre user, mFragments holds one page and the tab strip is gone, so only the
        // party-member certificates show.
        if (IdentityUtils.IsCadre()) {
            CadreCerFragment.newInstance()?.let { mFragments.add(it) }
            tabLayout!!.visibility = View.VISIBLE
        } else {
            tabLayout!!.visibility = View.GONE
        }

        mAdapter = MyPagerAdapter(supportFragmentManager)
        viewPager!!.adapter = mAdapter
        tabLayout!!.setupWithViewPager(viewPager)
        // The popup is only built here and not shown. It is kept in attachPopupView, and onClick
        // shows it.
        val popupView = XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .hasShadowBg(false)
                .isViewMode(true)
                .maxWidth(ScreenUtils.getScreenWidth())
                .atView(navbar?.rightTextView)
                .setPopupCallback(object : XPopupCallback {
                    override fun beforeDismiss(popupView: BasePopupView?) {

                    }

                    override fun onBackPressed(popupView: BasePopupView?): Boolean {
                        return false
                    }

                    override fun beforeShow(popupView: BasePopupView?) {
                    }

                    override fun onCreated(popupView: BasePopupView?) {

                    }

                    // selStr is read when the popup closes. A null or empty selection leaves the
                    // year unchanged and posts nothing. The event carries the text read back from
                    // the view, which is the same string as the selection.
                    override fun onDismiss(popupView: BasePopupView?) {
                        if (!TextUtils.isEmpty(attachPopupView?.selStr)) {
                            navbar?.rightTextView!!.text = attachPopupView?.selStr
                            org.greenrobot.eventbus.EventBus.getDefault().post(YearRespEvent("MY_CER_UPDATE", navbar!!.rightTextView!!.text.toString()))
                        }
                    }

                    override fun onShow(popupView: BasePopupView?) {
                    }

                    override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {
                    }

                    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {

                    }

                })
                .popupWidth(com.lxj.xpopup.util.XPopupUtils.getWindowWidth(this))
                .asCustom(YearPopWindow(this))
        // The stored reference lets onClick show the popup and lets onDismiss read its selStr.
        // Until this line runs, attachPopupView is null, so a dismiss before then would post
        // nothing.
        attachPopupView = popupView as YearPopWindow


    }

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

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_right -> {
                attachPopupView?.show()
            }
        }
    }
}
