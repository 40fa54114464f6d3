/*
 * Shows a popup attached to an anchor with a four-column grid of share types in which only one can
 * be checked. The data is pushed in through setData and not loaded here. onCreate binds the views,
 * wires the single-choice click handling and shows a loading dialog. setData marks the checked
 * entry, fills the adapter and closes that dialog. On confirm, the tapped ResultBean goes to
 * OnConfirmListener.onSure.
 */
package com.pelvivel.appezhibu.widget

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.biz2.bean.ezb.FEzbBrachDict
import com.pelvivel.biz2.bean.ezb.ResultBean
import com.pelvivel.ezhibu.R
import com.lxj.xpopup.core.AttachPopupView
import loading.LoadingDialogUtil
import com.pelvolin.frame.util.ScreenUtil as ScreenUtils2

class MyPopView(context: Context) : AttachPopupView(
        context
) {
    private lateinit var mZBShareRv: RecyclerView
    private lateinit var mSureBtn: AppCompatButton
    private lateinit var mCancelBtn: AppCompatButton
    private lateinit var mAdapter: ZBShareTypeAdapter
    private var listener: OnConfirmListener? = null
    private var selectValue: ResultBean? = null

    fun applyWidth() {
        val layoutParams = popupContentView.layoutParams
        layoutParams.width = ScreenUtils2.getScreenWidth(context)
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        mZBShareRv = findViewById(R.id.rv)
        mSureBtn =findViewById(R.id.btn_sure)
        mCancelBtn = findViewById(R.id.btn_cancel)
        mZBShareRv.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        mAdapter = ZBShareTypeAdapter()
        mZBShareRv.adapter = mAdapter
        // Fires for the check child that ZBShareTypeAdapter registers. It checks only the tapped
        // entry. For example, tapping position 2 of four items leaves checked true at index 2
        // alone. A full refresh redraws every checkbox.
        mAdapter.setOnItemChildClickListener { adapter, _, position ->
            val any = adapter.getItem(position)
            if (any is ResultBean) {
                // This is the only place selectValue is set, so onSure gets null until a tap, even
                // if setData pre-checked an entry.
                selectValue = any
            }
            adapter.data.forEachIndexed { index, item ->
                if (item is ResultBean) {
                    if (index == position) {
                        item.checked = true
                    } else {
                        item.checked = false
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
        LoadingDialogUtil.show(context,"加载中...")
    }

    fun setData(bean: FEzbBrachDict, selectShareType: String? = null) {
        // If this runs before onCreate, the adapter does not exist yet and the data is skipped,
        // but the loading dialog is still dismissed.
        if (::mAdapter.isInitialized) {
            bean.result?.forEach {
                // Each entry is checked only when its value equals selectShareType. If none match,
                // none are checked.
                if(selectShareType != null){
                    it.checked = selectShareType == it.value
                }else{
                    // Without a given value the "全部" entry is checked
                    it.checked = "全部" == it.name
                }
            }
            mAdapter.setNewData(bean.result)
        }
        LoadingDialogUtil.dismiss()
    }

    fun addListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_share_type
    }
}
