// Stand-in for the AgentWeb sample classes (com.just.agentweb.geek), which no registry serves; written from the app's calls.
package com.just.agentweb.geek.common;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Toast;

import com.just.agentweb.AbsAgentWebUIController;

/** The app's page UI: the AgentWeb default dialogs, with main-frame errors also told in a toast. */
public class UIController extends AbsAgentWebUIController {
    private final Activity mActivity;

    public UIController(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        super.onMainFrameError(view, errorCode, description, failingUrl);
        if (mActivity != null && !mActivity.isFinishing()) {
            Toast.makeText(mActivity, "页面加载失败：" + description, Toast.LENGTH_SHORT).show();
        }
    }
}
