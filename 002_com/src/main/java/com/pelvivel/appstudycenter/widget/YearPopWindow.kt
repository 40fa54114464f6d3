/*
 * Shows a popup attached to its anchor that lists years from 2017 to the current year in a
 * four-column grid. When OK is tapped, it stores the adapter's selected item in selStr. Cancel
 * only dismisses, so selStr keeps its last value, which is null until OK is first tapped.
 */
package com.pelvivel.appstudycenter.widget

import android.content.Context
import android.util.TypedValue
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.adapter.SelYearAdapter
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils

import java.time.LocalDate

class YearPopWindow(context: Context) : AttachPopupView(context) {
    private var rcyView: RecyclerView? = null
    private var mAdapter: SelYearAdapter? = null
    override fun getPopupWidth(): Int {
        // Converts 15dp to pixels for this screen's density, so at density 3.0 the popup is 45px
        // narrower than the window.
        val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics).toInt()

        return XPopupUtils.getWindowWidth(context) - dp
    }

    override fun getImplLayoutId(): Int {
        return R.layout.view_year_sel
    }

    var selStr: String? = null
        private set

    override fun onCreate() {
        super.onCreate()
        rcyView = findViewById(R.id.recyclerView)
        val nowYear = LocalDate.now().year
        val tempDatas = mutableListOf<String>()
        // The loop fills the list newest first, and the reverse below makes it ascending from
        // 2017; a device clock earlier than 2017 leaves the list empty.
        for (year in nowYear downTo 2017) {
            tempDatas.add(year.toString())
        }
        tempDatas.reverse()
        mAdapter = SelYearAdapter()

        mAdapter?.addData(tempDatas)
        val layoutManager = GridLayoutManager(context, 4)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        rcyView?.layoutManager = layoutManager
        rcyView?.adapter = mAdapter
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            this.dismiss()
        }
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            // Reads the selection before dismissing, so selStr is already set when the popup
            // closes.
            selStr = mAdapter?.getSelItem()
            this.dismiss()
        }

    }


}
