/*
 * A bottom popup that builds three views in onCreate and adds each to its frame in
 * popup_local_city. The location and city views get this popup as their NotifyEvent, so they can
 * push an AreaBean into the area view or dismiss the popup.
 */
package com.pelvivel.appindexdt.dtlocal

import android.content.Context
import android.widget.FrameLayout

import com.blankj.utilcode.util.ScreenUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.lxj.xpopup.core.BottomPopupView

class LocalCityBottomPop(context: Context) : BottomPopupView(context)
        , NotifyEvent {
    private lateinit var locationView: OrgMyLocationView
    private lateinit var areaView: OrgAreaSelectView
    private lateinit var cityView: OrgCitySelectView


    override fun onCreate() {
        super.onCreate()
        locationView = OrgMyLocationView(context, this)
        areaView = OrgAreaSelectView(context)
        cityView = OrgCitySelectView(context, this)


        var layout = findViewById<FrameLayout>(R.id.fl_my_location)
        layout.addView(locationView)

        var layout1 = findViewById<FrameLayout>(R.id.fl_city)
        layout1.addView(cityView)

        var layout2 = findViewById<FrameLayout>(R.id.fl_area)
        layout2.addView(areaView)




    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_local_city
    }

    override fun getMaxHeight(): Int {
        // Capped at 65% of the screen height; a 2000-pixel screen gives 1300.
        return (ScreenUtils.getScreenHeight() * .65F).toInt()
    }

    override fun notifyAreaFragmentLoadData(bean: AreaBean) {
        areaView.loadAreaData(bean)
    }

    override fun selDismiss() {
        dismiss()
    }
}
