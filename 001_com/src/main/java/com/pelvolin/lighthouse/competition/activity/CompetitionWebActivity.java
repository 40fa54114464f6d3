/*
 * Shows server content in a ZWebView, chosen by the intent's "type". Type "1" loads one article by
 * its "id" extra. Type "2" loads the winners article for a round and adds a toolbar button that
 * opens a popup list of past rounds. Picking a row calls onRoundSelected, which stores the
 * roundId, requests that round's article again and closes the popup. setRankingData fills the
 * popup's list, so it needs showPastPopup to have run first, because that is where
 * pastRecyclerView is created. Requests go through RequestCanceller with callbacks built with this
 * activity.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.http.entity.DetailReply;
import com.pelvolin.lighthouse.competition.http.entity.RankingPastReply;
import com.pelvolin.lighthouse.quiz.adapter.PastRankingAdapter;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ActivityParam(isAnalyzeAutoStart = false)
public class CompetitionWebActivity extends BaseActivity implements PastRankingAdapter.PastRankingListener {

    ZWebView webView;
    ImageView emptyView;

    private PopupWindow pastPopup;
    private PastRankingAdapter pastAdapter;
    private RecyclerView pastRecyclerView;

    /**
     * Shown while the past-rounds popup is open and hidden again by the popup's dismiss listener.
     */
    FrameLayout flGone;

    private String articleId;//文档Id
    /**
     * Starts empty, so the first round request sends an empty roundId.
     */
    private String roundId = "";//往期选择对应的roundId

    private String type;//页面类型

    @Override
    protected void onToolbarBackClick() {
        onBackPressed();
    }

    // 处理用户点击系统的返回按钮时的操作
    @Override
    public void onBackPressed() {
        // The toolbar back finishes at once. Hardware back reaches this only after onKeyDown has
        // let the web view handle it.
        activity.finish();
    }

    /*
     * 从服务器加载文档
     * */
    private void loadArticle() {
        Map<String, String> info = new HashMap<>();
        info.put("id", articleId);
        RequestCanceller.request(
                "https://quiz.example/quiz-api/article/get", info,
                new ArticleCallback(this, DetailReply.class));
    }

    private String getBrand() {
        return android.os.Build.BRAND;
    }

    /*
     * 选择了往期后刷新显示详情
     * */
    private void loadRoundArticles() {
        Map<String, String> param = new HashMap<>();
        // The round query always sends newsType "2" alongside the selected roundId.
        param.put("roundId", roundId);
        param.put("newsType", "2");
        RequestCanceller.request("https://quiz.example/quiz-api/article/getByRound",
                param, new RoundArticleCallback(this, DetailReply.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_webview);

        type = getIntent().getStringExtra("type");
        articleId = getIntent().getStringExtra("id");

        initViews();

        // type must be present; values other than "1" and "2" load nothing and leave the default
        // title.
        if (type.equals("1")) {
            setToolbarTitle("资料详情");
            loadArticle();//从服务器加载资料
        } else if (type.equals("2")) {
            loadRoundArticles();
            setToolbarTitle("获奖名单");
            setToolbarRightText("往期");
            getToolbarRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPastPopup();//显示往期
                }
            });
        }
    }


    @Override
    protected void onDestroy() {

        // The web view is detached from its parent and stopped before destroy, so it is not
        // destroyed while still part of the view hierarchy.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The web view's own handleBack is tried first, then its page history, and only then
            // the default key handling, which finishes the screen.
            if (webView.handleBack()) {
                return true;
            } else if (webView.canGoBack()) {
                webView.goBack();

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        webView = (ZWebView) findView(R.id.webView);
        initWebView();
        flGone = (FrameLayout) findView(R.id.fl_gone);
        emptyView = (ImageView) findView(R.id.emptyView);
    }

    private void initWebView() {
        //移除系统注入的Javascript接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.applyDefaultSettings();

        webView.attachActivity(this);

        webView.applyClientSettings();
    }

    /**
     * 加载网页
     *
     * @param url
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }


    /*
     * 显示往期弹窗
     * */
    public void showPastPopup() {
        flGone.setVisibility(View.VISIBLE);

        View v = getLayoutInflater().inflate(R.layout.pop_past, null);
        // Fixed width of 420 pixels, with the height following the list content.
        pastPopup = new PopupWindow(v, 420, ViewGroup.LayoutParams.WRAP_CONTENT);
        pastPopup.setFocusable(true);

        // Setting a background drawable is what lets a PopupWindow close on outside touches and
        // back presses on older Android versions.
        pastPopup.setBackgroundDrawable(new BitmapDrawable());

        // 设置菜单显示的位置
        int xPos = ((WindowManager) activity.getSystemService("window")).getDefaultDisplay().getWidth() - pastPopup.getWidth();
        pastPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Each showPastPopup creates a new list view, so later setRankingData calls fill the most
        // recently opened popup.
        pastRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        pastRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        pastPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flGone.setVisibility(View.GONE);
            }
        });

        //华为和小米手机上按固定位置显示
        if (getBrand().equals("HUAWEI") || getBrand().equals("Xiaomi")) {
            // xPos is the screen width minus 420, for example 1080 - 420 = 660, which places the
            // popup against the right edge. On these brands it is shown at an absolute y equal to
            // the right button's height plus 90.
            pastPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, xPos, getToolbarRightButton().getHeight() + 30 * 3);
        } else {
            // Elsewhere it drops down from the toolbar anchor, shifted right by xPos and 35 pixels
            // down.
            pastPopup.showAsDropDown(getToolbarAnchor(), xPos, 35);
        }
    }

    /*
    * 设置弹窗列表数据
    * */
    public void setRankingData(boolean hasData, List<RankingPastReply.DataBean> data) {
        // A new adapter is built for each data set and given this activity, so row selections
        // arrive in onRoundSelected.
        pastAdapter = new PastRankingAdapter(data, this);
        pastRecyclerView.setAdapter(pastAdapter);
    }

    /*
    * 每选择往期时调用，关闭弹窗，并根据返回的轮次Id，显示新的资料
    * */
    @Override
    public void onRoundSelected(String tempRoundId) {
        // roundId must be stored before reloading, because loadRoundArticles reads the field. The
        // dismiss below also hides flGone through the popup's listener.
        roundId = tempRoundId;
        //刷新界面显示内容
        loadRoundArticles();
        pastPopup.dismiss();
    }
}
