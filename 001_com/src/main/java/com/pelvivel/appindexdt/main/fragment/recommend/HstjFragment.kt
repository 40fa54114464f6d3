/*
 * Shows a horizontal list of library resources for a workbench module, loaded through
 * DtLibrarySelectedPresenter with this fragment registered as its view. setup reads the module
 * from the arguments, builds the presenter and adapter, wires the clicks and then starts the
 * request. Each of the three presenter callbacks ends with notifyRefresh, and refresh repeats the
 * request. The presenter is released in onDestroy.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.recyclerview.divider.ItemDecorationHelper
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjHstjBinding
import com.pelvivel.appindexdt.main.adapter.recommend.HstjAdapter
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedTypeView
import com.pelvivel.libutils.SlbLoginUtil
import me.jessyan.autosize.utils.AutoSizeUtils

open class HstjFragment : SlbBaseDataBindingFragment<FragmentTjHstjBinding>(), DTLibrarySelectedTypeView {

    /**
     * Read from the "moduleData" argument in setup. It stays null when the argument is missing or
     * of another type, and then the title is empty and null params are sent with the request.
     */
    private var moduleData: WorkbenchPageModuleBean.DatalistBean? = null
    private lateinit var mAdapter: HstjAdapter
    /**
     * Created in setup, so doNetwork, refresh and onDestroy rely on setup having run first.
     */
    private   lateinit var dtSelectPresenter: DtLibrarySelectedPresenter

    /**
     * Must run after mAdapter is assigned, because reading an unset lateinit property throws.
     */
    private fun setClick() {
        mDataBinding.titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                // The more action passes through the login gate, which then runs the jump lambda.
                SlbLoginUtil.get()
                    .loginTowhere(activity) { AppJump.startSZTSG(requireActivity()) }
            }
        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val  id = mAdapter.data[position].id
            // Items without an id are ignored on click instead of opening the library page.
            if(id != null){
                StartUtil.startDtLibrary(requireContext(), id)
            }
        }
    }

    fun doNetwork() {
        dtSelectPresenter.getSelectedTypeData("/api/edu/v1/app/library/resource/list", moduleData?.params,"0","推荐好书推荐")
    }

    override fun onDTLibrarySelectedTypeViewSuccess(
        bean: DtLibrarySelectedBean,
        type: String
    ) {
        // Replaces the adapter contents with the returned list instead of appending to them.
        mAdapter.setNewData(bean.list_data)
        notifyRefresh()
    }

    /**
     * Failure and no-data both keep the current items and only end the refresh.
     */
    override fun onDTLibrarySelectedTypeViewFail(error: String?) {
        notifyRefresh()
    }

    override fun onDTLibrarySelectedTypeViewNodata(msg: String?) {
        notifyRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        dtSelectPresenter.onDestory()
    }

    override fun setup(view: View?, saveInstanceState: Bundle?) {
        super.setup(view, saveInstanceState)
        arguments?.let {
            moduleData = it.getSerializable("moduleData") as? WorkbenchPageModuleBean.DatalistBean
        }
        // Visibility depends only on the "HSTJ" key, and the request below is sent whether the
        // section is shown or hidden.
        if (IdentityUtils.isSHow("HSTJ")) {
            mDataBinding.llHstj.visibility = View.VISIBLE
        } else {
            mDataBinding.llHstj.visibility = View.GONE
        }
        mDataBinding.titleView.setTitle(moduleData?.moduleTitle ?: "")

        // The presenter must exist and hold this view before doNetwork, so that its callbacks
        // reach this fragment.
        dtSelectPresenter=DtLibrarySelectedPresenter()
        dtSelectPresenter.setLibrarySelectedTypeView(this)

        mAdapter = HstjAdapter()
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        // The only nonzero spacing value is 20 dp, converted to pixels for the current screen.
        mDataBinding.recyclerView.addItemDecoration(
            ItemDecorationHelper.getSimpleLinerSpaceItemDecoration(
                requireContext(),
                0,
                0,
                0,
                AutoSizeUtils.dp2px(requireContext(), 20f)
            )
        )
        mDataBinding.recyclerView.adapter = mAdapter
        setClick()
        doNetwork()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_hstj
    }

    /**
     * Returns true right after starting the reload, and the loading state is ended later by
     * notifyRefresh in a callback.
     */
    override fun refresh(): Boolean {
        doNetwork()
        return true
    }
}
