/*
 * Shows the signed-in user's courses, page by page, filtered by a status taken from the fragment
 * arguments, a year and a search keyword, and opens a course's detail screen on tap. setup reads
 * status, sets the year label to the current year, wires Enter in the search box and builds the
 * year popup anchored at that label. Enter, closing the popup with a choice and a matching
 * YearRespEvent each reset the adapter and call retryDataAdd. doNetWork then creates the presenter
 * if needed and sends the idCardHash, year, status and keyword. Results come back through the
 * MyClassView callbacks.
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
import com.pelvivel.appstudycenter.adapter.MyClassAdapter
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.biz2.bean.studycenter.LorlevexMyClassBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.MyClassPresenter
import com.pelvivel.biz2.view.studycenter.MyClassView
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.core.BasePopupView

import com.lxj.xpopup.XPopup

import com.pelvolin.frame.util.DateUtil

import popupcallback.PopupListener

import screenutil.ScreenUtils2

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus

/*我的课程 ----干部网络学院*/
class CadreClassFragment : CommonListFragment<BaseQuickAdapter<LorlevexMyClassBean.DtdktClassHourBean, BaseViewHolder?>?>(),
    MyClassView, View.OnClickListener {
    /**
     * Created on the first doNetWork call with this fragment as its view, and released in
     * onDestroy.
     */
    private var mPresenter: MyClassPresenter?=null//请求数据的parsenter
    private lateinit var mAdapter: MyClassAdapter

    /**
     * Built in setup and shown when tv_year is clicked; its selStr is read when it closes.
     */
    private var attachPopupView: YearPopWindow?= null

    private var tvYear: TextView ?= null

    /**
     * Sent with every request; setup sets it to the current year, and only a YearRespEvent with
     * code MY_CLASS_UPDATE replaces it.
     */
    private var year:String?= null//日期

    /**
     * setup replaces this default with the "status" argument, which is passed unchanged to
     * getMyClass.
     */
    private var status = "4"

    private var et_search :EditText?=null


    companion object {
        /**
         * Puts status into the arguments. setup reads it with !!, so an instance made without this
         * factory throws in setup.
         */
        fun newInstance(status: String): CadreClassFragment? {
            val fragment = CadreClassFragment()
            val bundle = Bundle()
            bundle.putString("status", status)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun call(o: Any?) {
        super.call(o)
    }

    override fun OnMyClassFail(msg: String?) {
        OnOrderFail()
    }

    override fun OnMyClassNodata(msg: String?) {
        OnOrderNodata()
    }

    /**
     * A null bean and a null datalist both end in the no-data state; only a present list reaches
     * OnOrderSuccess.
     */
    override fun OnMyClassSuccess(bean: LorlevexMyClassBean?) {
            if (bean == null) {
                OnOrderNodata()
                return
            }
            //成功数据填充
            if (bean.datalist == null) {
                OnOrderNodata()
                return
            }
            OnOrderSuccess(bean.datalist!!)
    }


    /*

     * 首次请求数据

     * 再次刷新适用这个函数再次请求首次数据

     */
    override fun doNetWork(pageIndex: Int, pageSize: Int) {
        //处理请求数据
       if (mPresenter == null) {
           mPresenter = MyClassPresenter()
           mPresenter?.onCreate(this)
       }

        val userBean =
            MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        // With no stored user or result, nothing is requested.
        if (userBean == null || userBean.getResult() == null) return

        // The keyword is read from the search box on every page request, so later pages use the
        // same filter as the first page until the text changes.
        mPresenter?.getMyClass(AppUrlUtils.studycenter_url,
            userBean.getResult().idCardHash, year, status,et_search?.text.toString().trim() , pageIndex,
            pageSize)
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int) {
        // A detail screen opens only when both MultiClickUtils.Muitilick() and
        // IdentityUtils.IsCadre() return true; otherwise the party_member_msg toast is shown.
        if (MultiClickUtils.Muitilick() && IdentityUtils.IsCadre()) {
                //传给详情 包名+类名 传值参数
                val obj: LorlevexMyClassBean.DtdktClassHourBean = mAdapter.getData().get(position)
                // The target is addressed by an action string built from the app's package name,
                // so it opens only if an activity declares that action; the course id goes in the
                // "id" extra.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity")
                intent.putExtra("id", obj.id)//传递data课程id
                startActivity(intent)
        } else {
            ToastUtils.showLong(R.string.party_member_msg)
        }
    }

    override fun getAdapter(): BaseQuickAdapter<LorlevexMyClassBean.DtdktClassHourBean, BaseViewHolder?> {
        mAdapter = MyClassAdapter()
        return mAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_partymember_class_fragment
    }



    //接受年份并请求数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassUpdate(event: YearRespEvent) {
        // Other codes are ignored, so year events meant for other lists do not reload this one.
        if (event.code == "MY_CLASS_UPDATE") {
            year = event.year
            init_adapter(mAdapter1)
            retryDataAdd()
        }

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_year -> {
                attachPopupView?.show()
            }
        }
    }

    override fun onDestroy() {
        mPresenter?.onDestory()
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun setup(rootView:View?, savedInstanceState:Bundle?) {
        super.setup(rootView, savedInstanceState)
        // Registered without an isRegistered check, so setup must run only once for each instance.
        EventBus.getDefault().register(this)
        status = arguments?.getString("status")!!
        year = DateUtil.getCurrentYear().toString() + ""//获取年份

        tvYear = rootView?.findViewById(R.id.tv_year)
        // The label starts with the same current year that the year field holds.
        tvYear?.setText(DateUtil.getCurrentYear().toString() + "")
        tvYear?.setOnClickListener(this)

        et_search=rootView?.findViewById(R.id.et_search)

        et_search?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Only Enter's release is acted on and consumed. Every other key event, including
                // Enter's press, returns false and goes on to the view.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {

                    // When the throttle check fails, Enter is still consumed but nothing reloads.
                    if (MultiClickUtils.Muitilick()) {
                        //具体操作 关闭软键盘 刷新数据
                        KeyboardUtils.hideSoftInput(v)

                        // Resetting the adapter before retryDataAdd makes the search start again
                        // from the first page instead of adding to the old results.
                        init_adapter(mAdapter1)
                        retryDataAdd()
                    }


                    return true
                }
                return false
            }
        })

        //年份选择
        attachPopupView =
            XPopup.Builder(context).hasStatusBarShadow(false)
                .hasShadowBg(false)
                .isViewMode(true)
                .maxWidth(ScreenUtils.getScreenWidth())
                .atView(tvYear)
                .setPopupCallback(object : PopupListener {
                    override fun onCreated(popupView:BasePopupView?) {
                    }

                    override fun beforeShow(popupView:BasePopupView?) {
                    }

                    override fun onShow(popupView:BasePopupView?) {
                    }

                    // A non-empty selStr updates the label and reloads; closing the popup with
                    // nothing selected changes nothing.
                    override fun onDismiss(popupView:BasePopupView?) {
                        if (!TextUtils.isEmpty(attachPopupView?.selStr)) {
                            tvYear?.text = attachPopupView?.selStr
                            init_adapter(mAdapter1)
                            retryDataAdd()
                        }
                    }

                    override fun beforeDismiss(popupView:BasePopupView?) {
                    }

                    override fun onBackPressed(popupView: BasePopupView?): Boolean {
                        return false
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
                }).popupWidth(ScreenUtils2.getScreenSize(context)).asCustom(YearPopWindow(requireContext())) as YearPopWindow
    }
}
