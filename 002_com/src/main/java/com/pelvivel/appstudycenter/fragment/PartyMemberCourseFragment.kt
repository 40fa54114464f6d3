/*
 * Shows a paged list of the user's courses for one study type, filtered by year and by search
 * text, and opens a course web page when a row is tapped. The base list fragment calls doNetWork
 * for each page, which asks MyCoursePartyPresenter for data; the presenter's callbacks pass the
 * result on to OnOrderSuccess, OnOrderNodata or OnOrderFail. Each filter change (search box, year
 * popup or YearRespEvent) runs init_adapter(mAdapter1) and then retryDataAdd(). Create it through
 * newInstance, since setup requires the "type" argument.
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
import com.pelvolin.lighthouse.common.web.CommonWebUrl
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.util.AppUrlUtils
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.adapter.CoursePartyAdapter
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.biz2.bean.studycenter.LorlevexCourseBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.MyCoursePartyPresenter
import com.pelvivel.biz2.view.studycenter.MyCoursePartyView
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PartyMemberCourseFragment : CommonListFragment<BaseQuickAdapter<LorlevexCourseBean.DatalistBean, BaseViewHolder>>(),
    MyCoursePartyView, View.OnClickListener {
    /**
     * Same object that getAdapter returns, kept with its concrete type so item clicks can read its
     * rows.
     */
    private lateinit var mAdapter: CoursePartyAdapter
    private var mPresenter: MyCoursePartyPresenter? = null
    private var lorlevexCourseBean: LorlevexCourseBean? = null

    /**
     * Year sent with each request; setup starts it at the current year and a MY_COURSE_UPDATE
     * event replaces it.
     */
    private var year: String? = null

    /**
     * Study status passed in through the "type" argument.
     */
    private var type: String = "1";
    private var et_search: EditText? = null

    companion object {
        /**
         * Puts the study type under "type", which setup reads with a non-null assertion, so a
         * fragment built without this factory throws there.
         */
        fun newInstance(type: String): PartyMemberCourseFragment? {
            val args = Bundle()
            val fragment = PartyMemberCourseFragment()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getAdapter(): BaseQuickAdapter<LorlevexCourseBean.DatalistBean, BaseViewHolder>? {
        // The adapter takes whatever type holds at this moment; setup assigns type from the
        // arguments before calling super.setup.
        mAdapter = CoursePartyAdapter(type)
        return mAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_partymember_course_fragment
    }

    private var tv_year: TextView? = null
    private var attachPopupView: YearPopWindow? = null

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        type = arguments?.getString("type")!!
        tv_year = rootView?.findViewById(R.id.tv_year)
        tv_year?.setOnClickListener(this)
        tv_year?.visibility = View.GONE
        year = CalendarUtil.getCurrentYear().toString()
        et_search = rootView?.findViewById(R.id.et_search)
        // Acts only on the Enter key's release, so one press gives one search, and only when
        // Muitilick() returns true; returning false leaves every other key to the field.
        et_search?.setOnKeyListener { v, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP) && MultiClickUtils.Muitilick()) {
                KeyboardUtils.hideSoftInput(v)
                init_adapter(mAdapter1)
                retryDataAdd()
                true
            } else {
                false
            }
        }
        // The popup hangs under the year label without shadows; popupWidth asks for the window
        // width while maxWidth caps it at screen width minus 110.
        val builder = XPopup.Builder(context)
            .hasStatusBarShadow(false)
            .hasShadowBg(false)
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth() - 110)
            .atView(tv_year)
            .setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView?) {

                }

                override fun beforeShow(popupView: BasePopupView?) {
                }

                override fun onShow(popupView: BasePopupView?) {

                }

                // Reloads only when the popup holds a non-empty selection, which is also copied
                // into the label; closing it with nothing picked leaves the list unchanged.
                override fun onDismiss(popupView: BasePopupView?) {
                    if (!TextUtils.isEmpty(attachPopupView?.getSelStr())) {
                        tv_year?.text = attachPopupView?.getSelStr()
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

                override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {

                }

            }).popupWidth(XPopupUtils.getWindowWidth(context))
        attachPopupView = builder.asCustom(YearPopWindow(requireContext())) as YearPopWindow
        super.setup(rootView, savedInstanceState)
    }

    /**
     * Arrives on the main thread between register in setup and unregister in onDestroy; events
     * with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCourseUpdate(event: YearRespEvent) {
        if ("MY_COURSE_UPDATE" == event.code) {
            year = event.year
            init_adapter(mAdapter1)
            retryDataAdd()
        }
    }

    /**
     * The presenter is created and attached on the first page request, then reused. A request goes
     * out only when the cached "userInfo" record and its result exist; otherwise nothing is sent
     * and no callback follows. Each page sends getIdCardHash(), year, type and the trimmed search
     * text with the page number and size.
     */
    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        if (mPresenter == null) {
            mPresenter = MyCoursePartyPresenter()
            mPresenter?.onCreate(this)
        }
        var fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        if (fgrxxBean != null && fgrxxBean.getResult() != null && mPresenter != null) {
            mPresenter?.getMyCourse(AppUrlUtils.studycenter_dy_url, fgrxxBean.getResult().getIdCardHash(), year, type, et_search?.text.toString().trim(), mNextRequestPage, PAGE_SIZE)
        }
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        if (IdentityUtils.IsPartyMember()) {
            // The row comes from mAdapter.data, not from the adapter argument.
            var partyCourse = mAdapter.data.get(position) as LorlevexCourseBean.DatalistBean
             // Checks run in order: status 4 stops first, then offline courses; only the remaining
             // rows open the page.
             if (partyCourse.status == 4) {
                ToastUtils.showLong("课程已下线,不可查看")
            } else if(partyCourse.isOffLineCourse) {
                ToastUtils.showLong("线下课程,不能继续学习")
            } else {
                // With a classId the URL is MY_COURSE_DETAIL1 + courseId +
                // "&classId=…&classStatusEnum=…&out=true"; for example, courseId 7, classId "c1"
                // and enum S give base + "7&classId=c1&classStatusEnum=S&out=true". Without a
                // classId, only "&out=true" follows the id.
                if (!TextUtils.isEmpty(partyCourse.classId)) {
                    if (MultiClickUtils.Muitilick()) {
                        // Implicit intent whose action is the app package name plus
                        // ".hs.act.slbapp.H5WebAct".
                        val mIntent = Intent( AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct" )
                        mIntent.putExtra("url","${CommonWebUrl.MY_COURSE_DETAIL1}${partyCourse.courseId}" + "&classId=" +partyCourse.classId + "&classStatusEnum=" + partyCourse.classStatusEnum + "&out=true")
                        startActivity(mIntent)
                    }
                } else {
                    if (MultiClickUtils.Muitilick()) {
                        val mIntent = Intent( AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct" )
                        mIntent.putExtra("url","${CommonWebUrl.MY_COURSE_DETAIL1}${partyCourse.courseId}&out=true")
                        startActivity(mIntent)
                    }
                }
            }
        } else {
            ToastUtils.showLong(R.string.party_msg)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_year -> {
                attachPopupView?.let {
                    it.show()
                }
            }
            else -> {
            }
        }
    }

    /**
     * The presenter is released only if doNetWork created it. removeAllStickyEvents clears every
     * sticky event on the default bus, not only this fragment's.
     */
    override fun onDestroy() {
        if (mPresenter != null) {
            mPresenter?.onDestory()
        }
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A null bean and a null datalist both end as no-data; an empty list still goes to
     * OnOrderSuccess.
     */
    override fun OnMyCourseSuccess(bean: LorlevexCourseBean?) {
        lorlevexCourseBean = bean
        if (lorlevexCourseBean == null) {
            OnOrderNodata()
            return
        }
        if (lorlevexCourseBean?.datalist == null) {
            OnOrderNodata()
            return
        }
        OnOrderSuccess(lorlevexCourseBean?.datalist!!)
    }

    override fun OnMyCourseNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnMyCourseFail(msg: String?) {
        OnOrderFail()
    }

}
