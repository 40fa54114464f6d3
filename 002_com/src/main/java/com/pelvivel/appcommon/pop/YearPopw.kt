/*
 * Shows an attached popup with a four-column grid of years from 2017 up to the current year, and
 * records the tapped year when OK is pressed. onCreate fills SelYearPopwAdapter, which tracks the
 * selection. selStr is copied from the adapter only on OK, so callers read it after the popup is
 * dismissed, and cancel leaves any earlier value as it was.
 */
package com.pelvivel.appcommon.pop

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.common.R
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import java.time.LocalDate
import java.util.ArrayList

class YearPopw : AttachPopupView{
    private var rcyView: RecyclerView?=null
    private var mAdapter : SelYearPopwAdapter ?=null
    /**
     * Null until OK is first pressed; set to an empty string if OK is pressed with no year tapped.
     */
    var selStr: String?=null
        private set

    constructor(context: Context) : super(context) {

    }

    override fun getImplLayoutId(): Int {
        return R.layout.view_year_sels
    }

    override fun getPopupWidth(): Int {
        val popw = XPopupUtils.getWindowWidth(context)
        // 15dp converted to pixels for this screen (45px at density 3), so the popup is that much
        // narrower than the window.
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics).toInt()
        return popw -margin
    }

    override fun onCreate() {
        super.onCreate()
        rcyView = findViewById<RecyclerView>(R.id.recyclerView)

        val currentYear = LocalDate.now().year
        val tempDatas = ArrayList<String>()
        // years from the current one back to 2017
        for (index in currentYear downTo 2017){
            tempDatas.add(index.toString())
        }

        // The loop collects years newest first; reversing puts 2017 in the first cell and the
        // current year last.
        tempDatas.reverse()

        mAdapter = SelYearPopwAdapter().apply {
            addData(tempDatas)
        }

        val manager = GridLayoutManager(context,4).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rcyView?.layoutManager = manager
        rcyView?.adapter = mAdapter

        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }


        // Only this path writes selStr, so the choice counts only when confirmed, never on tap
        // alone.
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            selStr = mAdapter?.getSelItem()
            dismiss()
        }
    }

}
