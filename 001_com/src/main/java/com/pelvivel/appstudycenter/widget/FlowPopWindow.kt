/*
 * Attached popup that offers two fixed text options in a vertical list and records the chosen one.
 * onCreate fills a SelYearAdapter with the options and wires the buttons: cancel only dismisses,
 * while OK first copies the adapter's selected item into selStr. selStr can only be read from
 * outside, stays null until OK is pressed, and keeps its earlier value when cancel is used.
 */
package com.pelvivel.appstudycenter.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.adapter.SelYearAdapter
import com.lxj.xpopup.core.AttachPopupView

import com.lxj.xpopup.util.XPopupUtils

class FlowPopWindow(context: Context) : AttachPopupView(context) {
    private var rcyView: RecyclerView? = null
    private var mAdapter: SelYearAdapter? = null
    var selStr: String? = null
        private set

    override fun getImplLayoutId(): Int {
        return R.layout.view_flow_sel
    }

    override fun getPopupWidth(): Int {
        val dp2px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f,
            context.resources.displayMetrics
        ).toInt()
        // Width is the window width minus 15dp converted to pixels. For example, at density 2 that
        // is 30px, so a 1080px window gives 1050px.
        return XPopupUtils.getWindowWidth(context) - dp2px
    }

    @SuppressLint("NewApi")
    override fun onCreate() {
        super.onCreate()
        rcyView = findViewById(R.id.recyclerView)
        val stringList = mutableListOf<String>()
        stringList.add("\u6d41\u5165\u5730\u652f\u90e8")
        stringList.add("\u6d41\u51fa\u5730\u652f\u90e8")
        mAdapter = SelYearAdapter()
        mAdapter?.addData(stringList)
        val gridLayoutManager = LinearLayoutManager(context)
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
