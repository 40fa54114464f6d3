/*
 * Popup placed by the popup library's position-based view; it shows a title and a message and has
 * no buttons or dismiss logic of its own.
 */
package com.pelvivel.appcommon.pop;

import android.content.Context;
import android.widget.TextView;

import com.pelvivel.common.R;
import com.lxj.xpopup.core.PositionPopupView;

public class PermissionsPop extends PositionPopupView {
    private String count;
    private String title;

    /**
     * The arguments are the title first and then the message text, the reverse of the field order.
     */
    public PermissionsPop(Context context, String title, String count) {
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
        TextView tv_title = findViewById(R.id.tv_title);
        TextView content = findViewById(R.id.content);
        content.setText(count);
        tv_title.setText(title);
    }
}
