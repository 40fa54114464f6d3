/*
 * Shows a list of ListDataBean items that are handed in from outside through loadData; the
 * fragment does not fetch data itself. setup reads the arguments, then init creates the adapter,
 * and then setClick wires the listeners. That order matters because setClick uses mAdapter. The
 * last list passed in is kept in list so the refresh button can show it again. A tap on an item
 * opens its link_url as a web page through HiosHelperNew, or opens the native news screen when
 * there is no link.
 */
package com.pelvivel.appindexdt.main.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavMainWonderfulBinding
import com.pelvivel.appindexdt.main.adapter.NavMainWonderfullAdapter
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.home.HotListBean.ListDataBean
import com.just.agentweb.geek.hois3.HiosHelperNew

/**
 * 精彩图文
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class NavMainWonderfulFragment : SlbBaseDataBindingFragment<FragmentNavMainWonderfulBinding>() {

    /**
     * Filled from the arguments bundle in setup, whose keys are set by newInstance.
     */
    private var param1: String? = null
    private var param2: String? = null
    private var pos = -1
    /**
     * Last list given to loadData. The refresh button passes this same list back to the adapter,
     * so refresh shows it again rather than loading new items.
     */
    private var list: List<ListDataBean>? = null
    /**
     * Assigned in init during setup, so loadData or any listener that runs before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: NavMainWonderfullAdapter
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // init must come before setClick, because setClick registers the item listener on
        // mAdapter.
        init()
        setClick()
    }

    private fun init() {
        mAdapter = NavMainWonderfullAdapter()
        mDataBinding.recyclerView.adapter = mAdapter
    }

    private fun setClick() {
        mDataBinding.tvRefresh.setOnClickListener {
            loadData(list)
        }
        mDataBinding.tvMore.setOnClickListener {
            // Builds a route string from the app package name and the wonderful-picture channel
            // id, and HiosHelperNew resolves it to open the list of more items.
            HiosHelperNew.resolveAd(requireActivity() as Activity?, this,
                "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.NewsMoreAct{act}?id={s}" + FsHttpUrls.homepage_Wonderful_Pic_ChannelId + "&title=精彩图文"
            )
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val listDataBean = mAdapter.data[position] as ListDataBean
            val linkUrl = (mAdapter.data[position] as ListDataBean).link_url
            // A null or empty link_url falls through to StartOldAppUtil.startNewsAct, which
            // receives the whole bean.
            if (linkUrl != null && ("" != linkUrl)) {
                HiosHelperNew.resolveAd(activity as Activity?, this,
                    "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct{act}?url={s}" + linkUrl
                )
            } else {
                StartOldAppUtil.startNewsAct(requireContext(),listDataBean)
            }
        }
    }

    /**
     * Replaces the adapter's whole content with datas, and stores it for the refresh button; a
     * null datas is stored and passed on as is.
     */
    fun loadData(datas: List<ListDataBean>?) {
        list = datas
        mAdapter.setNewData(datas)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_main_wonderful
    }

    companion object {
        /**
         * Puts both strings into the arguments bundle, which setup reads back later.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NavMainWonderfulFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
