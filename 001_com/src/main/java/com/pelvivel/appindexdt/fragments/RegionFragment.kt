/*
 * Shows the child regions of one administrative node in a four-column grid, with the root's name
 * in a header. setup calls findView, which creates the presenter and the adapter, wires item
 * clicks and reads the tag, treeClientId and amdId arguments. It loads data only when amdId is
 * non-empty. getData clears the list, shows a loading dialog and asks the presenter for the tree,
 * and each tree callback dismisses that dialog. A tap marks the item selected and broadcasts its
 * admId locally, and getSelBean exposes the adapter's current selection.
 */
package com.pelvivel.appindexdt.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.AddressAdapter
import com.pelvivel.biz2.bean.region.RegionBean
import com.pelvivel.biz2.presenter.RegionPresenter
import com.pelvivel.biz2.view.RegionTreeView
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.pelvivel.libutils.app.LocalBroadcastManagers
import loading.LoadingDialogUtil

class RegionFragment : SlbBaseLazyFragmentNew() , RegionTreeView {
    private var rcyAddress: RecyclerView? = null

    private var mAdapter: AddressAdapter? = null

    private var mPresenter: RegionPresenter? = null

    private var tvName: TextView? = null

    private fun findView(view: View?) {

        // view is the inflated root passed in from setup.
        rcyAddress = view?.findViewById(R.id.rcy_address)
        tvName = view?.findViewById(R.id.tv_name)
        mPresenter = RegionPresenter()
        mPresenter!!.onCreate(this)

        mAdapter = AddressAdapter(ArrayList())
        var layoutManager: GridLayoutManager = GridLayoutManager(requireContext(), 4);

        rcyAddress?.setLayoutManager(layoutManager)
        rcyAddress?.setAdapter(mAdapter)
        mAdapter?.setOnItemClickListener { adapter1, view, i ->
            val item = adapter1.getItem(i)
            val bean = item as RegionBean.TreeBean
            // init() runs on the adapter before the tapped bean's enable flag is set, and then the
            // whole grid is redrawn.
            mAdapter!!.init()
            bean.enable = true
            mAdapter!!.notifyDataSetChanged()
            val intent = Intent()
            intent.action = "RegionSitchingFragment"
            // The broadcast always carries the fixed client id "SC", not the treeClientId
            // argument, and it puts the bean's admId under the key "amdId".
            intent.putExtra("treeClientId", "SC")
            intent.putExtra("amdId", bean.admId)
            LocalBroadcastManagers.getInstance(context).sendBroadcast(intent)
        }


        // A missing tag argument becomes the string "null" here, because of toString on a null
        // value.
        Cur_Tag = arguments?.getString("tag").toString()
        var treeClientId = arguments?.getString("treeClientId")
        var amdId = arguments?.getString("amdId")
        // When amdId is present, treeClientId must also be present, or the force-unwrap throws.
        if (!TextUtils.isEmpty(amdId)) {
            getData(treeClientId!!, amdId!!)
        }
    }

    override fun onTreeFail(s: String?) {
        LoadingDialogUtil.dismiss()
    }

    override fun onTreeNodata(s: String?) {
        LoadingDialogUtil.dismiss()
    }


    override fun onTreeSuccess(bean: RegionBean?) {
        LoadingDialogUtil.dismiss()
        // Assumes a non-null bean; the grid is replaced with the tree's entries.
        tvName?.setText(bean!!.root.admName)
        mAdapter?.setNewData(bean!!.tree)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setup(inflater: View?, savedInstanceState: Bundle?) {
        super.setup(inflater, savedInstanceState)
        findView(inflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_index_region
    }

    private var Cur_Tag: String = ""

    fun getData(treeClientId: String, amdId: String) {
        // Old items are removed and redrawn before the request, so the grid stays empty until
        // onTreeSuccess fills it.
        mAdapter!!.getData().clear()
        mAdapter!!.notifyDataSetChanged()
        LoadingDialogUtil.show(activity, "加载中...")
        mPresenter?.getTree("/api/workbench/querySelectedAdm", treeClientId, amdId)
    }

    /**
     * Returns null while the adapter has not been created yet.
     */
    fun getSelBean(): RegionBean.TreeBean? {
        return mAdapter?.sel
    }

}
