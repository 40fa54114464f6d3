/*
 * Shows a centered popup with a square image as wide as the screen, loaded from a URL through
 * GlideUtils or taken from a bundled drawable when no URL is given. The confirm button reports 1
 * and the close text reports 2 to the Callback. Neither click dismisses the popup, so the caller
 * decides what happens next.
 */
package com.pelvivel.appcommon.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.common.R;
import com.pelvivel.libupdateapp.feature.Callback;
import com.lxj.xpopup.core.CenterPopupView;

import org.jetbrains.annotations.NotNull;

import com.pelvolin.frame.util.ScreenUtil;
import dimen.DimenUtil;

public class AnnualReportView extends CenterPopupView {

    private Context context;
    private ImageView iv_tupian;
    private TextView tvUpdateClose;
    Callback callback;
    /**
     * Image URL. A null or empty value selects the bundled background drawable instead.
     */
    private String bjurl;

    public AnnualReportView(@NonNull @NotNull Context context, Callback callback, String bjurl) {
        super(context);
        this.context=context;
        this.callback = callback;
        this.bjurl = bjurl;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_tupian = findViewById(R.id.iv_tupian);
        tvUpdateClose = findViewById(R.id.tv_update_close);
        TextView confirmButton = findViewById(R.id.dialog_confirm_sure);
        // Both null and "" fall through to the else branch, so an empty string never reaches the
        // image loader.
        if (bjurl != null&&!"".equals(bjurl)){
            GlideUtils.INSTANCE.loadSmall(context,bjurl, iv_tupian);
        }else {
            iv_tupian.setBackgroundResource(R.drawable.annualreportbg);
        }
        // Multiplying and then dividing by 670 leaves the width unchanged, for example 1080 * 670
        // / 670 = 1080. Width and height therefore both equal the screen width, which keeps the
        // image square.
        iv_tupian.getLayoutParams().width = ScreenUtil.getScreenWidth(context)*670/670;
        iv_tupian.getLayoutParams().height = ScreenUtil.getScreenWidth(context)*670/670;
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(1);
            }
        });
        tvUpdateClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(2);
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_confirm_annual_report;
    }
    @Override
    protected int getMaxHeight() {
        // Caps the popup height at 1000 dp, converted to pixels for the device density.
        return DimenUtil.dpToPx(context, 1000.0F);
    }

}
