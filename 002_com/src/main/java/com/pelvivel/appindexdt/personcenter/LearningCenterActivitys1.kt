/*
 * Shows a learner's study-hours summary for one year, split into three hour categories with
 * totals, percentages and per-item lists. Setup creates the presenters, binds the views and at
 * once asks HoursSysPresenter for the current year's statistics, keyed by the cached user's
 * idCardHash. OnHoursSysSuccess adds each entry's hours into running category fields, fills totals
 * and percentages, hands the list to three adapters and decides whether each list gets an
 * expand/collapse toggle. Choosing a year in the YearPopw popup zeroes those running fields and
 * repeats the request. Other taps open certificate, course, special or class pages, or the H5
 * penalty statement.
 */
package com.pelvivel.appindexdt.personcenter

import android.content.Intent
import android.graphics.drawable.Drawable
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
import com.just.agentweb.geek.hois3.HiosHelperNew
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils
import java.text.NumberFormat
import java.util.Calendar

class LearningCenterActivitys1 : SlbBase(), View.OnClickListener, HoursCountView, HoursSysView {
    var hoursCountPresenter: HoursCountPresenter? = null
    var hoursAllPresenter: HoursCountPresenter? = null
    var hoursSysPresenter: HoursSysPresenter? = null
    var tvWdzs: TextView? = null
    var tvCourse: TextView? = null
    var tvSpecial: TextView? = null
    var tvClass: TextView? = null
    var totalPeriod: TextView? = null
    var grxs: TextView? = null
    var back: ImageView? = null
    private var navbar: FSNavBar?=null
    private var attachPopupView: YearPopw? = null
    var year: String? = null
    /**
     * Starts as "0.0" and is replaced by the "totaltime" intent extra in findview when that extra
     * is present.
     */
    var totaltime: String = "0.0"//截止时间学习时长

    var remarkUrl: String? = null//备注
    var tv_bm_num: TextView? = null//报名班级数
    var tv_jy_num: TextView? = null//精研班级数
    var tv_yx_num: TextView? = null//优秀班级数
    var tv_jycer_num: TextView? = null//精研证数
    var tv_yxcer_num: TextView? = null//优秀研修证数
    var tv_course_num: TextView? = null//必修结训课目数
    var tv_fcourse_num: TextView? = null//学时总数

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
    var tv_cfsm: TextView? = null//处罚声明
    var tv_total_time: TextView? = null
    var layoutShowAll1: LinearLayout? = null
    var tvShowAll1: TextView? = null
    var layoutShowAll2: LinearLayout? = null
    var tvShowAll2: TextView? = null
    var layoutShowAll3: LinearLayout? = null
    var tvShowAll3: TextView? = null

    /**
     * Running category totals: OnHoursSysSuccess adds to these rather than assigning them, so they
     * must be zeroed before each new year's request or the figures of two loads would be summed
     * together.
     */
    var xxjzpxsysStudyHour: Double = 0.0//线下集中培训累计学时总计
    var xxjzxxsysStudyHour: Double = 0.0//线下集中学习累计学时总计
    var xsxxsysStudyHour: Double = 0.0//线上培训累计学时总计

    /**
     * Sum of the three category totals, the denominator that getPercent uses for each category's
     * share.
     */
    var sum: Double = 0.0 //所有类型学习时学时总和
    var fgrxxBean: FgrxxBean? = null
    /**
     * Replaced by the server's datalist on every successful statistics load.
     */
    var types = arrayListOf<HoursSysBean.DatalistBean>()
    var studyHoursAdapter1: StudyHoursAdapter1? = null
    var studyHoursAdapter2: StudyHoursAdapter2? = null
    var studyHoursAdapter3: StudyHoursAdapter3? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_index_learingcenter1
    }

    /**
     * Presenters are created and attached before findview because findview calls showyearper,
     * which dereferences hoursSysPresenter with !! and would throw if it were still null.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        hoursCountPresenter = HoursCountPresenter()
        hoursCountPresenter?.onCreate(this)
        hoursAllPresenter = HoursCountPresenter()
        hoursAllPresenter?.onCreate(this)
        hoursSysPresenter = HoursSysPresenter()
        hoursSysPresenter?.onCreate(this)
        findview()//初始化空间
        setListener()//设置空间事件
        addListener()
    }

    /**
     * Per-list collapse flags: true means the matching adapter is told to show only its first
     * items; flipped by the toggle taps and forced back to true whenever fresh data yields more
     * than two entries.
     */
    private var mIsShowOnlyThree1 = true
    private var mIsShowOnlyThree2 = true
    private var mIsShowOnlyThree3 = true
    /**
     * Holds only the string form of each positive hour value; these three lists are used for their
     * sizes, which decide divider and toggle visibility.
     */
    val offlineBigClassHourlist1: ArrayList<String> = arrayListOf()//集中培训累计总计

    val offlineFocusStudyHourlist2: ArrayList<String> = arrayListOf()//集中线下学习累计总计

    val lineStudyHourlist3: ArrayList<String> = arrayListOf()//在线和实践

    /**
     * Each of the three toggle rows flips its own flag, passes it to its adapter, then swaps the
     * arrow icon and label so that down means collapsed ("展开更多") and up means expanded ("收起更多").
     */
    fun addListener() {
        layoutShowAll1?.setOnClickListener {
            mIsShowOnlyThree1 = !mIsShowOnlyThree1
            studyHoursAdapter1?.setShowOnlyThree(mIsShowOnlyThree1)
            val drawable: Drawable =
                if (mIsShowOnlyThree1) resources.getDrawable(R.drawable.arrow_down) else
                    resources.getDrawable(R.drawable.arrow_up)
            // setCompoundDrawables draws nothing unless the drawable already has bounds, so they
            // are set here from its minimum size.
            drawable?.setBounds(
                0,
                0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight()
            );
            //这一步必须要做,否则不会显示.
            tvShowAll1!!.setCompoundDrawables(null, null, drawable, null);//设置右图标
            tvShowAll1!!.text = if (mIsShowOnlyThree1) "展开更多" else "收起更多"
        }
        layoutShowAll2?.setOnClickListener {
            mIsShowOnlyThree2 = !mIsShowOnlyThree2
            studyHoursAdapter2?.setShowOnlyThree(mIsShowOnlyThree2)
            val drawable: Drawable =
                if (mIsShowOnlyThree2) resources.getDrawable(R.drawable.arrow_down) else
                    resources.getDrawable(R.drawable.arrow_up)
            drawable?.setBounds(
                0,
                0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight()
            );
            //这一步必须要做,否则不会显示.
            tvShowAll2!!.setCompoundDrawables(null, null, drawable, null);//设置右图标
            tvShowAll2!!.text = if (mIsShowOnlyThree2) "展开更多" else "收起更多"
        }
        layoutShowAll3?.setOnClickListener {
            mIsShowOnlyThree3 = !mIsShowOnlyThree3
            studyHoursAdapter3?.setShowOnlyThree(mIsShowOnlyThree3)
            val drawable: Drawable =
                if (mIsShowOnlyThree3) resources.getDrawable(R.drawable.arrow_down) else
                    resources.getDrawable(R.drawable.arrow_up)
            drawable?.setBounds(
                0,
                0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight()
            );
            //这一步必须要做,否则不会显示.
            tvShowAll3!!.setCompoundDrawables(null, null, drawable, null);//设置右图标
            tvShowAll3!!.text = if (mIsShowOnlyThree3) "展开更多" else "收起更多"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent and switches it to dark icons so they stay readable
        // over a light header.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
        BarUtils.setStatusBarLightMode(this, true)
    }

    /**
     * Besides binding views, this reads the optional intent extras, defaults the year to the
     * current calendar year, wires the three vertical lists to their adapters and builds the year
     * popup.
     */
    private fun findview() {
        if (intent.hasExtra("totaltime")) {
            // getStringExtra can return null; toString() would then store the text "null" rather
            // than a null value.
            totaltime = intent.getStringExtra("totaltime").toString()
        }
        if (intent.hasExtra("remarkUrl")) {
            remarkUrl = intent.getStringExtra("remarkUrl").toString()
        }
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR).toString()
        tvWdzs = findViewById(R.id.tv_wdzs)
        navbar = findViewById(R.id.nav_bar)
        tv_bm_num = findViewById(R.id.tv_bm_num)
        tv_jy_num = findViewById(R.id.tv_jy_num)
        tv_yx_num = findViewById(R.id.tv_yx_num)
        tv_jycer_num = findViewById(R.id.tv_jycer_num)
        tv_yxcer_num = findViewById(R.id.tv_yxcer_num)
        tv_course_num = findViewById(R.id.tv_course_num)
        tv_fcourse_num = findViewById(R.id.tv_fcourse_num)
        grxs = findViewById(R.id.grxs)
        xxjzpx_view_line = findViewById(R.id.xxjzpx_view_line)
        xxjzxx_view_line = findViewById(R.id.xxjzxx_view_line)
        xsxx_view_line = findViewById(R.id.xsxx_view_line)
        rc_xxjzpx_hour = findViewById(R.id.rc_xxjzpx_hour)
        xxjzpx_class_hournum = findViewById(R.id.xxjzpx_class_hournum)
        xxjzpx_hour = findViewById(R.id.xxjzpx_hour)
        xxjzpx_percentage = findViewById(R.id.xxjzpx_percentage)
        rc_xxjzxx_hour = findViewById(R.id.rc_xxjzxx_hour)
        xxjzxx_class_hournum = findViewById(R.id.xxjzxx_class_hournum)
        xxjzxx_hour = findViewById(R.id.xxjzxx_hour)
        xxjzxx_percentage = findViewById(R.id.xxjzxx_percentage)
        rc_xsxx_hour = findViewById(R.id.rc_xsxx_hour)
        xsxx_class_hournum = findViewById(R.id.xsxx_class_hournum)
        xsxx_hour = findViewById(R.id.xsxx_hour)
        xsxx_percentage = findViewById(R.id.xsxx_percentage)
        credit_hour_details = findViewById(R.id.credit_hour_details)
        tv_total = findViewById(R.id.tv_total)
        tv_cfsm = findViewById(R.id.tv_cfsm)//处罚声明
        tv_total_time = findViewById(R.id.tv_total_time)
        layoutShowAll1 = findViewById(R.id.layout_show_all1)
        tvShowAll1 = findViewById(R.id.tv_show_all1)
        layoutShowAll2 = findViewById(R.id.layout_show_all2)
        tvShowAll2 = findViewById(R.id.tv_show_all2)
        layoutShowAll3 = findViewById(R.id.layout_show_all3)
        tvShowAll3 = findViewById(R.id.tv_show_all3)
        val layoutManager1 = LinearLayoutManager(this)
        layoutManager1.orientation = LinearLayoutManager.VERTICAL
        rc_xxjzpx_hour?.layoutManager = layoutManager1
        val layoutManager2 = LinearLayoutManager(this)
        layoutManager2.orientation = LinearLayoutManager.VERTICAL
        rc_xxjzxx_hour?.layoutManager = layoutManager2
        val layoutManager3 = LinearLayoutManager(this)
        layoutManager3.orientation = LinearLayoutManager.VERTICAL
        rc_xsxx_hour?.layoutManager = layoutManager3
        studyHoursAdapter1 = StudyHoursAdapter1()
        studyHoursAdapter2 = StudyHoursAdapter2()
        studyHoursAdapter3 = StudyHoursAdapter3()
        rc_xxjzpx_hour?.adapter = studyHoursAdapter1
        rc_xxjzxx_hour?.adapter = studyHoursAdapter2
        rc_xsxx_hour?.adapter = studyHoursAdapter3
        tvCourse = findViewById(R.id.tv_course)
        tvSpecial = findViewById(R.id.tv_special)
        // The special-topic entry is shown only when IdentityUtils.IsCadre() returns true;
        // otherwise it is removed from the layout with GONE.
        if (!IdentityUtils.IsCadre()) {
            tvSpecial!!.visibility = View.GONE
        } else {
            tvSpecial!!.visibility = View.VISIBLE
        }
        tvClass = findViewById(R.id.tv_class)
        totalPeriod = findViewById(R.id.totalPeriod)//总学时
        // Starts the first statistics request before the popup exists, so the first response does
        // not depend on the popup being built.
        showyearper(year!!)
        navbar!!.getRightTextView().text = year.toString()
        navbar!!.getTitleTextView()!!.text = "学习中心"
        navbar!!.getRightTextView()!!.setOnClickListener(this)
        //先创建一个attachPopupView对象
        attachPopupView = XPopup.Builder(this)
            .hasStatusBarShadow(false)
            .hasShadowBg(false)
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth())
            .atView(navbar?.getRightTextView())
            .setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView) {}
                override fun beforeShow(popupView: BasePopupView) {}
                override fun onShow(popupView: BasePopupView) {}
                // Runs whenever the popup closes; only a non-empty selection changes the year
                // label, resets sum and the three running totals, then requests that year's data
                // again. Closing without a selection keeps the current figures.
                override fun onDismiss(popupView: BasePopupView) {
                    if (!TextUtils.isEmpty(attachPopupView?.getSelStr())) {
                        this@LearningCenterActivitys1.navbar?.getRightTextView()!!.text =
                            this@LearningCenterActivitys1.attachPopupView?.getSelStr()
                        this@LearningCenterActivitys1.year =
                            this@LearningCenterActivitys1.attachPopupView?.getSelStr()
                        sum = 0.0
                        xxjzpxsysStudyHour = 0.0
                        xxjzxxsysStudyHour = 0.0
                        xsxxsysStudyHour = 0.0
                        showyearper(year!!)
                    }
                }

                override fun beforeDismiss(popupView: BasePopupView) {}
                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return false
                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {}
                override fun onDrag(
                    popupView: BasePopupView,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {
                }
            })
            .popupWidth(XPopupUtils.getWindowWidth(this))
            .asCustom(YearPopw(this)) as YearPopw
    }

    /**
     * Reads the cached user record stored under "userInfo" in MMKV; if that record or its result
     * is missing, no request is sent and the screen keeps its current values with no message.
     */
    private fun showyearper(yearper: String) {
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        if (fgrxxBean != null) {
            if (fgrxxBean!!.result != null) {
                hoursSysPresenter!!.getHoursCount(
                    "/grzq/api/v1/personal/studyCenter/study/statistic/system",
                    fgrxxBean!!.result.idCardHash,
                    yearper
                )
            }
        }
    }

    private fun setListener() {
        tvWdzs?.setOnClickListener(this)
        tvCourse?.setOnClickListener(this)
        tvSpecial?.setOnClickListener(this)
        tvClass?.setOnClickListener(this)
        back?.setOnClickListener(this)
        grxs?.setOnClickListener(this)
        credit_hour_details?.setOnClickListener(this)
        tv_cfsm?.setOnClickListener(this)
    }

    /**
     * The navbar's right text view shares this listener, so the tv_right branch opens the year
     * popup anchored below it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_right -> {
                attachPopupView?.show()
            }
            R.id.tv_cfsm -> {
                // The stored font scale defaults to "1.0"; the float is turned back into a string
                // and compared, so exactly 1.0 loads the standard statement page and any other
                // scale loads the "old" variant.
                val fontSize = MmkvUtils.getInstance().get_common("fontSize", "1.0").toFloat()
                val startIntent =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                startIntent.putExtra("isShowtoolbar", true)
                if ("" + fontSize == "1.0") {
                    startIntent.putExtra(
                        "url", "https://resource.example/resource-base/uploads/file/" +
                                "处罚声明.html"
                    )
                } else {
                    startIntent.putExtra(
                        "url", "https://resource.example/resource-base/uploads/file/" + "处罚声明old.html"
                    )
                }
                startActivity(startIntent)
            }
            R.id.tv_wdzs -> {//我的证书
                // The page opens only when MultiClickUtils.Muitilick() returns true; the target is
                // a dataability URI built from the app's package name and resolved by
                // HiosHelperNew.
                if (MultiClickUtils.Muitilick()) {
                    HiosHelperNew.resolveAd(
                        this,
                        this,
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewCerAct{act}"
                    )
                }
            }
            R.id.tv_course -> {
                if (MultiClickUtils.Muitilick())
                    HiosHelperNew.resolveAd(
                        this,
                        this,
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewCoursesAct{act}"
                    )
            }
            R.id.tv_special -> {
                if (MultiClickUtils.Muitilick())
                    HiosHelperNew.resolveAd(
                        this,
                        this,
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewSpecialAct{act}"
                    )
            }
            R.id.tv_class -> {
                if (MultiClickUtils.Muitilick())
                    HiosHelperNew.resolveAd(
                        this,
                        this,
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewClassAct{act}"
                    )
            }
            R.id.grxs -> {

            }
        }
    }

    /**
     * Only type 0 is handled; any other type leaves the views as they are. The last field shows
     * the online total from the most recent statistics load, formatted to two decimals.
     */
    override fun OnHoursCountSuccess(bean: HoursCountBean, type: Int) {
        when (type) {
            0 -> {
                tv_bm_num?.text = "${bean.classNum}"
                tv_jy_num?.text = "${bean.gradeNum}"
                tv_yx_num?.text = "${bean.excellentNum}"
                tv_jycer_num?.text = "${bean.jyzsCount}"
                tv_yxcer_num?.text = "${bean.yxxyCount}"
                tv_course_num?.text = "${bean.finishedCourseNum}"
                tv_fcourse_num?.text = String.format("%.2f", xsxxsysStudyHour)
            }
        }
    }

    /**
     * Both the no-data and failure callbacks show the server's message as a long toast and change
     * no views.
     */
    override fun OnHoursCountNodata(bean: String?) {
        ToastUtils.showLong(bean)
    }

    override fun OnHoursCountFail(msg: String?) {
        ToastUtils.showLong(msg)
    }

    /**
     * Presenters are detached before super.onDestroy() so none of them keeps a reference to this
     * view after destruction.
     */
    override fun onDestroy() {
        hoursCountPresenter?.onDestory()
        hoursAllPresenter?.onDestory()
        hoursSysPresenter?.onDestory()
        super.onDestroy()
    }

    /**
     * A null bean or datalist returns early, which leaves the previous figures on screen and the
     * running totals as they were.
     */
    override fun OnHoursSysSuccess(bean: HoursSysBean?) {
        if (bean == null)return
        if (bean.datalist == null)return
        // The helper lists are cleared because their sizes must reflect only this response; the
        // running totals are not cleared here.
        offlineBigClassHourlist1.clear()
        offlineFocusStudyHourlist2.clear()
        lineStudyHourlist3.clear()
        val size = bean.datalist.size
        for (index: Int in 0 until size) {
            // The xxjzpx total accumulates offlineFocusStudyHour and the xxjzxx total accumulates
            // offlineBigClassHour, so each label shows the field it is paired with here. Example:
            // entries (2.0, 1.0, 0.5) and (1.0, 0.0, 0.0) as focus, big-class and online hours
            // give 3.00, 1.00 and 0.50.
            xxjzpxsysStudyHour += bean.datalist[index].offlineFocusStudyHour
            xxjzxxsysStudyHour += bean.datalist[index].offlineBigClassHour
            xsxxsysStudyHour += bean.datalist[index].onlineStudyHour
        }
        xxjzpx_class_hournum!!.text = String.format("%.2f", xxjzpxsysStudyHour)//线下集中培训学时
        xxjzxx_class_hournum!!.text = String.format("%.2f", xxjzxxsysStudyHour)//集中线下学习学时
        xsxx_class_hournum!!.text = String.format("%.2f", xsxxsysStudyHour)//在线和实践学时
        // With the example above, sum is 4.5 and tv_total shows "4.50".
        sum = xxjzpxsysStudyHour + xxjzxxsysStudyHour + xsxxsysStudyHour
        tv_total?.text = String.format("%.2f", sum)
        tv_total_time?.text = "截止到" + bean.data.commonInfo.updateCompleteTime
        xxjzpx_percentage!!.text = getPercent(xxjzpxsysStudyHour, sum)
        xxjzxx_percentage!!.text = getPercent(xxjzxxsysStudyHour, sum)
        xsxx_percentage!!.text = getPercent(xsxxsysStudyHour, sum)
        types = bean.datalist as ArrayList<HoursSysBean.DatalistBean>
        // All three adapters get the same full list, so each adapter is left to pick which hour
        // field it displays.
        studyHoursAdapter1!!.setNewData(bean.datalist)
        studyHoursAdapter2!!.setNewData(bean.datalist)
        studyHoursAdapter3!!.setNewData(bean.datalist)
        // Counts the entries with a positive value in each category; zero or negative hours are
        // left out.
        for (s:Int in 0 until bean.datalist.size){
            if (bean.datalist[s].onlineStudyHour>0)
                lineStudyHourlist3.add(bean.datalist[s].onlineStudyHour.toString())
            if (bean.datalist[s].offlineBigClassHour>0)
                offlineBigClassHourlist1.add(bean.datalist[s].offlineBigClassHour.toString())
            if (bean.datalist[s].offlineFocusStudyHour>0)
                offlineFocusStudyHourlist2.add(bean.datalist[s].offlineFocusStudyHour.toString())
        }
        // The xxjzxx divider follows the count of positive offlineBigClassHour entries, and that
        // same count decides whether toggle 1 is shown.
        xxjzxx_view_line?.visibility = if (offlineBigClassHourlist1.size <= 0) View.GONE else View.VISIBLE
        // More than two entries (three or more) shows the toggle and starts collapsed; two or
        // fewer hides it, and the adapter keeps whatever collapse flag it was last given.
        if (offlineBigClassHourlist1.size > 2) {
            mIsShowOnlyThree1 = true
            studyHoursAdapter1?.setShowOnlyThree(mIsShowOnlyThree1)
            layoutShowAll1?.visibility = View.VISIBLE
            tvShowAll1?.text ="展开更多"

            // setCompoundDrawablesWithIntrinsicBounds sets the drawable's bounds itself, unlike
            // setCompoundDrawables in the toggle handlers.
            tvShowAll1?.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.arrow_down,0)
        } else {
            layoutShowAll1?.visibility = View.GONE
        }
        xxjzpx_view_line?.visibility = if (offlineFocusStudyHourlist2.size <= 0) View.GONE else View.VISIBLE
        // Same rule for list 2, driven by the positive offlineFocusStudyHour count and paired with
        // the xxjzpx divider.
        if (offlineFocusStudyHourlist2.size > 2) {
            mIsShowOnlyThree2 = true
            studyHoursAdapter2?.setShowOnlyThree(mIsShowOnlyThree2)
            layoutShowAll2?.visibility = View.VISIBLE
            tvShowAll2?.text = "展开更多"
            tvShowAll2?.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.arrow_down,0)
        } else {
            layoutShowAll2?.visibility = View.GONE
        }
        xsxx_view_line?.visibility = if (lineStudyHourlist3.size <= 0) View.GONE else View.VISIBLE
        // Same rule for list 3, driven by the positive onlineStudyHour count.
        if (lineStudyHourlist3.size > 2) {
            mIsShowOnlyThree3 = true
            studyHoursAdapter3?.setShowOnlyThree(mIsShowOnlyThree3)
            layoutShowAll3?.visibility = View.VISIBLE
            tvShowAll3?.text = "展开更多"
            tvShowAll3?.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.arrow_down,0)
        } else {
            layoutShowAll3?.visibility = View.GONE
        }
    }

    /**
     * 计算百分比
     */
    private fun getPercent(percent: Double, total: Double): String? {
        // Returns "0%" when total is zero or negative, which avoids dividing by zero. Otherwise
        // the share is computed in Float and formatted with at most two decimals in the default
        // locale, e.g. 1.5 of 4.5 gives 33.333… and "33.33%", and 3.0 of 4.5 gives "66.67%".
        if (total > 0.0) {
            val numberFormat = NumberFormat.getInstance()
            // 设置精确到小数点后2位
            numberFormat.maximumFractionDigits = 2
            var f = (percent.toFloat() / total.toFloat() * 100).toDouble()
            val result = numberFormat.format(f)
            return "$result%"
        }
        return "0%"
    }

    /**
     * No statistics for the year leaves the previous figures unchanged and shows no message.
     */
    override fun OnHoursSysNodata(bean: String?) {
    }

    override fun OnHoursSysFail(msg: String?) {
        ToastUtils.showLong(msg)
    }
}
