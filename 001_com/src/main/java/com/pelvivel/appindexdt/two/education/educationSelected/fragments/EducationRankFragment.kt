/*
 * Shows a ranking list fetched through an EducationQueryPresenter and opens RankListActivity for a
 * tapped item. setup builds the RecyclerView and adapter first, then requests the data. The
 * presenter reports back through OnSuccess or onFail, which fill the adapter or show a toast, and
 * both paths end with notifyRefresh. refresh repeats the request on the same presenter.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.CheckRoleUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentEducationRankBinding
import com.pelvivel.appindexdt.two.education.educationSelected.activity.RankListActivity
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.EducationSelectedRankingAdapter
import com.pelvivel.biz2.bean.education.EducationRankBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView
import com.pelvivel.libutils.SlbLoginUtil

class EducationRankFragment : SlbBaseDataBindingFragment<FragmentEducationRankBinding>(),
    EducationQueryView<EducationRankBean> {
    private var mPresenter: EducationQueryPresenter<EducationRankBean>? = null
    private lateinit var mAdapter: EducationSelectedRankingAdapter
    private lateinit var rv: RecyclerView
    override fun getLayoutId(): Int {
        return R.layout.fragment_education_rank
    }

    override fun setup(v: View?, savedInstanceState: Bundle?) {
        super.setup(v, savedInstanceState)
        // initView must run first, because OnSuccess writes to the lateinit mAdapter, which exists
        // only after initView.
        initView()
        initData()
    }

    private fun initData() {
        // The presenter is created once and bound to this view with onCreate. Later refresh calls
        // reuse it, and onDestroy releases it through onDestory.
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter()
            mPresenter?.onCreate(this)
        }
        mPresenter?.getRanke("", "0","3", EducationRankBean::class.java)
    }
    private fun initView() {
        rv = mDataBinding.rcySelectedRanking

        mAdapter = EducationSelectedRankingAdapter(arrayListOf())
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onChildClick(
                adapter,
                view,
                position
            )
        }
        rv.adapter = mAdapter
    }


    override fun refresh(): Boolean {
        initData()
        return true
    }


    override fun OnSuccess(data: EducationRankBean) {
        // A null result leaves the current rows in place, but notifyRefresh still runs.
        data.result?.run {
            mAdapter.setNewData(this)
        }
        notifyRefresh()
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        notifyRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses ?. so nothing runs when the presenter was never created.
        mPresenter?.onDestory()
    }
    private fun onChildClick(adapter: Any, view: View, position: Int) {
        // The navigation is passed to loginTowhere as a block rather than run directly.
        SlbLoginUtil.get().loginTowhere(requireActivity()) {
            startRankList(position)
        }
    }

    private fun startRankList(position: Int) {
        // Both checks must pass and are evaluated left to right, so the role check is skipped when
        // Muitilick returns false.
        if (MultiClickUtils.Muitilick() && CheckRoleUtils.isPartyOrMember()) {
            val mIntent: Intent = Intent(context, RankListActivity::class.java)
            // Falls back to "VIDEO" when the tapped item's title is null.
            mIntent.putExtra(
                "TYPE",
                mAdapter.data.get(position).title ?: "VIDEO"
            )
            startActivity(mIntent)
        }
    }
}
