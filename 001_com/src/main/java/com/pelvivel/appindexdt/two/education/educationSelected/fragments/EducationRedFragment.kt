/*
 * Shows a grid of red-pavilion items fetched through an EducationQueryPresenter and lets the user
 * cycle through chunks of the result with a SwapView. After login it opens either the full list or
 * an item's web page. OnSuccess wraps the returned list in a SwapBean and shows its currentData;
 * the swap listener later replaces the adapter contents with another chunk from that same
 * SwapBean. Clicks on the title's "more" and on items both go through SlbLoginUtil.loginTowhere
 * before the role-gated navigation runs, and notifyRefresh ends both the success and failure
 * paths.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.CheckRoleUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.OnSwapListener
import com.pelvivel.appcommon.widget.SwapBean
import com.pelvivel.appcommon.widget.SwapView
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentEducationRedBinding
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.EducationRedAdapter
import com.pelvivel.biz2.bean.education.EducationRedBean
import com.pelvivel.biz2.bean.education.EducationRedItemBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView
import com.pelvivel.libutils.SlbLoginUtil
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil

/**
 *
 * 教育精选->展馆推荐
 */
class EducationRedFragment : SlbBaseDataBindingFragment<FragmentEducationRedBinding>(),
    EducationQueryView<EducationRedBean> {
    private var mPresenter: EducationQueryPresenter<EducationRedBean>? = null
    private lateinit var mAdapter: EducationRedAdapter
    private lateinit var rv: RecyclerView
    private lateinit var titleView: TitleView
    private lateinit var swapView: SwapView
    /**
     * Null until the first OnSuccess with a non-null list, so swaps before that do nothing.
     */
    private var swapBean: SwapBean<EducationRedItemBean>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_education_red
    }

    override fun setup(v: View?, savedInstanceState: Bundle?) {
        super.setup(v, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter()
            mPresenter?.onCreate(this)
        }
        // Requests the "RED_PAVILION" query with "0" and "12" in the positions where
        // EducationRedListContentFragment passes page and size.
        mPresenter?.getQuery("", "0", "12", "RED_PAVILION", EducationRedBean::class.java)
    }

    private fun openRedList() {
        if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
            // Uses the Intent(String) action constructor, so the target is resolved from an action
            // built on the app's package name, not from a class reference.
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.EducationRedListActivity"))
        }
    }

    private fun initView() {
        titleView = mDataBinding.titleViewHszg
        titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    openRedList()
                }
            }
        })
        rv = mDataBinding.rcyHszg
        mAdapter = EducationRedAdapter(arrayListOf())
        rv.adapter = mAdapter
        // The spacing is 12 dp converted to pixels for the current display density.
        rv.addItemDecoration(GridSpacingItemDecoration(2, DensityUtil.dip2px(requireContext(), 12f), false))

        mAdapter.setOnItemClickListener { adapter, view, position ->
            onRedItemClick(position)
        }

        swapView = mDataBinding.swapView
        swapView.setListener(object : OnSwapListener {
            override fun onSwap() {
                // Replaces all of the adapter's data with the chunk at nextPage; how nextPage
                // advances is decided inside SwapBean.
                swapBean?.run {
                    mAdapter.setNewData(datas[nextPage])
                }
            }
        })

    }

    private fun startRedItem(position: Int) {
        if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
            // A null vrLink opens the web activity with an empty string.
            StartUtil.startWebActWithTitle(requireActivity(), mAdapter.data.get(position).vrLink ?: "", true)
            // Logs the click with the tapped item's vrLink under the "dt-hszg" and "hszg" tags,
            // after the web page has been started.
            BuriedPointUtils.setBuriedSearchResult(
                "dt-hszg",
                mAdapter.data.get(position).vrLink, "教育精选红色展馆详情", "hszg",
                "", "", "", ""
            )
        }
    }

    private fun onRedItemClick(position: Int) {
        SlbLoginUtil.get().loginTowhere(requireActivity()) {
            startRedItem(position)
        }
    }

    override fun refresh(): Boolean {
        initData()
        return true
    }


    override fun OnSuccess(data: EducationRedBean) {
        data.list?.run {
            // A new SwapBean is built on each successful load, so swapping starts over from the
            // newly loaded list.
            swapBean = SwapBean(4)
            swapBean?.spliceList(this)
            mAdapter.setNewData(swapBean?.currentData)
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
