/*
 * Shows four list tabs in a swipeable pager, with a filter icon that appears only on the 支部分享 tab.
 * setup builds the tab titles first, then the pager and its fragments, and creates the presenter
 * last. Tapping the filter icon asks the presenter for branch dictionary data and opens the
 * MyPopView popup under the top bar. When the dictionary arrives it fills the popup together with
 * the fourth fragment's current dataType. Confirming the popup writes the chosen value into that
 * fragment and refreshes it; the presenter is released in onDestroy.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appezhibu.adapter.XXDTAdapter
import com.pelvivel.appezhibu.adapter.model.TabBean
import com.pelvivel.appezhibu.fragment.XXDTFragment
import com.pelvivel.appezhibu.fragment.XXDTFragment1
import com.pelvivel.appezhibu.fragment.XXDTFragment2
import com.pelvivel.appezhibu.fragment.XXDTFragment3
import com.pelvivel.appezhibu.fragment.XXDTFragment4
import com.pelvivel.appezhibu.widget.MyPopView
import com.pelvivel.appezhibu.widget.OnConfirmListener
import com.pelvivel.biz2.bean.ezb.FEzbBrachDict
import com.pelvivel.biz2.bean.ezb.ResultBean
import com.pelvivel.biz2.presenter.ezb.EzbBrachDictPresenter
import com.pelvivel.biz2.view.ezb.EzbBrachDictView
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libswipebacklayout.SwipeBack
import com.pelvivel.tablib.tablayout.SlidingTabLayout
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog
import com.lxj.xpopup.XPopup

/**
 * 信息动态
 */
@SwipeBack(true)
class XXDTActivity : SlbBase(), EzbBrachDictView,OnConfirmListener {

    private var mDataType: String? = null


    private lateinit var ivBack: ImageView
    /**
     * Tab order must match the order of fragments: index 3 is 支部分享, which onPageSelected matches
     * by title and the popup callbacks reach through fragments[3].
     */
    private lateinit var mTabDatas :MutableList<TabBean>
    private lateinit var mSlidTab: SlidingTabLayout
    private lateinit var mViewPager: ViewPagerSlide
    private lateinit var mIvZBshare: ImageView
    lateinit var mLLTop: LinearLayout
    /**
     * Created once in setup and reused for every popup; this activity is its listener, so confirm
     * and cancel come back to onSure and onCancel.
     */
    lateinit var mPop: MyPopView
    /**
     * Index 0..3 holds XXDTFragment1..XXDTFragment4 in that order.
     */
    private val fragments: MutableList<XXDTFragment> = ArrayList()

    /**
     * Stays null until the end of setup, so a tap before then would skip the request.
     */
    var brachDictPresenter: EzbBrachDictPresenter? = null

    override fun getLayoutId(): Int = R.layout.activity_xxdt

    override fun setup(savedInstanceState: Bundle?) {
        mSlidTab = findViewById(R.id.tl)
        mViewPager = findViewById(R.id.vp)
        mIvZBshare = findViewById(R.id.iv_shareFilter)
        mLLTop = findViewById(R.id.ll_top)
        ivBack = findViewById(R.id.iv_back)
        mPop = MyPopView(this)
        mPop.addListener(this)
        //点击显示 支部分享 筛选条件
        mIvZBshare.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                if ( brachDictPresenter != null) {
                    // The popup is shown straight after this request; its contents are set later
                    // in OnEzbBrachDictSuccess.
                    brachDictPresenter?.getBrachDict()
                }
                XPopup.Builder(this@XXDTActivity)
                    .isCenterHorizontal(true)
                        .atView(mLLTop)
                    .isViewMode(true)
                    .hasShadowBg(false)
                    .asCustom(mPop)
                    .show()
            }

        })
        //返回按钮
        ivBack.setOnClickListener { onBackPressed() }

        // initData must run before initVp, because the adapter and onPageSelected read the
        // lateinit mTabDatas.
        initData()
        initVp()
        brachDictPresenter = EzbBrachDictPresenter().apply { onCreate(this@XXDTActivity) }
    }

    private fun initVp() {
        fragments.clear()
        // Reuses a fragment already held by supportFragmentManager, such as one restored after the
        // activity was recreated, so no duplicate is added; otherwise a new instance is created.
        fragments.add(supportFragmentManager.fragments.filterIsInstance<XXDTFragment1>().firstOrNull() ?: XXDTFragment1())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<XXDTFragment2>().firstOrNull() ?: XXDTFragment2())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<XXDTFragment3>().firstOrNull() ?: XXDTFragment3())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<XXDTFragment4>().firstOrNull() ?: XXDTFragment4())
        // With a limit of 4, every page stays alive while the user switches tabs.
        mViewPager.offscreenPageLimit = fragments.size
        mViewPager.setScroll(true)
        mViewPager.adapter = XXDTAdapter(supportFragmentManager, mTabDatas as List<TabBean>, fragments) as PagerAdapter
        mSlidTab.setViewPager(mViewPager as ViewPager)
        mViewPager.currentItem = 0
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // For example, position 3 has the title 支部分享, so the icon is shown; position 0 gives
            // null, so the icon is hidden if it was visible.
            override fun onPageSelected(position: Int) {

                // The match is on the exact title text, so renaming that tab in initData would
                // stop the icon from ever appearing.
                var s :String? = if(mTabDatas[position].title == "支部分享"){
                    mTabDatas[position].title
                }else null

                if(s != null){
                    mIvZBshare.visibility = View.VISIBLE
                }else{
                    if(mIvZBshare.visibility == View.VISIBLE){
                        mIvZBshare.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun initData() {
        mTabDatas = mutableListOf<TabBean>()
        mTabDatas.add(TabBean(1,"最新"))
        mTabDatas.add(TabBean(2,"通知公告"))
        mTabDatas.add(TabBean(3,"党务公开"))
        mTabDatas.add(TabBean(4,"支部分享"))

    }




    override fun onResume() {
        super.onResume()
        mPop.applyWidth()
    }

    override fun onDestroy() {
        super.onDestroy()
        brachDictPresenter?.onDestory()
    }


    override fun OnEzbBrachDictSuccess(bean: FEzbBrachDict) {
        // The popup receives the dictionary together with the filter value that the 支部分享 fragment
        // currently uses.
        mPop.setData(bean,fragments[3].dataType)
    }

    override fun OnEzbBrachDictsNodata(bean: String) {
        ToastUtils.showLong(bean)
        MProgressDialog.dismissProgress()
    }

    override fun OnEzbBrachDictFail(msg: String) {
        ToastUtils.showLong(msg)
        MProgressDialog.dismissProgress()
    }

    /**
     * A null result or one that is not a ResultBean is ignored. Otherwise its value becomes the
     * fourth fragment's dataType, and refresh reloads that list.
     */
    override fun onSure(result: Any?) {
        (result as? ResultBean)?.let {
            fragments[3].apply {
                dataType = it.value
                refresh()
            }
        }
    }

    /**
     * Cancelling leaves the current filter unchanged.
     */
    override fun onCancel() {
    }

}
