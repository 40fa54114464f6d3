/*
 * Header that shows the current location as names joined by ">" and applies the chosen area when
 * the switch button is tapped. The text first comes from the saved bean (city, dac, street) and is
 * reread on the cityAreaRefesh message. Any AreaBeanWrapper with RESULT_LOCATION replaces it by
 * walking the bean's parentData chain. selAreaBean starts as the saved dac and is overwritten by
 * each LocalSwitchArea event. The switch button passes it to handleSelectData, posts it through
 * EventBusHelper and then calls event.selDismiss().
 */
package com.pelvivel.appindexdt.dtlocal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import events.EventBusHelper
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentMyLcocationBinding
import com.pelvivel.appindexdt.event.LocalSwitchArea
import com.pelvivel.appindexdt.one.orgSelect.AreaBeanResultEnum
import com.pelvivel.appindexdt.one.orgSelect.AreaBeanWrapper
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.pelvivel.appindexdt.one.orgSelect.bean.getRecentLocalSaveBean
import com.pelvivel.appindexdt.one.orgSelect.bean.handleSelectData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 选择头部view
class OrgMyLocationView @JvmOverloads constructor(context: Context,
                                                  val event: NotifyEvent,
                                                  attributeSet: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {
    private lateinit var mDataBinding: FragmentMyLcocationBinding

    /**
     * Target of the switch button. It stays null until a saved dac exists or a LocalSwitchArea
     * arrives.
     */
    private var selAreaBean: AreaBean? = null

    init {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_my_lcocation,
                this, false)
        initView()
        setClick()
        initData()
        addView(mDataBinding.root)
    }

    private fun initView() {
        obtainCityStrFromLocalSaveBean()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: AreaBeanWrapper) {
        if (bean.type == AreaBeanResultEnum.RESULT_LOCATION) {
            val list = mutableListOf<String>()
            obtainCityStr(bean.bean, list)
            mDataBinding.tvMyLocation.text = list.joinToString(separator = ">")
        }
    }

    /**
     * Recurses up parentData, inserting each name at index 0 so the root comes first: an area A
     * whose parent is city C yields [C, A], shown as C>A.
     */
    fun obtainCityStr(bean: AreaBean, content: MutableList<String>) {
        content.add(0, bean.name)
        bean.parentData?.let {
            obtainCityStr(it, content)
        }
    }


    fun obtainCityStrFromLocalSaveBean() {
        val bean = AreaBean()
        val saveBean = getRecentLocalSaveBean()
        // With no saved bean, neither the text nor selAreaBean changes.
        saveBean?.let {
            val list = mutableListOf<String>()
            val city = saveBean.city
            if (city != null) {
                // A null name still adds an empty segment, so an unnamed city with dac D shows as
                // >D.
                list.add(city.name ?: "")
            }
            val dac = saveBean.dac
            if (dac != null) {
                list.add(dac.name ?: "")
                if (saveBean.city != null) {
                    // Gives the saved dac the same parentData link that area-list clicks set,
                    // before it becomes selAreaBean.
                    dac.parentData = saveBean.city
                }
                this.selAreaBean = dac
            }
            val street = saveBean.street
            if (street != null) {
                list.add(street.name ?: "")
            }
            mDataBinding.tvMyLocation.text = list.joinToString(separator = ">")
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: LocalSwitchArea) {
        selAreaBean = bean.bean
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(str: String) {
        if (str == "cityAreaRefesh") {
            // A failure while rereading is only printed, and the header keeps its previous text.
            try {
                obtainCityStrFromLocalSaveBean()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initData() {
        obtainCityStrFromLocalSaveBean()
    }

    private fun setClick() {
        mDataBinding.shdSwitch.setOnClickListener {
            // With nothing selected the tap only dismisses; the dismiss runs in both cases.
            selAreaBean?.let {
                handleSelectData(selAreaBean!!)
                EventBusHelper.post(selAreaBean)
            }
            event.selDismiss()
        }
    }
}
