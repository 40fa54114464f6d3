/*
 * Shows a user's system study-hour statistics for one chosen year and hosts a list fragment that
 * gets action code TRAINING_OFFLINE. setup creates the presenter, then findview puts the current
 * calendar year in the nav bar, requests statistics and builds a year-picker popup, and
 * setFragment then adds the list fragment with that year. OnHoursSysSuccess adds each entry's
 * hours into three running fields and shows the xxjzpx hours and their share of the total. Picking
 * a new year zeroes those fields, posts an EVENT_DT_US bus event so the list reloads, and requests
 * statistics again.
 */
package com.pelvivel.appindexdt.personcenter.learning

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appcommon.pop.YearPopw
import com.pelvivel.appcommon.widget.navbar.FSNavBar
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ActivityCentralizedTrainingBinding
import com.pelvivel.biz2.bean.studycenter.HoursSysBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.HoursSysPresenter
import com.pelvivel.biz2.view.studycenter.HoursSysView
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils
import java.text.NumberFormat
import java.util.Calendar
import events.BusEvent
import events.EventBusHelper

class LearningTrainingCentralizedActivitys :  SlbBaseDataBinding<ActivityCentralizedTrainingBinding>(), View.OnClickListener, HoursSysView {

    var hoursSysPresenter: HoursSysPresenter? = null
    var year: String? = null
    var fgrxxBean: FgrxxBean? = null
    /**
     * Total of the three running hour fields. It is recomputed on each statistics response and is
     * the denominator of the displayed percentage.
     */
    var sum = 0.0
    private var navbar: FSNavBar? = null
    /**
     * Running totals across the entries of a response. They start at 0.0 and are zeroed only when
     * a new year is picked.
     */
    var xxjzpxsysStudyHour = 0.0
    var xxjzxxsysStudyHour = 0.0
    var xsxxsysStudyHour = 0.0
    var xxjzpx_class_hournum: TextView? = null

    var xxjzpx_percentage: TextView? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_centralized_training
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // The presenter must exist before findview, because findview calls showyearper, which
        // dereferences it with !!. setFragment runs last so the year set in findview goes into its
        // bundle.
        hoursSysPresenter =  HoursSysPresenter()
        hoursSysPresenter!!.onCreate(this)
        findview()
        setFragment()
    }

    private fun findview(){
        xxjzpx_class_hournum = findViewById(R.id.xxjzpx_class_hournum)
        xxjzpx_percentage = findViewById(R.id.xxjzpx_percentage)
        navbar = findViewById(R.id.nav_bar)
        year = Calendar.getInstance().get(Calendar.YEAR).toString()
        navbar!!.rightTextView.text = year
        navbar!!.rightTextView!!.setOnClickListener(this)

        showyearper(year!!)
        // Year picker popup anchored to the nav bar's right text
        attachPopupView = XPopup.Builder(this)
            .hasStatusBarShadow(false)
            .hasShadowBg(false)
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth())
            .atView(navbar?.rightTextView)
            .setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView?) {}
                override fun beforeShow(popupView: BasePopupView?) {}
                override fun onShow(popupView: BasePopupView?) {}
                override fun beforeDismiss(popupView: BasePopupView?) {}
                override fun onDismiss(popupView: BasePopupView?) {

                    // An empty selection leaves the year and the totals unchanged. Otherwise the
                    // totals are zeroed before the new request, because OnHoursSysSuccess adds to
                    // them and would mix the old year's hours into the new year's.
                    if (!TextUtils.isEmpty(attachPopupView?.selStr)) {
                        navbar?.rightTextView!!.text = attachPopupView?.selStr
                        year = attachPopupView?.selStr
                        sum = 0.0
                        xxjzpxsysStudyHour = 0.0
                        xxjzxxsysStudyHour = 0.0
                        xsxxsysStudyHour = 0.0
                        // Posted before the statistics request, so the list fragment's eventFun
                        // reloads its records for the same year.
                        EventBusHelper.post(BusEvent("EVENT_DT_US",year))
                        showyearper(year)
                    }
                }

                override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {}
                override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {}
                // Returning false does not consume the back press.
                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }
            })
            .popupWidth(XPopupUtils.getWindowWidth(this))
            .asCustom(YearPopw(this)) as YearPopw


    }


    /**
     * Stays null until findview builds it, so onClick's safe call does nothing before then.
     */
    private var attachPopupView: YearPopw? = null


    /**
     * Formats s1 as a percentage of s2 with at most two fraction digits.
     * @param s1  the part
     * @param s2  the total
     * @return "0%" when the total is not positive
     */
    private fun getPercent(s1:Double, s2:Double): String {
        // Example: s1 = 1.0 and s2 = 3.0 give 1/3*100 = 33.333..., which formats to "33.33%". The
        // separator follows the default locale, and the float conversion can shift the last digit.
        var result = "0%"
        if (s2 > 0){
            val numberFormat = NumberFormat.getInstance()
            numberFormat.maximumFractionDigits = 2
            result = numberFormat.format((s1.toFloat() / s2.toFloat() * 100).toDouble()) + "%"
        }

        return result

    }

    /**
     * Replaces the content of fragment_item_0 with the list fragment, tagged by its class name.
     * The arguments carry the year and the action code.
     */
    private fun setFragment() {
        val yearstr = year
        val bundle = Bundle()
        bundle.putString("year", yearstr)
        bundle.putString("actionCode", "TRAINING_OFFLINE")
        val ft = supportFragmentManager.beginTransaction()
        val fragment = FragmentHelper.newFragment(LearningTrainingCentralizedListFragment::class.java,bundle)
        ft.replace(R.id.fragment_item_0, fragment, fragment.javaClass.name)
        ft.commit()
    }

    private fun showyearper(yearstr: String?) {
        // User info is read from the MMKV cache under "userInfo". If it or its result is missing,
        // no request is sent and the views keep their previous numbers.
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        if (fgrxxBean != null) {
            if (fgrxxBean!!.result != null) {
                hoursSysPresenter!!.getHoursCount("/gwapi/personal/api/v1/personal/studyCenter/study/statistic/system", fgrxxBean!!.result.idCardHash,yearstr, arrayOf())
            }
        }
    }


    override fun OnHoursSysSuccess(dataBean: HoursSysBean?) {
        // A null response or a null list returns without touching the views.
        if (dataBean == null || dataBean.datalist == null) return
        for(i in 0 until dataBean.datalist.size){
            // Sum up centralized training, centralized study and online study hours
            xxjzpxsysStudyHour +=  dataBean.datalist[i].offlineFocusStudyHour
            xxjzxxsysStudyHour +=  dataBean.datalist[i].offlineBigClassHour + dataBean.datalist[i].dd20j3zqhjspxHour
            xsxxsysStudyHour +=  dataBean.datalist[i].onlineStudyHour
        }
        // Shows two fraction digits in the default locale, so 2.5 shows as 2.50.
        xxjzpx_class_hournum!!.text =java.lang.String.format("%.2f",xxjzpxsysStudyHour)
        sum = xxjzpxsysStudyHour + xxjzxxsysStudyHour + xsxxsysStudyHour
        // Example: totals of xxjzpx 2.0, xxjzxx 3.0 and xsxx 5.0 give a sum of 10.0 and "20%". A
        // sum of 0 gives "0%".
        xxjzpx_percentage!!.text = getPercent(xxjzpxsysStudyHour,sum)
    }


    override fun OnHoursSysFail(fail: String?) {
        TODO("Not yet implemented")
    }

    override fun OnHoursSysNodata(nodata: String?) {
        TODO("Not yet implemented")
    }

    /**
     * findview registers this as the listener of the nav bar's right text. Only tv_left, which
     * closes the screen, and tv_right, which opens the year picker, are handled.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.tv_left ->{
                finish()
            }
            R.id.tv_right ->{
               attachPopupView?.show()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent with dark icons.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.transparent))
        BarUtils.setStatusBarLightMode(this, true)
    }

    override fun onDestroy() {
        // The presenter is released before the superclass teardown.
        hoursSysPresenter?.onDestory()
        super.onDestroy()
    }
}
