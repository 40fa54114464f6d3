/*
 * Shows a paged list of study resources for the user's organization and opens a detail screen when
 * a row is tapped. The list base class calls doNetWork for each page. That call creates the
 * presenter on first use and requests the page with the orgId from the userInfo entry in MMKV
 * storage. Results come back through the OnEzbStudyList callbacks, which pass them to the base
 * class's OnOrder methods. On no-data and on failure, the presenter's message is first shown as a
 * toast.
 */
package com.pelvivel.appezhibu.fragment.studyResourse

import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appezhibu.adapter.StudyResourceListAdapter
import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.ezb.EzbStudyListResourceNewPresenter
import com.pelvivel.biz2.view.ezb.EzbStudyResourceListNewView
import com.pelvivel.libutils.data.MmkvUtils

class EzbStudyResourceListContentChildListFragment : CommonListFragment<BaseQuickAdapter<FEzbStudyListBean.ListBean, BaseViewHolder>>(), EzbStudyResourceListNewView {
    private var mPresenter: EzbStudyListResourceNewPresenter? = null
    override fun getAdapter(): BaseQuickAdapter<FEzbStudyListBean.ListBean, BaseViewHolder> {
        mAdapter = StudyResourceListAdapter(ArrayList())
        return mAdapter
    }

    /**
     * Assigned in getAdapter, which has to run before the click handler and result callbacks index
     * into it.
     */
    private lateinit var mAdapter: StudyResourceListAdapter
    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        if (mPresenter == null) {
            mPresenter = EzbStudyListResourceNewPresenter().apply { onCreate(this@EzbStudyResourceListContentChildListFragment) }
        }
        val userBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        // If no user is stored, no request is made and no callback follows for that page.
        if (userBean != null) {
            mPresenter?.getEzbStudyList("", userBean.result.orgId, mNextRequestPage.toString(), PAGE_SIZE.toString())
        }
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        if (MultiClickUtils.Muitilick()) {
            // The detail activity is started through an implicit intent whose action is built from
            // the app's package name. A null row id is sent as an empty string.
            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.EzbStudyResourceDetailActivity")
            intent.putExtra("id",mAdapter.data[position].id ?: "")
            intent.putExtra("title","学习资料详情")
            startActivity(intent)
        }
    }

    override fun OnEzbStudyListSuccess(bean: FEzbStudyListBean?) {
        if (bean != null) {
            // totalpages must be numeric, or toInt() throws. When mNextRequestPage is greater
            // than totalpages, as in 3 > 2, an empty list is passed instead of datalist.
            if (mNextRequestPage > bean.totalpages.toInt()) {
                null
            } else {
                bean
            }?.let {
                // A null datalist becomes an empty list, so OnOrderSuccess always receives a
                // non-null list.
                OnOrderSuccess(it.datalist ?: ArrayList<FEzbStudyListBean.ListBean>())
            } ?: run {
                OnOrderSuccess(ArrayList<FEzbStudyListBean.ListBean>())
            }
        } else {
            // A null response is treated as an empty page, not as a failure.
            OnOrderSuccess(ArrayList<FEzbStudyListBean.ListBean>())
        }
    }

    override fun OnEzbStudyListNodata(bean: String?) {
        ToastUtils.showLong(bean);
        OnOrderNodata()
    }

    override fun OnEzbStudyListFail(msg: String?) {
        ToastUtils.showLong(msg);
        OnOrderFail()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null && mPresenter != null) {
            mPresenter?.onDestory()
        }
    }
}
