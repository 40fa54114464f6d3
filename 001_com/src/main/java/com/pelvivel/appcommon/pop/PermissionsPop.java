/*
 * Shows a positioned popup with a caller-supplied title and body text. It has no buttons or
 * listeners, so it stays open until it is dismissed from outside this class.
 */
package com.pelvivel.appcommon.pop;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvivel.common.R;
import com.lxj.xpopup.core.PositionPopupView;

public class PermissionsPop extends PositionPopupView {
    private String count;
    private String title;

    /**
     * The title comes first in the parameters but is assigned second. Callers must pass the title
     * before the body.
     */
    public PermissionsPop(@NonNull Context context,String title,String count) {
        super(context);
        this.count = count;
        this.title = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_permissions;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.content);
        tvContent.setText(count);
        tvTitle.setText(title);
    }
}
