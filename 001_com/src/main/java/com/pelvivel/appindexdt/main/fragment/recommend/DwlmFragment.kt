/*
 * Shows a header view and a fixed three-item grid, with no network request. Module data comes from
 * the "moduleData" argument and supplies the title and the header's click link. setup reads the
 * argument, sets visibility, title and header height, then builds the grid. It calls loadData and
 * setClick only after the adapter exists. Grid positions 0 to 2 each map to a fixed URL.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvolin.frame.util.ScreenUtil
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appcommon.widget.recyclerview.divider.ItemDecorationHelper
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjDwlmBinding
import com.pelvivel.appindexdt.main.adapter.recommend.DwlmAdapter
import com.pelvivel.biz2.bean.dthome.DwlmBean
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import me.jessyan.autosize.utils.AutoSizeUtils

class DwlmFragment :
    SlbBaseDataBindingFragment<FragmentTjDwlmBinding>() {
    private lateinit var mAdapter: DwlmAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_dwlm
    }

    private fun setClick() {
        mDataBinding.tvDwlm.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // moduleLink is null when the argument was missing or of another type.
                AppJump.startDWLM(requireActivity(), moduleData?.moduleLink)
            }
        })
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            var url = "https://www.bjdj.gov.cn/index.html"
            // The default equals position 0, so any position past 2 would open the first URL.
            // loadData supplies exactly three items, so positions are 0 to 2.
            when (position) {
                0 -> url = "https://www.bjdj.gov.cn/index.html"
                1 -> url = "https://www.tianjindangjian.cn/"
                2 -> url = "https://www.zjsdxf.cn/"
            }
            AppJump.startDWLM(requireActivity(), url)
        }
    }

    /**
     * The item order here must match the position-to-URL mapping in setClick.
     */
    fun loadData() {
        var groups = arrayOf(
            DwlmBean("北京", "北京组工网",  ),
            DwlmBean("天津", "天津先锋网",  ),
            DwlmBean("浙江", "时代先锋网",  )
        ).toMutableList()
        mAdapter?.setNewData(groups)
    }

    private var moduleData: WorkbenchPageModuleBean.DatalistBean? = null
    override fun setup(rootView: View?, bundle: Bundle?) {
        super.setup(rootView, bundle)
        // as? yields null instead of throwing on a missing or wrongly typed argument. The title
        // then falls back to "".
        moduleData = arguments?.getSerializable("moduleData") as? WorkbenchPageModuleBean.DatalistBean
        if (IdentityUtils.isSHow("DWLM")) {
            mDataBinding.llDwlm.visibility = View.VISIBLE
        } else {
            mDataBinding.llDwlm.visibility = View.GONE
        }
        mDataBinding.title.setTitle(moduleData?.moduleTitle ?: "")
        // Integer arithmetic: a 1080-pixel-wide screen gives 1080*160/670 = 257 (257.9 truncated).
        val itemHeight = ScreenUtil.getScreenWidth(mActivity) * 160 / 670
        //tvDwlm 按屏幕宽度固定比例设置高度
        mDataBinding.tvDwlm.layoutParams =
            mDataBinding.tvDwlm.layoutParams.apply { height = itemHeight }

        // Three columns, so the three items fill a single row.
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        //分割线
        mDataBinding.recyclerView.addItemDecoration(
            ItemDecorationHelper.getSimpleGridSpaceITemDecoration(
                requireContext(),
                1, 0, 0,
                AutoSizeUtils.dp2px(requireContext(), 6f)
            )
        )
        mAdapter = DwlmAdapter()
        mDataBinding.recyclerView.adapter = mAdapter
        // Both calls use mAdapter, so they must follow its assignment. The ?. does not guard an
        // unassigned lateinit.
        loadData()
        setClick()
    }
}
