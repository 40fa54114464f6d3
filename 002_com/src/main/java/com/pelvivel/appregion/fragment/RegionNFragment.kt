/*
 * Shows a four-column grid of region nodes and lets the user drill down from level 2 to level 4,
 * then step back one level at a time. Each tap marks the tapped item enabled and stores its admId
 * in amdId. Below level 4 it also copies the current list into level2List or leve3list, then calls
 * getData, which clears the grid and asks RegionPresenter for the children. onTreeSuccess fills
 * the grid from the reply. getSel later reads the enabled item of each level from those saved
 * lists and the live adapter data. setup must run first, because getData dereferences mAdapter
 * with !!.
 */
package com.pelvivel.appregion.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appregion.R
import com.pelvivel.appregion.adapter.AddressAdapter
import com.pelvivel.biz2.bean.region.RegionBean
import com.pelvivel.biz2.presenter.RegionPresenter
import com.pelvivel.biz2.view.RegionTreeView
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog

class RegionNFragment : SlbBaseLazyFragmentNew(),RegionTreeView,View.OnClickListener{
    private var mPresenter: RegionPresenter? = null

    private var mAdapter: AddressAdapter? = null
    private var rcyAddress:RecyclerView?=null
    private var tvName:TextView?=null
    private var tvSwitch:TextView ?=null;

    /**
     * Set only from the reply received while level is 2, and handed out unchanged by getProvice.
     */
    private var rootBean:RegionBean.RootBean?=null

    private var level2Name="山东省"
    private var level2List=ArrayList<RegionBean.TreeBean>()

    private var level3Name=""
    private var leve3list=ArrayList<RegionBean.TreeBean>()

    private var level4Name=""

    /**
     * Parent id sent with each getTree call; each tap replaces it with the tapped item's admId
     * before the next load.
     */
    private var amdId="8d539c3d-28a5-4ea3-9d16-4659efc848a0"
    private var treeClientId="SC"

    /**
     * Current depth, from 2 to 4; it decides which list the grid shows and which keys getSel
     * fills.
     */
    private var level=2
    override fun getLayoutId(): Int {
        return R.layout.fragment_region
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        findView(rootView)
        setClick()
        doNetwork()
    }
    private fun findView(rootView: View?){
        rcyAddress=rootView?.findViewById(R.id.rcy_address)
        tvName=rootView?.findViewById(R.id.tv_name)
        tvSwitch=rootView?.findViewById(R.id.tv_sw)
        tvName?.text=level2Name
        mPresenter = RegionPresenter()
        mPresenter?.onCreate(this)
        mAdapter = AddressAdapter(ArrayList())
        val managere= GridLayoutManager(requireContext(),4)
        rcyAddress?.layoutManager = managere
        rcyAddress?.adapter = mAdapter

    }
    private fun setClick(){
        tvSwitch?.setOnClickListener(this)
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean=adapter.getItem(position) as RegionBean.TreeBean
            mAdapter?.init()
            bean.enable = true
            mAdapter?.notifyDataSetChanged()

            // This runs on every tap, but the when below has no branch for level 4, so a level-4
            // tap only moves the enabled mark without loading anything.
            amdId=bean.admId
            // Remember the current level's list and descend one level
            when(level){
                // The shown items are copied before getData clears the adapter's list, so the
                // tapped item and its enabled flag survive for going back and for getSel.
                2->{
                    level2List.clear()
                    level2List.addAll(mAdapter?.data!!)
                    level=3
                    level3Name=bean.admName
                    setTitle()
                    getData()
                }
                3->{
                    leve3list.clear()
                    leve3list.addAll(mAdapter?.data!!)
                    level=4
                    level4Name=bean.admName
                    setTitle()
                    getData()
                }
            }
        }
    }
    private fun doNetwork(){
        getData()

    }
    private fun setTitle(){
        when(level){
            2->{
                tvName?.setText(level2Name)
            }
            3->{
                tvName?.setText(level3Name)
            }
            4->{
                tvName?.setText(level4Name)
            }
        }
    }

    /**
     * Going back restores the saved list without a network call and leaves amdId at the last
     * tapped id; at level 2 nothing happens.
     */
    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.tv_sw->{
                when(level){
                    4->{
                        level=3
                        setTitle()
                        mAdapter?.data?.clear()
                        mAdapter?.data?.addAll(leve3list)
                        mAdapter?.notifyDataSetChanged()

                    }
                    3->{
                        level=2
                        setTitle()
                        mAdapter?.data?.clear()
                        mAdapter?.data?.addAll(level2List)
                        mAdapter?.notifyDataSetChanged()

                    }
                }
            }
        }
    }
    /**
     * Fills one key per level at or above the current one, for example at level 3 "region" from
     * the grid and "city" from level2List. Keys for deeper levels are left out, so get returns
     * null for them.
     */
    fun getSel():HashMap<String,RegionBean.TreeBean?>{
        var map=HashMap<String,RegionBean.TreeBean?>()
        when(level){
            4->{
                map["street"]=getSel(mAdapter?.data as ArrayList<RegionBean.TreeBean>)
                map["region"]=getSel(leve3list)
                map["city"]=getSel(level2List)
            }
            3->{
                map["region"]=getSel(mAdapter?.data as ArrayList<RegionBean.TreeBean>)
                map["city"]=getSel(level2List)
            }
            else->{
                map["city"]=getSel(mAdapter?.data as ArrayList<RegionBean.TreeBean>)
            }
        }
        return map
    }
    fun getProvice():RegionBean.RootBean?{
        return rootBean;
    }
    /**
     * Returns the first enabled item in list order, or null when the list is empty or nothing is
     * enabled.
     */
    private fun getSel(list:ArrayList<RegionBean.TreeBean>): RegionBean.TreeBean?{
        list.forEach {
            if(it.enable){
                return it
            }
        }
        return null;
    }

    /**
     * The grid is emptied and a progress dialog shown before the request; onTreeSuccess,
     * onTreeNodata or onTreeFail each dismiss the dialog.
     */
    fun getData(){
        mAdapter!!.data.clear()
        mAdapter!!.notifyDataSetChanged()
        MProgressDialog.showProgress(getActivity(),"加载中...");
        mPresenter?.getTree("/api/workbench/querySelectedAdm", AppModel.userId,amdId,treeClientId)

    }

    override fun onTreeSuccess(bean: RegionBean?) {
        MProgressDialog.dismissProgress()

        if(level==2){
            rootBean=bean?.root
        }
        // setNewData replaces the grid's items with the returned tree, so the previous level
        // survives only in the saved lists.
        mAdapter?.setNewData(bean!!.tree)

    }

    override fun onTreeNodata(bean: String?) {

        MProgressDialog.dismissProgress()
    }

    companion object {
        /**
         * These values are the same numbers that level holds.
         */
        const val CITY = 2
        const val COUNTRY = 3
        const val STREET = 4
    }

    override fun onTreeFail(msg: String?) {
        MProgressDialog.dismissProgress()
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        mPresenter?.onDestory()
        super.onDestroy()
    }

}
