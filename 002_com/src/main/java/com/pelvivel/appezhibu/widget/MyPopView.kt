/*
 * Shows a popup attached to an anchor view that offers ResultBean options as checkboxes in a
 * four-column grid and allows a single choice. onCreate binds the views and shows a progress
 * dialog but loads nothing itself. The caller supplies the options through setData, which marks
 * the preselected item and closes the dialog. A checkbox tap records the item and unchecks all the
 * others. Sure passes the recorded item to the listener.
 */
package com.pelvivel.appezhibu.widget

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.biz2.bean.ezb.FEzbBrachDict
import com.pelvivel.biz2.bean.ezb.ResultBean
import com.pelvivel.ezhibu.R
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils

class MyPopView(context: Context) : AttachPopupView(context) {
    private lateinit var mZBShareRv: RecyclerView
    private var mAdapter: ZBShareTypeAdapter? = null
    private lateinit var mSureBtn: AppCompatButton
    private lateinit var mCancelBtn: AppCompatButton
    private var listener: OnConfirmListener? = null
    /**
     * Set only by a tap, so a preselection made in setData does not fill it, and Sure pressed
     * without a tap passes null.
     */
    private var selectValue: ResultBean? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_share_type
    }

    override fun onCreate() {
        super.onCreate()
        mZBShareRv = findViewById(R.id.rv)
        mSureBtn = findViewById(R.id.btn_sure)
        mCancelBtn = findViewById(R.id.btn_cancel)
        mZBShareRv.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        mAdapter = ZBShareTypeAdapter()
        mZBShareRv.adapter = mAdapter
        // Child clicks come from the checkbox that ZBShareTypeAdapter.convert registers.
        mAdapter?.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position);
            if (item is ResultBean) {
                selectValue = item
            }
            // Rewrites the checked flag on every item so that only the tapped position stays true.
            // For example, tapping position 2 of five items leaves index 2 checked and 0, 1, 3 and
            // 4 unchecked, and then all rows are redrawn.
            adapter.data.forEachIndexed { index, element ->
                if (element is ResultBean) {
                    if (index == position) {
                        element.checked = true;
                    } else {
                        element.checked = false;
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
        mSureBtn.setOnClickListener {
            listener?.onSure(selectValue)
            dismiss()
        }
        mCancelBtn.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        // The progress dialog stays open until setData is called.
        MProgressDialog.showProgress(context, "加载中...")
    }

    fun applyWidth() {
        val layoutParams = popupContentView.layoutParams
        layoutParams.width = XPopupUtils.getWindowWidth(context)
        popupContentView.layoutParams = layoutParams
    }

    fun setData(bean: FEzbBrachDict, dataType: String? = null) {
        // Before onCreate has created the adapter, the items are left unchanged, yet the progress
        // dialog is still dismissed below.
        if(mAdapter != null) {
            bean.result?.forEach {
                // When dataType is given, an item is checked only if its value equals dataType.
                // Otherwise only an item whose name is "全部" is checked.
                if (dataType != null) {
                    it.checked = dataType == it.value
                } else {
                    it.checked = it.name == "全部"
                }
            }
            mAdapter?.setNewData(bean.result)
        }
        MProgressDialog.dismissProgress()
    }

    fun addListener(listener: OnConfirmListener) {
        this.listener = listener
    }
}
