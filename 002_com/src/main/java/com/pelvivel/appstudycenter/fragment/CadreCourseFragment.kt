/*
 * Shows a paged list of the signed-in user's course records, filtered by an integer study status
 * passed in through newInstance, a year and the trimmed search text. The base list fragment gets a
 * CourseAdapter from getAdapter and calls doNetWork. doNetWork passes the filters to
 * MyCoursePresenter, whose OnMyCourse callbacks turn replies into OnOrderSuccess, OnOrderNodata or
 * OnOrderFail. Tapping a row opens course details through LorlevexSkipUtil, while the adapter's
 * play callback opens the exam screen with the course's exam fields. The year label is hidden,
 * which leaves a YearRespEvent coded MY_COURSE_UPDATE as the path here that changes the year
 * field. setup registers on the default EventBus and onDestroy unregisters.
 */
package com.pelvivel.appstudycenter.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.frame.util.CalendarUtil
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
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CadreCourseFragment : CommonListFragment<BaseQuickAdapter<LorlevexCreditRecordBean.DtdktClassHourBean, BaseViewHolder>>(),
    MyCourseView , View.OnClickListener {

    private lateinit var mAdapter: CourseAdapter
    /**
     * Holds 1 until setup reads the type argument; it goes to CourseAdapter's constructor and to
     * every getMyCourse call.
     */
    private var studyStatus: Int = 1
    private var year: String? = null
    private var et_search: EditText? = null
    private var tvYear: TextView? = null
    private var attachPopupView: YearPopWindow? = null
    override fun getAdapter(): BaseQuickAdapter<LorlevexCreditRecordBean.DtdktClassHourBean, BaseViewHolder> {
        // The adapter receives studyStatus as it stands when getAdapter runs, which is 1 if the
        // base class calls this before setup has read the argument.
        mAdapter = CourseAdapter(studyStatus)
        mAdapter.setOnPlayClickListener(object : CourseAdapter.OnPlayClickListener {
            // Starts the exam screen through an implicit action built from the package name; the
            // exam fields travel together in one Bundle under the "data" extra, not as separate
            // extras.
            override fun onPlay(course: LorlevexCreditRecordBean.DtdktClassHourBean?) {
                val data = course
                //跳转到答题
                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexAnswerActivity")
                val bundle = Bundle()
                bundle.putString("type", "exam")
                // A null course throws here from !!, so the adapter must pass the clicked item.
                bundle.putString("ExamId", data!!.examId)
                bundle.putString("courseId", data!!.courseId)
                bundle.putString("examStatus", data!!.examStatus)
                // Converted with toInt so the exam screen reads it as an Int from the bundle.
                bundle.putInt("studyStatus", (data!!.studyStatus).toInt())
                bundle.putInt("recordStatus", data!!.recordStatus)
                intent.putExtra("data", bundle)
                startActivity(intent)
            }
            override fun onDelete(position: Int) {
                TODO("Not yet implemented")
            }
        })
        return mAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_partymember_course_fragment
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // Unlike the class list, the argument here is an Int under "type". arguments!! throws if
        // the fragment has no arguments, and getInt returns 0 if the bundle lacks the key.
        studyStatus = arguments!!.getInt("type")
        tvYear = rootView?.findViewById(R.id.tv_year)
        tvYear?.setOnClickListener(this)
        // The label is GONE, so the tap that would show the year popup cannot happen here, even
        // though the listener and popup are wired.
        tvYear?.visibility = View.GONE
        year =  CalendarUtil.getCurrentYear().toString()
        et_search = rootView?.findViewById(R.id.et_search) as EditText?
        et_search?.setOnKeyListener(View.OnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP && MultiClickUtils.Muitilick()) {
                KeyboardUtils.hideSoftInput(view) //隐藏键盘
                init_adapter(mAdapter1)
                retryDataAdd()
                return@OnKeyListener true
            }
            false
        })
        // Same popup setup as the class list, except that the width cap is 110 pixels less than
        // the screen width.
        var xPopupView = XPopup.Builder(context)
            .hasStatusBarShadow(false)
            .hasShadowBg(false) // 去除半透明背景
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth()-110)
            .atView(tvYear)
            .setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView?) {
                }

                override fun beforeShow(popupView: BasePopupView?) {
                }

                override fun onShow(popupView: BasePopupView?) {
                }

                override fun onDismiss(popupView: BasePopupView?) {
                    // A non-empty selection changes the label and reloads, but the request year
                    // still comes from the year field.
                    if (!TextUtils.isEmpty(attachPopupView?.getSelStr())){
                        tvYear?.text = attachPopupView?.getSelStr()
                        init_adapter(mAdapter1)
                        retryDataAdd()
                    }
                }

                override fun beforeDismiss(popupView: BasePopupView?) {

                }

                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
                }

                override fun onDrag(
                    popupView: BasePopupView?,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {
                }
            })
            .popupWidth(XPopupUtils.getWindowWidth(context))
            .asCustom(YearPopWindow(requireContext()))
        attachPopupView = xPopupView as YearPopWindow
        // The base setup runs last here, after the fields, listeners and popup above are in place;
        // the class list calls it first.
        super.setup(rootView, savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCourseUpdate(event: YearRespEvent) {
        // Only MY_COURSE_UPDATE events apply; the same event type with another code, such as the
        // class list's MY_CLASS_UPDATE, is ignored.
        if (event.code == "MY_COURSE_UPDATE") {
            year = event.year
            init_adapter(mAdapter1)
            retryDataAdd()
        }
    }

    private var mPresenter: MyCoursePresenter? = null
    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        // The presenter is created lazily on the first page request and bound to this fragment as
        // its view.
        if (mPresenter == null) {
            mPresenter = MyCoursePresenter()
            mPresenter!!.onCreate(this)
        }
        val userInfo = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        // With no stored user info or result, no request goes out and no callback follows, so the
        // list keeps its current state.
        if (userInfo != null && userInfo.result != null && mPresenter != null) {
            mPresenter!!.getMyCourse(
                AppUrlUtils.studycenter_url,
                userInfo.result.idCardHash,
                year,
                studyStatus,
                et_search?.text.toString().trim(),
                mNextRequestPage,
                PAGE_SIZE
            )
        }
    }


    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Both checks must pass before a course can open; the toast shows when either call returns
        // false.
        if (MultiClickUtils.Muitilick() && IdentityUtils.IsCadre()) {
            val bean = mAdapter.data[position] as LorlevexCreditRecordBean.DtdktClassHourBean

            // A status of "8" blocks navigation and shows a toast saying the course is offline;
            // any other status goes on to the detail screen.
            if (bean.status == "8"){
                ToastUtils.showLong("课程已下线")
            }else{
                // LorlevexSkipUtil picks the detail screen from resourceType.
                LorlevexSkipUtil.skipLorlevexCourseDetial(activity, bean.resourceType, bean.courseId,bean.name)
            }
        } else {
            ToastUtils.showLong(R.string.party_member_msg)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id ?: return
        if (id == R.id.tv_year) {
            attachPopupView?.show()
        }
    }

    override fun onDestroy() {
        if (mPresenter != null) {
            mPresenter!!.onDestory()
        }
        // removeAllStickyEvents clears every sticky event on the default bus, including any posted
        // for other screens.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * A null bean and a null datalist both lead to the no-data state; only a non-null list reaches
     * OnOrderSuccess.
     */
    override fun OnMyCourseSuccess(bean: LorlevexCreditRecordBean?) {
        if (bean == null) {
            OnOrderNodata()
            return
        }
        if (bean.datalist == null) {
            OnOrderNodata()
            return
        }
        OnOrderSuccess(bean.datalist)
    }

    override fun OnMyCourseNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnMyCourseFail(msg: String?) {
        OnOrderFail()
    }

    companion object {
        /**
         * Stores the study status as an Int under "type", the key setup reads with getInt.
         */
        fun newInstance(type:Int): CadreCourseFragment {
            val cadreCourseFragment = CadreCourseFragment()
            val bundle =  Bundle()
            bundle.putInt("type", type)
            cadreCourseFragment.arguments = bundle
            return cadreCourseFragment
        }
    }

}
