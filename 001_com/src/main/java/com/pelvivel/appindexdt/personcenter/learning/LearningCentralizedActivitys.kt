/*
 * Shows one year's study-hour statistics for the cached user: the combined offline-class hours and
 * their share of all hours, with a list fragment below. setup creates the presenter. findview then
 * sets the year to the current calendar year, requests that year's totals and builds a year-picker
 * popup anchored to the nav bar's right text. setFragment loads
 * LearningTrainingCentralizedListFragment with the year and an action code. Replies come back
 * through HoursSysView, where OnHoursSysSuccess adds each entry's hours to running totals and
 * renders the count and percentage. Picking another year in the popup resets those totals,
 * broadcasts the year on the event bus and requests the new year's figures.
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
import com.pelvivel.appindexdt.databinding.ActivityCentralizedLearningBinding
import com.pelvivel.biz2.bean.studycenter.HoursSysBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.HoursSysPresenter
import com.pelvivel.biz2.view.studycenter.HoursSysView
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.core.BasePopupView

import java.text.NumberFormat
import java.util.Calendar

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils
import events.BusEvent
import events.EventBusHelper

class LearningCentralizedActivitys : SlbBaseDataBinding<ActivityCentralizedLearningBinding?>(), View.OnClickListener, HoursSysView {
    override fun getLayoutId(): Int {
        return R.layout.activity_centralized_learning
    }

    /**
     * Created and attached in setup before findview, because findview already sends the first
     * hours request through it.
     */
    var hoursSysPresenter: HoursSysPresenter? = null
    private var navbar: FSNavBar? = null

    /**
     * 线下学习课时
     */
    var xxjzxx_class_hournum: TextView? = null
    /**
     * 线下学习百分比
     */
    var xxjzxx_percentage: TextView? = null
    /**
     * 定义点击年份的标题
     */
    var year: String? = null
    /**
     * Running totals for the selected year, one per hour category plus their sum.
     * OnHoursSysSuccess adds to them, so they must be zeroed before each request for a different
     * year, as the popup's onDismiss does.
     */
    var sum = 0.0
    var xxjzpxsysStudyHour = 0.0
    var xxjzxxsysStudyHour = 0.0
    var xsxxsysStudyHour = 0.0

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        hoursSysPresenter = HoursSysPresenter()
        hoursSysPresenter!!.onCreate(this)
        findview()
        setFragment()
    }

    /**
     * Must run before setFragment, since it sets the year that setFragment passes to the list
     * fragment.
     */
    private fun findview() {
        xxjzxx_class_hournum = findViewById<TextView>(R.id.xxjzxx_class_hournum)
        xxjzxx_percentage = findViewById<TextView>(R.id.xxjzxx_percentage)
        navbar = findViewById<FSNavBar>(R.id.nav_bar)
        // The picker text and the first request both default to the device's current calendar
        // year.
        year = Calendar.getInstance()[Calendar.YEAR].toString()
        navbar!!.getRightTextView().setText(year)
        navbar!!.getRightTextView()!!.setOnClickListener(this)
        showyearper(year!!)
        // The popup is built once and kept. isViewMode(true) with atView anchors it to the nav
        // bar's right text, and popupWidth uses the full window width. The cast to YearPopw gives
        // access to selStr on dismiss.
        attachPopupView = XPopup.Builder(this)
            .hasStatusBarShadow(false)
            .hasShadowBg(false)
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth())
            .atView(navbar?.rightTextView)
            .setPopupCallback(object : XPopupCallback {
                override fun onDismiss(popupView: BasePopupView?) {
                    // Only a non-empty selection counts; dismissing without a pick leaves the year
                    // and totals unchanged.
                    if (!TextUtils.isEmpty(attachPopupView?.selStr?:null)) {
                        navbar?.rightTextView!!.setText((attachPopupView?.selStr))
                        year = attachPopupView?.selStr
                        // Totals are zeroed before the new request; otherwise the new year's hours
                        // would be added onto the old year's.
                        sum = 0.0
                        xxjzpxsysStudyHour = 0.0
                        xxjzxxsysStudyHour = 0.0
                        xsxxsysStudyHour = 0.0
                        // Broadcasts the new year as an "EVENT_DT_US" BusEvent for any subscriber.
                        EventBusHelper.post(BusEvent("EVENT_DT_US", year))
                        showyearper(year)
                    }
                }

                override fun beforeDismiss(popupView: BasePopupView?) {}

                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun onShow(popupView: BasePopupView?) {}
                override fun beforeShow(popupView: BasePopupView?) {}
                override fun onCreated(popupView: BasePopupView?) {}
                override fun onDrag(
                    popupView: BasePopupView?,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {
                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {}
            }).popupWidth(
                XPopupUtils.getWindowWidth(this)
            )
            .asCustom(YearPopw(this)) as YearPopw
    }

    /**
     * Returns x as a percentage of y, with at most two fraction digits and a % sign, formatted by
     * the default locale's NumberFormat. A y of zero or below gives "0%". Example: x 5 and y 20
     * give 25, so "25%"; x 1 and y 3 give "33.33%".
     */
    private fun getPercent(x: Double, y: Double): String? {
        if (y > 0) {
            val PercentForm = NumberFormat.getInstance()
            //格式化小数
            PercentForm.maximumFractionDigits = 2 //保留的位数
            // Both values are narrowed to Float before dividing, so the ratio has float precision.
            val m = PercentForm.format(x.toFloat() / y.toFloat() * 100) //百分比格式
            return "$m%"
        }
        return "0%"
    }
    /**
     * 获取年份对话框滚轮的滚轮显示
     */
    private var attachPopupView: YearPopw? = null
    /**
     * Passes the selected year and the fixed action code "ezb" in the bundle. It replaces whatever
     * sits in fragment_item_0 and tags the fragment with its class name.
     */
    private fun setFragment() {
        val bundle = Bundle()
        bundle.putString("year", year)
        bundle.putString("actionCode", "ezb")
        val ft = supportFragmentManager.beginTransaction()
        val fragment = FragmentHelper.newFragment(
            LearningTrainingCentralizedListFragment::class.java,
            bundle
        )
        ft.replace(R.id.fragment_item_0, fragment, fragment.javaClass.name)
        ft.commit()
    }

    /**
     * Re-reads the cached "userInfo" record on each call and requests totals for the given year,
     * keyed by idCardHash. With no record or no result, no request is sent and the shown values
     * stay as they were.
     */
    private fun showyearper(custmonthorder: String?) {
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        if (fgrxxBean != null) {
            if (fgrxxBean!!.result != null) {
                hoursSysPresenter!!.getHoursCount(
                    "/gwapi/personal/api/v1/personal/studyCenter/study/statistic/system",
                    fgrxxBean!!.result.idCardHash, custmonthorder, arrayOf()
                )
            }
        }
    }

    var fgrxxBean: FgrxxBean? = null
    /**
     * A null reply or null datalist is ignored. Otherwise each entry adds its
     * offlineFocusStudyHour to the first total, offlineBigClassHour plus dd20j3zqhjspxHour to the
     * second, and onlineStudyHour to the third.
     */
    override fun OnHoursSysSuccess(beans: HoursSysBean?) {
        if (beans == null) return
        if (beans.datalist == null) return
        val size = beans.datalist.size
        for (i in 0 until size) {
            xxjzpxsysStudyHour += beans.datalist[i].offlineFocusStudyHour
            xxjzxxsysStudyHour += beans.datalist[i].offlineBigClassHour + beans.datalist[i].dd20j3zqhjspxHour
            xsxxsysStudyHour += beans.datalist[i].onlineStudyHour
        }
        // Example: entries with 2 + 1 and 1.5 + 0.5 in the two summed fields give 5.0, shown as
        // "5.00". With 3 focus and 12 online hours the sum is 20, and the percentage reads "25%".
        xxjzxx_class_hournum!!.text = String.format("%.2f", xxjzxxsysStudyHour)
        sum = xxjzpxsysStudyHour + xxjzxxsysStudyHour + xsxxsysStudyHour
        xxjzxx_percentage!!.text = getPercent(xxjzxxsysStudyHour, sum)
    }

    override fun OnHoursSysFail(message: String?) {
        TODO("Not yet implemented")
    }

    override fun OnHoursSysNodata(message: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Closes on tv_left and shows the prebuilt year popup on tv_right; any other id, or a null
     * view, does nothing.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.tv_left) {
            finish()
        } else if (id == R.id.tv_right) {
            if (attachPopupView != null) {
                (attachPopupView as BasePopupView?)!!.show()
            }
        }
    }

    /**
     * Releases the presenter before the base class is destroyed.
     */
    override fun onDestroy() {
        if (hoursSysPresenter != null) hoursSysPresenter!!.onDestory()
        super.onDestroy()
    }

    /**
     * Makes the status bar transparent and switches it to light mode right after the base
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
        BarUtils.setStatusBarLightMode(this, true)
    }
}
