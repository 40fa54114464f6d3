/*
 * Shows a list of branch activities for the signed-in user, scoped by a year and, for members who
 * moved to another branch, by which branch to use. setup asks EzbFlowPresenter for the member's
 * flow status, finds the header views and builds two anchored popups. OnEzbFlowSuccess then
 * decides branchId and is the only path that calls setFragment, which puts BranchActivityFragment
 * into the container. Later choices in either popup are sent out as YearRespEvent posts on the
 * default EventBus rather than by rebuilding the fragment.
 */
package com.pelvivel.appezhibu.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.fragment.BranchActivityFragment
import com.pelvivel.appstudycenter.widget.FlowPopWindow
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.biz2.bean.ezb.EzbFlowBean
import com.pelvivel.biz2.presenter.ezb.EzbFlowPresenter
import com.pelvivel.biz2.view.ezb.EzbFlowView
import com.pelvivel.ezhibu.R
import com.pelvivel.ezhibu.databinding.ActivityBranchActivityBinding
import com.pelvivel.libutils.app.FragmentHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils
import app.launch.UserSession
import java.time.LocalDate

class BranchActivityActivity : SlbBaseDataBinding<ActivityBranchActivityBinding>(), EzbFlowView {


    /**
     * Header views; they are looked up in setup and then used with !!, so they must be found
     * before any click or presenter callback touches them.
     */
    private var titleTextView: TextView? = null
    private var ivleft: ImageView? = null
    private var tvright: TextView? = null
    private var tvright1: TextView? = null

    /**
     * Year picker anchored to tvright; its selStr is read when it closes.
     */
    private var attachPopupView: YearPopWindow? = null
    /**
     * Branch picker; the inflow-branch choice relies on result having been stored by a flow
     * response.
     */
    private var flowPopWindow: FlowPopWindow? = null
    private var ezbFlowPresenter: EzbFlowPresenter? = null
    /**
     * Kept only when the member is flagged as flowing, so inOrgId can be reused when the branch
     * picker closes.
     */
    var result: EzbFlowBean.DataBean? = null
    /**
     * Branch whose activities are shown: the inflow branch's inOrgId, or the logged-in user's
     * orgId otherwise.
     */
    var branchId:String?=null
    @SuppressLint("NewApi")
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        ezbFlowPresenter = EzbFlowPresenter()
        ezbFlowPresenter?.onCreate(this)
        // The reply arrives through OnEzbFlowSuccess, OnEzbFlowFail or OnExbFlowNodata.
        ezbFlowPresenter?.getEzbFlow(
            "/flowapp/api/members/getInManageStatus",
            UserSession.getUserId()
        )
        ivleft = findViewById(R.id.iv_left)
        tvright = findViewById(R.id.tv_right)
        tvright1 = findViewById(R.id.tv_right1)
        titleTextView = findViewById(R.id.base_tv_title)
        // The year label starts at the current calendar year.
        val year = LocalDate.now().year
        tvright!!.setText(year.toString())

        // Both popups are built in view mode at full window width and anchored below tvright.
        flowPopWindow = XPopup.Builder(this)
            .hasStatusBarShadow(false)
            .hasShadowBg(false)
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth())
            .atView(tvright)
            .setPopupCallback(object : XPopupCallback {
                override fun onDismiss(popupView: BasePopupView?) {
                    // An empty selection means nothing was picked, so no branch change is made or
                    // posted.
                    if (!TextUtils.isEmpty(flowPopWindow?.selStr)) {
                        // Only the exact inflow label selects inOrgId; any other non-empty choice
                        // falls back to the user's own orgId.
                        if (flowPopWindow?.selStr.equals("流入地支部")) {
                            branchId = result?.inOrgId
                        } else {
                            branchId = AppModel.getUserBean()?.result?.orgId
                        }
                        tvright1!!.setText(flowPopWindow?.selStr)
                        // Listeners of the MY_EZBHD_UPDATE_FLOW tag get the new branchId, not the
                        // label text.
                        org.greenrobot.eventbus.EventBus.getDefault().post(YearRespEvent("MY_EZBHD_UPDATE_FLOW", branchId))
                    }
                }

                override fun beforeDismiss(popupView: BasePopupView?) {}

                override fun beforeShow(popupView: BasePopupView?) {}

                // Returning false leaves back-key handling to the popup library.
                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun onCreated(popupView: BasePopupView?) {}

                override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {}

                override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {}

                override fun onShow(popupView: BasePopupView?) {}
            })
            .popupWidth(XPopupUtils.getWindowWidth(this))
            .asCustom(FlowPopWindow(this)) as FlowPopWindow

        attachPopupView = XPopup.Builder(this)
            .hasStatusBarShadow(false)
            .hasShadowBg(false)
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth())
            .atView(tvright)
            .setPopupCallback(object : XPopupCallback {
                override fun onDismiss(popupView: BasePopupView?) {
                    // On a non-empty pick, the label is updated first, and its text is then sent
                    // as the year with the MY_EZBHD_UPDATE tag.
                    if (!TextUtils.isEmpty(attachPopupView?.selStr)) {
                        tvright!!.setText(attachPopupView?.selStr)
                        org.greenrobot.eventbus.EventBus.getDefault().post(YearRespEvent("MY_EZBHD_UPDATE", tvright!!.text.toString()))
                    }
                }

                override fun beforeDismiss(popupView: BasePopupView?) {}

                override fun beforeShow(popupView: BasePopupView?) {}

                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun onCreated(popupView: BasePopupView?) {}

                override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {}

                override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {}

                override fun onShow(popupView: BasePopupView?) {}
            })
            .popupWidth(XPopupUtils.getWindowWidth(this))
            .asCustom(YearPopWindow(this)) as YearPopWindow

        ivleft!!.setOnClickListener {
            finish()
        }
        tvright!!.setOnClickListener {
            // The null check skips the click if the popup was never built.
            attachPopupView?.let { attachPopupView?.show() }
        }
        tvright1!!.setOnClickListener {
            flowPopWindow?.let { flowPopWindow?.show() }
        }
    }

    private fun setFragment() {
        // A non-empty idCardHash switches the title to the personal activity list; either way the
        // value is handed to the fragment.
        val idCardHash = intent.getStringExtra("idCardHash")
        if (!TextUtils.isEmpty(idCardHash)){
            titleTextView!!.setText("我的活动")
        }else{
            titleTextView!!.setText("支部活动")
        }
        val bundle = Bundle()
        bundle.putString("idCardHash",idCardHash)
        // Reads branchId as set by OnEzbFlowSuccess just before this call.
        bundle.putString("branchId",branchId)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = FragmentHelper.newFragment<BranchActivityFragment>(
            BranchActivityFragment::class.java,
            bundle
        )
        // replace swaps out any earlier fragment in the container, so a second success leaves one
        // list, not two.
        transaction.replace(
            R.id.framelayout_item_0, fragment, fragment.javaClass.getName()
        )
        // Allowing state loss lets the commit go through even if the response comes back after the
        // activity state has been saved.
        transaction.commitAllowingStateLoss()
    }


    /**
     * The no-data and fail callbacks only show a toast; with no success, setFragment never runs
     * and the container stays empty.
     */
    override fun OnExbFlowNodata(message: String?) {
        ToastUtils.showLong(message)
    }

    override fun OnEzbFlowFail(message: String?) {
        ToastUtils.showLong(message)
    }

    override fun OnEzbFlowSuccess(bean: EzbFlowBean.DataBean) {
        // When flow is true, the branch picker becomes visible with the inflow label preselected,
        // which matches choosing inOrgId. Otherwise it is hidden and the user's orgId is used.
        if (bean.flow) {
            result = bean
            tvright1!!.setVisibility(View.VISIBLE)
            tvright1?.setText("流入地支部")
            branchId = bean.inOrgId
        } else {
            tvright1!!.setVisibility(View.GONE)
            branchId = AppModel.getUserBean()?.result?.orgId
        }

        setFragment()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_branch_activity
    }
}
