/*
 * Shows a bottom popup whose body is one image, loaded from a URL through GlideUtils or taken from
 * a bundled drawable when no URL is given. Tapping the image reports 1 and tapping the close view
 * reports 2 to the Callback. The popup does not dismiss itself on either tap.
 */
package com.pelvivel.appcommon.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.common.R;
import com.pelvivel.libupdateapp.feature.Callback;
import com.lxj.xpopup.core.BottomPopupView;

import org.jetbrains.annotations.NotNull;

public class AnnualSjbtView extends BottomPopupView {

    private Context context;
    private ImageView iv_tupian;
    /**
     * Typed only as View, since the code just attaches a click listener to it.
     */
    private View btnClose;
    Callback callback;
    private String bjurl;

    public AnnualSjbtView(@NonNull @NotNull Context context, Callback callback, String bjurl) {
        super(context);
        this.context=context;
        this.callback = callback;
        this.bjurl = bjurl;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Makes the popup view's own background transparent, so only the image and its layout
        // show.
        setBackgroundColor(Color.TRANSPARENT);
        iv_tupian = findViewById(R.id.iv_tupian);
        btnClose = findViewById(R.id.tv_update_close);
        // Null and "" both fall back to the bundled drawable. The drawable is set as the view's
        // background, not as its image source.
        if (bjurl != null&&!"".equals(bjurl)){
            GlideUtils.INSTANCE.loadSmall1(context,bjurl, iv_tupian);
        }else {
            iv_tupian.setBackgroundResource(R.drawable.annualreportbg1);
        }
        // The image itself is the confirm target; this layout has no separate confirm button.
        iv_tupian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(1);
            }
        });
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(2);
            }
        });

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_confirm_annual_sjb;
    }

}
