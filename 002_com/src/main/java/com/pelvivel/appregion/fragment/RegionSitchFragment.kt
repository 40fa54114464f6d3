/*
 * Hosts RegionNFragment in R.id.container, shows the user's organisation name and the device
 * location, and saves the chosen region on confirm. setup finds the views, wires the clicks and
 * runs setFragment. setFragment creates the presenter, registers this class as its save view,
 * requests the location and adds the child fragment. The confirm button reads getSel and
 * getProvice from the child and passes them to presenter.save. On success, onSaveTreeSuccess
 * stores the deepest chosen level through AppModel, sends a local broadcast and finishes the
 * activity.
 */
package com.pelvivel.appregion.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.DwCity
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appregion.R
import com.pelvivel.biz2.bean.region.SaveRegionYewu
import com.pelvivel.biz2.presenter.RegionPresenter
import com.pelvivel.biz2.view.SaveTreeView
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.pelvivel.liblocations.LocListener
import com.pelvivel.liblocations.LocUtil
import com.pelvivel.liblocations.LocationBean
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog

class RegionSitchFragment : SlbBaseLazyFragmentNew(),View.OnClickListener,SaveTreeView{

    private var ivBack:ImageView?=null;
    private var tvOk:TextView?=null
    private var tvSwitch:TextView?=null
    private var tvMyRegion:TextView?=null
    private var tvLocaladdress:TextView?=null
    private var mPresenter: RegionPresenter? = null

    /**
     * Kept so the confirm handler can read the selection and province from the embedded region
     * list.
     */
    private var fragmentRegions:RegionNFragment?=null
    private var manager: FragmentManager? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_region_switch_fragment
    }
    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        findView(rootView)
        setClick()
        setFragment()
    }
    private fun findView(rootView: View?){
        tvOk=rootView?.findViewById(R.id.tv_ok)
        ivBack=rootView?.findViewById(R.id.iv_back)
        tvSwitch=rootView?.findViewById(R.id.tv_switch)
        tvMyRegion=rootView?.findViewById(R.id.tv_my_region)
        tvLocaladdress=rootView?.findViewById(R.id.tv_localaddress)

    }
    private fun setClick(){
        ivBack?.setOnClickListener(this)
        tvSwitch?.setOnClickListener(this)
        tvOk?.setOnClickListener(this)

    }
private fun setFragment(){
    manager = childFragmentManager
    mPresenter = RegionPresenter()
    // Registering this class as the save view lets the presenter call onSaveTreeSuccess,
    // onSaveTreeNodata or onSaveTreeFail.
    mPresenter?.setSaveTreeView(this)
    var bean= AppModel.userBean
    if (bean.result != null) {
        tvMyRegion?.setText(bean.result.orgName)
    }
    // Both a null or empty address and the fail callback show the same failure text.
    LocUtil.getLocation(context, object : LocListener {
        override fun success(model: LocationBean?) {
            if (model != null && !TextUtils.isEmpty(model.address)) {
                tvLocaladdress?.text="根据定位，您当前所在地" + model.address
            } else {
                tvLocaladdress?.text="定位失败"
            }
        }

        override fun fail(msg: Int) {
            tvLocaladdress?.text="定位失败"
        }
    })

    var  bundleCity = Bundle()
    bundleCity.putString("tag", Tag_City)
    bundleCity.putString("treeClientId","SC")
    bundleCity.putString("amdId","8d539c3d-28a5-4ea3-9d16-4659efc848a0")
    // The bundle carries tag, treeClientId and amdId as arguments for the new child fragment.
    fragmentRegions= FragmentHelper.newFragment(RegionNFragment::class.java, bundleCity);

    switchFragment(fragmentRegions!!);

}
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                getActivity()?.finish()
            }

            R.id.tv_ok -> {
                var mapValue=fragmentRegions?.getSel()
                // A city is required; region and street may be null and are passed to save as they
                // are.
                if(mapValue?.get("city")!=null){
                    MProgressDialog.showProgress(context,"保存中...")
                    mPresenter?.save("/api/workbench/saveSelectedAdm",AppModel.userId
                        ,fragmentRegions?.getProvice(),mapValue.get("city"),mapValue.get("region"),mapValue.get("street"))
                }else{
                    ToastUtils.showLong("请选择地域")
                }


            }
        }
    }

        //切换fragment
        private fun switchFragment(fragment: RegionNFragment?) {
            if (fragment != null) {
                val transaction = manager!!.beginTransaction()
                // Inside a Fragment, tag resolves to this host fragment's own tag property, so the
                // child is added under that tag.
                transaction.add(R.id.container, fragment, tag)
                transaction.show(fragment)
                // commitAllowingStateLoss lets the add go through even after state has been saved,
                // at the cost of the transaction possibly not being restored.
                transaction.commitAllowingStateLoss()
            }
        }

    override fun onSaveTreeSuccess(bean: SaveRegionYewu) {
        val city= DwCity()
        MProgressDialog.dismissProgress()
        val stoeet=bean.street
        val region=bean.region
        // The deepest non-null level wins. For example, with street null and region R,
        // AppModel.saveRegion(R) runs and R.admName is used as the name.
        if(stoeet!=null){
            AppModel.saveRegion(stoeet)
            city.setName(stoeet.admName)
        }else if(region!=null){
            AppModel.saveRegion(region)
            city.setName(region.admName)
        }else{
            AppModel.saveRegion(bean.city)
            city.setName(bean.city.admName)
        }
        // The whole reply is also stored, besides the single chosen level saved above.
        AppModel.saveRegionBean(bean)
        val msgIntent = Intent()
        msgIntent.action = "DtFragmentService"
        // Announces the change with the DtFragmentService action before the activity closes.
        LocalBroadcastManagers.getInstance(getContext()).sendBroadcast(msgIntent)
        getActivity()?.finish()
    }

    override fun onSaveTreeNodata(bean: String?) {
        MProgressDialog.dismissProgress()
    }

    override fun onSaveTreeFail(msg: String?) {
        MProgressDialog.dismissProgress()
        // The failure message from the presenter is shown as a long toast after the dialog closes.
        ToastUtils.showLong(msg)
    }

    companion object {
        const val Tag_City = "city"
    }

}
