/*
 * Builds the notice dialog's whole layout in code: a white, rounded vertical column with a title,
 * a height-capped scroll area holding the message, a one-pixel divider and a full-width button,
 * with a width ratio of 0.85 passed to ZDialog. The setters change the title and message after
 * construction and return the dialog so calls can chain. A button tap asks the optional submit
 * listener and dismisses only when there is none or it returns true, so a caller can keep the
 * notice open.
 */
package com.pelvolin.lighthouse.competition.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zcolin.gui.ZDialog;

/**
 * 竞赛公告弹窗: the notice the competition home shows on entry (rich text from the server, which
 * can be long, so it scrolls) with one "我知道了" button. The submit listener decides whether the
 * button closes the dialog.
 */
public class CompetitionDialog extends ZDialog<CompetitionDialog> {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView btnOk;
    private ZDialogSubmitInterface submitInterface;

    public CompetitionDialog(Context context) {
        super(context, 0);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        tvTitle = new TextView(context);
        tvTitle.setText("竞赛公告");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.parseColor("#E60000"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(dp(16), dp(16), dp(16), 0);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The notice takes at most about 60% of the screen height; longer text scrolls inside.
        final int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
        // Replacing the height spec with AT_MOST maxHeight lets the view wrap short text yet stop
        // at the cap: on a 2000 px tall screen the cap is 1200 px, so an 800 px message shows
        // whole and a 3000 px one is held to 1200 px and scrolls.
        ScrollView scrollView = new ScrollView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        };
        tvMessage = new TextView(context);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMessage.setTextColor(Color.DKGRAY);
        tvMessage.setLineSpacing(dp(4), 1f);
        tvMessage.setPadding(dp(20), dp(14), dp(20), dp(14));
        // Makes links in spanned message text clickable, for rich text passed to setMessage.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        scrollView.addView(tvMessage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // The height is 1 raw pixel, not dp, so the divider stays a hairline on every density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        btnOk = new TextView(context);
        btnOk.setText("我知道了");
        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnOk.setTextColor(Color.parseColor("#E60000"));
        btnOk.setGravity(Gravity.CENTER);
        root.addView(btnOk, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(46)));

        setContentView(root);
        setWidthRatio(0.85f);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitInterface == null || submitInterface.submit()) {
                    dismiss();
                }
            }
        });
    }

    public CompetitionDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Takes a CharSequence so spanned rich text keeps its styles and links; a plain String is
     * shown as it is.
     */
    public CompetitionDialog setMessage(CharSequence message) {
        tvMessage.setText(message);
        return this;
    }

    /** Called on the button; the dialog closes when it returns true. */
    public CompetitionDialog addSubmitListener(ZDialogSubmitInterface submitInterface) {
        // Only one listener is held; a later call replaces it, and null restores closing on every
        // tap.
        this.submitInterface = submitInterface;
        return this;
    }
}
