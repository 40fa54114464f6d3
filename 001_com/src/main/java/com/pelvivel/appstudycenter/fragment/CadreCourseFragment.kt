/*
 * Shows a paged list of the user's courses for one study status, filtered by year and a search
 * keyword, and opens a course's detail or answer screen. The base list calls doNetWork with page
 * numbers. doNetWork reads the stored user info and asks MyCoursePresenter for that page. The
 * presenter answers through OnMyCourseSuccess, OnMyCourseFail or OnMyCourseNodata, which forward
 * to the base list's order callbacks. A search, a year chosen in the popup and a YearRespEvent
 * each refresh the list by calling init_adapter and then retryDataAdd. setup registers with
 * EventBus and onDestroy unregisters, so the two must stay paired.
 */
package com.pelvivel.appstudycenter.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelvolin.frame.util.DateUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.util.AppUrlUtils
import com.pelvivel.appcommon.util.LorlevexSkipUtil
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.adapter.CourseAdapter
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.biz2.bean.studycenter.LorlevexCreditRecordBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.MyCoursePresenter
import com.pelvivel.biz2.view.studycenter.MyCourseView
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * 党员干部-课程
 */
class CadreCourseFragment: CommonListFragment<BaseQuickAdapter<LorlevexCreditRecordBean.DtdktClassHourBean, BaseViewHolder>>(), MyCourseView,
    View.OnClickListener{
    /**
     * Study status sent with each request and given to CourseAdapter; it starts at 1 and setup
     * replaces it with the "type" argument.
     */
    private var studyStatus = 1;
    //课程数量
    private var kcsum: TextView? = null
    //年份筛选框
    private var tvYear: TextView? = null
    companion object {
        /**
         * Stores the status under the "type" key, which setup reads back into studyStatus; for
         * example, newInstance(2) makes this fragment request status 2.
         */
        fun newInstance(type: Int): CadreCourseFragment? {
            var fragment= CadreCourseFragment()
            var bundle= Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built in getAdapter; the item click handler reads its data, so it must exist before any
     * click arrives.
     */
    private lateinit var mAdapter:CourseAdapter
    /**
     * Created on the first doNetWork call and released in onDestroy.
     */
    private var mPresenter: MyCoursePresenter?=null

    /**
     * A null bean and a null datalist both end in the no-data state; otherwise the count label is
     * filled from totalelements (12 gives "相关课程：12个") and the rows go to OnOrderSuccess.
     */
    override fun OnMyCourseSuccess(muyCourseBean: LorlevexCreditRecordBean?) {
        if (muyCourseBean == null){
            OnOrderNodata()
            return
        }
        if (muyCourseBean?.datalist == null){
            OnOrderNodata()
            return
        }
        kcsum?.setText("相关课程："+muyCourseBean.totalelements+"个")
        OnOrderSuccess(muyCourseBean.datalist)
    }
    override fun doNetWork(page: Int, pageSize: Int) {
        // The presenter is created and attached to this view only once, on the first page request.
        if (mPresenter==null){
            mPresenter = MyCoursePresenter()
            mPresenter?.onCreate(this)
        }
        // The identity sent is the idCardHash from the userInfo JSON cached in MMKV; if that JSON
        // or its result is missing, no request is made and no OnMyCourse callback follows.
        val fs= MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        var mCardId:String?= null
        if (fs!=null && fs.result!=null){
            mCardId= fs.result.idCardHash
        }else{
            return
        }
        // The query combines the current year, this tab's studyStatus, the trimmed search text and
        // the page the base list asked for.
        mPresenter?.getMyCourse(AppUrlUtils.studycenter_url, mCardId,
            year, studyStatus, et_search?.text?.trim().toString(), page, pageSize)
    }

    override fun getAdapter(): BaseQuickAdapter<LorlevexCreditRecordBean.DtdktClassHourBean, BaseViewHolder> {
        // The adapter is built with the studyStatus that setup has already taken from the
        // arguments.
        mAdapter= CourseAdapter(studyStatus)
        mAdapter.setOnPlayClickListener(object :CourseAdapter.OnPlayClickListener{
            override fun onDelete(position: Int) {
                TODO("Not yet implemented")
            }

            // Launches the answer screen through an action string prefixed with the app package,
            // and passes the exam and course ids and statuses in a Bundle under the "data" extra
            // with type "exam".
            override fun onPlay(bean: LorlevexCreditRecordBean.DtdktClassHourBean?) {
                val intent= Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexAnswerActivity")
                val bundle=Bundle()
                bundle.putString("type", "exam")
                bundle.putString("ExamId", bean!!.examId)
                bundle.putString("courseId", bean!!.courseId)
                bundle.putString("examStatus", bean!!.examStatus)
                bundle.putInt("studyStatus", bean!!.studyStatus.toInt())
                bundle.putInt("recordStatus", bean!!.recordStatus)
                intent.putExtra("data", bundle)
                startActivity(intent)
            }

        })
        return mAdapter
    }


    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Opens an item only when MultiClickUtils.Muitilick() passes and the user is a cadre;
        // every other case shows party_member_msg.
        if (MultiClickUtils.Muitilick() && (IdentityUtils.IsCadre())){
            var tsNewsBean= mAdapter?.data?.get(position)

            // Status "8" marks an offline course, which is reported with a toast instead of being
            // opened.
            if(tsNewsBean!!.status == "8"){
                ToastUtils.showLong("课程已下线")
                return
            }else{
                // The detail screen is chosen by the item's resourceType and receives its courseId
                // and name.
                LorlevexSkipUtil.skipLorlevexCourseDetial(activity, tsNewsBean!!.resourceType, tsNewsBean!!.courseId, tsNewsBean!!.name)
            }
        }else{
            ToastUtils.showLong(R.string.party_member_msg)
        }
    }

    private var et_search: EditText? = null
    override fun onClick(v: View?) {
        val id=v?.id
        // Only the year label opens the popup, and setup hides that label.
        if (id==R.id.tv_year){
            attachPopupView?.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCourseUpdate(event: YearRespEvent) {
        // Events with any other code are ignored; a matching event replaces the year used by
        // doNetWork and reloads the list.
        if (event.code.equals("MY_COURSE_UPDATE")){
            year= event.year
            init_adapter(mAdapter1)
            retryDataAdd()
        }
    }

    override fun onDestroy() {
        mPresenter?.onDestory()
        //取消注册
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private var year: String? = null
    private var attachPopupView: YearPopWindow?=null
    override fun setup(view: View?, bundle: Bundle?) {
        //订阅事件
        EventBus.getDefault().register(this)
        // The "type" argument must be present, and newInstance always sets it.
        studyStatus= arguments?.getInt("type")!!
        kcsum= view?.findViewById(R.id.kcsum)
        tvYear=view?.findViewById(R.id.tv_year)
        tvYear?.setOnClickListener(this)
        tvYear?.setVisibility(View.GONE)
        // The year filter starts at the current calendar year.
        year=DateUtil.getCurrentYear().toString()
        et_search = view?.findViewById(R.id.et_search)
        et_search?.setOnKeyListener(object: View.OnKeyListener{
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only the release of Enter starts a search, so one key press does not reload the
                // list twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event!!.action==KeyEvent.ACTION_UP){
                    if (MultiClickUtils.Muitilick()){
                        KeyboardUtils.hideSoftInput(v!!)
                        init_adapter(mAdapter1)
                        retryDataAdd()
                        return true
                    }
                }
                // Returning false lets the EditText handle every other key normally.
                return false
            }

        })
        // The year popup is anchored to tvYear, sized to the window width with no shadows, and
        // cast to YearPopWindow so onDismiss can read selStr.
        attachPopupView = XPopup.Builder(context)
            .hasStatusBarShadow(false).hasShadowBg(false).isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth()-110)
            .atView(tvYear)
            .setPopupCallback(object : XPopupCallback{
            override fun onDismiss(popupView: BasePopupView?) {
                // A dismiss with no selection leaves the label and the list unchanged. A selection
                // updates the label and reloads the list, but the year sent in requests still
                // changes only in onCourseUpdate.
                if (!TextUtils.isEmpty(attachPopupView?.selStr)){
                    tvYear?.text= attachPopupView?.selStr?: null
                    init_adapter(mAdapter1)
                    retryDataAdd()

                }
            }

            override fun beforeDismiss(popupView: BasePopupView?) {
            }

            override fun beforeShow(popupView: BasePopupView?) {
            }

            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                return false
            }

            override fun onCreated(popupView: BasePopupView?) {
            }

            override fun onDrag(
                popupView: BasePopupView?,
                value: Int,
                percent: Float,
                upOrLeft: Boolean
            ) {
            }

            override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
            }

            override fun onShow(popupView: BasePopupView?) {
            }

        }).popupWidth(com.lxj.xpopup.util.XPopupUtils.getWindowWidth(context)).asCustom(
            YearPopWindow(requireContext())) as YearPopWindow
        // The base setup runs last, after studyStatus, the views and the popup are ready.
        super.setup(view, bundle)
    }
    /**
     * Failure and no-data results both map onto the base list's order callbacks.
     */
    override fun OnMyCourseFail(throwable: String?) {
        OnOrderFail()
    }
    override fun OnMyCourseNodata(throwable: String?) {
        OnOrderNodata()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_partymember_course_fragment
    }
}
