/*
 * Lists education resources one page at a time for a single type string read from the fragment's
 * arguments. CommonListFragment drives paging by calling getAdapter and doNetWork. Results come
 * back through OnSuccess or onFail, which hand off to OnOrderSuccess or OnOrderFail.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.lighthouse.master.amodule.dxjyjd.DangXingActivity
import com.pelvolin.lighthouse.master.amodule.dxjyjd.HttpUrlDxjyjd
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.EducationSelectDzListAdapter
import com.pelvivel.biz2.bean.education.EducationResourceBean
import com.pelvivel.biz2.bean.education.EducationResourceItemBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView

class EducationDzListChildContentFragment : CommonListFragment<BaseQuickAdapter<EducationResourceItemBean, BaseViewHolder>>(),
    EducationQueryView<EducationResourceBean> {

    /**
     * Stays empty unless the arguments hold a type, and is sent as the last argument of every
     * query.
     */
    private var type = ""
    private lateinit var mAdapter: EducationSelectDzListAdapter
    private var mPresenter: EducationQueryPresenter<EducationResourceBean>? = null

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        arguments?.apply {
            // It is set before super.setup is called, so type is already filled in when the base
            // class's setup code runs.
            type = getString("type", "")
        }
        super.setup(rootView, savedInstanceState)
    }

    override fun getAdapter(): BaseQuickAdapter<EducationResourceItemBean, BaseViewHolder> {
        mAdapter = EducationSelectDzListAdapter(arrayListOf())
        return mAdapter
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The position is not read, so each tap that passes MultiClickUtils.Muitilick() opens
        // DangXingActivity with the same fixed url extra.
        if (MultiClickUtils.Muitilick()) {
            val urlAdd = HttpUrlDxjyjd.DXJYJD_MAIN_URL
            val intentD = Intent()
            intentD.putExtra("url", urlAdd)
            intentD.setClass(requireContext(), DangXingActivity::class.java)
            startActivity(intentD)
        }
    }

    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        // The presenter is built on the first page request and reused for later pages.
        if (mPresenter == null)
            mPresenter = EducationQueryPresenter<EducationResourceBean>().apply {
                onCreate(this@EducationDzListChildContentFragment)
            }
        // The page number and size come from the base list and are sent as strings, together with
        // the fixed EDUCATIONAL_POSITION and this tab's type.
        mPresenter?.getQuery("", mNextRequestPage.toString(), PAGE_SIZE.toString(), "EDUCATIONAL_POSITION", EducationResourceBean::class.java, type)
    }

    override fun OnSuccess(data: EducationResourceBean) {
        // A null list ends the load as failed.
        data.list?.let { OnOrderSuccess(it) } ?: OnOrderFail()
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        // Shows the message, then ends the page load the same way a null list does.
        OnOrderFail()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }
}
