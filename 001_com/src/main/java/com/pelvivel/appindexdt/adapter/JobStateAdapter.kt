/*
 * Draws a single-choice list of user states, each row showing a name and an icon that depends on
 * its checked flag. The selIndex field tracks the checked row: binding records it, and a tap or
 * setLastSel moves it. Tapping a row of type custom only passes the bean and position to the edit
 * callback. Any other tap checks that row and unchecks the previous one. It then saves the name
 * and icon URL to MMKV, redraws the list and calls the dismiss callback.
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

class JobStateAdapter(
    onClick: OclickEditextInterface,
    onDissmiss: OclickdissmissInterface
) : BaseRecyclerAdapter<FUserStateBean.ResultBean>() {
    /**
     * A value of -1 means no row is known to be checked; any other value indexes datas.
     */
    private var selIndex = -1
    private var onClick: OclickEditextInterface? = onClick
    private var onDissmiss: OclickdissmissInterface? = onDissmiss
    /**
     * The selIndex parameter is this row's position and shadows the field. Inside the click
     * lambda, the field is reached through this@JobStateAdapter.
     */
    override fun setUpData(
        holder: CommonHolder?,
        selIndex: Int,
        position: Int,
        bean: FUserStateBean.ResultBean?
    ) {
        val ll_state: LinearLayout = getView(holder, R.id.ll_state)
        val iv_state: ImageView = getView(holder, R.id.iv_state)
        val tv_state: TextView = getView(holder, R.id.tv_state)
        tv_state.text = bean!!.name
        if (bean.isChecked) {
            this.selIndex = selIndex
        }
        ll_state.isSelected = bean.isChecked
        // Checked rows load iconUrl, and unchecked rows load iconUrlSelected.
        if (bean.isChecked) {
            GlideUtils.loadSmallImage(holder!!.itemView.context, bean.iconUrl, iv_state, false)
        } else {
            GlideUtils.loadSmallImage(holder!!.itemView.context, bean.iconUrlSelected, iv_state, false)
        }
        holder.itemView.setOnClickListener {
            if (bean.type.equals("custom")) {
//                自定义
                onClick?.eidtext(bean, selIndex)
            } else {
                bean.isChecked = true
                if (this@JobStateAdapter.selIndex != -1) {
                    datas[this@JobStateAdapter.selIndex].isChecked = false
                }
                this@JobStateAdapter.selIndex = selIndex
                // Both keys end with the stored token, so each token keeps its own saved state and
                // icon.
                val token = SPUtils.getInstance().getString("token")
                MmkvUtils.getInstance().set_xiancheng(1, "mkLongSaveId", "myState$token", bean.name!!)
                MmkvUtils.getInstance().set_xiancheng(1, "mkLongSaveId", "myStateIcon$token", bean.iconUrl!!)
                // A full refresh redraws both the newly checked row and the previously checked
                // row.
                notifyDataSetChanged()
                onDissmiss?.dialogDismiss()
            }

        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.index_item_job_state
    }

    /**
     * Moves the selection marker to selIndex and saves the bean's name and icon the same way a tap
     * does. It does not set isChecked on any bean.
     */
    fun setLastSel(bean: FUserStateBean.ResultBean?, selIndex: Int) {
        val token = SPUtils.getInstance().getString("token")
        if (this@JobStateAdapter.selIndex != -1) {
            datas[this.selIndex].isChecked = false
        }
        this@JobStateAdapter.selIndex = selIndex
        MmkvUtils.getInstance().set_xiancheng(1, "mkLongSaveId", "myState$token", bean?.name!!)
        MmkvUtils.getInstance().set_xiancheng(1, "mkLongSaveId", "myStateIcon$token", bean?.iconUrl!!)
        notifyDataSetChanged()
    }

    interface OclickEditextInterface {
        fun eidtext(bean: FUserStateBean.ResultBean?, position: Int)
    }

    interface OclickdissmissInterface {
        fun dialogDismiss()
    }
}
