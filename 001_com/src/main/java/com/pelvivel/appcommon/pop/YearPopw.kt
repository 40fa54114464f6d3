/*
 * Attach popup that lists every year from 2017 through the device's current year in a four-column
 * grid. onCreate builds the list, hands it to SelYearPopwAdapter and wires the two buttons. Cancel
 * only dismisses, while OK copies the adapter's selection into selStr before dismissing, so
 * callers read selStr after the popup closes.
 */
package com.pelvivel.appcommon.pop

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.common.R
import com.lxj.xpopup.core.AttachPopupView
import java.time.LocalDate
import kt.ScreenUtils2

class YearPopw(context: Context): AttachPopupView(context) {
    private var rcyView: RecyclerView? = null
    private var mAdapter: SelYearPopwAdapter? = null
    var selStr: String? = null
        private set

    override fun getImplLayoutId(): Int {
        return R.layout.view_year_sels
    }

    override fun getPopupWidth(): Int {
        //这里作用是使弹窗的宽度变小
        val defaultHorizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.getDisplayMetrics()).toInt()
        return ScreenUtils2.getScreenWidth(context) - defaultHorizontalPadding
    }

    @SuppressLint("NewApi")
    override fun onCreate() {
        super.onCreate()
        rcyView = findViewById<RecyclerView>(R.id.recyclerView);
        var year = LocalDate.now().year
        val yearList: MutableList<String> = ArrayList()
        if (year > 2016) {
            // The range 2017..year is fixed when the loop starts, so decrementing year only
            // changes the value added. A clock year of 2019 adds 2019, 2018 and 2017, and
            // reverse() below turns that into ascending order.
            for (i in 2017..year) {
                yearList.add("" + year)
                year--
            }
        }
        yearList.reverse()
        mAdapter = SelYearPopwAdapter()
        mAdapter?.addData(yearList)
        val layoutManager = GridLayoutManager(context, 4)
        layoutManager.orientation = RecyclerView.VERTICAL
        rcyView?.layoutManager = layoutManager
        rcyView?.adapter = mAdapter
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener { view -> dismiss() }
        findViewById<TextView>(R.id.tv_ok).setOnClickListener{
            selStr = mAdapter?.getSelItem()
            dismiss()
        }
    }
}
