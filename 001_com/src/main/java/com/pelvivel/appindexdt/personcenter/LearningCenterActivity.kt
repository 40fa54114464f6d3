/*
 * Shows the signed-in user's learning summary for the current year and links to their certificate,
 * course, special-class, post-class and hour-detail pages. setup creates three presenters bound to
 * this activity and then issues the requests through findview; replies come back through the
 * HoursCountView and HoursSysView callbacks. Both HoursCountPresenter instances report to the same
 * OnHoursCountSuccess, which tells the replies apart only by type. The system-hours reply fills
 * both the list adapter and types, and types is later handed to the detail screen.
 */
package com.pelvivel.appindexdt.personcenter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.StudyHoursAdapter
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
import java.util.ArrayList
import java.util.Calendar

/**
 * 描述:个人中心--学习课程中心
 */


class LearningCenterActivity : SlbBase(), View.OnClickListener, HoursCountView, HoursSysView {
    /**
     * View references stay null until findview runs, so callbacks check them or use safe calls.
     */
    var totalPeriod: TextView? = null
    var tv_bm_num: TextView? = null
    var tv_jy_num: TextView? = null
    var tv_yx_num: TextView? = null
    var tv_jycer_num: TextView? = null
    var tv_yxcer_num: TextView? = null
    var tv_course_num: TextView? = null
    var grxs: TextView? = null
    var tv_fcourse_num: TextView? = null
    var hoursCountPresenter: HoursCountPresenter? = null
    /**
     * A second HoursCountPresenter bound to the same view, so its reply also lands in
     * OnHoursCountSuccess and is routed by type.
     */
    var hoursAllPresenter: HoursCountPresenter? = null
    var hoursSysPresenter: HoursSysPresenter? = null
    var fgrxxBean: FgrxxBean? = null
    var tvWdzs: TextView? = null
    var tvCourse: TextView? = null
    var tvSpecial: TextView? = null
    var tvClass: TextView? = null
    var back: ImageView? = null
    var remarkUrl: String? = null
    var rc_hour: XRecyclerView? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_index_learingcenter
    }

    /**
     * Presenters must be created and bound before findview, because findview starts requests on
     * them straight away.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        hoursCountPresenter = HoursCountPresenter()
        hoursCountPresenter!!.onCreate(this)

        hoursAllPresenter = HoursCountPresenter() //用于获取总学时

        hoursAllPresenter!!.onCreate(this)

        hoursSysPresenter = HoursSysPresenter()
        hoursSysPresenter!!.onCreate(this)
        findview()
        setListener()

    }

    private fun findview() {
        if (intent.hasExtra("totaltime")) {
            totaltime = intent.getStringExtra("totaltime").toString()
        }
        if (intent.hasExtra("remarkUrl")) {
            remarkUrl = intent.getStringExtra("remarkUrl").toString()
        }

            tvWdzs = findViewById<View>(R.id.tv_wdzs) as TextView?
            tv_bm_num = findViewById<View>(R.id.tv_bm_num) as TextView?
            tv_jy_num = findViewById<View>(R.id.tv_jy_num) as TextView?
            tv_yx_num = findViewById<View>(R.id.tv_yx_num) as TextView?
            tv_jycer_num = findViewById<View>(R.id.tv_jycer_num) as TextView?
            tv_yxcer_num = findViewById<View>(R.id.tv_yxcer_num) as TextView?
            tv_course_num = findViewById<View>(R.id.tv_course_num) as TextView?
            tv_fcourse_num = findViewById<View>(R.id.tv_fcourse_num) as TextView?

            grxs = findViewById<View>(R.id.grxs) as TextView?

            rc_hour = findViewById<View>(R.id.rc_hour) as XRecyclerView?
            val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            rc_hour?.setLayoutManager(linearLayoutManager)
            // The adapter must exist before the system-hours request is sent, since
            // OnHoursSysSuccess calls it with !!.
            studyHoursAdapter = StudyHoursAdapter()
            rc_hour?.setAdapter(studyHoursAdapter)

            tvCourse = findViewById<View>(R.id.tv_course) as TextView?
            tvSpecial = findViewById<View>(R.id.tv_special) as TextView?
            if (!IdentityUtils.IsCadre()) {
                tvSpecial!!.setVisibility(View.GONE)
            } else {
                tvSpecial!!.setVisibility(View.VISIBLE)
            }
            tvClass = findViewById<View>(R.id.tv_class) as TextView?
            totalPeriod = findViewById<View>(R.id.totalPeriod) as TextView?
            val instance = Calendar.getInstance()
            // Every request is scoped to the device's current calendar year, for example "2024"
            // when the clock is in 2024.
            val year = instance[Calendar.YEAR]
            hoursCountPresenter!!.getHoursCount(
                "/gwapi/personal/api/v1/personal/studyCenter/trainingCourse", year.toString(), null, 0
            )

            // Both user-scoped requests need the idCardHash from the user info cached in MMKV
            // under "userInfo". Without it, neither request is sent, so the list stays empty and
            // totalPeriod keeps its layout text.
            fgrxxBean = MmkvUtils.getInstance().get_common_json<FgrxxBean?>("userInfo", FgrxxBean::class.java)
            if (fgrxxBean != null && fgrxxBean!!.result != null) {
                hoursSysPresenter!!.getHoursCount(
                    "/gwapi/us/api/study/statistic/system",
                    fgrxxBean!!.result.idCardHash,
                    Calendar.getInstance()[Calendar.YEAR].toString(),
                    arrayOfNulls<String>(0)
                )
                // Sent through getHoursCount1 with a trailing 1. Its reply is handled in the type
                // == 1 branch, which sets only the yearly total.
                hoursAllPresenter!!.getHoursCount1(
                    "/gwapi/us/api/study/statistic/year",
                    Calendar.getInstance()[Calendar.YEAR].toString(),
                    fgrxxBean!!.result.idCardHash,
                    1
                )


            }


    }

    private fun setListener() {
        tvWdzs?.setOnClickListener(this)
        tvCourse?.setOnClickListener(this)
        tvSpecial?.setOnClickListener(this)
        tvClass?.setOnClickListener(this)
        back?.setOnClickListener(this)
        grxs?.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        val resid: Int? = v?.id
        // The null test is redundant, because a null id never equals a resource id. Use of the
        // non-short-circuit and() therefore does not change the outcome.
        if ((resid != null).and(resid == R.id.tv_wdzs)) {
            //我的证书
            if (MultiClickUtils.Muitilick()) HiosHelperNew.resolveAd(
                this,
                this,
                "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewCerAct{act}"
            )
        } else if ((resid != null).and(resid == R.id.tv_course)) {
            //我的课程
            if (MultiClickUtils.Muitilick()) HiosHelperNew.resolveAd(
                this,
                this,
                "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewCoursesAct{act}"
            )
        } else if ((resid != null).and(resid == R.id.tv_special)) {
            //我的专题班
            if (MultiClickUtils.Muitilick()) HiosHelperNew.resolveAd(
                this,
                this,
                "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewSpecialAct{act}"
            )
        } else if ((resid != null).and(resid == R.id.tv_class)) {
            //我的岗位班
            if (MultiClickUtils.Muitilick()) HiosHelperNew.resolveAd(
                this,
                this,
                "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewClassAct{act}"
            )
        }  else if ((resid != null).and(resid == R.id.grxs)) {
            if (MultiClickUtils.Muitilick()) {
                // This is an implicit intent built from the package name plus an action suffix. It
                // carries "data" and this year (the detail pages need a year). If the system-hours
                // reply has not arrived yet, types is empty and the detail screen shows only its
                // first tab.
                val intent = Intent(
                    AppUtils.getAppPackageName() + ".hs.act.slbapp.PersonHourDetailAct"
                )
                // putParcelableArrayListExtra requires DatalistBean to be Parcelable.
                // PersonHourDetailAct reads this list back under the same "data" key.
                intent.putParcelableArrayListExtra("data", types)
                intent.putExtra("year", Calendar.getInstance()[Calendar.YEAR].toString())
                startActivity(intent)
            }
        }
    }


    /**
     * type 0 fills the six counters and the finished-hours figure. type 1 fills only the yearly
     * total, and any other type is ignored.
     */
    override fun OnHoursCountSuccess(bean: HoursCountBean, type: Int) {
        if (type == 0) {
            if (tv_bm_num != null) {
                tv_bm_num!!.text = (bean.classNum.toString())
            }
            if (tv_jy_num != null) {
                tv_jy_num!!.text = (bean.gradeNum.toString())
            }
            if (tv_yx_num != null) {
                tv_yx_num!!.text = (bean.excellentNum.toString())
            }
            if (tv_jycer_num != null) {
                tv_jycer_num!!.text = (bean.jyzsCount.toString())
            }
            if (tv_yxcer_num != null) {
                tv_yxcer_num!!.text = (bean.yxxyCount.toString())
            }
            if (tv_course_num != null) {
                tv_course_num!!.text = (bean.finishedCourseNum.toString())
            }


            if (tv_fcourse_num != null) {
                // "%.2f" rounds to two decimals using the default locale, so 12.5 shows as
                // "12.50", or "12,50" in locales with a decimal comma.
                tv_fcourse_num!!.text = (String.format("%.2f", bean.totalHours))
            }

        } else if (type == 1) {
            //设置年度总学时
            totalPeriod!!.text = String.format("%.2f", bean.totalHour)
        }

    }

    /**
     * Failures from both count presenters end here and show the presenter's message as a long
     * toast.
     */
    override fun OnHoursCountFail(msg: String?) {
        ToastUtils.showLong(msg)

    }

    /**
     * A no-data reply is treated like a failure and shows its message as a toast.
     */
    override fun OnHoursCountNodata(msg: String?) {
        ToastUtils.showLong(msg)
    }

    var studyHoursAdapter: StudyHoursAdapter? = null
    /**
     * A null bean or null datalist leaves both types and the list unchanged.
     */
    override fun OnHoursSysSuccess(bean: HoursSysBean?) {
        if (bean == null || bean.datalist == null) {
            return
        }

        // types and the adapter receive the same list. types keeps it so the grxs click can
        // forward it to the detail screen.
        types = bean.datalist as ArrayList<HoursSysBean.DatalistBean>

        //显示填充后的体系课程学时
        studyHoursAdapter!!.setNewData(bean.datalist)


    }

    /**
     * System-hours failures and empty replies are ignored silently, which leaves types empty.
     */
    override fun OnHoursSysFail(msg: String?) {

    }

    override fun OnHoursSysNodata(msg: String?) {

    }


    /**
     * Holds "0.0" unless the launching intent supplies a "totaltime" extra.
     */
    var totaltime: String = "0.0" //今年总学时

    var types: ArrayList<HoursSysBean.DatalistBean> = ArrayList()



    /**
     * Makes the status bar transparent and switches it to light mode, so its icons draw dark over
     * the page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏背景色透明
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
        BarUtils.setStatusBarLightMode(this, true)
    }

    /**
     * Each presenter is released before super.onDestroy(), and only if setup created it.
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
