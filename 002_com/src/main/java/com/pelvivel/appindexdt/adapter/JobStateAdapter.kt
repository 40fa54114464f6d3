/*
 * Shows a single-choice list of user states that are saved per user in MMKV. selIndex remembers
 * the checked row, and setUpData refreshes it from isChecked whenever a row is bound. Tapping a
 * row whose type is "custom" hands it to eidtext. Tapping any other row marks it checked and
 * unchecks the previous row. It then stores the row's name and iconUrl under keys built from the
 * token, refreshes the list and calls dialogDismiss.
 */
package com.pelvivel.appindexdt.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.user.FUserStateBean
import com.pelvivel.libutils.data.MmkvUtils
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter

class JobStateAdapter(onClick: OclickEditextInterface, onDissmiss: OclickdissmissInterface) : BaseRecyclerAdapter<FUserStateBean.ResultBean>() {


    /**
     * A value of -1 means no checked row is known yet, so no previous row is unchecked.
     */
    private var selIndex = -1
    private var onClick: OclickEditextInterface? = null
    private var onDissmiss: OclickdissmissInterface? = null

    init {
        this.onClick = onClick
        this.onDissmiss = onDissmiss

    }

    /**
     * Unchecks the remembered row, adopts selInt and persists dataCus's name and icon. It leaves
     * isChecked of the new row untouched. dataCus must be non-null, or the !! throws.
     */
    fun setLastSel(dataCus: FUserStateBean.ResultBean?, selInt: Int) {
        val user_hash: String = SPUtils.getInstance().getString("token")

        if (selIndex != -1) {
            datas[selIndex].isChecked = false
        }
        selIndex = selInt
        // Keys are "myState" or "myStateIcon" followed by the token, so each logged-in user keeps
        // a separate saved state.
        MmkvUtils.getInstance().set_xiancheng(1, "mkLongSaveId", "myState" + user_hash, dataCus?.name!!)
        MmkvUtils.getInstance().set_xiancheng(1, "mkLongSaveId", "myStateIcon" + user_hash, dataCus?.iconUrl!!)
        this.notifyDataSetChanged()
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.index_item_job_state
    }

    override fun setUpData(holder: BaseRecyclerAdapter.CommonHolder?, position: Int, viewType: Int, data: FUserStateBean.ResultBean?) {
        val llState = getView(holder, R.id.ll_state) as LinearLayout
        val ivState = getView(holder, R.id.iv_state) as ImageView
        val tvState = getView(holder, R.id.tv_state) as TextView
        tvState.text = data!!.name
        // Because binding sets selIndex, its value follows the last checked row the adapter has
        // bound.
        if (data?.isChecked!!) {
            selIndex = position
        }
        llState.isSelected = data?.isChecked!!

        // Checked rows load iconUrl and unchecked rows load iconUrlSelected; llState.isSelected
        // carries the same flag for the background.
        if (data?.isChecked!!) {
            GlideUtils.loadSmallImage(holder!!.itemView.context, data?.iconUrl, ivState, false)
        } else {
            GlideUtils.loadSmallImage(holder!!.itemView.context, data?.iconUrlSelected, ivState, false)
        }

        holder.itemView.setOnClickListener {
            // A null type does not equal "custom", so such rows take the save-and-dismiss path.
            if (data?.type.equals("custom")) {

                onClick?.eidtext(data, position)
            } else {
                val user_hash: String = SPUtils.getInstance().getString("token")
                data?.isChecked = true
                if (selIndex != -1) {
                    datas.get(selIndex).isChecked = false
                }
                selIndex = position
                MmkvUtils.getInstance().set_xiancheng(1, "mkLongSaveId", "myState" + user_hash, data?.name!!)
                MmkvUtils.getInstance().set_xiancheng(1, "mkLongSaveId", "myStateIcon" + user_hash, data?.iconUrl!!)
                this.notifyDataSetChanged(); //<--刷新列表
                // The dialog is dismissed only after the choice is saved and the list refreshed.
                onDissmiss?.dialogDismiss()
            }
        }
    }

    interface OclickEditextInterface {
        fun eidtext(data: FUserStateBean.ResultBean?, index: Int)
    }

    interface OclickdissmissInterface {
        fun dialogDismiss()
    }
}
