/*
 * Lets the user drill down through regions in three levels: CITY, COUNTRY and STREET. Each level's
 * items come from RegionPresenter.getTree for the current amdId and are shown in a four-column
 * grid. Tapping an item marks it as selected through its enable flag and records it in amdId. At
 * CITY or COUNTRY, the tap also saves the current page, moves down one level and requests the next
 * page. The tv_sw view steps back up one level by restoring the saved page without a request, and
 * getSel reports the selected item of every level reached.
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
import com.pelvivel.biz2.bean.region.RegionBean.RootBean
import com.pelvivel.biz2.bean.region.RegionBean.TreeBean
import com.pelvivel.biz2.presenter.RegionPresenter
import com.pelvivel.biz2.view.RegionTreeView
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import loading.LoadingDialogUtil

class RegionNFragment : SlbBaseLazyFragmentNew(), RegionTreeView, View.OnClickListener {


    /**
     * Set only when a response arrives while at CITY level; returned by getProvice.
     */
    private  var rootBean:RootBean? = null
    private var rcyAddress: RecyclerView? = null
    private var tvName: TextView? = null
    private var tvSwitch: TextView? = null
    /**
     * Title used at CITY level, the starting level.
     */
    private var level2Name: String = "山东省"
    /**
     * Snapshot of the CITY page, enable flags included, taken on drill-down; restored by onClick
     * and read by getSel.
     */
    private var level2List: java.util.ArrayList<RegionBean.TreeBean> = ArrayList()
    private var level3Name: String = ""
    private var leve3list: java.util.ArrayList<RegionBean.TreeBean> = ArrayList()
    private var level4Name: String = ""
    private var mPresenter: RegionPresenter?= null
    /**
     * Id sent with each tree query; it starts at this fixed value and is replaced by the admId of
     * every tapped item.
     */
    private var amdId:String = "8d539c3d-28a5-4ea3-9d16-4659efc848a0"
    private var treeClientId:String = "SC"
    private var mAdapter: AddressAdapter?= null
    /**
     * Always one of CITY (2), COUNTRY (3) or STREET (4).
     */
    private var level:Int = 2
    companion object{
        const val STREET = 4
        const val COUNTRY = 3
        const val CITY = 2
    }

    /**
     * The presenter is given this fragment as its callback view, so responses arrive in the onTree
     * methods below.
     */
    private fun findView(view: View?) {
        rcyAddress = view?.findViewById(R.id.rcy_address)
        tvName = view?.findViewById(R.id.tv_name)
        tvSwitch = view?.findViewById(R.id.tv_sw)
        tvName?.text = level2Name
        mPresenter = RegionPresenter()
        mPresenter!!.onCreate(this)
        mAdapter = AddressAdapter( mutableListOf<TreeBean>())
        val layoutManager = GridLayoutManager(requireContext(), 4)
        rcyAddress?.layoutManager = layoutManager
        rcyAddress?.adapter = mAdapter
    }

    private fun setClick() {
        tvSwitch?.setOnClickListener(this)
       mAdapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position)  as TreeBean
            // Selection lives in each bean's enable flag: init() runs, the tapped bean is flagged
            // and the grid is redrawn.
            mAdapter?.init()
            bean.enable = true
            mAdapter?.notifyDataSetChanged()
            // Updated at every level, including STREET, where neither branch below matches and no
            // request follows.
            amdId  = bean.admId
           if (level == CITY){
               level2List.clear()
               // The snapshot must be copied before getData clears the adapter's list. For
               // example, tapping item X at CITY saves the page with X flagged, moves to COUNTRY,
               // titles the view with X's name and fetches children of X's admId.
               level2List.addAll(mAdapter!!.data)
               level = COUNTRY
               level3Name = bean.admName
               setTitle()
               getData()
           }else if (level == COUNTRY){
               leve3list.clear()
               leve3list.addAll(mAdapter!!.data)
               level = STREET
               level4Name = bean.admName
               setTitle()
               getData()


           }


        }
    }

    private fun setTitle() {
        when(level){

            CITY ->{
                tvName?.text =level2Name
            }
            COUNTRY -> {
                tvName?.text =level3Name
            }
            STREET ->{
                tvName?.text =level4Name
            }
        }
    }
    /**
     * Empties the grid before the request, so a failed or empty response leaves it blank; each
     * onTree callback dismisses the loading dialog.
     */
    fun getData(){
        mAdapter!!.getData().clear()
        mAdapter!!.notifyDataSetChanged()
        LoadingDialogUtil.showLoading(activity,"加载中...")
        mPresenter?.getTree("/api/workbench/querySelectedAdm",AppModel.userId,amdId ,treeClientId)
    }



    /**
     * Returns the first bean with enable set, or null for an empty list or when nothing was
     * tapped.
     */
    private fun getSel(list:ArrayList<TreeBean>):TreeBean?{
        list.forEach {

            if (it.enable){
                return it
            }
        }

        return null

    }
    /**
     * Keys depend on the level reached. At level 3, "region" comes from the current page, "city"
     * comes from level2List, and there is no "street" key.
     */
    fun getSel():HashMap<String,TreeBean?>{

        val hashMap: HashMap<String, TreeBean?> = HashMap()
        if (level == 4){
            hashMap["street"] = getSel(mAdapter?.data as ArrayList<TreeBean>)
            hashMap["region"] = getSel(leve3list)
            hashMap["city"] = getSel(level2List)
        }else if (level == 3){
            hashMap["region"] = getSel(mAdapter?.data as ArrayList<TreeBean>)
            hashMap["city"] = getSel(level2List)
        }else{
            hashMap["city"] = getSel(mAdapter?.data as ArrayList<TreeBean>)
        }

        return hashMap
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_region
    }

    /**
     * Going back reuses the saved snapshots without a request; at CITY level a click does nothing.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_sw){
            if (level == STREET){
                level = COUNTRY
                setTitle()
                mAdapter?.data?.clear()
                mAdapter?.data?.addAll(leve3list)
                mAdapter?.notifyDataSetChanged()
            }else if (level == COUNTRY){
                level = CITY
                setTitle()
                mAdapter?.data?.clear()
                mAdapter?.data?.addAll(level2List)
                mAdapter?.notifyDataSetChanged()

            }
        }
    }

    /**
     * Releases the presenter before the base teardown.
     */
    override fun onDestroy() {
        mPresenter?.onDestory()
        super.onDestroy()
    }

    /**
     * Views, presenter and adapter must exist before listeners are attached and the first request
     * is sent.
     */
    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        findView(view)
        setClick()
        doNetwork()
    }

    private fun doNetwork() {
        getData()
    }

    /**
     * Expects a non-null bean; setNewData replaces the whole page with the returned tree.
     */
    override fun onTreeSuccess(bean: RegionBean?) {
        LoadingDialogUtil.dismissLoading()
        if (level == CITY){
            rootBean = bean?.root
        }
        mAdapter?.setNewData(bean!!.tree)
    }

    fun getProvice():RootBean?{
        return rootBean
    }

    override fun onTreeFail(msg: String?) {
        LoadingDialogUtil.dismissLoading()

    }

    override fun onTreeNodata(msg: String?) {
        LoadingDialogUtil.dismissLoading()
    }


}
