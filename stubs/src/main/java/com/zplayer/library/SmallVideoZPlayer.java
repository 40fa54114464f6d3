// Stand-in for the in-house video player library com.zplayer.library, written from the app's calls.
package com.zplayer.library;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The short-video player of the paging video list: a {@link ZPlayer} with the course's
 * information (name, maker, class hours, labels, description) over the video, and a column of
 * like / collect / share buttons showing their counts. The like and collect buttons report the
 * operation the tap asks for: flag 1 to like (collect), 0 to take it back.
 */
public class SmallVideoZPlayer extends ZPlayer {

    /** Told when the like or collect button is tapped; flag 1 adds, 0 removes. */
    public interface OnOperateBtnClickListener {
        void onClick(View v, int flag);
    }

    private final LinearLayout infoPanel;
    private final TextView tvCourseName;
    private final TextView tvCourseMakeName;
    private final TextView tvClassHour;
    private final TextView tvCourseLabel;
    private final TextView tvCourseDesc;
    private final LinearLayout operatePanel;
    private final TextView tvThumbUp;
    private final TextView tvCollection;
    private final TextView tvShare;
    private final TextView tvFinish;

    private int isLike;
    private int isCollect;

    public SmallVideoZPlayer(Context context) {
        this(context, null);
    }

    public SmallVideoZPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallVideoZPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        infoPanel = new LinearLayout(context);
        infoPanel.setOrientation(LinearLayout.VERTICAL);
        tvCourseName = newText(context);
        tvCourseMakeName = newText(context);
        tvClassHour = newText(context);
        tvCourseLabel = newText(context);
        tvCourseDesc = newText(context);
        infoPanel.addView(tvCourseName);
        infoPanel.addView(tvCourseMakeName);
        infoPanel.addView(tvClassHour);
        infoPanel.addView(tvCourseLabel);
        infoPanel.addView(tvCourseDesc);
        LayoutParams infoLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        infoLp.bottomMargin = dp(48);
        infoLp.rightMargin = dp(72);
        addView(infoPanel, infoLp);

        operatePanel = new LinearLayout(context);
        operatePanel.setOrientation(LinearLayout.VERTICAL);
        tvThumbUp = newText(context);
        tvCollection = newText(context);
        tvShare = newText(context);
        tvThumbUp.setGravity(Gravity.CENTER);
        tvCollection.setGravity(Gravity.CENTER);
        tvShare.setGravity(Gravity.CENTER);
        operatePanel.addView(tvThumbUp);
        operatePanel.addView(tvCollection);
        operatePanel.addView(tvShare);
        LayoutParams opLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        addView(operatePanel, opLp);

        tvFinish = newText(context);
        tvFinish.setText("‹");
        tvFinish.setTextSize(24);
        addView(tvFinish, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
    }

    private TextView newText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(dp(8), dp(4), dp(8), dp(4));
        return tv;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private static void showText(TextView tv, CharSequence text) {
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    // ---- course information ----

    public void setCourseName(String name) {
        showText(tvCourseName, name);
    }

    public void setCourseMakeName(String makeName) {
        showText(tvCourseMakeName, TextUtils.isEmpty(makeName) ? makeName : "@" + makeName);
    }

    public void setClassHour(String classHour) {
        showText(tvClassHour, classHour);
    }

    /** Shows the labels as "#a #b". */
    public void setCourseLabel(List<String> labels) {
        StringBuilder sb = new StringBuilder();
        if (labels != null) {
            for (String label : labels) {
                if (TextUtils.isEmpty(label)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append('#').append(label);
            }
        }
        showText(tvCourseLabel, sb);
    }

    /** Shows the description, in two lines when folded, in full otherwise. */
    public void setCourseDesc(String desc, boolean folded) {
        showText(tvCourseDesc, desc);
        if (folded) {
            tvCourseDesc.setMaxLines(2);
            tvCourseDesc.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            tvCourseDesc.setMaxLines(Integer.MAX_VALUE);
            tvCourseDesc.setEllipsize(null);
        }
    }

    // ---- operations ----

    /** The like count and whether this user likes it (1) or not (0). */
    public void setThumbsUpCount(String count, int isLike) {
        this.isLike = isLike;
        tvThumbUp.setText((isLike == 1 ? "♥ " : "♡ ") + (count == null ? "0" : count));
    }

    /** The collect count and whether this user has collected it (1) or not (0). */
    public void setCollection(String count, int isCollect) {
        this.isCollect = isCollect;
        tvCollection.setText((isCollect == 1 ? "★ " : "☆ ") + (count == null ? "0" : count));
    }

    public void setShare(String count) {
        tvShare.setText("分享 " + (count == null ? "0" : count));
    }

    /** A tap asks to like (flag 1) when not liked yet, else to take the like back (flag 0). */
    public void setOnClickThumbUp(final OnOperateBtnClickListener listener) {
        tvThumbUp.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                int flag = isLike == 1 ? 0 : 1;
                isLike = flag;
                listener.onClick(v, flag);
            }
        });
    }

    /** A tap asks to collect (flag 1) when not collected yet, else to take it back (flag 0). */
    public void setOnClickCollection(final OnOperateBtnClickListener listener) {
        tvCollection.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                int flag = isCollect == 1 ? 0 : 1;
                isCollect = flag;
                listener.onClick(v, flag);
            }
        });
    }

    public void setOnClickImageShare(OnClickListener listener) {
        tvShare.setOnClickListener(listener);
    }

    public void setOnClickFinish(OnClickListener listener) {
        tvFinish.setOnClickListener(listener);
    }

    public void setOnClickCourseDesc(OnClickListener listener) {
        tvCourseDesc.setOnClickListener(listener);
    }

    @Override
    protected void applyControlVisibility() {
        super.applyControlVisibility();
        if (operatePanel != null) {
            // The course information and buttons give way to the plain video in full screen.
            int visibility = isFullScreen() ? GONE : VISIBLE;
            operatePanel.setVisibility(visibility);
            infoPanel.setVisibility(visibility);
        }
    }
}
