// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

/**
 * The dialogs and views AgentWeb shows for a page: JavaScript alert/confirm/prompt, the error
 * view of the main frame, "open another app?" prompts, loading and messages. Every method has a
 * working default (platform dialogs); subclasses override the ones they restyle.
 */
public abstract class AbsAgentWebUIController {
    private Activity mActivity;
    private FrameLayout mParent;
    private int mErrorLayoutRes;
    private int mReloadViewId = -1;
    private View mErrorView;
    private ProgressDialog mLoading;

    final void bindSupport(Activity activity, FrameLayout parent, int errorLayoutRes, int reloadViewId) {
        this.mActivity = activity;
        this.mParent = parent;
        this.mErrorLayoutRes = errorLayoutRes;
        this.mReloadViewId = reloadViewId;
        bindSupportWebParent(parent, activity);
    }

    /**
     * Does nothing in this stub; in AgentWeb this hook is abstract, so each controller subclass
     * supplies it.
     */
    protected void bindSupportWebParent(FrameLayout webParentLayout, Activity activity) {
    }

    protected Activity getActivity() {
        return mActivity;
    }

    public void onJsAlert(WebView view, String url, String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void onJsConfirm(WebView view, String url, String message, JsResult jsResult) {
        new AlertDialog.Builder(dialogContext(view))
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, (d, w) -> jsResult.cancel())
                .setPositiveButton(android.R.string.ok, (d, w) -> jsResult.confirm())
                .setOnCancelListener(d -> jsResult.cancel())
                .show();
    }

    public void onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        EditText input = new EditText(dialogContext(view));
        input.setText(defaultValue);
        new AlertDialog.Builder(dialogContext(view))
                .setTitle(message)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, (d, w) -> jsPromptResult.cancel())
                .setPositiveButton(android.R.string.ok, (d, w) -> jsPromptResult.confirm(input.getText().toString()))
                .setOnCancelListener(d -> jsPromptResult.cancel())
                .show();
    }

    /** The main frame failed: the error view covers the page; tapping it (or its reload view) reloads. */
    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        if (mParent == null) {
            return;
        }
        if (mErrorView == null) {
            if (mErrorLayoutRes != 0 && mErrorLayoutRes != -1) {
                mErrorView = LayoutInflater.from(mParent.getContext()).inflate(mErrorLayoutRes, mParent, false);
            } else {
                android.widget.TextView text = new android.widget.TextView(mParent.getContext());
                text.setGravity(android.view.Gravity.CENTER);
                text.setText("页面加载失败，点击重试");
                text.setBackgroundColor(0xFFFFFFFF);
                mErrorView = text;
            }
            View reload = mReloadViewId != -1 ? mErrorView.findViewById(mReloadViewId) : null;
            (reload != null ? reload : mErrorView).setOnClickListener(v -> {
                onShowMainFrame();
                view.reload();
            });
            mErrorView.setClickable(true);
        }
        if (mErrorView.getParent() == null) {
            mParent.addView(mErrorView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    public void onShowMainFrame() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /** Asks before a link leaves the page for another app; the callback gets whether to go. */
    public void onOpenPagePrompt(WebView view, String url, Handler.Callback callback) {
        new AlertDialog.Builder(dialogContext(view))
                .setMessage("是否离开当前页面，打开其他应用？")
                .setNegativeButton(android.R.string.cancel, (d, w) -> callback.handleMessage(android.os.Message.obtain(null, 0)))
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.handleMessage(android.os.Message.obtain(null, 1)))
                .show();
    }

    public void onLoading(String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mLoading == null) {
            mLoading = new ProgressDialog(mActivity);
        }
        mLoading.setMessage(msg);
        mLoading.show();
    }

    public void onCancelLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public void onShowMessage(String message, String intent) {
        Context context = mActivity != null ? mActivity : mParent != null ? mParent.getContext() : null;
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void onPermissionsDeny(String[] permissions, String permissionType, String action) {
        onShowMessage("权限被拒绝", action);
    }

    private Context dialogContext(WebView view) {
        if (mActivity != null) {
            return mActivity;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? context : view.getContext();
    }
}
