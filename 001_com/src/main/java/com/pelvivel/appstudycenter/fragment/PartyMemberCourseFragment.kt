/*
 * Shows a paged list of the signed-in user's party courses, with a running total above it, and
 * opens a course detail page in the H5WebAct web screen when a row is tapped. The "type" argument
 * becomes studyStatus, which is given to CoursePartyAdapter and sent with each query. doNetWork
 * builds the query from the stored "userInfo" record, the year field and the trimmed search text.
 * The presenter answers through the three OnMyCourse callbacks, which hand off to the base list's
 * OnOrderSuccess, OnOrderNodata or OnOrderFail. Pressing Enter in the search box or receiving a
 * "MY_COURSE_UPDATE" event calls init_adapter and then retryDataAdd.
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
import com.lxj.xpopup.core.BasePopupView
import com.pelvolin.lighthouse.common.web.CommonWebUrl
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import com.pelvolin.frame.util.DateUtil

class PartyMemberCourseFragment : CommonListFragment<BaseQuickAdapter<LorlevexCourseBean.DatalistBean, BaseViewHolder>>(), MyCoursePartyView, View.OnClickListener {
    /**
     * This holds the "type" argument, which setup reads before calling super.setup.
     */
    private var studyStatus = "1"
    private var tvYear: TextView? = null
    private var mPresenter: MyCoursePartyPresenter? = null
    /**
     * This label shows "相关课程：N个", where N is the totalelements value from the last successful
     * response.
     */
    private var kcsum: TextView? = null
    private var lorlevexCourseBean: LorlevexCourseBean? = null
    private lateinit var mAdapter: CoursePartyAdapter
    private var et_search: EditText? = null
    private var year: String? = null
    private var attachPopupView: YearPopWindow? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_partymember_course_fragment
    }

    companion object {
        fun newInstance(type: String): PartyMemberCourseFragment? {
            val f = PartyMemberCourseFragment()
            val b = Bundle()
            b.putString("type", type)
            f.arguments = b
            return f
        }
    }


    override fun setup(contentView: View?, savedInstanceState: Bundle?) {
        // The fragment registers with EventBus here, in setup. onDestroy unregisters it.
        EventBus.getDefault().register(this)
        // This throws if the fragment was created without a "type" argument; newInstance always
        // supplies one.
        studyStatus = arguments?.getString("type")!!
        kcsum = contentView?.findViewById(R.id.kcsum)
        tvYear = contentView?.findViewById(R.id.tv_year)
        tvYear?.setOnClickListener(this)
        // The year label is hidden, so its popup cannot be opened from a click. The year changes
        // only through onCourseUpdate.
        tvYear?.setVisibility(View.GONE)
        // This is the current year until a "MY_COURSE_UPDATE" event replaces it.
        year = DateUtil.getCurrentYear().toString()
        et_search = contentView?.findViewById(R.id.et_search)
        // search when the Enter key is released
        et_search?.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action ==
                KeyEvent.ACTION_UP && MultiClickUtils.Muitilick()
            ) {
                // This runs only on the Enter key's ACTION_UP. The keyboard is hidden before the
                // list is rebuilt.
                KeyboardUtils.hideSoftInput(v)
                init_adapter(mAdapter1)
                retryDataAdd()
                return@OnKeyListener true
            }
            false
        })
        // year picker popup
        val builder: com.lxj.xpopup.XPopup.Builder = com.lxj.xpopup.XPopup.Builder(context)
            .hasStatusBarShadow(false)
            .hasShadowBg(false)
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth()-110)
            .atView(tvYear)
            .setPopupCallback(object : com.lxj.xpopup.interfaces.XPopupCallback {
                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun onCreated(popupView: BasePopupView?) {}
                override fun beforeShow(popupView: BasePopupView?) {}
                override fun onShow(popupView: BasePopupView?) {}
                // The list reloads only if the popup's selStr is non-empty.
                override fun onDismiss(popupView: BasePopupView?) {
                    if (!android.text.TextUtils.isEmpty(attachPopupView?.selStr)) {
                        if (tvYear != null) {
                            tvYear?.setText(attachPopupView?.selStr)
                        }
                        init_adapter(mAdapter1)
                        retryDataAdd()
                    }
                }

                override fun beforeDismiss(popupView: BasePopupView?) {}
                override fun onDrag(
                    popupView: BasePopupView?,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {
                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {}
            }).popupWidth(com.lxj.xpopup.util.XPopupUtils.getWindowWidth(context))
        attachPopupView = builder.asCustom(YearPopWindow(requireContext())) as YearPopWindow
        // super.setup is called only after studyStatus, year and et_search have been set.
        super.setup(contentView, savedInstanceState)

    }


    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_year) {
            attachPopupView?.show()
        }
    }


    override fun getAdapter(): BaseQuickAdapter<LorlevexCourseBean.DatalistBean, BaseViewHolder> {
        // The adapter is created with studyStatus, so it depends on setup having already read the
        // "type" argument.
        mAdapter = CoursePartyAdapter(studyStatus)
        return mAdapter
    }

    /**
     * This uses the page number and page size it is given. The presenter is created and bound to
     * this fragment the first time it runs.
     */
    override fun doNetWork(nextRequestPage: Int, pageSize: Int) {
        if (mPresenter == null) mPresenter = MyCoursePartyPresenter().apply { onCreate(this@PartyMemberCourseFragment) }
        var userInfo =  MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        // With no stored userInfo, no request is sent, so no OnMyCourse callback runs and the list
        // is not updated.
        if (userInfo == null || userInfo.result == null) return
        if (mPresenter != null) {
            mPresenter?.getMyCourse(
                AppUrlUtils.studycenter_dy_url,
                userInfo.result.idCardHash,
                this.year,
                this.studyStatus,
                et_search?.text.toString().trim(),
                nextRequestPage,
                pageSize
            )
        }
    }


    /**
     * The response is kept in lorlevexCourseBean. A null bean or a null datalist is shown as the
     * no-data state, and the total label is left unchanged.
     */
    override fun OnMyCourseSuccess(bean: LorlevexCourseBean?) {
        this.lorlevexCourseBean = bean
        if (lorlevexCourseBean == null) {
            OnOrderNodata()
            return
        }
        if (lorlevexCourseBean?.datalist == null) {
            OnOrderNodata()
            return
        }
        // A totalelements of 12 shows "相关课程：12个".
        kcsum?.setText("相关课程：" + bean?.totalelements + "个")
        OnOrderSuccess(lorlevexCourseBean?.datalist)
    }

    override fun OnMyCourseNodata(msg: String?) {
        OnOrderNodata()
    }


    override fun OnMyCourseFail(error: String?) {
        OnOrderFail()
    }

    override fun onDestroy() {
        if (mPresenter != null) mPresenter?.onDestory()
        // removeAllStickyEvents clears sticky events from the whole default EventBus.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Only the "MY_COURSE_UPDATE" code changes the year and rebuilds the list; other YearRespEvent
     * codes are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCourseUpdate(bean: YearRespEvent) {
        if (bean.code == "MY_COURSE_UPDATE") {
            year = bean.year
            init_adapter(mAdapter1)
            retryDataAdd()
        }
    }

    /**
     * Only a party member can open a course. The row is read from mAdapter, which getAdapter
     * assigned.
     */
    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        if(IdentityUtils.IsPartyMember()){
            var orderItem=this.mAdapter.data.get(position)
            // A course whose status is 4 shows a "course is offline, cannot be viewed" toast. This
            // check runs before the isOffLineCourse check.
            if(orderItem.status==4){
                ToastUtils.showLong("课程已下线,不可查看")
            }else if(orderItem.isOffLineCourse){
                ToastUtils.showLong("线下课程,不能继续学习")
            }else{
                if(!TextUtils.isEmpty(orderItem.classId)){
                    if(MultiClickUtils.Muitilick()) {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                        // For courseId "k1", classId "c2" and classStatusEnum "HOLDING", this
                        // builds MY_COURSE_DETAIL1 +
                        // "k1&classId=c2&classStatusEnum=HOLDING&out=true".
                        var url=CommonWebUrl.MY_COURSE_DETAIL1 + orderItem.courseId + "&classId=" + orderItem.classId + "&classStatusEnum=" + orderItem.classStatusEnum + "&out=true"
                        intent.putExtra("url",url)
                        intent.putExtra("isrefresh", false)
                        startActivity(intent)
                    }
                }else{
                    if(MultiClickUtils.Muitilick()) {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                        // With no classId, only the courseId and "&out=true" are added to the URL.
                        var url=CommonWebUrl.MY_COURSE_DETAIL1 + orderItem.courseId + "&out=true"
                        intent.putExtra("url",url)
                        intent.putExtra("isrefresh", false)
                        startActivity(intent)
                    }
                }
            }
        }else{
            ToastUtils.showLong(R.string.party_msg)
        }
    }
}
