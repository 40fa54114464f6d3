package com.pelvivel.libbase.emptyview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvivel.libbase.utils.CommonUtils;

/**
 * The loading / empty / error cover of a content view. Bind the content with {@link #bind(View)};
 * then {@link #loading()}, {@link #nodata()} and {@link #errorNet()} hide the content and show the
 * matching state, and {@link #success()} shows the content again. In the error state a tap on the
 * retry button shows loading and calls the {@link RetryListener}.
 */
public class EmptyViewNewNew extends FrameLayout {

    /** Called when the user asks to load again from the error state. */
    public interface RetryListener {
        void retry();
    }

    private static final String DEFAULT_NODATA = "暂无数据";
    private static final String DEFAULT_ERROR = "网络出了点问题";
    private static final String DEFAULT_LOADING = "正在加载…";
    private static final String DEFAULT_RETRY = "点击重试";

    private final ProgressBar progressBar;
    private final TextView messageView;
    private final TextView retryView;

    private View contentView;
    private RetryListener retryListener;

    private String nodataText = DEFAULT_NODATA;
    private String errorText = DEFAULT_ERROR;
    private String loadingText = DEFAULT_LOADING;
    private String retryText = DEFAULT_RETRY;

    public EmptyViewNewNew(Context context) {
        this(context, null);
    }

    public EmptyViewNewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyViewNewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);

        progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams msgLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        msgLp.topMargin = dp(12);
        box.addView(messageView, msgLp);

        retryView = new TextView(context);
        retryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        retryView.setTextColor(Color.parseColor("#E32417"));
        retryView.setPadding(dp(16), dp(8), dp(16), dp(8));
        retryView.setOnClickListener(v -> {
            if (retryListener != null) {
                loading();
                retryListener.retry();
            }
        });
        LinearLayout.LayoutParams retryLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        retryLp.topMargin = dp(8);
        box.addView(retryView, retryLp);

        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setVisibility(GONE);
    }

    /**
     * Sets the content that the states cover. Returns this, to chain setRetryListener.
     */
    public EmptyViewNewNew bind(View content) {
        this.contentView = content;
        return this;
    }

    public EmptyViewNewNew setRetryListener(RetryListener listener) {
        this.retryListener = listener;
        return this;
    }

    /**
     * bind and setRetryListener in one call.
     */
    public EmptyViewNewNew config(View content, RetryListener listener) {
        return bind(content).setRetryListener(listener);
    }

    /**
     * The texts of the no-data, network-error and loading states, and of the retry button; null
     * or empty keeps the default text.
     */
    public EmptyViewNewNew notices(String nodata, String error, String loading, String retry) {
        nodataText = TextUtils.isEmpty(nodata) ? DEFAULT_NODATA : nodata;
        errorText = TextUtils.isEmpty(error) ? DEFAULT_ERROR : error;
        loadingText = TextUtils.isEmpty(loading) ? DEFAULT_LOADING : loading;
        retryText = TextUtils.isEmpty(retry) ? DEFAULT_RETRY : retry;
        return this;
    }

    public void loading() {
        show(true, loadingText, false);
    }

    public void nodata() {
        show(false, nodataText, false);
    }

    public void errorNet() {
        show(false, errorText, retryListener != null);
    }

    /** Hides the cover and shows the content. */
    public void success() {
        setVisibility(GONE);
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the cover with the given tip (CommonUtils.TIPS_WUWANG, TIPS_WUSHUJU or any text): the
     * no-data tip as the no-data state, any other tip as a failed request, with the retry button
     * when a retry listener is set.
     */
    public void errornet(String tip) {
        if (TextUtils.equals(tip, CommonUtils.TIPS_WUSHUJU)) {
            show(false, tip, false);
        } else {
            show(false, TextUtils.isEmpty(tip) ? errorText : tip, retryListener != null);
        }
    }

    private void show(boolean progress, String message, boolean retry) {
        if (contentView != null && contentView != this) {
            contentView.setVisibility(GONE);
        }
        progressBar.setVisibility(progress ? VISIBLE : GONE);
        messageView.setText(message);
        retryView.setText(retryText);
        retryView.setVisibility(retry ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
