/*
 * Lists the user's classes for one status and year, filtered by the search box text, and opens a
 * class detail web page when a party member taps an item. The status comes from the arguments set
 * in newInstance, and the year starts as the current year. Three things each call init_adapter and
 * then retryDataAdd: pressing Enter in the search box, dismissing the year popup with a selection,
 * and a YearRespEvent with code "MY_CLASS_UPDATE". doNetWork reads the user from "userInfo" and
 * hands status, its enum name, year and search text to the presenter. The presenter's callbacks
 * feed the base list handlers.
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
import com.pelvivel.appstudycenter.adapter.MyClassPartyAdapter
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.biz2.bean.studycenter.LorlevexMyPartyClaseeBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.MyClassPartyPresenter
import com.pelvivel.biz2.view.studycenter.MyClassPartyView
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PartyMemberClassFragment : CommonListFragment<BaseQuickAdapter<LorlevexMyPartyClaseeBean.DatalistBean, BaseViewHolder>>(), MyClassPartyView, View.OnClickListener {
    private var mAdapter: MyClassPartyAdapter? = null
    // 年度
    private var tvYear: TextView? = null
    private var et_search: EditText? = null
    private var mPresenter: MyClassPartyPresenter? = null
    private var year: String? = null
    /**
     * Popup created once in setup and reused on each tap of tvYear; its selection is read back in
     * onDismiss.
     */
    private var attachPopupView: YearPopWindow? = null
    /**
     * Holds whatever newInstance stored; doNetWork maps it to a class status name.
     */
    private var status = "1"//1 正在进行 2已结束

    override fun getAdapter(): BaseQuickAdapter<LorlevexMyPartyClaseeBean.DatalistBean, BaseViewHolder> {
        mAdapter = MyClassPartyAdapter()
        return mAdapter!!
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_partymember_class_fragment
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        EventBus.getDefault().register(this)
        // Needs the "status" argument that newInstance puts in; if the arguments or the key are
        // missing, the !! throws.
        status = arguments?.getString("status")!!
        year = CalendarUtil.getCurrentYear().toString()
        tvYear = rootView?.findViewById(R.id.tv_year)
        tvYear?.setText(CalendarUtil.getCurrentYear().toString())
        tvYear?.setOnClickListener(this)
        et_search = rootView?.findViewById(R.id.et_search)

        // Only the key-up of Enter is handled, so one press does not act on both down and up. When
        // Muitilick() returns false, the event is returned unconsumed and no request is made.
        et_search?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER &&
                    event.action == KeyEvent.ACTION_UP) {
                if (!MultiClickUtils.Muitilick()) {
                    return@setOnKeyListener false
                }
                // 隐藏软键盘
                init_adapter(mAdapter1)
                KeyboardUtils.hideSoftInput(v)

                retryDataAdd()
                return@setOnKeyListener true
            }
            false
        }


        // The popup is anchored to tvYear, so it opens next to the year label, and it is sized to
        // the full window width.
        attachPopupView = XPopup.Builder(context)
                .hasStatusBarShadow(false)
                .hasShadowBg(false)
                .isViewMode(true)
                .maxWidth(ScreenUtils.getScreenWidth())
                .atView(tvYear)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .setPopupCallback(object : XPopupCallback {
                    override fun onShow(popupView: BasePopupView?) {
                    }

                    // A dismissal with an empty or null selection leaves the label and the list
                    // untouched. A non-empty selection is shown in tvYear, and the list is reset
                    // and reloaded.
                    override fun onDismiss(popupView: BasePopupView?) {
                        if (!TextUtils.isEmpty(attachPopupView?.getSelStr())) {
                            tvYear?.setText(attachPopupView?.getSelStr())
                            init_adapter(mAdapter1)
                            retryDataAdd()
                        }
                    }

                    override fun beforeShow(popupView: BasePopupView?) {

                    }

                    override fun beforeDismiss(popupView: BasePopupView?) {

                    }

                    override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {

                    }

                    override fun onCreated(popupView: BasePopupView?) {

                    }

                    override fun onBackPressed(popupView: BasePopupView?): Boolean {
                        return false
                    }

                    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {

                    }
                })
                .popupWidth(XPopupUtils.getWindowWidth(context))
                .asCustom(YearPopWindow(requireContext())) as YearPopWindow

    }

    /**
     * Only code "MY_CLASS_UPDATE" is handled, so the certificate fragment's events with their own
     * code are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassUpdate(event: YearRespEvent) {
        if (event.code == "MY_CLASS_UPDATE") {
            year = event.year
            init_adapter(mAdapter1)
            retryDataAdd()
        }
    }

    /**
     * For example, status "2" sends classStatusEnum "HOLDOVER", and any status other than "1" or
     * "2" sends null. Both the raw status and the enum are passed, along with the trimmed search
     * text. If no user is stored under "userInfo", or its result is null, no request is sent.
     */
    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        if (mPresenter == null) {
            mPresenter = MyClassPartyPresenter()
            mPresenter!!.onCreate(this)
        }
        val fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)

        var classStatusEnum: String? = null
        if (status == "1") {//1 正在进行 2已结束
            classStatusEnum = "HOLDING"
        } else if (status == "2") {
            classStatusEnum = "HOLDOVER"
        }
        if (fgrxxBean != null && fgrxxBean.result != null) {
            if (mPresenter != null) {
                mPresenter!!.getMyClassParty(AppUrlUtils.studycenter_dy_url, fgrxxBean.result.idCardHash, year, status, et_search?.getText().toString().trim(), classStatusEnum, mNextRequestPage, PAGE_SIZE)
            }

        }


    }

    /**
     * Non-members only get the party_msg toast. For members, the URL is MY_CLASS_DETAIL1 followed
     * by classId, or by id when classId is null or empty, then "&out=true"; classId "42" gives
     * MY_CLASS_DETAIL1 + "42&out=true". The page opens through an implicit intent whose action is
     * the app package name plus ".hs.act.slbapp.H5WebAct". A false Muitilick() drops the tap.
     */
    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, position: Int) {
        if (IdentityUtils.IsPartyMember()) {
            val datalistBean = mAdapter!!.data[position]
            if (!TextUtils.isEmpty(datalistBean.classId)) {
                if (!MultiClickUtils.Muitilick()) {
                    return
                }
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                intent.putExtra("url", CommonWebUrl.MY_CLASS_DETAIL1 + datalistBean.classId + "&out=true")
                startActivity(intent)
            } else {
                if (!MultiClickUtils.Muitilick()) {
                    return
                }
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                intent.putExtra("url", CommonWebUrl.MY_CLASS_DETAIL1 + datalistBean.id + "&out=true")
                startActivity(intent)
            }
        } else {
            ToastUtils.showLong(R.string.party_msg)
        }


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_year -> {
                attachPopupView?.show()
            }
        }
    }

    /**
     * As in the certificate fragment, every sticky event on the default bus is cleared, not just
     * this fragment's, before unregistering.
     */
    override fun onDestroy() {
        if (mPresenter != null) {
            mPresenter!!.onDestory()
        }
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A null bean and a null datalist both go to the no-data path.
     */
    override fun OnMyClassSuccess(bean: LorlevexMyPartyClaseeBean?) {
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

    override fun OnMyClassNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnMyClassFail(msg: String?) {
        OnOrderFail()
    }

    companion object {
        /**
         * The status string is stored under "status", which setup reads back and requires.
         */
        fun newInstance(status: String): PartyMemberClassFragment {
            val fragment = PartyMemberClassFragment()
            val args = Bundle()
            args.putString("status", status)
            fragment.arguments = args
            return fragment
        }
    }
}
