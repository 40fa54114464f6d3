/*
 * Shows one paged list of education resources for a single sort type taken from the fragment
 * arguments. CommonListFragment asks for pages by calling doNetWork with a page index and size.
 * The request goes through an EducationQueryPresenter that is created on the first request. Its
 * result comes back to OnSuccess or onFail and is handed to the base list through OnOrderSuccess
 * or OnOrderFail. Tapping an item opens DangXingActivity.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.lighthouse.master.amodule.dxjyjd.DangXingActivity
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.EducationSelectDzListAdapter
import com.pelvivel.biz2.bean.education.EducationResourceBean
import com.pelvivel.biz2.bean.education.EducationResourceItemBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView
import urls.AppUrls

class EducationDzListChildContentFragment :
    CommonListFragment<BaseQuickAdapter<EducationResourceItemBean, BaseViewHolder>>(), EducationQueryView<EducationResourceBean> {

    private var mAdapter: EducationSelectDzListAdapter? = null
    private var mPresenter: EducationQueryPresenter<EducationResourceBean>? = null
    /**
     * Sort type sent with every query; setup fills it from the "type" argument, or leaves it empty
     * when that argument is absent.
     */
    private var type: String = ""


    /**
     * The presenter is built and bound to this view on the first request, so later pages reuse it;
     * for example pageIndex 2 and size 10 are sent as the strings "2" and "10".
     */
    override fun doNetWork(pageIndex: Int, size: Int) {
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter<EducationResourceBean>()
            mPresenter?.onCreate(this)
        }
        mPresenter?.getQuery("", "$pageIndex", "$size", "EDUCATIONAL_POSITION", EducationResourceBean::class.java, type)
    }

    override fun getAdapter(): BaseQuickAdapter<EducationResourceItemBean, BaseViewHolder> {
        // Each call creates a fresh adapter and keeps it in mAdapter.
        mAdapter = EducationSelectDzListAdapter(ArrayList())
        return mAdapter!!
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        // Read before super.setup so that type is already set if the base setup starts the first
        // load.
        type = arguments?.getString("type").orEmpty()
        super.setup(rootView, savedInstanceState)
    }

    /**
     * The position is not read: every item opens DangXingActivity with the same url extra, and
     * only when MultiClickUtils.Muitilick() returns true.
     */
    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        if (MultiClickUtils.Muitilick()) {
            val intent = Intent()
            intent.putExtra("url", AppUrls.DANG_XING_URL)
            intent.setClass(requireContext(), DangXingActivity::class.java)
            startActivity(intent)
        }
    }

    override fun OnSuccess(data: EducationResourceBean) {
        val list = data?.list
        // A response whose list is null ends the load as failed rather than as an empty page.
        if (list != null) {
            OnOrderSuccess(list)
        } else {
            OnOrderFail()
        }
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        OnOrderFail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. call does nothing when no request ever created the presenter.
        mPresenter?.onDestory()
    }
}
