/*
 * A bottom popup built around one FShareBean that it keeps for its whole life: onCreate wires the
 * three buttons of the inflated layout. The send button builds a plain-text ACTION_SEND intent
 * whose body comes from text(), and every button closes the panel after its action.
 */
package com.pelvivel.appcommon.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.pelvivel.common.R;
import com.pelvivel.biz2.bean.FShareBean;

/**
 * The bottom share panel: shares the bean's title, content and link through the system's share
 * sheet, or copies the link; cancel closes it.
 */
public class FSharePopupView extends BottomPopupView {

    private final FShareBean shareBean;

    public FSharePopupView(Context context, FShareBean shareBean) {
        super(context);
        this.shareBean = shareBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.small_fshare_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_share_send).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, shareBean.title);
            send.putExtra(Intent.EXTRA_TEXT, text());
            Intent chooser = Intent.createChooser(send, shareBean.title);
            // FLAG_ACTIVITY_NEW_TASK is needed because getContext() need not be an activity, and
            // starting an activity from a non-activity context without it throws.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(chooser);
            dismiss();
        });
        findViewById(R.id.tv_share_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the url is pasted later; the title is just the clip's label.
            clipboard.setPrimaryClip(ClipData.newPlainText(shareBean.title, shareBean.url));
            ToastUtils.showShort("链接已复制");
            dismiss();
        });
        findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    /** Title, content and link, each on its own line, leaving out the empty ones. */
    private String text() {
        StringBuilder text = new StringBuilder();
        // With title "A", empty content and url "u" the text is "A\nu"; if all three are empty the
        // result is "", which is still sent as EXTRA_TEXT.
        for (String part : new String[] {shareBean.title, shareBean.content, shareBean.url}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) text.append('\n');
                text.append(part);
            }
        }
        return text.toString();
    }
}
