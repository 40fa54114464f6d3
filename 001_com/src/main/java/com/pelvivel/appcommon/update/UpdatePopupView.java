/*
 * Centered XPopup dialog for the update prompt, with a title, a text body, a confirm button and a
 * close button. The owner sets the title, content and force flag before showing it, because
 * onCreate copies them into the views. Each button reports through the Callback: 1 for confirm and
 * 2 for close.
 */
package com.pelvivel.appcommon.update;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvivel.common.R;
import com.pelvivel.libupdateapp.feature.Callback;
import com.lxj.xpopup.core.CenterPopupView;

import org.jetbrains.annotations.NotNull;

import com.lxj.xpopup.util.XPopupUtils;

public class UpdatePopupView extends CenterPopupView {

    private Context context;
    private TextView tvTitle,tvContent,tvUpdateClose;
    private String title,content;
    private boolean isForce;
    Callback callback;
    public UpdatePopupView(@NonNull @NotNull Context context,Callback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_confirm_new_sq;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.dialog_confirm_title);
        tvTitle.setText(title);
        tvContent = findViewById(R.id.dialog_confirm_content);
        tvContent.setText(content);
        tvUpdateClose = findViewById(R.id.tv_update_close);
        // In forced mode the close button is gone, so only callback 1 can be sent.
        tvUpdateClose.setVisibility(isForce ? View.GONE:View.VISIBLE);
        this.findViewById(R.id.dialog_confirm_sure).setOnClickListener(new View.OnClickListener() {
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
        // Caps the dialog height at 500 dp, converted to pixels for the current screen density.
        return XPopupUtils.dp2px(context,500.0F);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForce(boolean force) {
        isForce = force;
    }
    public void setTitle(String title) {
        this.title = title;
    }

}
