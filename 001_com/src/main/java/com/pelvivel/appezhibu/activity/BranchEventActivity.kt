/*
 * Shows a two-tab list of branch events, each tab a BranchEventFragment in a swipeable pager, with
 * a search box and a filter popup above it. setup builds the tab list, makes one fragment per tab,
 * and then hands both lists to the pager adapter, so these steps must run in that order. The
 * search text and the filter value chosen in the popup are kept in two fields. Pressing Enter, or
 * confirming a filter through onSure, runs requestSearch, which gives both values to every
 * fragment and refreshes only the visible one.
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

    private lateinit var mViewPager: ViewPagerSlide
    private lateinit var mTabLayout: SlidingTabLayout
    private lateinit var mSearchView: EditText
    private lateinit var mIvFilter: ImageView
    private lateinit var ivBack: ImageView
    private lateinit var mPop: BranchEventPopView

    private lateinit var mClTop: ConstraintLayout
    private lateinit var mLinearTop: LinearLayout
    /**
     * Latest text in the search box, updated on each edit; it stays null until the first edit and
     * is sent as an empty string while null.
     */
    private var searchContent: String? = null
    /**
     * Value of the filter entry last confirmed in the popup; it stays null until a filter is
     * chosen.
     */
    private var searchType: String? = null

    /**
     * Kept in the same order as tabList, so a pager position is also an index into this list.
     */
    private var fragments: MutableList<BranchEventFragment> = mutableListOf()
    private var tabList: MutableList<TabBean> = mutableListOf()


    override fun getLayoutId(): Int {
        return R.layout.activity_branch_event
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        mViewPager = findViewById(R.id.viewPager)
        mTabLayout = findViewById(R.id.tabLayout)
        mSearchView = findViewById(R.id.et_search)
        mIvFilter = findViewById(R.id.iv_filter)
        ivBack = findViewById(R.id.iv_back)
        mClTop = findViewById(R.id.cl_top)
        mLinearTop = findViewById(R.id.ll_top)
        mPop = BranchEventPopView(this)
        mPop.addListener(this@BranchEventActivity)
        ivBack.setOnClickListener {
            onBackPressed()
        }
        // tabList must be filled before initFragment reads it, and fragments must exist before
        // initVp passes them to the adapter.
        initTabData()
        initFragment()
        initVp()
        initSearch()
    }

    private fun initFragment() {
        fragments.clear()
        tabList.forEach {
            fragments.add(
                BranchEventFragment.getInstance(
                    bean = it
                ))
        }
    }

    private fun initTabData() {
        tabList.clear()
        // Tab ids 0 and 1 match their list positions, and each TabBean becomes exactly one
        // fragment.
        tabList.add(TabBean(0, "支部活动"))
        tabList.add(TabBean(1, "我的活动"))
    }

    private fun initVp() {
        // With the limit equal to the page count (2 here), the pager keeps every page alive
        // instead of rebuilding the off-screen one.
        mViewPager.offscreenPageLimit = fragments.size
        mViewPager.setScroll(true)
        mViewPager.adapter =
                XXDTAdapter(
                    supportFragmentManager,
                    tabList, fragments
                )
        mTabLayout.setViewPager(mViewPager)
        mViewPager.currentItem = 0
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only once in setup.
        mPop.applyWidth()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The filter popup is kept across its dismissals, so it is released with the screen.
        mPop.destroy()
    }

    private fun initSearch() {

        mIvFilter.setOnClickListener(object : SlbBaseActivity.OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Show the filter popup anchored to the top bar
                XPopup.Builder(this@BranchEventActivity)
                    .isDestroyOnDismiss(false)
                    .atView(mLinearTop)
                    .isViewMode(true)
                    .hasShadowBg(false)
                    .asCustom(mPop)
                    .show()
            }
        })

        //获取输入框当前的内容
        mSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only stores the text; no search runs until Enter is pressed or a filter is
                // confirmed.
                searchContent = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        mSearchView.setOnKeyListener { v, keyCode, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardUtils.hideSoftInput(mSearchView)
                requestSearch()
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it
            // itself.
            false
        }
    }

    override fun onSure(value: Any?) {
        // The safe cast turns any value that is not a BrachEventDictResultBean into null, so such
        // a value, or null, is ignored and no search runs.
        val bean: BrachEventDictResultBean? = value as? BrachEventDictResultBean
        if (bean != null) {
            searchType = bean.value
            requestSearch()
        }

    }

    override fun onCancel() {
    }

    /**
     * For example, on tab 1 with "abc" typed and no filter, both fragments receive ("abc", ""),
     * but only fragments[1] is refreshed. The other page only holds the new parameters, because
     * this method does not refresh it.
     */
    private fun requestSearch() {

        for (mFragment in fragments) {
            mFragment.addSearchParam(searchContent ?: "", searchType ?: "")
        }
        fragments[mViewPager.currentItem].refresh()
    }

}
