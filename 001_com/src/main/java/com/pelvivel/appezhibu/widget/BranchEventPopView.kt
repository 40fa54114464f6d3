/*
 * Shows a popup attached to an anchor that loads the branch event dictionary through a presenter,
 * lists it, and reports the chosen entry to an OnConfirmListener. onCreate binds the views,
 * attaches the presenter to this view, shows a loading dialog and starts the request. The
 * presenter answers through one of the three OnBrachEventDict callbacks, and each of them closes
 * the loading dialog. Row taps reach onBranchEventItemSelect through the adapter and are stored in
 * selectValue, which the sure button hands to onSure. destroy detaches the presenter.
 */
package com.pelvivel.appezhibu.widget

import android.annotation.SuppressLint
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
import com.lxj.xpopup.core.AttachPopupView
import loading.LoadingDialogUtil
import com.pelvolin.frame.util.ScreenUtil as ScreenUtils2

class BranchEventPopView(context: Context) : AttachPopupView(
    context
), EzbBrachEventDictView,OnBranchEventItemSelectListener {
    private lateinit var mZBShareRv: RecyclerView
    private lateinit var mSureBtn: AppCompatButton
    private lateinit var mCancelBtn: AppCompatButton
    private lateinit var mAdapter: BranchEventAdapter
    private var listener: OnConfirmListener? = null
    /**
     * Set only through onBranchEventItemSelect, so it stays null until the user taps a row, and
     * onSure then receives null.
     */
    private var selectValue: BrachEventDictResultBean? = null
    private var mPresenter:EzbBrachEventDictPresenter? = null

    /**
     * Stretches the popup content to the full screen width. Reassigning layoutParams applies the
     * change, so the content view must already exist.
     */
    fun applyWidth() {
        val layoutParams = popupContentView.layoutParams
        layoutParams.width = ScreenUtils2.getScreenWidth(context)
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        mZBShareRv = findViewById(R.id.rv)
        mSureBtn = findViewById(R.id.btn_sure)
        mCancelBtn = findViewById(R.id.btn_cancel)
        mZBShareRv.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        // The adapter gets this popup as its select listener, so row taps arrive in
        // onBranchEventItemSelect.
        mAdapter = BranchEventAdapter(this)
        mZBShareRv.adapter = mAdapter

        mPresenter = EzbBrachEventDictPresenter()
        // The presenter is bound to this view before the request, so its result callbacks reach
        // this popup.
        mPresenter?.onCreate(this)

        // Both buttons notify the listener, if one was added, and then dismiss the popup.
        mSureBtn.setOnClickListener {
            listener?.onSure(selectValue)
            dismiss()
        }
        mCancelBtn.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        // This loading dialog is closed by whichever result callback the presenter calls.
        LoadingDialogUtil.show(context,"加载中...")
        mPresenter?.getBrachEventDict("")
    }

    override fun destroy() {
        super.destroy()
        mPresenter?.onDestory()
    }

    fun addListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun getIdentifier(): String {
        return ""
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_share_type
    }

    override fun onBranchEventItemSelect(data: BrachEventDictResultBean) {
        selectValue = data
    }

    override fun OnBrachEventDictSuccess(bean: EzbBrachEventDict?) {
        LoadingDialogUtil.dismiss()
        // When the bean is null or its result is empty, the adapter keeps its current rows, though
        // the loading dialog is already closed.
        if (bean != null) {
            val result = bean.result
            if (result != null && result.isNotEmpty()) {
                // Preselect the first entry and, if present, its first sub entry
                val resultBean = result.get(0)
                resultBean.isSelected = true
                val list = resultBean.list
                if (list != null && list.isNotEmpty()) {
                    resultBean.isShowSecond = true
                    list.get(0).isSelected = true
                }
                // The flags are set before the list is handed over, so the preselection shows on
                // the first bind.
                mAdapter.setNewData(result)
            }
        }
    }

    /**
     * The server message is shown, or a fallback text when it is null, and then the loading dialog
     * is closed.
     */
    override fun OnBrachEventDictNoData(msg: String?) {
        ToastUtils.showLong(msg?:"未知错误")
        LoadingDialogUtil.dismiss()

    }

    override fun OnBrachEventDictFail(msg: String?) {
        ToastUtils.showLong(msg?:"未知错误")
        LoadingDialogUtil.dismiss()

    }
}
