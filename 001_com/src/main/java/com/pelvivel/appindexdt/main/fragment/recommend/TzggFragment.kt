/*
 * Fills a recycler view with notice items. setup reads the module entry from arguments, binds a
 * DtPartyPresenter to this fragment, attaches NesAdapter and requests the notice list with the
 * module's params. On success, the list reaches the adapter through OnPartySuccess. refresh
 * repeats the request, and onDestroy releases the presenter, so both need setup to have run first.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.util.Log
import android.view.View
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjTzggBinding
import com.pelvivel.appindexdt.main.adapter.recommend.NesAdapter
import com.pelvivel.biz2.bean.home.DtPartyBean
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import com.pelvivel.biz2.presenter.home.DtPartyPresenter
import com.pelvivel.biz2.view.home.DtPartyView

//通知公告
class TzggFragment : SlbBaseDataBindingFragment<FragmentTjTzggBinding>(),DtPartyView {

    /**
     * lateinit is assigned in setup, so calling refresh or onDestroy before setup throws.
     */
    private lateinit var dtPartyPresenter: DtPartyPresenter
    private lateinit var mAdapter: NesAdapter
    /**
     * Stays null when arguments lack "moduleData" or hold another type, and then the request is
     * sent with null params.
     */
    private var moduleData: WorkbenchPageModuleBean.DatalistBean? = null // 保存模块数据

    override fun onDestroy() {
        super.onDestroy()
        dtPartyPresenter.onDestory()
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        arguments?.let {
            moduleData = it.getSerializable("moduleData") as? WorkbenchPageModuleBean.DatalistBean
        }
        dtPartyPresenter = DtPartyPresenter()
        dtPartyPresenter.onCreate(this)
        // The list is only hidden, so the request below still runs and fills the adapter.
        if (IdentityUtils.isSHow("TJTZGG")) {
            mDataBinding.recyclerView.visibility = View.VISIBLE
        } else {
            mDataBinding.recyclerView.visibility = View.GONE
        }
        mAdapter = NesAdapter()

        mDataBinding?.recyclerView!!.adapter = mAdapter

        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val itemData = adapter.getData().get(position) as DtPartyBean.ListDataBean
            StartOldAppUtil.startNewsAct(requireActivity(), itemData)
        }
        moduleData?.let {
            // 使用 moduleData，例如：
            Log.d("BannerFragment", "Received module data: ${it.moduleTitle}")
        }

        doNetwork()
    }

    private fun doNetwork() {

        dtPartyPresenter.getPartyList(
            "/api/index/v1/app/notice/list",
            moduleData?.params,
        )

    }

    override fun OnPartySuccess(answerBean: DtPartyBean) {
        // 在视图创建后执行操作
        view?.post {
            mAdapter.setNewData(answerBean.list_data)
        }

    }

    override fun OnPartyFail(msg: String?) {

    }

    override fun OnParty1Nodata(msg: String?) {

    }

    private fun init() {

    }

    private fun setClick() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_tzgg
    }

    override fun refresh(): Boolean {
        doNetwork()
        return true
    }

}
