/*
 * Hosts an optional ZWebView on a fixed coming-soon layout and forwards the fragment lifecycle to
 * it. Resume and pause are passed through, and on destroy the view is detached from its parent and
 * torn down step by step. Every web view call is guarded by a null check on the webView field.
 */
package dysj.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.zcolin.gui.webview.ZWebView;

public class WebPageFragment extends BaseFragment implements View.OnLongClickListener {
    private String url = "http://news.example/articlePc/report/id/2817.html?count=30&from=singlemessage&isappinstalled=0";
    ZWebView webView;

    public static WebPageFragment newInstance(String title, String url) {
        WebPageFragment fragment = new WebPageFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_comingsoon;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void onDestroy() {
        if (webView != null) {
            // Removing the view from its parent first means the destroyed web view is no longer
            // part of the view hierarchy.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            // Loading stops and JavaScript is turned off before history, content and child views
            // are cleared, so no page script runs during the destroy that follows.
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onLongClick(View v) {
        if (webView != null) {
            webView.setDrawingCacheEnabled(true);
            webView.setDrawingCacheEnabled(false);
        }
        // Returning true consumes the long press, so no further long-click handling such as a
        // context menu follows.
        return true;
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }
}
