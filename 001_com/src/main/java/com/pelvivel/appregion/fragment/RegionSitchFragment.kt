/*
 * Shows the user's organization name and a location-based address line, and embeds a child region
 * picker. When the user confirms, the picked city, region and street are sent to a presenter for
 * saving. setup runs findView, setClick and setFragment in that order. setFragment creates the
 * presenter and registers this fragment as its SaveTreeView before any click can start a save. The
 * save callbacks close the loading dialog. On success, the most specific level is stored, cached
 * under "city", announced by a local broadcast, and the activity is closed.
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
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.RegionPresenter
import com.pelvivel.biz2.view.SaveTreeView
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.pelvivel.liblocations.LocListener
import com.pelvivel.liblocations.LocUtil
import com.pelvivel.liblocations.LocationBean
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.pelvivel.libutils.data.MmkvUtils

import loading.LoadingDialogUtil

/**
 * @function 省市区选择
 */
class RegionSitchFragment : SlbBaseLazyFragmentNew(), View.OnClickListener, SaveTreeView {
    /**
     * Child picker whose getSel map and getProvice supply the save arguments. It stays null until
     * setFragment runs, so a confirm tap before that sends nothing.
     */
    private var fragmentRegions: RegionNFragment? = null
    private var tvMyRegion: TextView? = null
    private var tvSwitch: TextView? = null
    private var ivBack: ImageView? = null
    private var tvLocaladdress: TextView? = null
    private var tvOk: TextView? = null

    private var mPresenter: RegionPresenter? = null

    /**
     * Set in setFragment. switchFragment dereferences it with !!, so switchFragment must only run
     * after this is assigned.
     */
    private var manager: FragmentManager? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_region_switch_fragment
    }

    private fun findView(views: View?) {
        tvOk = views?.findViewById(R.id.tv_ok)
        ivBack = views?.findViewById(R.id.iv_back)
        tvSwitch = views?.findViewById(R.id.tv_switch)
        tvMyRegion = views?.findViewById(R.id.tv_my_region)
        tvLocaladdress = views?.findViewById(R.id.tv_localaddress)
    }

    private fun setClick() {
        ivBack?.setOnClickListener(this)
        tvSwitch?.setOnClickListener(this)
        tvOk?.setOnClickListener(this)
    }


    /**
     * Steps run in this order: the presenter and its callback are set first, then the organization
     * name is shown, then location is requested asynchronously, and finally the picker is added.
     */
    private fun setFragment() {
        manager = childFragmentManager

        mPresenter = RegionPresenter()
        mPresenter?.setSaveTreeView(this)
        //获取用户信息
        val userBean = AppModel.getUserBean() as FgrxxBean
        if (userBean.result != null) {
            tvMyRegion?.text = userBean.result.orgName
        }


        // The listener fires later. A null bean, an empty address and a failure code all show the
        // same failure text.
        LocUtil.getLocation(context, object : LocListener {
            override fun success(bean: LocationBean?) {
                if (bean == null || TextUtils.isEmpty(bean.getAddress())) {
                    tvLocaladdress?.text = "定位失败"
                } else {
                    tvLocaladdress?.text = "根据定位，您当前所在地${bean.getAddress()}"
                }
            }

            override fun fail(error: Int) {
                tvLocaladdress?.text = "定位失败"
            }

        })


        // The picker receives the city tag plus the two ids below, passed exactly as written.
        val bundle = Bundle()
        bundle.putString("tag", Tag_City)
        bundle.putString("treeClientId", "SC")
        bundle.putString("amdId", "8d539c3d-28a5-4ea3-9d16-4659efc848a0")
        fragmentRegions = FragmentHelper.newFragment(RegionNFragment::class.java, bundle)
        switchFragment(fragmentRegions!!)

    }

    //切换Fragment
    private fun switchFragment(fragmentRegion: RegionNFragment?) {
        if (fragmentRegion == null) return
        val fragmentTransaction = manager!!.beginTransaction()
        // Adds the picker into R.id.container under this fragment's own tag. Each call adds
        // another instance.
        fragmentTransaction.add(R.id.container, fragmentRegion, getTag()) //把当前Fragment放入容器
        fragmentTransaction.show(fragmentRegion)
        fragmentTransaction.commit()
    }


    companion object {
        /**
         * 当前需要选择的区域标签
         */
        const val Tag_City = "city"
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                activity?.finish()
            }
            R.id.tv_ok -> {
                // getSel is read by key: Tag_City, "region" and "street". Only the city key is
                // required. The region and street values go to the presenter even when null.
                val sel = fragmentRegions?.getSel()
                if (sel?.get(Tag_City) == null) ToastUtils.showLong("请选择地域")
                else {
                    LoadingDialogUtil.show(context, "保存中...")


                    // The result comes back through the three SaveTreeView callbacks below, and
                    // each one dismisses the dialog shown above.
                    mPresenter?.save("/api/workbench/saveSelectedAdm",
                            AppModel.getUserId(),
                            fragmentRegions?.getProvice(),
                            sel?.get(Tag_City),
                            sel?.get("region"),
                            sel?.get("street"))
                }
            }
        }
    }

    /**
     * The no-data case only closes the dialog, so the screen stays open without a message.
     */
    override fun onSaveTreeNodata(msg: String?) {
        LoadingDialogUtil.dismiss()
    }

    override fun onSaveTreeFail(errmsg: String?) {
        LoadingDialogUtil.dismiss()
        ToastUtils.showLong(errmsg)
    }

    /**
     * The most specific non-null level wins. If street is set, its admName is saved. If street is
     * null and region is set, region is used. If both are null, city is used and must be non-null.
     */
    override fun onSaveTreeSuccess(bean: SaveRegionYewu) {
        var dwCity = DwCity()
        LoadingDialogUtil.dismiss()
        val findProfotiesBean = bean.street
        if (findProfotiesBean != null) {
            AppModel.saveRegion(bean.street)
            dwCity.setName(bean.street.admName)
        } else {
            val findProfotiesBean2 = bean.region
            if (findProfotiesBean2 != null) {
                AppModel.saveRegion(bean.region)
                dwCity.setName(bean.region.admName)
            } else {
                AppModel.saveRegion(bean.city)
                dwCity.setName(bean.city.admName)
            }
        }
        // The whole response is stored as well, and the chosen name is cached as a DwCity under
        // the "city" key.
        AppModel.saveRegionBean(bean)
        MmkvUtils.getInstance().set_common_json2("city", dwCity)
        //发送更新用户区域服务
        val intent = Intent()
        // The broadcast carries only this action and no extras.
        intent.action = "DtFragmentService"
        LocalBroadcastManagers.getInstance(context).sendBroadcast(intent)
        activity?.finish()
    }

    /**
     * setFragment comes last because it writes to tvMyRegion and tvLocaladdress, which findView
     * has just looked up.
     */
    override fun setup(views: View?, savedInstanceState: Bundle?) {
        super.setup(views, savedInstanceState)
        findView(views)
        setClick()
        setFragment()
    }
}
