/*
 * Shows current weather and a temperature range for a saved or chosen city in a fragment, acting
 * as the view for a forecast presenter. On setup it creates and attaches the presenter, caches
 * views from the data binding, registers with EventBus, and requests weather for the first saved
 * area. Two requests, base and all, come back through separate success callbacks that fill the
 * current conditions and the forecast range. EventBus messages switch the city and repeat the same
 * requests, and onDestroy detaches the presenter and unregisters.
 */
package com.pelvivel.appindexdt.one.orgSelect

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentOrgWeatherBinding
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.pelvivel.appindexdt.one.orgSelect.bean.CityType
import com.pelvivel.appindexdt.one.orgSelect.bean.getRecentLocalSaveBean
import com.pelvivel.appindexdt.one.orgSelect.bean.getSaveDataList
import com.pelvivel.biz2.bean.WeatherAllBean
import com.pelvivel.biz2.bean.WeatherAllItemBean
import com.pelvivel.biz2.bean.WeatherBaseBean
import com.pelvivel.biz2.bean.WeatherForecastItemBean
import com.pelvivel.biz2.bean.WeatherItemBean
import com.pelvivel.biz2.presenter.local.LocalWeatherForecastPresenter
import com.pelvivel.biz2.view.local.LocalWeatherForecastView

import org.greenrobot.eventbus.EventBus

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgWeatherFragment : SlbBaseDataBindingFragment<FragmentOrgWeatherBinding>(), LocalWeatherForecastView {

    /**
     * Created in setup before initData runs, because initData and both EventBus handlers call it.
     */
    private lateinit var localWeatherForecastPresenter: LocalWeatherForecastPresenter

    /**
     * Order matters: the presenter must exist before initData calls it, and initView must run
     * before initData writes tvCity.
     */
    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        localWeatherForecastPresenter = LocalWeatherForecastPresenter()
        localWeatherForecastPresenter.onCreate(this)
        initView()
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_org_weather
    }

    /**
     * Filled only in initView, so touching any of these lateinit views before setup throws.
     */
    private lateinit var tvCity: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvCentigrade: TextView
    private lateinit var tvWeather: TextView
    private lateinit var tvWind: TextView
    private lateinit var tvCentigradeRange: TextView
    private lateinit var tvHumidity: TextView
    private lateinit var tvEmentview: TextView
    private lateinit var clTqqingkuang: ConstraintLayout
    private lateinit var tvUpdateTime: TextView

    private fun initView() {
        tvCity = mDataBinding.tvCity
        ivBack = mDataBinding.ivBack
        tvCentigrade = mDataBinding.tvCentigrade
        tvWeather = mDataBinding.tvWeather
        tvWind = mDataBinding.tvWind
        tvCentigradeRange = mDataBinding.tvCentigradeRange
        tvHumidity = mDataBinding.tvHumidity
        tvEmentview = mDataBinding.tvEmentview
        clTqqingkuang = mDataBinding.clTqqingkuang
        tvUpdateTime = mDataBinding.tvUpdateTime

        ivBack.setOnClickListener {
            activity?.finish()
        }

        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this)

    }

    /**
     * Only the first saved entry is used, and its adCode falls back to an empty string. With no
     * saved entries, adcode stays null and is still passed to both requests.
     */
    private fun initData() {

        var adcode: String? = null
        val address = getSaveDataList()
        address?.let {
            if (it.isNotEmpty()) {
                val addrTwo = it[0]
                tvCity.text = addrTwo.city?.name
                adcode = addrTwo.adCode?:""
            }
        }

        // The base request feeds loadWeatherBaseData, and the all request feeds
        // loadWeatherAllData, through the presenter's callbacks.
        localWeatherForecastPresenter.getWeatherForecastBase("https://restapi.amap.com/v3/weather/weatherInfo",adcode,"YOUR_AMAP_KEY","base")
        localWeatherForecastPresenter.getWeatherForecastAll("https://restapi.amap.com/v3/weather/weatherInfo",adcode,"YOUR_AMAP_KEY","all")

    }


    /**
     * Reads only the first forecast and its first cast, and callers ensure the list is non-empty.
     */
    private fun loadWeatherAllData(list: List<WeatherAllItemBean>) {
        val cast = list[0]!!.casts
        var oneCast: WeatherForecastItemBean? = null
        if (cast != null && cast.size > 0) {
            clTqqingkuang.visibility = View.VISIBLE
            tvUpdateTime.visibility = View.VISIBLE
            tvEmentview.visibility = View.GONE
            oneCast = cast[0]
            // A missing temperature becomes -100, and the lower value is printed first. For
            // example, daytemp "28" and nighttemp "19" give "19~28"; equal values take the else
            // branch.
            val day:Float = oneCast?.daytemp?.toFloat()?:-100f
            val night =oneCast?.nighttemp?.toFloat() ?:-100f
            if (day > night){
                tvCentigradeRange.text = "${night.toInt()}~${day.toInt()}"
            } else{
                tvCentigradeRange.text = "${day.toInt()}~${night.toInt()}"
            }
        }else{
            clTqqingkuang.visibility = View.GONE
            tvUpdateTime.visibility = View.GONE
            tvEmentview.visibility = View.VISIBLE
        }
    }

    /**
     * Uses only the first live entry.
     */
    private fun loadWeatherBaseData(list: List<WeatherItemBean>) {
        val weatherItemBean = list[0]
        tvCentigrade.text = weatherItemBean.temperature
        tvWeather.text = weatherItemBean.weather
        // Drops the first character of windpower and joins it between the direction and the
        // suffix, so an empty windpower throws here.
        val windPower: String = weatherItemBean.winddirection + "风" + weatherItemBean.windpower.substring(1) + "级"
        tvWind.text = windPower
        val humidity = "湿度 " + "  " + weatherItemBean.humidity
        tvHumidity.text = humidity
        val updateTime = weatherItemBean.reporttime
        tvUpdateTime.text = updateTime

    }


    /**
     * Walks up parentData recursively until it finds a CITY-typed area, returning null if the
     * chain ends first.
     */
    fun getCity(bean: AreaBean):AreaBean?{
        if (bean.cityTpe == CityType.CITY){
            return bean
        }else{
            val parentData = bean.parentData
            if (parentData!=null){
                return getCity(parentData)
            }else{
                return null
            }
        }
    }

    /**
     * Delivered on the main thread because it writes views. Only RESULT_WEATHER messages are
     * handled, and an area with no CITY ancestor changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: AreaBeanWrapper) {
        if (bean.type == AreaBeanResultEnum.RESULT_WEATHER){
            val areaBean = getCity(bean.bean)
            areaBean?.let {
                tvCity.text = it?.name
                initData()
            }
        }
    }

    /**
     * Any other string is ignored. Exceptions are printed and swallowed, so the old city and
     * weather stay on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(str: String) {
        if (str == "cityAreaRefesh") {
            try {
                val saveBean = getRecentLocalSaveBean()
                val cityName = saveBean?.city?.name ?: ""
                tvCity.text = cityName
                initData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Detaches the presenter before the base teardown, then unregisters from EventBus.
     */
    override fun onDestroy() {
        localWeatherForecastPresenter.onDestory()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only passes on a non-null, non-empty lives list.
     */
    override fun onLocalWeatherForecastBaseSuccess(bean: WeatherBaseBean) {
        if (!"".equals(bean)) {
            val list = bean.lives
            if (list != null && list!!.size > 0) {
                loadWeatherBaseData(list)
            }
        }
    }

    override fun onLocalWeatherForecastAllSuccess(bean: WeatherAllBean) {
        if (!"".equals(bean)) {
            val list = bean.forecasts
            if (list != null && list!!.size > 0) {
                loadWeatherAllData(list)
            }
        }
    }

    /**
     * Leaves the current views as they are.
     */
    override fun onLocalWeatherForecastNodata(msg: String) {

    }

    /**
     * Unlike the empty-forecast branch, this leaves tvUpdateTime visible.
     */
    override fun onLocalWeatherForecastFail(msg: String) {
        clTqqingkuang.visibility = View.GONE
        tvEmentview.visibility = View.VISIBLE
    }
}
