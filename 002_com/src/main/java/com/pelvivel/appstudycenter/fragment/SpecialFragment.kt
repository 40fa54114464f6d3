/*
 * Shows a paged list of the user's special items, filtered by a boolean "type" argument and by
 * search text, and opens an item's detail through LorlevexSkipUtil when tapped. The base list
 * fragment drives paging through doNetWork. MySpecialPresenter answers through the OnMySpecial
 * callbacks, which hand the result to OnOrderSuccess, OnOrderNodata or OnOrderFail.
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
import com.pelvivel.biz2.bean.studycenter.LorlevexSpecialBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.MySpecialPresenter
import com.pelvivel.biz2.view.studycenter.MySpecialView
import com.pelvivel.libutils.data.MmkvUtils

class SpecialFragment : CommonListFragment<BaseQuickAdapter<LorlevexSpecialBean.DataBean, BaseViewHolder>>(), MySpecialView {

    private lateinit var mAdapter: SpecialAdapter
    private var mPresenter: MySpecialPresenter? = null

    companion object {
        /**
         * Stores the flag under "type"; doNetWork reads it back with false as the fallback.
         */
        fun newInstance(type: Boolean): SpecialFragment? {
            val args = Bundle()
            val fragment = SpecialFragment()
            args.putBoolean("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    private var year: String? = null;
    private var tv_year: TextView? = null
    private var et_search: EditText? = null

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        // Base setup runs first here; after it, the year label is hidden and the search box is
        // wired.
        super.setup(rootView, savedInstanceState)
        tv_year = rootView?.findViewById(R.id.tv_year)
        tv_year?.visibility = View.GONE
        et_search = rootView?.findViewById(R.id.et_search)
        // On Enter release the old rows are cleared before init_adapter and retryDataAdd. The key
        // is consumed even when Muitilick() rejects the press, so a blocked repeat does not fall
        // through to the field.
        et_search?.setOnKeyListener { v, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                if (MultiClickUtils.Muitilick()) {
                    KeyboardUtils.hideSoftInput(v)
                    mAdapter1.getData().clear()
                    init_adapter(mAdapter1)
                    retryDataAdd()
                }
                true
            } else {
                false
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_partymember_course_fragment
    }

    /**
     * value must be a String: null or any other type makes the cast throw after the base call has
     * already run.
     */
    override fun call(value: Any?) {
        super.call(value)
        year = value as String
    }

    /**
     * The presenter is created on first use and then reused. The non-null assertion throws if the
     * fragment has no arguments. Without the cached "userInfo" record and its result, no request
     * is sent and no callback follows.
     */
    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        if (mPresenter == null) {
            mPresenter = MySpecialPresenter()
            mPresenter?.onCreate(this)
        }
        var fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        var type: Boolean = arguments?.getBoolean("type", false)!!

        if (fgrxxBean != null && fgrxxBean.getResult() != null && mPresenter != null) {
            mPresenter?.getMySepc(AppUrlUtils.studycenter_url,
                fgrxxBean.getResult().getIdCardHash(), type, et_search?.text.toString().trim(), mNextRequestPage, PAGE_SIZE)
        }
    }

    override fun getAdapter(): BaseQuickAdapter<LorlevexSpecialBean.DataBean, BaseViewHolder>? {
        mAdapter = SpecialAdapter()
        return mAdapter
    }

    /**
     * A tap goes through only when Muitilick() allows it; the row is read from mAdapter.data at
     * the given position.
     */
    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        if(MultiClickUtils.Muitilick()) {
            var specialBean = mAdapter.data.get(position) as LorlevexSpecialBean.DataBean
            LorlevexSkipUtil.skipSpecialDetail(activity, specialBean)
        }
    }

    override fun onDestroy() {
        if (mPresenter != null) {
            mPresenter?.onDestory()
        }
        super.onDestroy()
    }

    /**
     * A null bean or null datalist means no data; any non-null list, even an empty one, goes to
     * OnOrderSuccess.
     */
    override fun OnMySpecialSuccess(bean: LorlevexSpecialBean?) {
        if (bean == null) {
            OnOrderNodata()
            return
        }
        if (bean.datalist == null) {
            OnOrderNodata()
            return
        }
        OnOrderSuccess(bean.datalist)
    }

    override fun OnMySpecialNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnMySpecialFail(msg: String?) {
        OnOrderFail()
    }
}
