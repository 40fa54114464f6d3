/*
 * Shows a paged list of the signed-in user's party classes and opens a class's detail page in the
 * H5WebAct web screen when a row is tapped. The "status" argument picks both the adapter mode and
 * which presenter query doNetWork sends. Each query reads the stored "userInfo" record, the year
 * field and the trimmed search text. The presenter reports back through the three OnMyClass
 * callbacks, which hand off to the base list's OnOrderSuccess, OnOrderNodata or OnOrderFail.
 * Pressing Enter in the search box, dismissing the year popup with a selection, or receiving a
 * "MY_CLASS_UPDATE" event each call init_adapter and then retryDataAdd.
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
import com.pelvivel.appstudycenter.adapter.MyClassPartyAdapter
import com.pelvivel.appstudycenter.widget.YearPopWindow
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.biz2.bean.studycenter.LorlevexMyPartyClaseeBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.MyClassPartyPresenter
import com.pelvivel.biz2.view.studycenter.MyClassPartyView
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.core.BasePopupView
import com.pelvolin.lighthouse.common.web.CommonWebUrl
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import com.pelvolin.frame.util.DateUtil

class PartyMemberClassFragment : CommonListFragment<BaseQuickAdapter<LorlevexMyPartyClaseeBean.DatalistBean, BaseViewHolder>>(), MyClassPartyView, View.OnClickListener {
    /**
     * Only a party member (IdentityUtils.IsPartyMember()) can open a class; anyone else gets the
     * party_msg toast. The detail page is started only when MultiClickUtils.Muitilick() returns
     * true.
     */
    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        if(IdentityUtils.IsPartyMember()){
            // The row comes from this fragment's own mAdapter rather than the adapter parameter.
            // That lateinit field is set in getAdapter, so getAdapter must run before any row can
            // be tapped.
            var orderItem=this.mAdapter.data.get(position)
            if(!TextUtils.isEmpty(orderItem.classId)){
                if(MultiClickUtils.Muitilick()) {
                    // The Intent is implicit: its action string is the app's package name followed
                    // by ".hs.act.slbapp.H5WebAct".
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                    // For a classId of "c9", the URL is MY_CLASS_DETAIL1 + "c9&out=true".
                    var url=CommonWebUrl.MY_CLASS_DETAIL1 + orderItem.classId + "&out=true"
                    intent.putExtra("url",url)
                    intent.putExtra("isrefresh", false)
                    startActivity(intent)
                }
            }else{
                if(MultiClickUtils.Muitilick()) {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                    // With no classId, the row's numeric id is put into the same URL in its place.
                    var url=CommonWebUrl.MY_CLASS_DETAIL1 + orderItem.id.toString() + "&out=true"
                    intent.putExtra("url",url)
                    intent.putExtra("isrefresh", false)
                    startActivity(intent)
                }
            }
        }else
        ToastUtils.showLong(R.string.party_msg)
    }


    /**
     * This defaults to "1" but onCreate always replaces it with the "status" argument. It is sent
     * to the presenter and also given to MyClassPartyAdapter.
     */
    private var status = "1"
    /**
     * doNetWork sets this before each query: "HOLDING" for status "1", "HOLDOVER" for "2", and an
     * empty string for "3" and "4".
     */
    var classStatusEnum: String? = null
    private var tvYear: TextView? = null
    private var mPresenter: MyClassPartyPresenter? = null
    private var lorlevexMyPartyClaseeBean: LorlevexMyPartyClaseeBean? = null
    private lateinit var mAdapter: MyClassPartyAdapter
    private var et_search: EditText? = null
    private var attachPopupView: YearPopWindow? = null
    /**
     * This is the year sent with each query. onCreate sets it to the current year and
     * onClassUpdate replaces it.
     */
    private var year: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_partymember_class_fragment
    }

    override fun setup(contentView: View?, savedInstanceState: Bundle?) {
        super.setup(contentView, savedInstanceState)
        tvYear = contentView?.findViewById(R.id.tv_year)
        tvYear?.setText(DateUtil.getCurrentYear().toString())
        tvYear?.setOnClickListener(this)
        et_search = contentView?.findViewById(R.id.et_search)
        // search when the Enter key is released
        et_search?.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action ==
                KeyEvent.ACTION_UP && MultiClickUtils.Muitilick()
            ) {
                // This runs only on the Enter key's ACTION_UP, so a single press does not trigger
                // two searches. The search text itself is read later, when the query is built.
                init_adapter(mAdapter1)
                KeyboardUtils.hideSoftInput(v)
                retryDataAdd()
                return@OnKeyListener true
            }
            // Returning false for every other key lets the EditText handle typing as usual.
            false
        })
        // year picker popup
        val builder: com.lxj.xpopup.XPopup.Builder = com.lxj.xpopup.XPopup.Builder(context)
            .hasStatusBarShadow(false)
            .hasShadowBg(false)
            .isViewMode(true)
            .maxWidth(ScreenUtils.getScreenWidth())
            .atView(tvYear)
            .setPopupCallback(object : com.lxj.xpopup.interfaces.XPopupCallback {
                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun onCreated(popupView: BasePopupView?) {}
                override fun beforeShow(popupView: BasePopupView?) {}
                override fun onShow(popupView: BasePopupView?) {}
                // The list reloads only if the popup's selStr is non-empty. Closing the popup
                // without a selection leaves the list as it is.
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
        // asCustom is given a YearPopWindow, and the result is cast back to that type so that
        // onDismiss can read selStr.
        attachPopupView = builder.asCustom(YearPopWindow(requireContext())) as YearPopWindow
    }

    override fun getAdapter(): BaseQuickAdapter<LorlevexMyPartyClaseeBean.DatalistBean, BaseViewHolder> {
        // The adapter is created with the current status, so the onCreate assignment of status
        // must run before this.
        mAdapter = MyClassPartyAdapter(status)
        return mAdapter
    }

    /**
     * The presenter is created the first time this runs and bound to this fragment as its view. A
     * status of "2" sets classStatusEnum to "HOLDOVER" and calls MyClassParty. A status outside
     * "1" to "4" sends no request at all.
     */
    override fun doNetWork(nextRequestPage: Int, pageSize: Int) {
        if (mPresenter == null) mPresenter = MyClassPartyPresenter().apply { onCreate(this@PartyMemberClassFragment) }
        if (status == "1") { //进行中
            classStatusEnum = "HOLDING"
            MyClassParty()
        } else if (status == "2") { //已结束
            classStatusEnum = "HOLDOVER"
            MyClassParty()
        } else if (status == "3") {
            classStatusEnum = ""
            MyClassParty()
        }else if (status == "4") {
            classStatusEnum = ""
            MyClassParty1()
        }
    }


    /**
     * The page number and page size come from the base class's mNextRequestPage and PAGE_SIZE, not
     * from doNetWork's parameters.
     */
    fun MyClassParty() {
        var userInfo = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        // With no stored userInfo or no result inside it, the method returns before any request,
        // so no OnMyClass callback runs.
        if (userInfo == null || userInfo.result == null) return
        if (mPresenter != null) {
            mPresenter?.getMyClassParty(
                AppUrlUtils.studycenter_dy_url,
                userInfo.result.idCardHash,
                this.year,
                this.status,
                et_search?.text.toString().trim(),
                this.classStatusEnum,
                mNextRequestPage,
                PAGE_SIZE
            )
        }
    }

    /**
     * This is used for status "4". Unlike MyClassParty, it sends neither status nor
     * classStatusEnum.
     */
    fun MyClassParty1() {
        var userInfo = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        if (userInfo == null || userInfo.result == null) return
        if (mPresenter != null) {
            mPresenter?.getMyClassParty1(
                AppUrlUtils.studycenter_dy_url,
                userInfo.result.idCardHash,
                this.year,
                et_search?.text.toString().trim(),
                mNextRequestPage,
                PAGE_SIZE
            )
        }
    }


    /**
     * A null bean and a bean with a null datalist are both shown as the no-data state.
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

    override fun OnMyClassNodata(msg: String?) {
        OnOrderNodata()
    }

    override fun OnMyClassFail(error: String?) {
        OnOrderFail()
    }

    override fun onDestroy() {
        if (mPresenter != null) mPresenter?.onDestory()
        // removeAllStickyEvents clears sticky events from the whole default EventBus, not only
        // those meant for this fragment.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    /**
     * The event is delivered on the main thread, because the handler changes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassUpdate(bean: YearRespEvent) {
        // YearRespEvent may also carry other codes; only "MY_CLASS_UPDATE" makes this fragment
        // take the year and reload.
        if (bean.code == "MY_CLASS_UPDATE") {
            year = bean.year
            init_adapter(mAdapter1)
            retryDataAdd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        year = DateUtil.getCurrentYear().toString()
        // Both !! operators throw if the fragment was created without a "status" argument;
        // newInstance always supplies one.
        status = arguments!!.getString("status")!!
    }

    companion object {
        fun newInstance(status: String): PartyMemberClassFragment? {
            val f = PartyMemberClassFragment()
            val b = Bundle()
            b.putString("status", status)
            f.arguments = b
            return f
        }
    }

    override fun onClick(v: View?) {
        // The year popup opens only for clicks on tv_year.
        if (v?.id == R.id.tv_year) attachPopupView?.show()
    }


}
