/*
 * Centered XPopup dialog that shows a title and message with a confirm button and a close button.
 * The setters only store the text and the force flag, and onCreate applies them once the layout is
 * inflated, so they must be called before the popup is shown. Confirm reports 1 and close reports
 * 2 to the given Callback; in force mode the close button is hidden, so only confirm can answer.
 */
package com.pelvivel.appcommon.update;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.common.R;
import com.pelvivel.libupdateapp.feature.Callback;
import com.galdarix.cellarette.baselibrary.toasts3.utils.MSizeUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class UpdatePopupView extends CenterPopupView {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvUpdateClose;
    private String content;
    private String title;
    private Context context;
    Callback callback;
    private boolean isForce;

    public UpdatePopupView(Context context, Callback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    public void setContent(String content){
        this.content = content;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setForce(boolean isForce){
        this.isForce = isForce;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_confirm_new_sq;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views exist only here, because XPopup inflates the layout from getImplLayoutId
        // before calling onCreate.
        tvTitle = (TextView)findViewById(R.id.dialog_confirm_title);
        tvTitle.setText(title);
        tvContent = (TextView)findViewById(R.id.dialog_confirm_content);
        tvContent.setText(content);
        tvUpdateClose = (TextView) findViewById(R.id.tv_update_close);
        tvUpdateClose.setVisibility(isForce ? GONE : VISIBLE);
        TextView tvSure = findViewById(R.id.dialog_confirm_sure);
        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Caps the popup's height at 500 passed through MSizeUtils.dp2px for this context, so long
        // content does not grow the popup past that limit.
        return MSizeUtils.dp2px(context,500);
    }
}
