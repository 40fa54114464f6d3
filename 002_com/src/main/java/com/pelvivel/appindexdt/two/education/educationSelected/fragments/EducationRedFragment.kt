/*
 * Shows a grid of pavilions on the education screen, lets the user swap between batches of it, and
 * opens VR links or the full list. initView wires the title's more button, the two-column grid and
 * the swap control. initData then requests type RED_PAVILION with "0" and "12" in the same
 * argument slots where the paged list passes its page and page size. Each successful load rebuilds
 * swapBean from the returned list and shows its current batch. The swap listener later reads that
 * shared swapBean to show the next batch.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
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
 * 教育精选 - 红色展馆
 */
class EducationRedFragment: SlbBaseDataBindingFragment<FragmentEducationRedBinding>(),EducationQueryView<EducationRedBean>{

    private var mPresenter: EducationQueryPresenter<EducationRedBean>? = null
    private lateinit var mAdapter: EducationRedAdapter
    private lateinit var rv: RecyclerView
    private lateinit var titleView: TitleView
    private lateinit var swapView: SwapView
    /**
     * Null until the first successful load that returns a list, so a swap before that does
     * nothing. Each later load replaces it.
     */
    private var swapBean: SwapBean<EducationRedItemBean>? = null

    override fun getLayoutId(): Int = R.layout.fragment_education_red

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initView()
        initData()
    }

    override fun refresh(): Boolean {
        initData()
        return true
    }

    //数据请求
    private fun initData() {
        // Created once on the first call and then reused by every refresh.
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter()
            mPresenter!!.onCreate(this)
        }
        mPresenter!!.getQuery(
            "",
            "0",
            "12",
            "RED_PAVILION",
            EducationRedBean::class.java
        )
    }

    private fun initView() {
        titleView = mDataBinding.titleViewHszg
        titleView.setListener(object: OnMoreListener {
            override fun showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    if (MultiClickUtils.Muitilick()) {
                        // Only users who pass isParty() continue. The full list is opened by an
                        // implicit intent whose action is the app package name plus a fixed
                        // suffix, so it resolves only if some component declares that action.
                        if (CheckRoleUtils.isParty()) {
                            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.EducationRedListActivity"))
                        }
                    }
                }
            }
        })
        rv = mDataBinding.rcyHszg
        mAdapter = EducationRedAdapter(ArrayList())
        rv.adapter = mAdapter
        // Spacing for two columns, with 12dp converted to pixels for the current density and the
        // outer edges left without spacing.
        rv.addItemDecoration(GridSpacingItemDecoration(2, DensityUtil.dip2px(requireContext(), 12F), false))
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener{
            _,_, position ->
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                if (MultiClickUtils.Muitilick()) {
                    if (CheckRoleUtils.isParty()) {
                        // A null vrLink is opened as an empty string. The tracking call after it
                        // receives the raw vrLink, which may be null.
                        StartUtil.startWebActWithTitle(requireActivity(), mAdapter.data[position].vrLink ?: "", true)
                        BuriedPointUtils.setBuriedSearchResult(
                            "dt-hszg",
                            mAdapter.data[position].vrLink, "教育精选红色展馆详情", "hszg","","","",""
                        )
                    }
                }
            }
        }
        swapView = mDataBinding.swapView
        swapView.setListener(object: OnSwapListener {
            override fun onSwap() {
                if (swapBean != null) {
                    // Shows the batch at nextPage. How nextPage advances is left to SwapBean.
                    mAdapter.setNewData(swapBean!!.datas[swapBean!!.nextPage])
                }
            }
        })
    }

    override fun OnSuccess(data: EducationRedBean) {
        if (data.list != null) {
            // A new SwapBean built with 4 splits the list, and its currentData becomes the first
            // visible batch. A null list keeps both the old grid and the old swap state.
            swapBean = SwapBean(4)
            swapBean!!.spliceList(data.list!!)
            mAdapter.setNewData(swapBean!!.currentData)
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
