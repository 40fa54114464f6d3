/*
 * Attached year picker that shows years in a four-column grid and records the pick in selStr.
 * onCreate builds the year list, hands it to a SelYearAdapter and wires the buttons. Cancel only
 * dismisses; OK copies the adapter's selected item into selStr before dismissing, so selStr stays
 * null until OK is pressed.
 */
package com.pelvivel.appstudycenter.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.adapter.SelYearAdapter
import com.lxj.xpopup.core.AttachPopupView

import java.time.LocalDate
import java.util.Collections

import com.lxj.xpopup.util.XPopupUtils

class YearPopWindow(context: Context) : AttachPopupView(context) {
    private var rcyView: RecyclerView? = null
    private var mAdapter: SelYearAdapter? = null
    var selStr: String? = null
        private set

    override fun getImplLayoutId(): Int {
        return R.layout.view_year_sel
    }

    override fun getPopupWidth(): Int {
        val dp2px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f,
            context.resources.displayMetrics
        ).toInt()
        // Same width rule as FlowPopWindow: the window width less 15dp in pixels.
        return XPopupUtils.getWindowWidth(context) - dp2px
    }

    @SuppressLint("NewApi")
    override fun onCreate() {
        super.onCreate()
        rcyView = findViewById(R.id.recyclerView)
        var year = LocalDate.now().year
        val yearList = mutableListOf<String>()
        // Counts down from the current year to 2017 inclusive, and the reverse below makes the
        // list ascending. If the current year is N, the list holds N−2016 entries, running from
        // 2017 up to N.
        while (year > 2016) {
            yearList.add("$year")
            year--
        }
        Collections.reverse(yearList)
        mAdapter = SelYearAdapter()
        mAdapter?.addData(yearList)
        // GridLayoutManager extends LinearLayoutManager, so the vertical orientation applies to
        // the grid. With 4 spans, eight years fill two rows.
        val gridLayoutManager: LinearLayoutManager = GridLayoutManager(context, 4)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rcyView?.layoutManager = gridLayoutManager
        rcyView?.adapter = mAdapter

        findViewById<TextView>(R.id.tv_cancle).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            selStr = mAdapter?.getSelItem()
            dismiss()
        }
    }
}
