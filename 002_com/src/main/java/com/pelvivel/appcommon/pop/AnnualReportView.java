/*
 * Shows a centered popup with one image and two buttons, and reports which button was tapped
 * through a Callback. The constructor stores the image URL and the callback; onCreate loads the
 * image and wires the buttons. The popup never dismisses itself here, so closing it is left to
 * whoever receives the codes.
 */
package com.pelvivel.appcommon.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.common.R;
import com.pelvivel.libupdateapp.feature.Callback;
import com.galdarix.cellarette.baselibrary.toasts3.utils.MSizeUtils;
import com.lxj.xpopup.core.CenterPopupView;

//年报

public class AnnualReportView extends CenterPopupView {

    private ImageView iv_tupian;
    private TextView tvUpdateClose;

    private Context context;
    private String bjurl;

    public AnnualReportView(Context context, Callback callback,String bjurl) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.bjurl = bjurl;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_confirm_annual_report;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_tupian = (ImageView) findViewById(R.id.iv_tupian);
        tvUpdateClose = (TextView) findViewById(R.id.tv_update_close);
        TextView tvSure = (TextView) findViewById(R.id.dialog_confirm_sure);
        // A null or empty URL falls back to the bundled background drawable instead of a network
        // load.
        if (bjurl==null||"".equals(bjurl)){
            iv_tupian.setBackgroundResource(R.drawable.annualreportbg);
        }else {
            GlideUtils.INSTANCE.loadSmall(context, bjurl, iv_tupian);
        }
        // Multiplying by 670 and then dividing by 670 leaves the screen width, so the image
        // becomes a square as wide as the screen, for example 1080 x 1080 px.
        iv_tupian.getLayoutParams().width=ScreenUtil.getScreenWidth(context)*670/670;
        iv_tupian.getLayoutParams().height=ScreenUtil.getScreenWidth(context)*670/670;

        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sure button reports 1 and the close button below reports 2; a null callback
                // would throw when either is tapped.
                callback.callback(1);
            }
        });

        tvUpdateClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.callback(2);
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        return MSizeUtils.dp2px(context, 1000);
    }

    Callback callback;

}
