/*
 * Shows a learner's yearly study statistics for the current calendar year and links out to related
 * screens. Setup creates three presenters, then findview binds views, reads optional intent extras
 * and fires a training-course count request. When cached user info with a result exists, it also
 * fires a per-source request and a yearly total request keyed by idCardHash. Answers arrive
 * through the HoursCountView and HoursSysView callbacks: counts fill text views, and the
 * per-source list feeds the RecyclerView adapter and is kept in types. Tapping grxs hands types to
 * the detail screen.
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
import java.util.Calendar

class LearningCenterActivity : SlbBase(), View.OnClickListener, HoursCountView, HoursSysView {
    var tvWdzs: TextView? = null
    var tv_bm_num: TextView? = null
    var tv_jy_num: TextView? = null
    var tv_yx_num: TextView? = null
    var tv_jycer_num: TextView? = null
    var tv_yxcer_num: TextView? = null
    var tv_course_num: TextView? = null
    var tv_fcourse_num: TextView? = null
    var grxs: TextView? = null
    var tvCourse: TextView? = null
    var tvSpecial: TextView? = null
    var tvClass: TextView? = null
    var totalPeriod: TextView? = null
    var totaltime="0.0"
    var remarkUrl: String? = null
    var hoursCountPresenter: HoursCountPresenter? = null
    var hoursAllPresenter: HoursCountPresenter? = null
    var hoursSysPresenter: HoursSysPresenter? = null
    var fgrxxBean:FgrxxBean?=null
    var rc_hour:XRecyclerView?=null
    var studyHoursAdapter:StudyHoursAdapter?=null
    var back:ImageView?=null
    /**
     * Per-source hour entries; empty until OnHoursSysSuccess replaces it, and sent as-is to the
     * detail screen on a grxs tap.
     */
    var types=ArrayList<HoursSysBean.DatalistBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_index_learingcenter
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // Presenters must exist before findview runs, since findview issues requests through all
        // three; both HoursCountPresenter instances are attached to this activity, so the
        // OnHoursCount callbacks serve two requests.
        hoursCountPresenter = HoursCountPresenter().apply { onCreate(this@LearningCenterActivity) }
        hoursAllPresenter = HoursCountPresenter().apply { onCreate(this@LearningCenterActivity) }
        hoursSysPresenter = HoursSysPresenter().apply { onCreate(this@LearningCenterActivity) }
        findview()
        setListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
        BarUtils.setStatusBarLightMode(this, true)
    }

    private fun findview() {


        // Each extra is read only when present; otherwise the field defaults above are kept.
        if (intent.hasExtra("totaltime")){
            totaltime = intent.getStringExtra("totaltime").toString()
        }
        if (intent.hasExtra("remarkUrl")){
            remarkUrl = intent.getStringExtra("remarkUrl").toString()
        }

        tvWdzs = findViewById<TextView>(R.id.tv_wdzs)
        tv_bm_num = findViewById<TextView>(R.id.tv_bm_num)
        tv_jy_num = findViewById<TextView>(R.id.tv_jy_num)
        tv_yx_num = findViewById<TextView>(R.id.tv_yx_num)
        tv_jycer_num = findViewById<TextView>(R.id.tv_jycer_num)
        tv_yxcer_num = findViewById<TextView>(R.id.tv_yxcer_num)
        tv_course_num = findViewById<TextView>(R.id.tv_course_num)
        tv_fcourse_num = findViewById<TextView>(R.id.tv_fcourse_num)
        grxs = findViewById<TextView>(R.id.grxs)
        rc_hour = findViewById<XRecyclerView>(R.id.rc_hour)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rc_hour?.layoutManager = layoutManager
        studyHoursAdapter = StudyHoursAdapter()
        rc_hour?.adapter = studyHoursAdapter
        tvCourse = findViewById<TextView>(R.id.tv_course)
        tvSpecial = findViewById<TextView>(R.id.tv_special)
        // tvSpecial is shown only when IsCadre() returns true; when it is hidden it can't be
        // tapped, so its onClick branch can't be reached.
        if (IdentityUtils.IsCadre()){
            tvSpecial!!.visibility = View.VISIBLE
        }else{
            tvSpecial!!.visibility = View.GONE
        }
        tvClass = findViewById<TextView>(R.id.tv_class)
        totalPeriod = findViewById<TextView>(R.id.totalPeriod)
        // Requests the counters for the current year, given as a decimal string from Calendar,
        // with a null filter and a trailing 0, the same value OnHoursCountSuccess checks before
        // filling the counter fields.
        hoursCountPresenter!!.getHoursCount("/grzq/api/v1/personal/studyCenter/trainingCourse", Calendar.getInstance().get(Calendar.YEAR).toString(),null,0)
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)


        // Both statistic requests need the cached result's idCardHash, so without stored userInfo
        // or with a null result they are skipped: the list stays empty, totalPeriod keeps its
        // layout text and types stays empty.
        if (fgrxxBean==null){}else{
            if (fgrxxBean!!.getResult()==null){}else{
                hoursSysPresenter!!.getHoursCount("/gwapi/us/api/study/statistic/system",fgrxxBean!!.getResult().idCardHash,Calendar.getInstance().get(Calendar.YEAR).toString())
                hoursAllPresenter!!.getHoursCount1("/gwapi/us/api/study/statistic/year",Calendar.getInstance().get(Calendar.YEAR).toString(),fgrxxBean!!.getResult().idCardHash,1)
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
    }


    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            when (id) {
                R.id.tv_wdzs -> {
                    if (MultiClickUtils.Muitilick()) {
                        HiosHelperNew.resolveAd(this@LearningCenterActivity, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewCerAct{act}")
                    }
                }
                R.id.tv_course -> {
                    if (MultiClickUtils.Muitilick()) {
                        HiosHelperNew.resolveAd(this@LearningCenterActivity, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewCoursesAct{act}")
                    }
                }
                R.id.tv_special -> {
                    if (MultiClickUtils.Muitilick()) {
                        HiosHelperNew.resolveAd(this@LearningCenterActivity, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewSpecialAct{act}")
                    }
                }
                R.id.tv_class -> {
                    if (MultiClickUtils.Muitilick()) {
                        HiosHelperNew.resolveAd(this@LearningCenterActivity, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewClassAct{act}")
                    }
                }
                R.id.grxs -> {
                    if (MultiClickUtils.Muitilick()){
                        // Opens the per-source hour detail screen via its intent action
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.PersonHourDetailAct")
                        // types is sent under "data", the key PersonHourDetailAct reads back; if
                        // the per-source request has not succeeded yet, the list is empty.
                        intent.putParcelableArrayListExtra("data",types)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * type 0 fills the counter fields and type 1 the yearly total; any other type value is
     * ignored.
     */
    override fun OnHoursCountSuccess(bean: HoursCountBean, type: Int) {
        when(type){
            0->{
                tv_bm_num?.text = bean.classNum.toString()
                tv_jy_num?.text = bean.gradeNum.toString()
                tv_yx_num?.text = bean.excellentNum.toString()
                tv_jycer_num?.text = bean.jyzsCount.toString()
                tv_yxcer_num?.text = bean.yxxyCount.toString()
                tv_course_num?.text = bean.finishedCourseNum.toString()
                // %.2f gives two decimals in the default locale, e.g. 3.5 becomes "3.50"; this
                // field uses totalHours while the type 1 branch uses totalHour.
                tv_fcourse_num?.text = String.format("%.2f",(bean.totalHours))
            }
            1->{

                totalPeriod!!.text = String.format("%.2f",bean.totalHour)
            }
        }
    }

    /**
     * This activity is attached to both HoursCountPresenter instances, so a message from either
     * request lands here and is shown as a long toast.
     */
    override fun OnHoursCountNodata(bean: String?) {
        ToastUtils.showLong(bean)

    }

    override fun OnHoursCountFail(msg: String?) {
        ToastUtils.showLong(msg)
    }
    override fun onDestroy() {
        // All three presenters are released before the base class tears down.
        hoursCountPresenter?.onDestory()
        hoursAllPresenter?.onDestory()
        hoursSysPresenter?.onDestory()
        super.onDestroy()
    }

    override fun OnHoursSysSuccess(bean: HoursSysBean?) {
       // A null bean or null datalist leaves types and the adapter contents unchanged.
       if (bean==null){
           return
       }
        if (bean.datalist==null){
            return
        }
        // types and the adapter receive the same list object, so the detail screen gets exactly
        // the rows shown here.
        types=bean.datalist as ArrayList<HoursSysBean.DatalistBean>
        studyHoursAdapter!!.setNewData(bean.datalist)
    }

    /**
     * No-data and failure for the per-source request are ignored, leaving the list as it was and
     * showing no message.
     */
    override fun OnHoursSysNodata(bean: String?) {
    }

    override fun OnHoursSysFail(msg: String?) {
    }

}
