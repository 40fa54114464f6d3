/*
 * Shows a popup attached to an anchor view that lists branch event dictionary entries in a
 * vertical list and hands the chosen entry to a listener. onCreate binds the views, creates and
 * attaches the presenter, shows a progress dialog and requests the dictionary. The presenter
 * answers through one of three callbacks, and each of them closes the progress dialog. On success
 * the entries go to BranchEventAdapter, which reports taps back through onBranchEventItemSelect
 * into selectValue. The Sure button passes that value to the listener and Cancel notifies it, and
 * both then dismiss the popup.
 */
package com.pelvivel.appezhibu.widget

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appezhibu.adapter.BranchEventAdapter
import com.pelvivel.appezhibu.adapter.OnBranchEventItemSelectListener
import com.pelvivel.biz2.bean.ezb.BrachEventDictResultBean
import com.pelvivel.biz2.bean.ezb.EzbBrachEventDict
import com.pelvivel.biz2.presenter.ezb.EzbBrachEventDictPresenter
import com.pelvivel.biz2.view.ezb.EzbBrachEventDictView
import com.pelvivel.ezhibu.R
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils

class BranchEventPopView(context: Context) : AttachPopupView(context), EzbBrachEventDictView,
    OnBranchEventItemSelectListener {
    private lateinit var mZBShareRv: RecyclerView
    private lateinit var mAdapter: BranchEventAdapter
    private lateinit var mSureBtn: AppCompatButton
    private lateinit var mCancelBtn: AppCompatButton
    /**
     * Optional; if addListener is never called, both buttons only dismiss the popup.
     */
    private var listener: OnConfirmListener? = null
    /**
     * Stays null until the adapter reports a tap, so pressing Sure before any tap passes null to
     * onSure.
     */
    private var selectValue: BrachEventDictResultBean? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_share_type
    }

    override fun onCreate() {
        super.onCreate()
        mZBShareRv = findViewById(R.id.rv)
        mSureBtn = findViewById(R.id.btn_sure)
        mCancelBtn = findViewById(R.id.btn_cancel)
        mZBShareRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mAdapter = BranchEventAdapter(this)
        mZBShareRv.adapter = mAdapter
        // The presenter must be created and bound to this view before getBrachEventDict runs,
        // because results come back through the OnBrachEventDict callbacks.
        mPresenter = EzbBrachEventDictPresenter()
        mPresenter!!.onCreate(this)
        mSureBtn.setOnClickListener {
            listener?.onSure(selectValue)
            dismiss()
        }
        mCancelBtn.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        // This dialog stays open until one of the three presenter callbacks dismisses it.
        MProgressDialog.showProgress(context, "加载中...")
        mPresenter?.getBrachEventDict("")
    }

    fun applyWidth() {
        val layoutParams = popupContentView.layoutParams
        // Stretches the popup content to the full window width instead of its layout width.
        layoutParams.width = XPopupUtils.getWindowWidth(context)
        popupContentView.layoutParams = layoutParams
    }

    fun addListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    private var mPresenter: EzbBrachEventDictPresenter? = null;

    override fun OnBrachEventDictSuccess(bean: EzbBrachEventDict?) {
        MProgressDialog.dismissProgress()
        val results = bean?.result
        // If the bean is null or its result list is empty, the adapter keeps its current data and
        // only the progress dialog is closed.
        if(!results.isNullOrEmpty()) {
            // For example, given results [A with list [a1, a2], B], A is marked selected and set
            // to show its second level, and a1 is marked selected.
            val dto = results.get(index = 0)
            dto.setSelected(true)
            val secondList = dto.list
            if (!secondList.isNullOrEmpty()) {
                dto.setShowSecond(true) //设置能展示二级
                secondList.get(0).setSelected(true)
            }
            mAdapter.setNewData(results)
        }
    }

    override fun OnBrachEventDictNoData(message: String?) {
        ToastUtils.showLong(message ?: "未知错误");
        MProgressDialog.dismissProgress()
    }

    override fun OnBrachEventDictFail(message: String?) {
        ToastUtils.showLong(message ?: "未知错误");
        MProgressDialog.dismissProgress()
    }

    override fun getIdentifier(): String {
        return ""
    }

    /**
     * The adapter calls this on each selection, and the latest call replaces the stored value.
     */
    override fun onBranchEventItemSelect(data: BrachEventDictResultBean) {
        selectValue = data;
    }
}
