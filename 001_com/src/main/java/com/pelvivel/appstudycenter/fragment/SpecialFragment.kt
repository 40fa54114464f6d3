/*
 * Shows a paged list of the user's LorlevexSpecialBean entries, filtered by a boolean type, a
 * search keyword and a year. CommonListFragment drives paging through doNetWork, which creates
 * MySpecialPresenter on first use and requests one page. The presenter answers through the
 * OnMySpecial callbacks, which pass results on to the base class's OnOrder handlers. The year
 * starts as the current year in setup and is replaced by a YearRespEvent with code
 * MY_NEWSPECIAL_UPDATE. Pressing Enter in the search box, or receiving that event, reloads the
 * list. setup registers with EventBus and onDestroy unregisters, so the two must stay paired.
 */
package com.pelvivel.appstudycenter.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.util.AppUrlUtils
import com.pelvivel.appcommon.util.LorlevexSkipUtil
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.adapter.SpecialAdapter
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.biz2.bean.studycenter.LorlevexSpecialBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.MySpecialPresenter
import com.pelvivel.biz2.view.studycenter.MySpecialView
import com.pelvivel.libutils.data.MmkvUtils

import com.pelvolin.frame.util.DateUtil
import org.greenrobot.eventbus.EventBus

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的专栏
 */
class SpecialFragment : CommonListFragment<BaseQuickAdapter<LorlevexSpecialBean.DataBean, BaseViewHolder>>(),
    MySpecialView {
    /**
     * tv_year and kcsum are looked up in setup and hidden at once; no other code here touches
     * them.
     */
    private var tv_year: TextView? = null
    private var kcsum: TextView? = null
    private var mPresenter: MySpecialPresenter? = null
    private lateinit var mAdapter: SpecialAdapter
    private var et_search: EditText? = null

    companion object {
        /**
         * Stores type under the "type" key. doNetWork reads it through arguments!!, so a fragment
         * created without arguments throws when it loads.
         */
        fun newInstance(type: Boolean): SpecialFragment? {
            val fragment = SpecialFragment()
            val bundle = Bundle()
            bundle.putBoolean("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_partymember_course_fragment
    }

    override fun getAdapter(): BaseQuickAdapter<LorlevexSpecialBean.DataBean, BaseViewHolder> {
        // Kept in mAdapter so that item clicks can read the clicked bean by its position.
        mAdapter = SpecialAdapter()
        return mAdapter
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Opens the detail screen only when MultiClickUtils.Muitilick() returns true; position
        // indexes mAdapter.data directly.
        if (MultiClickUtils.Muitilick()) {
            val bean = mAdapter.data[position]
            LorlevexSkipUtil.skipSpecialDetail(activity, bean)
        }
    }

    override fun doNetWork(pageStart: Int, pageCount: Int) {
        // The presenter is built on the first page request and bound to this fragment as its view.
        // Later pages reuse it until onDestroy releases it.
        if (mPresenter == null) mPresenter = MySpecialPresenter().apply { onCreate(this@SpecialFragment) }
        val bean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        val type = arguments!!.getBoolean("type", false)
        // If there is no stored userInfo, or it has no result, no request is sent and no callback
        // fires.
        if (bean != null && bean!!.result != null)
            mPresenter?.getMySepc(
                AppUrlUtils.studycenter_url,
                bean.result.idCardHash, type, et_search?.text.toString().trim(),
                year, pageStart, pageCount
            )
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        EventBus.getDefault().register(this)
        tv_year = view?.findViewById(R.id.tv_year)
        kcsum = view?.findViewById(R.id.kcsum)
        tv_year?.visibility = View.GONE
        kcsum?.visibility = View.GONE
        et_search = view?.findViewById(R.id.et_search)
        // Default year filter, used until a YearRespEvent replaces it.
        year = DateUtil.getCurrentYear().toString()
        et_search?.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.action == KeyEvent.ACTION_UP
            ) {
                // 回车键事件
                if (MultiClickUtils.Muitilick()) {
                    KeyboardUtils.hideSoftInput(v)
                    // Loaded rows are cleared so that results for the new keyword start from an
                    // empty list before the reload.
                    mAdapter1.data.clear()
                    init_adapter(mAdapter1)
                    retryDataAdd()
                }
                true
            } else
                false
        })
    }

    private var year: String? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCourseUpdate(event: YearRespEvent) {
        // Events with any other code are ignored. The new year is stored before the reload so that
        // doNetWork sends it.
        if (event.code.equals("MY_NEWSPECIAL_UPDATE")) {
            year = event.year
            init_adapter(mAdapter1)
            retryDataAdd()
        }
    }

    override fun OnMySpecialNodata(msg: String?) {
        OnOrderNodata()
    }

    override fun OnMySpecialFail(msg: String?) {
        OnOrderFail()
    }

    /**
     * A null bean or a null datalist both count as no data; only a present list reaches
     * OnOrderSuccess.
     */
    override fun OnMySpecialSuccess(bean: LorlevexSpecialBean?) {
        if (bean == null) {
            OnOrderNodata()
            return
        }
        val datalist = bean!!.datalist
        if (datalist == null) {
            OnOrderNodata()
            return
        }

        OnOrderSuccess(datalist!!)
    }

    override fun onDestroy() {
        mPresenter?.onDestory()
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun call(`object`: Any?) {
        super.call(`object`)
    }
}
