/*
 * Shows either an article or a competition winners list in a web view, chosen by the "type" extra.
 * Type "1" loads the article named by the "id" extra; type "2" loads the winners article for a
 * round and adds a toolbar button for past rounds. Both paths load the reply's articleUrl into the
 * web view, or show the empty view when the URL is empty or the request fails. For past rounds,
 * the button fetches every round and lists them in a popup; picking one stores roundId, reloads
 * the article and dismisses the popup. onDestroy detaches and tears down the web view before the
 * superclass runs.
 */
package com.pelvolin.lighthouse10.competition.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.competition.http.entity.DetailReply;
import com.pelvolin.lighthouse10.competition.http.entity.RankingPastReply;
import com.zcolin.gui.webview.ZWebView;

import app.api.ApiUrls;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import competition.ui.PastRankingAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

@ActivityParam(isAnalyzeAutoStart = false)
public class CompetitionWebActivity extends BaseActivity implements PastRankingAdapter.OnPastSelectListener {
    /**
     * Read once from the intent, and it must be non-null because onCreate calls equals on it.
     */
    private String type;
    private String articleId;
    private ZWebView webView;
    private ImageView emptyView;
    /**
     * Sent as roundId by loadRoundArticle; it keeps its initial value until a past round is
     * picked.
     */
    private String roundId = "";
    private RecyclerView recyclerView;
    /**
     * Overlay made visible while the past-rounds popup is open and hidden again by the popup's
     * dismiss listener.
     */
    private FrameLayout emptyLayout;
    /**
     * Set by showPastPopup; onPastSelected dismisses it, so a selection assumes the popup has
     * already been built.
     */
    private PopupWindow popupWindow;
    private PastRankingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_webview);
        type = getIntent().getStringExtra("type");
        articleId = getIntent().getStringExtra("id");
        // Views have to be bound before either load path starts, because both callbacks toggle
        // emptyView and webView.
        initView();
        if (type.equals("1")) {
            setToolbarTitle("资料详情");
            loadArticleDetail();
        } else if (type.equals("2")) {//获奖名单
            loadRoundArticle();
            setToolbarTitle("获奖名单");
            setToolbarRightBtnText("往期");
            getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rounds are fetched on every tap, so the list matches the server at that
                    // moment; an empty list gives a toast and no popup.
                    RequestHelper.postEmptyJson(ApiUrls.gameRoundListAllUrl, new ZResponse<RankingPastReply>(RankingPastReply.class) {
                        @Override
                        public void onSuccess(Response response, RankingPastReply reply) {
                            if (reply.data.size() != 0) {
                                // The popup is built first because it creates recyclerView, which
                                // showPastRanking then fills; in the reverse order the adapter
                                // would go to a null or old list view.
                                showPastPopup();
                                showPastRanking(true, reply.data);
                            } else {
                                ToastUtil.toastShort("暂无往期");
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Loads the article by articleId; an empty articleUrl and a failed request both fall back to
     * the empty view.
     */
    private void loadArticleDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", articleId);

        RequestHelper.postMapJson(ApiUrls.articleGetUrl, params, new ZResponse<DetailReply>(DetailReply.class) {
            @Override
            public void onSuccess(Response response, DetailReply reply) {
                if (TextUtils.isEmpty(reply.data.articleUrl)) {
                    emptyView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    loadUrl(reply.data.articleUrl);
                }
            }

            @Override
            public void onError(int ret_code, String reason) {
                super.onError(ret_code, reason);
                emptyView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        webView = getView(R.id.webView);
        initWebView();
        emptyLayout = getView(R.id.fl_gone);
        emptyView = getView(R.id.emptyView);
    }

    /**
     * Handles visibility the same way as loadArticleDetail, but the request is keyed by roundId
     * with newsType "2". It serves both the first winners load and each past-round selection.
     */
    private void loadRoundArticle() {
        Map<String, String> params = new HashMap<>();
        params.put("roundId", roundId);
        params.put("newsType", "2");

        RequestHelper.postMapJson(ApiUrls.articleGetByRoundUrl, params, new ZResponse<DetailReply>(DetailReply.class) {
            @Override
            public void onSuccess(Response response, DetailReply reply) {
                if (TextUtils.isEmpty(reply.data.articleUrl)) {
                    emptyView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    loadUrl(reply.data.articleUrl);
                }
            }

            @Override
            public void onError(int ret_code, String reason) {
                super.onError(ret_code, reason);
                emptyView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
    }

    private void initWebView() {
        // These named JavaScript bridge objects are removed so that page scripts cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.m();
        webView.p(this);
        webView.l();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // 先从父布局移除再销毁
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            // Loading is stopped and JavaScript disabled before history and content are cleared,
            // and only then is the view destroyed. super.onDestroy runs last, so the activity is
            // still alive during this teardown.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the web view first. If webView.j() returns true the key is
        // consumed; otherwise page history is stepped back, and only with no history left does the
        // default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.j()) {
                return true;
            } else if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Finishes at once, so the toolbar back button and the default back path leave without
        // stepping through web history.
        mActivity.finish();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();

    }

    @Override
    public void onPastSelected(String roundId) {
        this.roundId = roundId;
        loadRoundArticle();
        popupWindow.dismiss();
    }

    public void showPastPopup() {
        emptyLayout.setVisibility(View.VISIBLE);
        View contentView = getLayoutInflater().inflate(R.layout.pop_past, null);
        // Fixed width of 420 pixels; the height wraps the content.
        popupWindow = new PopupWindow(contentView, 420, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Setting a background drawable together with focusable lets touches outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager wm = (WindowManager) mActivity.getSystemService(WINDOW_SERVICE);
        // Right-aligns the popup: on a display 1080 pixels wide the x offset is 1080 - 420 = 660.
        int xOffset = wm.getDefaultDisplay().getWidth() - popupWindow.getWidth();

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                emptyLayout.setVisibility(View.GONE);

            }
        });
        // Exact, case-sensitive brand match. On HUAWEI and Xiaomi the popup is placed at an
        // absolute position on the decor view, with y equal to the right button's height plus 90.
        // Other devices drop it below the title view with a vertical offset of 35.
        if (getDeviceBrand().equals("HUAWEI") || getDeviceBrand().equals("Xiaomi")) {
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, xOffset, getToolBarRightBtn().getHeight() + 90);
        } else {
            popupWindow.showAsDropDown(getToolBarTitleView(), xOffset, 35);
        }
    }

    /**
     * Replaces the adapter with one built for the given rounds, and this activity receives the
     * user's choice through onPastSelected.
     */
    public void showPastRanking(boolean keynote, List<RankingPastReply.DataBean> list) {
        adapter = new PastRankingAdapter(list, this);
        recyclerView.setAdapter(adapter);
    }

    private String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

}
