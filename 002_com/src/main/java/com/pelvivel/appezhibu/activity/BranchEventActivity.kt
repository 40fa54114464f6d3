/*
 * Hosts two tabs of branch events, each backed by its own BranchEventFragment in a ViewPagerSlide,
 * plus a search field and a filter popup. setup must fill tabList before initFragment, because the
 * fragments are built from the tabs and the pager adapter receives both lists. Typed text is
 * stored in searchContent, and the popup's confirm result is stored in searchType. Releasing
 * Enter, or confirming a filter, calls requestSearch. That pushes both values into every fragment
 * but refreshes only the page currently shown.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appezhibu.adapter.XXDTAdapter
import com.pelvivel.appezhibu.adapter.model.TabBean
import com.pelvivel.appezhibu.fragment.BranchEventFragment
import com.pelvivel.appezhibu.widget.BranchEventPopView
import com.pelvivel.appezhibu.widget.OnConfirmListener
import com.pelvivel.biz2.bean.ezb.BrachEventDictResultBean
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.base.SlbBaseActivity
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.tablib.tablayout.SlidingTabLayout
import com.lxj.xpopup.XPopup

class BranchEventActivity : SlbBase(), OnConfirmListener {
    /**
     * Kept parallel to tabList: index i holds the fragment for tab i, which is also pager position
     * i.
     */
    private var fragments: MutableList<BranchEventFragment> = ArrayList()
    private var tabList: MutableList<TabBean> = ArrayList()
    /**
     * Stays null until the first text change; requestSearch sends "" in that case.
     */
    private var searchContent: String? = null
    /**
     * Set only by onSure from the filter popup and kept across later text searches.
     */
    private var searchType: String? = null
    private lateinit var mClTop: ConstraintLayout
    lateinit var mLinearTop: LinearLayout
    private lateinit var mViewPager: ViewPagerSlide
    private lateinit var mTabLayout: SlidingTabLayout
    private lateinit var mSearchView: EditText
    private lateinit var mIvFilter: ImageView
    private lateinit var ivBack: ImageView
    /**
     * Created once in setup and reused every time the filter icon is tapped, so its selection
     * state persists between showings.
     */
    lateinit var mPop: BranchEventPopView
    override fun getLayoutId(): Int {
        return R.layout.activity_branch_event
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        mViewPager = findViewById<ViewPagerSlide>(R.id.viewPager)
        mTabLayout = findViewById<SlidingTabLayout>(R.id.tabLayout)
        mSearchView = findViewById<EditText>(R.id.et_search)
        mIvFilter = findViewById<ImageView>(R.id.iv_filter)
        ivBack = findViewById<ImageView>(R.id.iv_back)
        mClTop = findViewById<ConstraintLayout>(R.id.cl_top)
        mLinearTop = findViewById<LinearLayout>(R.id.ll_top)
        mPop = BranchEventPopView(this)
        // Registers this activity to receive onSure and onCancel from the popup.
        mPop.addListener(this)

        ivBack.setOnClickListener {
            onBackPressed()
        }

        // The order matters: the fragments come from tabList, and initVp needs the fragments for
        // the adapter and page limit.
        initTabData()
        initFragment()
        initVp()
        initSearch()

    }

    private fun initSearch() {
        mIvFilter.setOnClickListener(object : SlbBaseActivity.OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Shows the popup anchored to mLinearTop without a shadow background.
                XPopup.Builder( this@BranchEventActivity).isCenterHorizontal(true)
                    .atView(mLinearTop).isViewMode(true)
                    .hasShadowBg(false)
                    .asCustom(mPop).show()
            }
        })

        mSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, so the value searched is whatever the field holds when Enter
                // is released.
                searchContent = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        mSearchView.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event != null) {
                // Only ACTION_UP is checked, so one Enter press triggers one search rather than
                // two (down and up).
                if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    //回车键
                    KeyboardUtils.hideSoftInput(mSearchView)
                    requestSearch()
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still applies its
            // default handling.
            return@OnKeyListener false
        })


    }

    /**
     * Every fragment gets the same parameters, so both tabs share one query and filter. Only the
     * visible page is refreshed here.
     */
    private fun requestSearch() {
        for (index in fragments) {
            index.addSearchParam(searchContent ?: "", searchType ?: "")
        }
        // Relies on fragments matching pager positions; currentItem 1 refreshes the "我的活动"
        // fragment.
        fragments.get(mViewPager.currentItem).refresh()
    }

    private fun initFragment() {
        fragments.clear()
        for (index in tabList) {
            fragments.add(BranchEventFragment.getInstance(index))
        }
    }


    private fun initTabData() {
        tabList.clear()
        tabList.add(TabBean(0, "支部活动"))
        tabList.add(TabBean(1, "我的活动"))
    }


    private fun initVp() {
        // With two fragments the limit is 2, so both pages stay alive instead of being recreated
        // on swipe.
        mViewPager.offscreenPageLimit = fragments.size // 缓存

        mViewPager.setScroll(true)
        mViewPager.setAdapter(XXDTAdapter(supportFragmentManager, tabList, fragments))
        mTabLayout.setViewPager(mViewPager)
        mViewPager.setCurrentItem(0)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not just once, so the popup's width is re-applied whenever the
        // screen returns.
        mPop.applyWidth()
    }

    override fun onSure(result: Any?) {
        // The safe cast ignores any result that is not a BrachEventDictResultBean, leaving
        // searchType unchanged and running no search.
        var bean = result as? BrachEventDictResultBean
        if (bean != null) {
            searchType = bean!!.value
            requestSearch()
        }
    }

    /**
     * Cancelling the popup keeps the previous searchType and triggers no search.
     */
    override fun onCancel() {

    }


}
