/*
 * Shows four tabbed pages and a filter popup that acts only on the fourth page. setup binds the
 * views, builds the tab list and the pages, and then creates the presenter. Tapping the filter
 * icon asks the presenter for the branch dictionary and opens MyPopView anchored to mLLTop.
 * OnEzbBrachDictSuccess fills the popup using the fourth fragment's current dataType. Confirming a
 * ResultBean writes its value back to that fragment and refreshes it. fragments[3] is used by
 * fixed index, so the order in initVp and the tab order in initData must stay aligned.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.pelvivel.libbase.base.SlbBaseActivity
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libswipebacklayout.SwipeBack
import com.pelvivel.tablib.tablayout.SlidingTabLayout
import loading.LoadingDialogUtil
import com.lxj.xpopup.XPopup

@SwipeBack(true)
class XXDTActivity : SlbBase(), OnConfirmListener, EzbBrachDictView {

    override fun getLayoutId() = R.layout.activity_xxdt

    private lateinit var mSlidTab: SlidingTabLayout
    private lateinit var mViewPager: ViewPagerSlide

    private lateinit var mPop: MyPopView
    private lateinit var mIvZBshare: ImageView
    private var mDataType: String? = null

    private lateinit var ivBack: ImageView
    private lateinit var mLLTop: LinearLayout

    /**
     * Page fragments in tab order. Index 3 is the page whose dataType the popup reads and sets.
     */
    private val fragments = arrayListOf<XXDTFragment>()
    private lateinit var mTabDatas: MutableList<TabBean>

    private fun initData() {
        // Tab ids and titles. Each entry's position must match the fragment at the same index,
        // because onPageSelected looks up titles by ViewPager position.
        mTabDatas = arrayListOf()

        mTabDatas.add(TabBean(1, "最新"))
        mTabDatas.add(TabBean(2, "通知公告"))
        mTabDatas.add(TabBean(3, "党务公开"))
        mTabDatas.add(TabBean(4, "支部分享"))
    }

    private fun initVp() {
        // Clearing first stops a repeated call from growing the list to eight pages.
        fragments.clear()
        // Reuses a fragment of each type that the fragment manager already holds, for example
        // after recreation, instead of creating a duplicate next to the restored one.
        fragments.add(supportFragmentManager.fragments.filterIsInstance<XXDTFragment1>().firstOrNull() ?: XXDTFragment1())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<XXDTFragment2>().firstOrNull() ?: XXDTFragment2())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<XXDTFragment3>().firstOrNull() ?: XXDTFragment3())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<XXDTFragment4>().firstOrNull() ?: XXDTFragment4())

        // A limit of 4 with four pages keeps every page alive off screen, so switching tabs does
        // not tear down the filtered page.
        mViewPager.offscreenPageLimit = fragments.size
        mViewPager.setScroll(true)

        mViewPager.adapter = XXDTAdapter(supportFragmentManager, mTabDatas, fragments)
        mSlidTab.setViewPager(mViewPager)

        mViewPager.currentItem = 0

        //监听事件
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The filter icon is visible only while the 支部分享 page is selected. That case returns
            // right after showing the icon, and any other title falls through and hides it. For
            // example, selecting position 3 shows the icon, and moving to position 0 then hides
            // it.
            override fun onPageSelected(position: Int) {
                val title = mTabDatas[position].title
                when (title) {
                    "支部分享" -> {
                        mIvZBshare.visibility = View.VISIBLE
                        return
                    }

                }

                if (mIvZBshare.visibility == View.VISIBLE) {
                    mIvZBshare.visibility = View.GONE
                }
            }

        })
    }

    private var brachDictPresenter: EzbBrachDictPresenter? = null
    override fun setup(bundle: Bundle?) {
        mSlidTab = findViewById(R.id.tl)
        mViewPager = findViewById(R.id.vp)

        mIvZBshare = findViewById(R.id.iv_shareFilter)

        mLLTop = findViewById(R.id.ll_top)

        ivBack = findViewById(R.id.iv_back)

        // The popup is built once and reports back through onSure and onCancel.
        mPop = MyPopView(this)
        mPop.addListener(this)

        mIvZBshare.setOnClickListener(object : SlbBaseActivity.OnMultiClickListener() {
            override fun onMultiClick(v: View) {

                // Asks for fresh dictionary data on every tap. The result arrives later in
                // OnEzbBrachDictSuccess, which fills the popup that is shown right away below. If
                // the presenter is not yet created, the safe call does nothing.
                brachDictPresenter?.getBrachDict()

                XPopup.Builder(this@XXDTActivity)
                        .isCenterHorizontal(true)
                        .atView(mLLTop)
                        .isViewMode(true)
                        .hasShadowBg(false)
                        .asCustom(mPop)
                        .show()
            }
        })



        ivBack.setOnClickListener {
            onBackPressed()
        }


        initData()
        initVp()

        brachDictPresenter = EzbBrachDictPresenter()
        brachDictPresenter?.onCreate(this)



    }

    override fun onCancel() {
    }

    override fun onSure(o: Any?) {

        // Null input and other result types are ignored. Only a ResultBean supplies the new
        // dataType.
        if (o != null && o is ResultBean) {
            val ftt = fragments[3]
            ftt.dataType = o.value

            ftt.refresh()
        }

    }

    override fun onResume() {
        super.onResume()
        mPop.applyWidth()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter created in setup.
        brachDictPresenter?.onDestory()
    }

    override fun OnEzbBrachDictSuccess(bean: FEzbBrachDict) {
        val ftt = fragments[3]
        mPop.setData(bean,ftt.dataType)
    }

    /**
     * Both the no-data and failure paths show the message and close the loading dialog.
     */
    override fun OnEzbBrachDictsNodata(bean: String) {
        ToastUtils.showLong(bean)
        LoadingDialogUtil.dismiss()
    }

    override fun OnEzbBrachDictFail(msg: String) {
        ToastUtils.showLong(msg)
        LoadingDialogUtil.dismiss()
    }

}
