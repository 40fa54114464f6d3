/*
 * Shows a user's online study hours for one year and what share they are of all study hours. It
 * also hosts a list fragment for that year. setup creates the presenter, then findview sets the
 * year to the current calendar year and asks the presenter for the hours statistics, then
 * setFragment attaches the list. OnHoursSysSuccess receives the result, adds each entry's three
 * hour kinds into running totals, and writes the online total and its percentage. Choosing another
 * year in the popup zeroes those totals, posts the year on the event bus and asks for the
 * statistics again.
 */
package com.pelvivel.appindexdt.personcenter.learning

import android.annotation.SuppressLint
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
import com.pelvivel.appindexdt.databinding.ActivityLearningXsxxBinding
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
import events.BusEvent
import events.EventBusHelper
import java.text.NumberFormat

/**
 * @Description 在线学习管理
 */
class LearningOnlineActivitys : SlbBaseDataBinding<ActivityLearningXsxxBinding>(),
    HoursSysView, View.OnClickListener {
    var hoursSysPresenter: HoursSysPresenter? = null
    var xsxx_class_hournum: TextView? = null
    var xsxx_percentage: TextView? = null
    var xxjzpxsysStudyHour = 0.0 //线下面授集中培训
    var xxjzxxsysStudyHour = 0.0 //线下讲座研讨
    var xsxxsysStudyHour = 0.0 //线上学习
    /**
     * Sum of the three running totals, recomputed on each successful result and used as the
     * percentage base.
     */
    var sum = 0.0
    private var navbar: FSNavBar? = null
    /**
     * Selected year as a string, such as "2024"; it is sent both in the statistics request and in
     * the fragment's arguments.
     */
    var year: String? = null
    var fgrxxBean: FgrxxBean? = null
    private var attachPopupView: YearPopw? = null

    /**
     * The presenter must exist before findview runs, because findview calls showyearper, which
     * dereferences the presenter with !!.
     */
    public override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        hoursSysPresenter = HoursSysPresenter()
        hoursSysPresenter!!.onCreate(this)
        findview()
        setFragment()
    }

    override fun OnHoursSysSuccess(hoursSysBean: HoursSysBean?) {
        if(hoursSysBean==null){
            return
        }
        // A null bean or a null datalist returns early, leaving the views and totals unchanged.
        val arryrs=hoursSysBean.datalist
        if(arryrs==null){
            return
        }
        val isize=arryrs.size
        // The totals are added to, not replaced, so they hold the sum across all entries; they
        // return to zero only when a new year is picked in the popup.
        for (i in 0 until isize) {
            xxjzpxsysStudyHour += hoursSysBean.datalist[i].offlineFocusStudyHour
            xxjzxxsysStudyHour += hoursSysBean.datalist[i].offlineBigClassHour
            xsxxsysStudyHour +=hoursSysBean.datalist[i].onlineStudyHour
        }
        // Formats to two decimals in the default locale, so 12.5 hours shows as "12.50".
        xsxx_class_hournum!!.setText("%.2f".format(xsxxsysStudyHour))
        sum = xxjzpxsysStudyHour+xxjzxxsysStudyHour+xsxxsysStudyHour
        // Example: offline totals 6 and 2 with online 4 give a sum of 12 and "33.33%".
        xsxx_percentage!!.setText(getPercent(xsxxsysStudyHour,sum))
    }

    override fun OnHoursSysFail(err: String?) {
        TODO("Not yet implemented")
    }

    override fun OnHoursSysNodata(err: String?) {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        if (hoursSysPresenter != null) {
            hoursSysPresenter!!.onDestory()
        }
        super.onDestroy()
    }

    @SuppressLint("ResourceAsColor")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent with dark icons so it sits over the layout's own
        // background.
        BarUtils.setStatusBarColor(this,ContextCompat.getColor(this,R.color.transparent))
        BarUtils.setStatusBarLightMode(this,true)
    }

    override fun getLayoutId(): Int = R.layout.activity_learning_xsxx

    private fun findview() {
        xsxx_class_hournum = findViewById<TextView>(R.id.xsxx_class_hournum)
        xsxx_percentage = findViewById<TextView>(R.id.xsxx_percentage)
        navbar = findViewById<FSNavBar>(R.id.nav_bar)
        // Default year is the device calendar's current year, taken before the first request.
        year = java.util.Calendar.getInstance()[java.util.Calendar.YEAR].toString()
        navbar!!.getRightTextView().setText(year)
        navbar!!.getRightTextView().setOnClickListener(this)
        showyearper(year!!) //显示年份
        // The year popup is built once and anchored under the nav bar's right text; it is only
        // shown when that text is clicked.
        attachPopupView = XPopup.Builder(this)
            .hasStatusBarShadow(false)
            .hasShadowBg(false)
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth())
            .atView(navbar?.getRightTextView())
            .setPopupCallback(object : XPopupCallback {
                override fun onDismiss(popupView: BasePopupView?) {
                    // An empty selection keeps the current year and data; only a non-empty pick
                    // triggers the reload.
                    if (!TextUtils.isEmpty(attachPopupView?.selStr)) {
                        navbar?.getRightTextView()!!.setText(attachPopupView?.selStr)
                        year = attachPopupView?.selStr
                        // The totals are zeroed before the new request so the new year's hours are
                        // not added to the old year's.
                        sum=0.0
                        xxjzpxsysStudyHour = 0.0//线下面授集中培训
                        xxjzxxsysStudyHour = 0.0 //线下讲座研讨
                        xsxxsysStudyHour = 0.0 //线上学习
                        EventBusHelper.post( BusEvent("EVENT_DT_US", year))
                        showyearper(year!!)
                    }
                }

                override fun beforeDismiss(popupView: BasePopupView?) {}
                override fun beforeShow(popupView: BasePopupView?) {}
                override fun onCreated(popupView: BasePopupView?) {}
                override fun onShow(popupView: BasePopupView?) {}
                override fun onDrag(
                    popupView: BasePopupView?,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {
                }

                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {}
            })
            .popupWidth(XPopupUtils.getWindowWidth(this))
            .asCustom(YearPopw(this@LearningOnlineActivitys))
            as YearPopw
    }



    /**
     * Replaces whatever is in fragment_item_0 with a new list fragment, passing the current year
     * and the fixed action code "online".
     */
    private fun setFragment() {
        val argums = Bundle()
        argums.putString("year", year)
        argums.putString("actionCode", "online")
        val transaction = supportFragmentManager
            .beginTransaction()
        val agentFragment = FragmentHelper.newFragment(LearningTrainingCentralizedListFragment::class.java, argums)
        transaction.replace(R.id.fragment_item_0, agentFragment, agentFragment.javaClass.name)
        transaction.commit()
    }



    //显示年份
    private fun showyearper(s: String) {
        // Reads the cached user info on every call, so a missing user record or a null result
        // means no request is made and the views keep their old text.
        fgrxxBean =
            MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        if (fgrxxBean != null && fgrxxBean?.result != null) {
            //获取数据
            hoursSysPresenter!!.getHoursCount(
                "/gwapi/personal/api/v1/personal/studyCenter/study/statistic/system",
                fgrxxBean!!.result.idCardHash,
               s, arrayOf()
            )
        }
    }

    /**
     * Returns x as a percentage of total with at most two decimal places, using the default
     * locale's NumberFormat. A total of zero or less returns "0%", which avoids a division by
     * zero.
     */
    private fun  getPercent(  x:Double, total:Double):String{
        var result="0%"
        // The division is done in Float, so the digits beyond single precision are lost before
        // formatting.
        val fx=x.toFloat()
        val ftotal=total.toFloat()
        if(total>0){
            val  numberFormat = NumberFormat.getInstance()
            // 设置精确到小数点后2位
            numberFormat.maximumFractionDigits = 2
            result = numberFormat.format(fx  / ftotal * 100 )+"%";
        }
        return result;
    }

    /**
     * tv_left closes the screen and tv_right opens the year popup; other ids are ignored.
     */
    public override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.tv_left) {
            finish()
        }   else if (id == R.id.tv_right) {
            if (attachPopupView != null) {
                attachPopupView!!.show() //显示年份
            }
        }
    }

}
