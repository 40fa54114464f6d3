// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * The last link before the app's WebViewClient: pages stay in the WebView, links to other apps
 * (tel:, mailto:, intent:, app schemes) open them as OpenOtherPageWays says, and a failed main
 * frame shows the error view.
 */
public class DefaultWebClient extends MiddlewareWebClientBase {
    /** What to do with a link another app handles. */
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    private final Activity mActivity;
    private final OpenOtherPageWays mWays;
    private final AbsAgentWebUIController mUIController;
    private boolean mMainFrameFailed;

    DefaultWebClient(Activity activity, android.webkit.WebViewClient client, OpenOtherPageWays ways,
                     AbsAgentWebUIController uiController) {
        super(client);
        this.mActivity = activity;
        this.mWays = ways == null ? OpenOtherPageWays.ASK : ways;
        this.mUIController = uiController;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (getDelegate() != null && getDelegate().shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
            case "":
                return false;
            default:
                // In this stub, tel:, sms:, mailto: and geo: links also go through openOtherApp,
                // so they follow the ASK prompt or DISALLOW; AgentWeb's DefaultWebClient starts
                // those common links directly.
                openOtherApp(view, url);
                return true;
        }
    }

    private void openOtherApp(WebView view, String url) {
        if (mWays == OpenOtherPageWays.DISALLOW || mActivity == null) {
            return;
        }
        Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            return;
        }
        final Intent target = intent;
        if (mWays == OpenOtherPageWays.ASK && mUIController != null) {
            mUIController.onOpenPagePrompt(view, url, msg -> {
                if (msg.what == 1) {
                    start(target);
                }
                return true;
            });
        } else {
            start(target);
        }
    }

    private void start(Intent intent) {
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException ignored) {
            // The other app went away meanwhile.
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        mMainFrameFailed = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mMainFrameFailed && mUIController != null) {
            mUIController.onShowMainFrame();
        }
        super.onPageFinished(view, url);
    }

    /**
     * Only this request-based form of onReceivedError (Android 6 and later) records a main-frame
     * failure in this stub; AgentWeb also handles the older error callback, so on earlier versions
     * this stub reports no error.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mainFrameError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
        super.onReceivedError(view, request, error);
    }

    private void mainFrameError(WebView view, int code, String description, String url) {
        mMainFrameFailed = true;
        if (mUIController != null) {
            mUIController.onMainFrameError(view, code, description, url);
        }
    }
}
