/*
 * Hosts the local section. It picks a starting city from the stored location, shows it in the city
 * bar and puts a LocalChildFragment into item_fragment_0. setup registers for EventBus first; then
 * initViews starts location, wires the city bar to open LocalCityBottomPop and runs InitData.
 * After that, an AreaBean event swaps in a new child fragment and a RESULT_SELECT wrapper
 * refreshes the city text. onDestroy stops location and unregisters.
 */
package com.pelvivel.appindexdt.dtlocal

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.FragmentUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AmapLocationUtil
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentDtLocalBinding
import com.pelvivel.appindexdt.one.local.LocalChildFragment
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.pelvivel.appindexdt.one.orgSelect.bean.getDefaultCity
import com.pelvivel.appindexdt.one.orgSelect.bean.getLocDefaultCity
import com.pelvivel.appindexdt.one.orgSelect.bean.getSaveDataLists
import com.pelvivel.liblocations.LocationBean
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import events.EventBusHelper

class DtLocalFragment : SlbBaseDataBindingFragment<FragmentDtLocalBinding>() {
    private lateinit var locationUtil: AmapLocationUtil
    private var bottomSheetFragment=DtLocalCitySelFragment()

    private var bottomPop: BasePopupView?=null

    //region初始化
    private fun InitData() {

        // 塞入定位城市，无定位或不在山东时默认济南市
        var sLocation =
            MmkvUtils.getInstance().get_common_json("Location", LocationBean::class.java)
        // With no stored location, or a province that does not contain 山东, the code falls back to
        // 济南市; otherwise it uses the stored city. If getLocDefaultCity returns null,
        // getSaveDataLists is skipped.
        if(null == sLocation){
            getLocDefaultCity(requireContext(),"济南市")?.let { getSaveDataLists(it) }

        }else{
            if(!sLocation.province.contains("山东")){
                getLocDefaultCity(requireContext(),"济南市")?.let { getSaveDataLists(it) }
            }else{
                getLocDefaultCity(requireContext(),sLocation.city)?.let {
                    getSaveDataLists(
                        it
                    )
                }
            }
        }
        // 格式化地址(取默认选择的省市区)
        mDataBinding.tvCity.text=getDefaultCity()


        //加载数据
        loadFragment()
    }

    private fun initViews() {
        mDataBinding.emptyView.bind(mDataBinding.itemFragment0)
            .setRetryListener {
                //重试的点击事件
            }
        //提示语
        mDataBinding.emptyView.notices(
            "暂无数据",
            "网络出了点问题",
            "正在获取位置…",
            ""
        )

        // The popup slides up from the bottom, ignores outside taps and drags, and is destroyed on
        // dismiss, so each tap builds a fresh LocalCityBottomPop.
        mDataBinding.llCity.setOnClickListener {
            //弹出城市选择
            XPopup.Builder(requireContext())
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .asCustom(
                    LocalCityBottomPop(
                        requireContext()
                    )
                ).show()

            //埋点
            BuriedPointUtils.setBuriedSearchResult("dt-local_navigation","","dt-local_navigation","cms","","本地导航界面","","")
        }

        //开始定位
        locationUtil = AmapLocationUtil(requireContext(), true)
        // InitData runs right after this and reads whatever location is already stored under the
        // "Location" key.
        locationUtil.initLocation()
        InitData()
    }

    //endregion
    //region请求数据
    private fun loadFragment() {
        // The field is set before the add so the AreaBean handler can later remove this same
        // instance.
        fragment = LocalChildFragment.getInstance(Bundle())
        FragmentUtils.add(
            childFragmentManager,
            fragment,
            R.id.item_fragment_0,
            LocalChildFragment::class.java.canonicalName
        )
    }

    //获取一级城市结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: com.pelvivel.appindexdt.one.orgSelect.AreaBeanWrapper) {

        // Subscribes to the orgSelect package's AreaBeanWrapper, not this package's, because
        // EventBus matches events by parameter type. Only RESULT_SELECT refreshes the city text;
        // any other type is ignored.
        if (bean.type == com.pelvivel.appindexdt.one.orgSelect.AreaBeanResultEnum.RESULT_SELECT) {
            mDataBinding.tvCity.setText(getDefaultCity())
        }
    }

    //endregion
    override fun setup(view: View?, state: Bundle?) {
        super.setup(view, state)
        //注册eventbus
        EventBusHelper.register(this)
        initViews()

        // 显示一级城市
        mDataBinding.tvCity.setText(getDefaultCity())

    }
    override fun onDestroy() {
        super.onDestroy()
        //销毁定位
        locationUtil.destroyLocation()
        EventBusHelper.unregister(this)

    }

    //获取二级，三级城市
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: AreaBean) {
        // Removes the current child and adds a new one with an empty Bundle under the same tag, so
        // the child is rebuilt from scratch on every AreaBean event.
        FragmentUtils.remove(fragment)
         fragment = LocalChildFragment.getInstance(Bundle())
        FragmentUtils.add(
            childFragmentManager,
            fragment,
            R.id.item_fragment_0,
            LocalChildFragment::class.java.canonicalName
        )
    }

    /**
     * Set by loadFragment during setup; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: LocalChildFragment
    override fun getLayoutId(): Int = R.layout.fragment_dt_local
}
