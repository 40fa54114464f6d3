/*
 * Shows a short ranking list on the education screen and opens a full ranking screen when a child
 * view of an entry is clicked. setup builds the RecyclerView and its adapter first and only then
 * starts the request, so the adapter already exists when OnSuccess or onFail runs. The presenter
 * is created lazily once and attached to this fragment as its view. Each refresh reuses it, and
 * onDestroy releases it.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.base.CheckRoleUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentEducationRankBinding
import com.pelvivel.appindexdt.two.education.educationSelected.activity.RankListActivity
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.EducationSelectedRankingAdapter
import com.pelvivel.biz2.bean.education.EducationRankBean
import com.pelvivel.biz2.bean.education.EducationRankItemBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView
import com.pelvivel.libutils.SlbLoginUtil

/**
 * 精选榜单
 */
class EducationRankFragment: SlbBaseDataBindingFragment<FragmentEducationRankBinding>(),EducationQueryView<EducationRankBean>{

    /**
     * Null until the first request, which is why onDestroy reaches it with ?. rather than !!.
     */
    private var mPresenter: EducationQueryPresenter<EducationRankBean>? = null
    private lateinit var mAdapter: EducationSelectedRankingAdapter
    private lateinit var rv: RecyclerView

    override fun getLayoutId(): Int = R.layout.fragment_education_rank

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initView()
        initData()
    }

    override fun refresh(): Boolean {
        // Starts a new request and returns true at once. The result arrives later through
        // OnSuccess or onFail, and both of them call notifyRefresh.
        initData()
        return true
    }

    //数据请求
    private fun initData() {
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter()
            mPresenter!!.onCreate(this)
        }
        mPresenter!!.getRanke(
            "",
            "0",
            "3",
            EducationRankBean::class.java
        )
    }

    private fun initView() {
        rv = mDataBinding.rcySelectedRanking
        mAdapter = EducationSelectedRankingAdapter(ArrayList())
        // A click passes three gates in order: the loginTowhere callback, Muitilick() returning
        // true, and isPartyOrMember(). If either check fails, the click is dropped without any
        // message.
        mAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener{
                _, _, position ->
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                if (MultiClickUtils.Muitilick()) {
                    if (CheckRoleUtils.isPartyOrMember()) {
                        val intent = Intent(context, RankListActivity::class.java)
                        // The adapter data is cast to EducationRankItemBean. A null title falls
                        // back to "VIDEO", so the TYPE extra always carries a non-null string.
                        val title = (mAdapter.data[position] as EducationRankItemBean).title
                        intent.putExtra("TYPE", title ?: "VIDEO")
                        startActivity(intent)
                    }
                }
            }
        }
        rv.adapter = mAdapter
    }

    override fun OnSuccess(data: EducationRankBean) {
        // A null result leaves the previous entries on screen, but the refresh is still ended.
        if (data.result != null) {
            mAdapter.setNewData(data.result)
        }
        notifyRefresh()
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        notifyRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }
}
