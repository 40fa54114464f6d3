/*
 * Shows a yearly study-hours dashboard. It fills one set of counts from one request, and
 * per-category hour totals from another, each total with its share of the grand total and a
 * collapsible list. setup creates the presenters first; findview then binds the views, builds the
 * three lists and the year picker, and fires both requests for the current year. The presenters
 * answer through the HoursCountView and HoursSysView callbacks. The year and the hour totals are
 * shared by the picker, the callbacks and the click handler, and the totals are added to rather
 * than replaced, so they must be zeroed before each request for a new year.
 */
package com.pelvivel.appindexdt.personcenter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.pop.YearPopw
import com.pelvivel.appcommon.widget.navbar.FSNavBar
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.StudyHoursAdapter1
import com.pelvivel.appindexdt.adapter.StudyHoursAdapter2
import com.pelvivel.appindexdt.adapter.StudyHoursAdapter3
import com.pelvivel.biz2.bean.studycenter.HoursCountBean
import com.pelvivel.biz2.bean.studycenter.HoursSysBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.HoursCountPresenter
import com.pelvivel.biz2.presenter.studycenter.HoursSysPresenter
import com.pelvivel.biz2.view.studycenter.HoursCountView
import com.pelvivel.biz2.view.studycenter.HoursSysView
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils
import com.just.agentweb.geek.hois3.HiosHelperNew
import java.text.NumberFormat
import java.util.Calendar

/**
 * Acts as its own click listener and as the view for both presenter types, so every tap and every
 * server answer comes back into this one object.
 */
class LearningCenterActivitys1 : SlbBase(), View.OnClickListener, HoursCountView,HoursSysView {

    var tvWdzs: TextView? = null
    private var navbar: FSNavBar? = null
    var tv_bm_num: TextView? = null
    var tv_jy_num: TextView? = null
    var tv_yx_num: TextView? = null
    var tv_jycer_num: TextView? = null
    var tv_yxcer_num: TextView? = null
    var tv_course_num: TextView? = null
    var tv_fcourse_num: TextView? = null

    var ll_pxb: LinearLayout? = null
    var ll_jycs: LinearLayout? = null
    var ll_yxxy: LinearLayout? = null
    var ll_jyzs: LinearLayout? = null
    var ll_yxzs: LinearLayout? = null
    var rl_xxjzpx: RelativeLayout? = null
    var rl_xxjtxx: RelativeLayout? = null
    var rl_xsxx: RelativeLayout? = null
    var grxs: TextView? = null

    var xxjzpx_view_line: View? = null
    var xxjzxx_view_line: View? = null
    var xsxx_view_line: View? = null

    var rc_xxjzpx_hour: XRecyclerView? = null
    var xxjzpx_class_hournum: TextView? = null
    var xxjzpx_hour: TextView? = null
    var xxjzpx_percentage: TextView? = null

    var rc_xxjzxx_hour: XRecyclerView? = null
    var xxjzxx_class_hournum: TextView? = null
    var xxjzxx_hour: TextView? = null
    var xxjzxx_percentage: TextView? = null

    var rc_xsxx_hour: XRecyclerView? = null
    var xsxx_class_hournum: TextView? = null
    var xsxx_hour: TextView? = null
    var xsxx_percentage: TextView? = null

    var credit_hour_details: RelativeLayout? = null
    var tv_total: TextView? = null
    var tv_cfsm: TextView? = null
    var tv_total_time: TextView? = null

    var tvCourse: TextView? = null
    var tvSpecial: TextView? = null
    var tvClass: TextView? = null
    var back: ImageView? = null
    var year: String? = null
    var fgrxxBean: FgrxxBean? = null

    var layoutShowAll1: LinearLayout? = null
    var tvShowAll1: TextView? = null
    var layoutShowAll2: LinearLayout? = null
    var tvShowAll2: TextView? = null
    var layoutShowAll3: LinearLayout? = null
    var tvShowAll3: TextView? = null


    var totaltime: String = "0.0"
    var remarkUrl: String? = null
    private var attachPopupView: YearPopw? = null
    /**
     * Holds the last system-hours list and is passed to the detail screen; until the first
     * successful response it is empty.
     */
    var types: ArrayList<HoursSysBean.DatalistBean> = ArrayList<HoursSysBean.DatalistBean>()
    var totalPeriod: TextView? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_index_learingcenter1
    }

    /**
     * Binds views, prepares the lists and the year picker, and fires the first pair of requests,
     * so the presenters must already exist when it runs.
     */
    private fun findview() {
        // If the extra is present but null, toString() on the nullable result stores the text
        // "null" rather than keeping the default.
        if (intent.hasExtra("totaltime")) {
            totaltime = intent.getStringExtra("totaltime").toString()
        }
        if (intent.hasExtra("remarkUrl")) {
            remarkUrl = intent.getStringExtra("remarkUrl").toString()
        }
        // Starts on the current calendar year, e.g. "2024"-style four-digit text from
        // Calendar.YEAR, which is also shown in the nav bar and sent with both requests.
        year = Calendar.getInstance().get(Calendar.YEAR).toString()+""
        tvWdzs = findViewById<TextView>(R.id.tv_wdzs)
        navbar = findViewById<FSNavBar>(R.id.nav_bar)
        tv_bm_num = findViewById<TextView>(R.id.tv_bm_num)
        tv_jy_num = findViewById<TextView>(R.id.tv_jy_num)
        tv_yx_num = findViewById<TextView>(R.id.tv_yx_num)
        tv_jycer_num = findViewById<TextView>(R.id.tv_jycer_num)
        tv_yxcer_num = findViewById<TextView>(R.id.tv_yxcer_num)
        tv_course_num = findViewById<TextView>(R.id.tv_course_num)
        tv_fcourse_num = findViewById<TextView>(R.id.tv_fcourse_num)
        ll_pxb = findViewById<LinearLayout>(R.id.ll_pxb)
        ll_jycs = findViewById<LinearLayout>(R.id.ll_jycs)
        ll_yxxy = findViewById<LinearLayout>(R.id.ll_yxxy)
        ll_jyzs = findViewById<LinearLayout>(R.id.ll_jyzs)
        ll_yxzs = findViewById<LinearLayout>(R.id.ll_yxzs)
        rl_xxjzpx = findViewById<RelativeLayout>(R.id.rl_xxjzpx)
        rl_xxjtxx = findViewById<RelativeLayout>(R.id.rl_xxjtxx)
        rl_xsxx = findViewById<RelativeLayout>(R.id.rl_xsxx)
        grxs = findViewById<TextView>(R.id.grxs)

        xxjzpx_view_line = findViewById<View>(R.id.xxjzpx_view_line)
        xxjzxx_view_line = findViewById<View>(R.id.xxjzxx_view_line)
        xsxx_view_line = findViewById<View>(R.id.xsxx_view_line)

        rc_xxjzpx_hour = findViewById<XRecyclerView>(R.id.rc_xxjzpx_hour)
        xxjzpx_class_hournum = findViewById<TextView>(R.id.xxjzpx_class_hournum)
        xxjzpx_hour = findViewById<TextView>(R.id.xxjzpx_hour)
        xxjzpx_percentage = findViewById<TextView>(R.id.xxjzpx_percentage)

        rc_xxjzxx_hour = findViewById<XRecyclerView>(R.id.rc_xxjzxx_hour)
        xxjzxx_class_hournum = findViewById<TextView>(R.id.xxjzxx_class_hournum)
        xxjzxx_hour = findViewById<TextView>(R.id.xxjzxx_hour)
        xxjzxx_percentage = findViewById<TextView>(R.id.xxjzxx_percentage)

        rc_xsxx_hour = findViewById<XRecyclerView>(R.id.rc_xsxx_hour)
        xsxx_class_hournum = findViewById<TextView>(R.id.xsxx_class_hournum)
        xsxx_hour = findViewById<TextView>(R.id.xsxx_hour)
        xsxx_percentage = findViewById<TextView>(R.id.xsxx_percentage)

        credit_hour_details = findViewById<RelativeLayout>(R.id.credit_hour_details)
        tv_total = findViewById<TextView>(R.id.tv_total)
        tv_cfsm = findViewById<TextView>(R.id.tv_cfsm)
        tv_total_time = findViewById<TextView>(R.id.tv_total_time)

        layoutShowAll1 = findViewById<LinearLayout>(R.id.layout_show_all1)
        tvShowAll1 = findViewById<TextView>(R.id.tv_show_all1)
        layoutShowAll2 = findViewById<LinearLayout>(R.id.layout_show_all2)
        tvShowAll2 = findViewById<TextView>(R.id.tv_show_all2)
        layoutShowAll3 = findViewById<LinearLayout>(R.id.layout_show_all3)
        tvShowAll3 = findViewById<TextView>(R.id.tv_show_all3)
        // Each list gets its own LinearLayoutManager, because one layout manager instance cannot
        // be attached to more than one RecyclerView.
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rc_xxjzpx_hour?.setLayoutManager(manager)

        val manager1 = LinearLayoutManager(this)
        manager1.orientation = LinearLayoutManager.VERTICAL
        rc_xxjzxx_hour?.setLayoutManager(manager1)

        val manager2 = LinearLayoutManager(this)
        manager2.orientation = LinearLayoutManager.VERTICAL
        rc_xsxx_hour?.setLayoutManager(manager2)
        studyHoursAdapter1 = StudyHoursAdapter1()
        studyHoursAdapter2 = StudyHoursAdapter2()
        studyHoursAdapter3 = StudyHoursAdapter3()
        rc_xxjzpx_hour?.setAdapter(studyHoursAdapter1)
        rc_xxjzxx_hour?.setAdapter(studyHoursAdapter2)
        rc_xsxx_hour?.setAdapter(studyHoursAdapter3)

        tvCourse = findViewById<TextView>(R.id.tv_course)
        tvSpecial = findViewById<TextView>(R.id.tv_special)
        // The special-topic entry is shown only when IdentityUtils.IsCadre() returns true;
        // otherwise it is GONE and takes no space.
        if (!IdentityUtils.IsCadre()) {
            tvSpecial!!.visibility = View.GONE
        } else {
            tvSpecial!!.visibility = View.VISIBLE
        }
        tvClass = findViewById<TextView>(R.id.tv_class)

        totalPeriod = findViewById<TextView>(R.id.totalPeriod)

        // The first requests go out here, before the picker is built, so their callbacks may
        // arrive while findview is still finishing.
        showyearper(year!!)
        navbar!!.rightTextView.text = year
        navbar!!.titleTextView.text = "学习中心"
        // The nav bar's right text both shows the selected year and opens the picker through
        // onClick.
        navbar!!.rightTextView.setOnClickListener(this)


        // year picker popup anchored to the nav bar's right text
        attachPopupView = XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .hasShadowBg(false)
                .isViewMode(true)
                .maxWidth(ScreenUtils.getScreenWidth())
                .atView(navbar?.rightTextView)
                .setPopupCallback(object : XPopupCallback {

                    // Runs on every close, but acts only when the picker reports a non-empty
                    // selection, so closing without choosing leaves the year and totals as they
                    // were.
                    override fun onDismiss(view: BasePopupView?) {
                        if (!TextUtils.isEmpty(attachPopupView?.selStr)) {
                            navbar?.rightTextView!!.text = attachPopupView?.selStr
                            year = attachPopupView?.selStr?:null
                            // The totals must be zeroed before showyearper, because
                            // OnHoursSysSuccess adds each response onto them; without this the new
                            // year's hours would be added to the old year's.
                            sum = 0.0

                            xxjzpxsysStudyHour = 0.0
                            xxjzxxsysStudyHour = 0.0
                            xsxxsysStudyHour = 0.0
                            showyearper(year!!)
                        }
                    }

                    override fun beforeShow(popupView: BasePopupView?) {
                    }

                    override fun onShow(popupView: BasePopupView?) {
                    }

                    override fun onBackPressed(popupView: BasePopupView?): Boolean {
                        return false
                    }

                    override fun onCreated(p0: BasePopupView?) {
                    }

                    override fun onDrag(p0: BasePopupView?, p1: Int, p2: Float, p3: Boolean) {
                    }

                    override fun beforeDismiss(p0: BasePopupView?) {
                    }

                    override fun onKeyBoardStateChanged(p0: BasePopupView?, p1: Int) {
                    }

                })
                .popupWidth(XPopupUtils.getWindowWidth(this))
                .asCustom(YearPopw(this)) as YearPopw
    }

    /**
     * Returns p as a percentage of q, formatted with at most two fraction digits in the default
     * locale. For example, p=1.5 and q=4.5 gives 33.333…, shown as "33.33%", and p=3 with q=4
     * gives "75%".
     */
    private fun getPercent(p: Double, q: Double): String {
        // Guards against a zero or negative total, so a year with no hours shows "0%" instead of
        // dividing by zero.
        if (q > 0) {
            val numberFormat = NumberFormat.getInstance()
            numberFormat.maximumFractionDigits = 2
            // Division is done in Float, so the digits can differ slightly from a Double
            // calculation before rounding to two places.
            return numberFormat.format(p.toFloat() / q.toFloat() * 100) + "%"
        } else {
            return "0%"
        }
    }


    /**
     * Registers this activity for every tappable card and label; onClick tells them apart by view
     * id.
     */
    private fun setListener() {
        tvWdzs?.setOnClickListener(this)
        tvCourse?.setOnClickListener(this)
        tvSpecial?.setOnClickListener(this)
        tvClass?.setOnClickListener(this)
        back?.setOnClickListener(this)
        grxs?.setOnClickListener(this)
        credit_hour_details?.setOnClickListener(this)
        tv_cfsm?.setOnClickListener(this)

        ll_pxb?.setOnClickListener(this)
        ll_jycs?.setOnClickListener(this)
        ll_yxxy?.setOnClickListener(this)
        ll_jyzs?.setOnClickListener(this)
        ll_yxzs?.setOnClickListener(this)
        rl_xxjzpx?.setOnClickListener(this)
        rl_xxjtxx?.setOnClickListener(this)
        rl_xsxx?.setOnClickListener(this)
    }

    /**
     * hoursCountPresenter handles the counts request and hoursSysPresenter handles the
     * per-category hours; all three presenters are released in onDestroy.
     */
    var hoursCountPresenter: HoursCountPresenter? = null
    var hoursSysPresenter: HoursSysPresenter? = null
    var hoursAllPresenter: HoursCountPresenter? = null

    /**
     * The order matters: presenters are created before findview, because findview calls
     * showyearper, which dereferences them with !!, and addListener runs last because the show-all
     * layouts are bound in findview.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        hoursCountPresenter = HoursCountPresenter()
        hoursCountPresenter!!.onCreate(this)
        hoursAllPresenter = HoursCountPresenter()
        hoursAllPresenter!!.onCreate(this)

        hoursSysPresenter = HoursSysPresenter()
        hoursSysPresenter!!.onCreate(this)
        findview()
        setListener()
        addListener()
    }

    /**
     * Sends both requests for the given year. The counts always go out with type 0, while the
     * hours request needs the cached user info.
     */
    private fun showyearper(year: String) {
        hoursCountPresenter!!.getHoursCount("/gwapi/personal/api/v1/personal/studyCenter/trainingCourse", year, null, 0);
        // Reads the user record from MMKV on each call, so a changed login is picked up the next
        // time a year is loaded.
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        if (fgrxxBean != null) {
            if (fgrxxBean!!.result != null) {
                // The hours request is skipped when no user record or result is cached, and then
                // the hour totals, percentages and lists keep their previous values.
                hoursSysPresenter!!.getHoursCount("/gwapi/personal/api/v1/personal/studyCenter/study/statistic/system", fgrxxBean!!.result.idCardHash, year, arrayOf());
            }
        }
    }

    /**
     * Each list collects the entries with a positive value in one hour category, and its size
     * decides whether a divider line and a show-all toggle appear.
     */
    val offlineBigClassHourlist1 = ArrayList<String>()
    val offlineFocusStudyHourlist2 = ArrayList<String>()
    val lineStudyHourlist3 = ArrayList<String>()
    /**
     * Only type 0 is handled, which is the type showyearper sends; answers with any other type are
     * ignored.
     */
    override fun OnHoursCountSuccess(data: HoursCountBean, type: Int) {
        if (type == 0) {
            tv_bm_num?.text = data.classNum.toString()
            tv_jy_num?.text = data.gradeNum.toString()
            tv_yx_num?.text = data.excellentNum.toString()
            tv_jycer_num?.text = data.jyzsCount.toString()
            tv_yxcer_num?.text = data.yxxyCount.toString()
            tv_course_num?.text = data.finishedCourseNum.toString()
            // This reads xsxxsysStudyHour, which only OnHoursSysSuccess fills. The two requests
            // answer independently, so the text shows whatever has been summed when this response
            // arrives, which is 0.00 right after a year change. OnHoursSysSuccess sets it again
            // once the sum is known.
            tv_fcourse_num?.text = java.lang.String.format("%.2f", xsxxsysStudyHour)
        }
    }

    /**
     * These totals are filled by OnHoursSysSuccess, zeroed by the year picker, and read by
     * OnHoursCountSuccess for the online-hours count.
     */
    var xxjzpxsysStudyHour = 0.0//线下集中培训学时
    var xxjzxxsysStudyHour = 0.0//线下集中学习学时
    var xsxxsysStudyHour = 0.0//线上学习学时
    /**
     * sum is the grand total of the three categories and the divisor for every percentage.
     */
    var sum = 0.0

    /**
     * Counts errors and empty results are both shown to the user as a long toast of the returned
     * message.
     */
    override fun OnHoursCountFail(result: String?) {
        ToastUtils.showLong(result, *arrayOf<Any>())
    }

    override fun OnHoursCountNodata(result: String?) {
        ToastUtils.showLong(result, *arrayOf<Any>())
    }

    /**
     * A null body or null list returns before anything is cleared, so the screen keeps the
     * previous year's numbers.
     */
    override fun OnHoursSysSuccess(data: HoursSysBean?) {
        if (data == null) {
            return
        }
        if (data.datalist == null) {
            return
        }
        // The per-category lists are cleared on every response, while the running totals are not,
        // and they rely on the year picker zeroing them.
        offlineBigClassHourlist1.clear()
        offlineFocusStudyHourlist2.clear()
        lineStudyHourlist3.clear()

        // Adds each entry's hours onto the running totals. For example, two entries with
        // onlineStudyHour 1.5 and 2.0 raise xsxxsysStudyHour by 3.5, which shows as "3.50".
        for (i in data.datalist.indices) {
            xxjzpxsysStudyHour = xxjzpxsysStudyHour + data.datalist[i].offlineFocusStudyHour
            // This category is the sum of two fields per entry, offlineBigClassHour plus
            // dd20j3zqhjspxHour.
            xxjzxxsysStudyHour = xxjzxxsysStudyHour + (data.datalist[i].offlineBigClassHour + data.datalist[i].dd20j3zqhjspxHour)
            xsxxsysStudyHour = xsxxsysStudyHour + data.datalist[i].onlineStudyHour
        }
        xxjzpx_class_hournum!!.text = java.lang.String.format("%.2f", xxjzpxsysStudyHour)
        xxjzxx_class_hournum!!.text = java.lang.String.format("%.2f", xxjzxxsysStudyHour)
        xsxx_class_hournum!!.text = java.lang.String.format("%.2f", xsxxsysStudyHour)
        tv_fcourse_num?.text = java.lang.String.format("%.2f", xsxxsysStudyHour)
        // The grand total is derived after the loop. For example, totals of 1.0, 2.0 and 1.0 give
        // 4.0, so the percentages become 25%, 50% and 25%.
        sum = xxjzpxsysStudyHour + xxjzxxsysStudyHour + xsxxsysStudyHour
        tv_total?.text = java.lang.String.format("%.2f", sum)
        // This assumes data.data and its commonInfo are present whenever datalist is present,
        // because they are dereferenced without a check.
        tv_total_time?.text = "截止到" + data.data.commonInfo.updateCompleteTime
        xxjzpx_percentage!!.text = getPercent(xxjzpxsysStudyHour, sum)
        xxjzxx_percentage!!.text = getPercent(xxjzxxsysStudyHour, sum)
        xsxx_percentage!!.text = getPercent(xsxxsysStudyHour, sum)
        // The cast succeeds only if the list the bean holds is really an ArrayList, which
        // putParcelableArrayListExtra later requires.
        types = data.datalist as ArrayList<HoursSysBean.DatalistBean>
        studyHoursAdapter1!!.setNewData(data.datalist);
        studyHoursAdapter2!!.setNewData(data.datalist);
        studyHoursAdapter3!!.setNewData(data.datalist);
        // A second pass counts the entries per category that are strictly positive; zero-hour
        // entries do not count toward the show-all threshold.
        for (i in data.datalist.indices) {
            if (data.datalist[i].onlineStudyHour > 0) {
                lineStudyHourlist3.add(data.datalist[i].onlineStudyHour.toString())//线上学习
            }
            if (data.datalist[i].offlineBigClassHour > 0) {
                offlineBigClassHourlist1.add(data.datalist[i].offlineBigClassHour.toString())
            }
            if (data.datalist[i].offlineFocusStudyHour > 0) {
                offlineFocusStudyHourlist2.add(data.datalist[i].offlineFocusStudyHour.toString())
            }
        }
        // offlineBigClassHourlist1 controls xxjzxx_view_line and the first show-all toggle.
        if (offlineBigClassHourlist1.size <= 0) {
            xxjzxx_view_line?.visibility = View.GONE
        } else {
            xxjzxx_view_line?.visibility = View.VISIBLE
        }
        // The toggle appears only with three or more positive entries, for example three entries
        // with offlineBigClassHour 1.0, 2.0 and 0.5.
        if (offlineBigClassHourlist1.size > 2) {
            // This resets the toggle to collapsed on each response, so the adapter matches the
            // label and arrow set below.
            mIsShowOnlyThree1 = true
            studyHoursAdapter1?.setShowOnlyThree(mIsShowOnlyThree1)
            layoutShowAll1?.visibility = View.VISIBLE
            tvShowAll1?.text = "展开更多"
            tvShowAll1?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)
        } else {
            layoutShowAll1?.visibility = View.GONE
        }

        // offlineFocusStudyHourlist2 controls xxjzpx_view_line and the second show-all toggle,
        // following the same rules as the first block.
        if (offlineFocusStudyHourlist2.size <= 0) {
            xxjzpx_view_line?.visibility = View.GONE
        } else {
            xxjzpx_view_line?.visibility = View.VISIBLE
        }
        if (offlineFocusStudyHourlist2.size > 2) {
            mIsShowOnlyThree2 = true
            studyHoursAdapter2?.setShowOnlyThree(mIsShowOnlyThree2)
            layoutShowAll2?.visibility = View.VISIBLE
            tvShowAll2?.text = "展开更多"
            tvShowAll2?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)
        } else {
            layoutShowAll2?.visibility = View.GONE
        }
        // lineStudyHourlist3, built from onlineStudyHour, controls xsxx_view_line and the third
        // toggle.
        if (lineStudyHourlist3.size <= 0) {
            xsxx_view_line?.visibility = View.GONE
        } else {
            xsxx_view_line?.visibility = View.VISIBLE
        }
        if (lineStudyHourlist3.size > 2) {
            mIsShowOnlyThree3 = true
            studyHoursAdapter3?.setShowOnlyThree(mIsShowOnlyThree3)
            layoutShowAll3?.visibility = View.VISIBLE
            tvShowAll3?.text = "展开更多"
            tvShowAll3?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)
        } else {
            layoutShowAll3?.visibility = View.GONE
        }


    }

    var studyHoursAdapter1: StudyHoursAdapter1? = null
    var studyHoursAdapter2: StudyHoursAdapter2? = null
    var studyHoursAdapter3: StudyHoursAdapter3? = null

    override fun OnHoursSysFail(result: String?) {
        ToastUtils.showLong(result, *arrayOf<Any>())
    }

    /**
     * An empty hours result shows no message and changes nothing on screen.
     */
    override fun OnHoursSysNodata(result: String?) {
    }

    /**
     * Each flag is true while its list is collapsed; it is flipped by the show-all taps and forced
     * back to true by each hours response that shows the toggle.
     */
    private var mIsShowOnlyThree1 = true
    private var mIsShowOnlyThree2 = true
    private var mIsShowOnlyThree3 = true
    /**
     * Each of the three show-all layouts flips its own flag and then updates the adapter, the
     * arrow icon and the label together, so all three always agree.
     */
    fun addListener() {
        layoutShowAll1?.setOnClickListener {
            mIsShowOnlyThree1 = !mIsShowOnlyThree1
            studyHoursAdapter1?.setShowOnlyThree(mIsShowOnlyThree1)
            val drawable = resources.getDrawable(if (mIsShowOnlyThree1) R.drawable.arrow_down else R.drawable.arrow_up)
            // setCompoundDrawables needs explicit bounds, unlike the intrinsic-bounds call used in
            // OnHoursSysSuccess, so the bounds are set to the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvShowAll1!!.setCompoundDrawables(null, null, drawable, null)
            tvShowAll1!!.setText(if (mIsShowOnlyThree1) "展开更多" else "收起更多")
        }
        layoutShowAll2?.setOnClickListener {
            mIsShowOnlyThree2 = !mIsShowOnlyThree2
            studyHoursAdapter2?.setShowOnlyThree(mIsShowOnlyThree2)
            val drawable = resources.getDrawable(if (mIsShowOnlyThree2) R.drawable.arrow_down else R.drawable.arrow_up)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvShowAll2!!.setCompoundDrawables(null, null, drawable, null)
            tvShowAll2!!.setText(if (mIsShowOnlyThree2) "展开更多" else "收起更多")
        }

        layoutShowAll3?.setOnClickListener {
            mIsShowOnlyThree3 = !mIsShowOnlyThree3
            studyHoursAdapter3?.setShowOnlyThree(mIsShowOnlyThree3)
            val drawable = resources.getDrawable(if (mIsShowOnlyThree3) R.drawable.arrow_down else R.drawable.arrow_up)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvShowAll3!!.setCompoundDrawables(null, null, drawable, null)
            tvShowAll3!!.setText(if (mIsShowOnlyThree3) "展开更多" else "收起更多")
        }
    }


    /**
     * Dispatches on view id. Most branches open another screen either through a route string built
     * from the package name or through an explicit action Intent.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (R.id.ll_pxb == id) {
            // The class-count card and the tv_class label open the same class list screen.
            HiosHelperNew.resolveAd(this, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewClassAct{act}")
        } else if (R.id.rl_xxjzpx == id) {
            HiosHelperNew.resolveAd(this, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.LearningTrainingCentralizedActivitys{act}")
        } else if (R.id.rl_xxjtxx == id) {
            HiosHelperNew.resolveAd(this, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.LearningCentralizedActivitys{act}")
        } else if (R.id.rl_xsxx == id) {
            HiosHelperNew.resolveAd(this, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.LearningOnlineActivitys{act}")
        } else if (R.id.ll_jycs == id || R.id.ll_yxxy == id || R.id.ll_jyzs == id || R.id.ll_yxzs == id) {
            HiosHelperNew.resolveAd(this, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewCerAct{act}")
        } else if (R.id.tv_right == id) {
            if (attachPopupView != null) {
                attachPopupView!!.show()
            }
        } else if (R.id.tv_cfsm == id) {
            // Chooses the page variant from the stored font scale. For example, "1" parses to 1.0f
            // and prints as "1.0", so it selects the first page, while "1.2" selects the other
            // one. A stored value that is not a number makes toFloat() throw.
            val fontSize = MmkvUtils.getInstance().get_common("fontSize", "1.0")
            val fontSizeFloat: Float = fontSize.toFloat()
            val intent = Intent()
            intent.action = AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct"
            intent.putExtra("isShowtoolbar", true)
            if (fontSizeFloat.toString().equals("1.0")) {
                intent.putExtra("url", "https://resource.example/resource-base/uploads/file/处罚声明.html")
            } else {
                intent.putExtra("url", "https://resource.example/resource-base/uploads/file/处罚声明old.html")

            }
            startActivity(intent)
        } else if (R.id.credit_hour_details == id) {
            if (MultiClickUtils.Muitilick()) {
                val intent = Intent()
                intent.action = AppUtils.getAppPackageName() + ".hs.act.slbapp.PersonHourDetailAct"
                // The detail screen gets the last hours list along with the selected year; the
                // grxs branch below sends the list without a year.
                intent.putParcelableArrayListExtra("data", types)
                intent.putExtra("year", year)
                startActivity(intent)
            }
        } else if (R.id.tv_wdzs == id) {
            if (MultiClickUtils.Muitilick()) {
                HiosHelperNew.resolveAd(this, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewCerAct{act}")
            }
        } else if (R.id.tv_course == id) {
            if (MultiClickUtils.Muitilick()) {
                HiosHelperNew.resolveAd(this, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewCoursesAct{act}")
            }
        } else if (R.id.tv_special == id) {
            if (MultiClickUtils.Muitilick()) {
                HiosHelperNew.resolveAd(this, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewSpecialAct{act}")
            }
        } else if (R.id.tv_class == id) {
            if (MultiClickUtils.Muitilick()) {
                HiosHelperNew.resolveAd(this, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewClassAct{act}")
            }
        } else if (R.id.grxs == id) {
            if (MultiClickUtils.Muitilick()) {
                val intent = Intent()
                intent.action = AppUtils.getAppPackageName() + ".hs.act.slbapp.PersonHourDetailAct"
                intent.putParcelableArrayListExtra("data", types)
                startActivity(intent)
            }
        }
    }

    /**
     * Makes the status bar transparent with dark icons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
        BarUtils.setStatusBarLightMode(this, true)
    }

    /**
     * Releases each presenter that was created before the activity itself is torn down.
     */
    override fun onDestroy() {
        if (hoursCountPresenter != null) {
            hoursCountPresenter!!.onDestory()
        }
        if (hoursAllPresenter != null) {
            hoursAllPresenter!!.onDestory()
        }
        if (hoursSysPresenter != null) {
            hoursSysPresenter!!.onDestory()
        }
        super.onDestroy()
    }
}
