/*
 * Shows a paged list of class-hour records for the signed-in user, filtered by a status string
 * passed in through newInstance, a year and the trimmed search text. The base list fragment calls
 * getAdapter and doNetWork. doNetWork hands the filters to MyClassPresenter, whose OnMyClass
 * callbacks pass the rows on through OnOrderSuccess, OnOrderNodata or OnOrderFail. Three triggers
 * reset the list by calling init_adapter(mAdapter1) and then retryDataAdd(): pressing Enter in the
 * search box, dismissing the year popup with a selection, and a YearRespEvent with code
 * MY_CLASS_UPDATE. setup registers with the default EventBus and onDestroy unregisters, so the two
 * must stay paired.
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
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.adapter.MyClassAdapter
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.biz2.bean.studycenter.LorlevexMyClassBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.MyClassPresenter
import com.pelvivel.biz2.view.studycenter.MyClassView
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CadreClassFragment : CommonListFragment<BaseQuickAdapter<LorlevexMyClassBean.DtdktClassHourBean, BaseViewHolder>>(), MyClassView,View.OnClickListener {
    private lateinit var mAdapter: MyClassAdapter
    /**
     * Passed unchanged to getMyClass; setup replaces the "4" default with the required argument.
     */
    private var status = "4"
    /**
     * Year sent with every request; setup sets it to the current year, and after that only
     * onClassUpdate changes it, not the popup.
     */
    private var year: String? = null
    private var et_search: EditText? = null
    private var tvYear: TextView? = null
    private var attachPopupView: YearPopWindow? = null
    /**
     * Keeps the concrete adapter in mAdapter so item clicks can read its data; mAdapter is
     * lateinit, so reading it before this runs throws.
     */
    override fun getAdapter(): BaseQuickAdapter<LorlevexMyClassBean.DtdktClassHourBean, BaseViewHolder> {
        mAdapter = MyClassAdapter()
        return mAdapter
    }

    override fun getLayoutId(): Int = R.layout.activity_partymember_class_fragment

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        EventBus.getDefault().register(this)
        // The status argument is required: newInstance always sets it, and a fragment created
        // without arguments or without this key throws here from !!.
        status = arguments?.getString("status")!!
        year =  CalendarUtil.getCurrentYear().toString()
        tvYear = rootView?.findViewById(R.id.tv_year)
        tvYear?.text = CalendarUtil.getCurrentYear().toString()
        tvYear?.setOnClickListener(this)
        et_search = rootView?.findViewById(R.id.et_search) as EditText?
        et_search?.setOnKeyListener(View.OnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                // Handles Enter on key-up only; the event is consumed even when MultiClickUtils
                // rejects the press, so Enter never reaches the EditText's own handling.
                if (MultiClickUtils.Muitilick()) {
                    KeyboardUtils.hideSoftInput(view) //隐藏键盘
                    init_adapter(mAdapter1)
                    retryDataAdd()
                }
                return@OnKeyListener true
            }
            false
        })
        // The year picker is built once per setup and anchored to tvYear; onClick only shows this
        // prebuilt popup.
        var xPopupView = XPopup.Builder(context)
            .hasStatusBarShadow(false)
            .hasShadowBg(false) // 去除半透明背景
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth())
            .atView(tvYear)
            .setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView?) {
                }

                override fun beforeShow(popupView: BasePopupView?) {
                }

                override fun onShow(popupView: BasePopupView?) {
                }

                override fun onDismiss(popupView: BasePopupView?) {
                    // An empty selection leaves the label and the list untouched; a non-empty one
                    // updates only the label and reloads, while the request still takes the year
                    // field, which this callback does not change.
                    if (!TextUtils.isEmpty(attachPopupView?.selStr)){
                        tvYear?.text = attachPopupView?.selStr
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
        // asCustom returns a BasePopupView; the cast holds because the custom view passed in is a
        // YearPopWindow.
        attachPopupView = xPopupView as YearPopWindow
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassUpdate(event: YearRespEvent) {
        // Only events coded MY_CLASS_UPDATE apply; YearRespEvents with any other code reach this
        // subscriber and are ignored.
        if (event.code == "MY_CLASS_UPDATE") {
            year = event.year
            init_adapter(mAdapter1)
            retryDataAdd()
        }
    }
    private var mPresenter: MyClassPresenter? = null
    /**
     * The presenter is created lazily on the first page request and bound to this fragment as its
     * view.
     */
    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        if (mPresenter == null) {
            mPresenter = MyClassPresenter()
            mPresenter!!.onCreate(this)
        }
    val userInfo = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        // Without stored user info or its result, no request goes out, so no success, no-data or
        // fail callback follows and the list stays as it was.
        if (userInfo != null && userInfo.result != null && mPresenter != null) {
            mPresenter!!.getMyClass(
                AppUrlUtils.studycenter_url,
                userInfo.result.idCardHash,
                year,
                status,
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
        // Both checks must pass to open the detail screen; the toast shows when either call
        // returns false.
        if (MultiClickUtils.Muitilick() && IdentityUtils.IsCadre()) {
            val bean = mAdapter.data[position] as LorlevexMyClassBean.DtdktClassHourBean
            // Opens the detail screen through an implicit action built from the app package name,
            // with the item's id as the only extra.
            val intent =  Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexClassDetialActivity")
            intent.putExtra("id", bean.id)
            startActivity(intent)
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
        // removeAllStickyEvents clears every sticky event on the default bus, not only those meant
        // for this fragment.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * A null bean and a bean with a null datalist both end in the no-data state; only a non-null
     * list reaches OnOrderSuccess.
     */
    override fun OnMyClassSuccess(bean: LorlevexMyClassBean?) {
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
         * Stores status under the key that setup reads with !!, so a fragment made here meets that
         * requirement.
         */
        fun newInstance(status: String): CadreClassFragment {
            val fragment = CadreClassFragment()
            val bundle = Bundle()
            bundle.putString("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }
}
