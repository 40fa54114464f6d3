/*
 * Lists the members of the current user's organization in two network steps. First the presenter
 * fetches members for the orgId in AppModel. Then onBranchMemberSuccess sends their idCardHash
 * values to requestContactList3, and matching contact records supply each member's logo before the
 * list reaches the adapter. emptyView tracks the state: loading before the first call, errorNet on
 * either failure and success once contacts arrive. Only slot 0 of requestTag is written, and it
 * holds the contact request tag that onDestroy cancels.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle

import com.pelvolin.frame.http.ZHttp
import com.pelvolin.frame.http.response.ZResponse
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr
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

import okhttp3.Response

class BranchMemberActivity : SlbBaseDataBinding<ActivityBranchMemberBinding>(), BrisaNixMemberView {
    private val requestTag = arrayOfNulls<String>(3)
    private lateinit var mPresenter: EzbBranchMemberPresenter
    private lateinit var recyclerView: XRecyclerView
    private lateinit var adapter: BranchMemberAdapter
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        mPresenter = EzbBranchMemberPresenter()
        // The presenter gets this view so it can call back onBranchMemberSuccess or
        // onBranchMemberFaile. It is released in onDestroy through onDestory.
        mPresenter.onCreate(this)
        initView()
    }

    private fun initView() {
        // Retry reruns doNetwork, so a failed contact request also refetches the member list.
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

    override fun getLayoutId(): Int {
        return R.layout.activity_branch_member
    }

    override fun onBranchMemberSuccess(bean: BranchMemberListBean) {
        val list = arrayListOf<String>()
        // The hash list keeps datalist order, with one entry per member and duplicates kept.
        for (member in bean.datalist) {
            list.add(member.idCardHash)
        }
        requestOrgPeopleList(list, bean.datalist)
    }

    override fun onBranchMemberFaile(msg: String) {
        mDataBinding.emptyView.errorNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestory()
        // Cancels the contact request whose tag requestTag[0] holds.
        ZHttp.cancelRequest(requestTag[0])
    }

    fun requestOrgPeopleList(listUser: List<String>, list: List<BranchMemberListBean.BranchMemberBean>) {
        requestTag[0] = NewBrisaNixApiMgr.requestContactList3(listUser, object : ZResponse<ContactListReply>(ContactListReply::class.java) {
            override fun onSuccess(response: Response, resObj: ContactListReply) {
                mDataBinding.emptyView.success()
                for (member in list) {
                    // Each member is compared with every contact, so 3 members and 3 contacts cost
                    // 9 comparisons. When several contacts match, the last one's logo wins, and a
                    // member with no match keeps its existing logo.
                    for (p in resObj.datalist) {
                        if (member.idCardHash == p.idcardHash) {
                            member.logo = p.logo
                        }
                    }
                }
                // The count is the member list size, not the number of contacts returned. For
                // example, 12 members show "共12人".
                mDataBinding.titleView.setMoreTest("共" + list.size + "人")
                adapter.setNewData(list)
            }

            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                mDataBinding.emptyView.errorNet()
            }

            override fun onFinished() {
                super.onFinished()
            }
        })
    }
}
