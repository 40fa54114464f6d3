/*
 * Shows the members of the current user's branch with their pictures, fetched in two network
 * steps. setup creates the presenter, registers the activity as its view, and then doNetwork asks
 * for the members of the logged-in user's org. The reply comes back through onBranchMemberSuccess
 * or onBranchMemberFaile. On success, the members' idCardHash values go to a contact lookup, and
 * its reply fills in each member's logo before the list reaches the adapter. The empty view moves
 * between loading, error and success, and its retry button restarts both steps.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.adapter.BranchMemberAdapter
import com.pelvivel.biz2.bean.ezb.BranchMemberListBean
import com.pelvivel.biz2.presenter.ezb.EzbBranchMemberPresenter
import com.pelvivel.biz2.view.ezb.BrisaNixMemberView
import com.pelvivel.ezhibu.R
import com.pelvivel.ezhibu.databinding.ActivityBranchMemberBinding
import com.pelvivel.libbase.widgets.XRecyclerView
import app.http.RequestHelper
import app.branch.http.BranchRequests
import com.pelvolin.frame.http.response.ZResponse
import okhttp3.Response

class BranchMemberActivity : SlbBaseDataBinding<ActivityBranchMemberBinding>(), BrisaNixMemberView {
    override fun getLayoutId(): Int {
        return R.layout.activity_branch_member
    }

    private lateinit var adapter: BranchMemberAdapter
    private lateinit var recyclerView: XRecyclerView

    private lateinit var mPresenter: EzbBranchMemberPresenter

    override fun setup(bundle: Bundle?) {
        super.setup(bundle)
        mPresenter = EzbBranchMemberPresenter()
        mPresenter.onCreate(this)
        initView()
    }

    private fun initView() {
        // Retry reruns the whole member fetch, not just the contact lookup.
        mDataBinding.emptyView.bind(mDataBinding.parent).setRetryListener { doNetwork() }
        recyclerView = findViewById(R.id.recyclerView)
        adapter = BranchMemberAdapter()
        recyclerView.adapter = adapter
        doNetwork()
    }

    private fun doNetwork() {
        mDataBinding.emptyView.loading()
        val orgId = AppModel.getUserBean().result.orgId
        mPresenter.getPartyMembers(orgId)
    }

    override fun onBranchMemberSuccess(bean: BranchMemberListBean) {
        val list = mutableListOf<String>()
        bean.datalist.forEach {
            list.add(it.idCardHash)
        }
        // The member objects themselves are passed on, so the lookup writes logos straight onto
        // the items the adapter will show.
        requestOrgPeopleList(list, bean.datalist)
    }

    override fun onBranchMemberFaile(msg: String) {
        mDataBinding.emptyView.errorNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestory()
        // Cancels the contact lookup by the tag that requestOrgPeopleList stored.
        RequestHelper.cancelRequests(requestTag[0])
    }

    // ------------------------------- 网络
    private val requestTag = arrayOfNulls<String>(3)
    fun requestOrgPeopleList(listUser: List<String>, list: List<BranchMemberListBean.BranchMemberBean>) {
        // The returned tag is kept in requestTag[0] so onDestroy can cancel this lookup.
        requestTag[0] = BranchRequests.getContactListByIdCardHashes(listUser, object : ZResponse<ContactListReply>(ContactListReply::class.java) {
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                mDataBinding.emptyView.errorNet()
            }

            override fun onSuccess(response: Response, resObj: ContactListReply) {
                mDataBinding.emptyView.success()
                // Matching compares each member's idCardHash with each contact's idcardHash. A
                // member with hash h1 takes the logo of every contact with h1, so the last
                // matching contact wins. Members with no match keep the logo they already had.
                list.forEach { t ->
                    resObj.datalist.forEach { c ->
                        if (t.idCardHash == c.idcardHash) {
                            t.logo = c.logo
                        }
                    }
                }
                // Counts all members, whether or not a contact matched.
                mDataBinding.titleView.setMoreTest("共${list.size}人")
                adapter.setNewData(list)
            }

            override fun onFinished() {
                super.onFinished()
            }
        })
    }
}
