/*
 * Shows either a document detail (type "1") or a winner list (type "2") as a web page in a
 * ZWebView. For both types the server reply supplies an article URL; an empty URL or a failed
 * request hides the web view and shows an empty image instead. In winner-list mode, a toolbar
 * button fetches past rounds into a popup list. Picking a round stores its id in winId and reloads
 * the list for that round. The back key first leaves a fullscreen view or web history before
 * finishing, and onDestroy detaches and destroys the web view.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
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

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.adapter.PastAdapter;
import com.pelvolin.lighthouse.competition.http.HttpCompetition;
import com.pelvolin.lighthouse10.competition.http.entity.DetailReply;
import com.pelvolin.lighthouse10.competition.http.entity.RankingPastReply;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * desc: 获奖名单，获奖详情，资料详情
 */
@ActivityParam(isAnalyzeAutoStart = false)
public class CompetitionWebActivity extends BaseActivity implements PastAdapter.callBack {
    private ZWebView webView;
    private ImageView empty;
    private FrameLayout flGone;
    //链接地址
    private String url;
    //页面标题
    private String title;
    //页面类型
    private String type;
    private String contentId;
    private PopupWindow popWindow;
    private RecyclerView zRecyclerView;
    private PastAdapter pastAdapter;
    /**
     * Round id sent as roundId. It is empty for the first winner-list load and is replaced by each
     * popup item click.
     */
    private String winId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_webview);
        type = getIntent().getStringExtra("type");
        contentId = getIntent().getStringExtra("id");
        //资料详情 1
        initView();
        // The "type" extra is required, since equals is called on it. Any value other than "1" or
        // "2" leaves the page with views set up but nothing requested.
        if (type.equals("1")) {
            setToolbarTitle("资料详情");
            getContent();
        } else if (type.equals("2")) {
            //获奖人员名单 2
            getWinName();
            setToolbarTitle("获奖名单");
            setToolbarRightBtnText("往期");
            getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取往期
                    ZHttp.get(HttpCompetition.COMPETITION_PAST, new ZResponse<RankingPastReply>(RankingPastReply.class) {
                        @Override
                        public void onSuccess(Response response, RankingPastReply resObj) {
                            // When the past-rounds list is empty, only a toast appears. Otherwise
                            // each button press builds and shows a new popup.
                            if (resObj.data.size() != 0) {
                                initPopup();
                                // Must follow initPopup, which is what assigns zRecyclerView.
                                setPastRecyclerView(true, resObj.data);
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
     * Gives the popup list a new adapter over list, with this activity as its callback, so item
     * clicks reach onItemClick with the round id.
     */
    public void setPastRecyclerView(boolean isClear, List<RankingPastReply.DataBean> list) {
        pastAdapter = new PastAdapter(list, this);
        zRecyclerView.setAdapter(pastAdapter);
    }

    private void getContent() {
        Map<String, String> config = new HashMap();
        config.put("id", contentId);
        ZHttp.get(HttpCompetition.COMPETITION_CHAPTER_DETAIL, config, new ZResponse<DetailReply>(DetailReply.class) {
            @Override
            public void onSuccess(Response response, DetailReply resObj) {
                // A reply with an empty or null URL shows the placeholder image in place of the
                // web view.
                if (TextUtils.isEmpty(resObj.data.articleUrl)) {
                    empty.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    loadUrl(resObj.data.articleUrl);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                empty.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });

    }

    public void initPopup() {
        // flGone stays visible while the popup is open; the dismiss listener hides it again.
        flGone.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.pop_past, null);
        // The popup is a fixed 420 pixels wide, and its height wraps its content.
        popWindow = new PopupWindow(view, 420, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Aligns the popup to the right edge of the screen. For example, a 1080-pixel-wide display
        // gives 1080 − 420 = 660.
        int offsetX = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - popWindow.getWidth();
        int offsetY = 90;
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        zRecyclerView = view.findViewById(R.id.recyclerview);
        zRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flGone.setVisibility(View.GONE);
            }
        });
        // For the two brand strings checked, the popup is placed absolutely at the toolbar button
        // height plus 90. Any other brand drops it below the title view with a vertical offset of
        // 35 (15 + 20).
        if (getDeviceBrand().equals("HUAWEI") || getDeviceBrand().equals("Xiaomi")) {
            popWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, offsetX, getToolBarRightBtn().getHeight() + offsetY);
        } else {
            popWindow.showAsDropDown(getToolBarTitleView(), offsetX, 15 + 20);
        }

    }


    @Override
    protected void onDestroy() {
        // The web view is detached from its parent before being stopped, cleared and destroyed.
        // super.onDestroy runs only after that cleanup.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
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
    protected void onToolBarLeftBtnClick() {
        // The toolbar back button goes through onBackPressed, which skips the web history.
        onBackPressed();
    }

    private void initView() {
        webView = (ZWebView) getView(R.id.webView);
        initWebView();
        flGone = (FrameLayout) getView(R.id.fl_gone);
        empty = (ImageView) getView(R.id.emptyView);
    }

    private void initWebView() {
        //解决Webview远程执漏洞
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setSupportDownLoad();
        webView.setSupportVideoFullScreen(this);
        webView.setSupportAutoZoom();
    }

    @Override
    public void onBackPressed() {
        // Finishes at once without walking the web history. Only the hardware back key in
        // onKeyDown steps back through pages.
        mActivity.finish();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    private String getDeviceBrand() {
        return Build.BRAND;
    }

    @Override
    public void onItemClick(String id) {
        winId = id;
        getWinName();
        popWindow.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The back key first closes a fullscreen custom view, then goes back one page in web
            // history. When neither applies, the default handling runs.
            if (webView.hideCustomView()) {
                return true;
            } else if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getWinName() {
        Map<String, String> config = new HashMap();
        config.put("roundId", winId);
        // newsType is always "2", and only roundId changes between loads.
        config.put("newsType", "2");
        ZHttp.get(HttpCompetition.COMPETITION_WIN_NAME, config, new ZResponse<DetailReply>(DetailReply.class) {
            @Override
            public void onSuccess(Response response, DetailReply resObj) {
                if (TextUtils.isEmpty(resObj.data.articleUrl)) {
                    empty.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    loadUrl(resObj.data.articleUrl);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                empty.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
    }
}
