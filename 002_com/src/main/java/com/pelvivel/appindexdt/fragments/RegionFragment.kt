/*
 * Shows the regions returned for an amdId in a four-column grid and lets the user pick one.
 * findView wires the adapter and the RegionPresenter, then loads the tree when the fragment
 * arguments carry an amdId. getData clears the list, shows a progress dialog and requests the
 * tree. The onTree callbacks dismiss the dialog and, on success, show the root name and the child
 * list. A tap marks one item and broadcasts its id locally.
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
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog

class RegionFragment : SlbBaseLazyFragmentNew(), RegionTreeView {
    private var rcyAddress: RecyclerView? = null
    private var tvName: TextView? = null
    private var mAdapter: AddressAdapter? = null

    private var mPresenter: RegionPresenter? = null
    private var Cur_Tag: String = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_index_region
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        findView(rootView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun findView(rootView: View?) {
        rcyAddress = rootView?.findViewById(R.id.rcy_address)
        tvName = rootView?.findViewById(R.id.tv_name)

        mPresenter = RegionPresenter()
        mPresenter!!.onCreate(this)

        mAdapter = AddressAdapter(ArrayList())

        val manager = GridLayoutManager(requireContext(), 4)
        rcyAddress?.layoutManager = manager
        rcyAddress?.adapter = mAdapter

        // Select the tapped region and broadcast its id
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            var item = adapter.getItem(position) as RegionBean.TreeBean
            // The adapter's init runs before the tapped item's enable flag is set, and the whole
            // list is redrawn afterwards. getSelBean reads the choice back through getSel.
            mAdapter!!.init()
            item.enable = true
            mAdapter!!.notifyDataSetChanged()

            // Always sends treeClientId SC, and puts the tapped item's admId under the key amdId.
            val msgIntent = Intent()
            msgIntent.action = "RegionSitchingFragment"
            msgIntent.putExtra("treeClientId", "SC")
            msgIntent.putExtra("amdId", item.admId)
            LocalBroadcastManagers.getInstance(context).sendBroadcast(msgIntent)
        }

        // Kotlin's toString on a null value yields the text null, so a missing tag or missing
        // arguments give that string rather than null.
        Cur_Tag = arguments?.getString("tag").toString()
        val treeClientId = arguments?.getString("treeClientId")
        val amdId = arguments?.getString("amdId")

        // Loading starts only for a non-empty amdId. treeClientId is force-unwrapped, so it must
        // be present whenever amdId is.
        if (!TextUtils.isEmpty(amdId)) {
            getData(treeClientId!!, amdId!!)
        }
    }

    fun getSelBean(): RegionBean.TreeBean? {
        // Returns null until findView has created the adapter.
        return if (mAdapter != null) mAdapter!!.getSel() else null
    }

    fun getData(treeClientId: String, amdId: String) {
        // Needs findView to have run, since mAdapter is force-unwrapped. The old list is emptied
        // before the dialog opens, and each of the three callbacks dismisses it.
        mAdapter!!.data.clear()
        mAdapter!!.notifyDataSetChanged()
        MProgressDialog.showProgress(activity, "加载中...")
        mPresenter?.getTree("/api/workbench/querySelectedAdm", treeClientId, amdId)
    }


    override fun onTreeFail(msg: String?) {
        MProgressDialog.dismissProgress()
    }

    override fun onTreeNodata(bean: String?) {
        MProgressDialog.dismissProgress()
    }

    override fun onTreeSuccess(bean: RegionBean?) {
        MProgressDialog.dismissProgress()
        // A null bean throws here, after the dialog is dismissed. The root's admName titles the
        // list, and the tree replaces the adapter data.
        tvName?.setText(bean!!.root.admName)
        mAdapter?.setNewData(bean!!.tree)
    }
}
