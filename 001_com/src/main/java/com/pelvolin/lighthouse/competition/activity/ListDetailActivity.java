/*
 * Shows article content in a RichTextView: a single article when the extra "type" is 1, or the
 * article for a competition round when it is 2, each loaded by a POST whose callback is handed
 * this activity. In type 2 mode a title-bar button opens a popup listing past rounds. Picking a
 * round through onRoundSelected stores its id in roundId, requests that round's article again and
 * closes the popup. The popup is rebuilt on every open, and showPastRankings fills its list, so it
 * depends on showPastPopup having created pastRecycler first.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.quiz.adapter.PastRankingAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.competition.http.entity.DetailReply;
import com.pelvolin.lighthouse.competition.http.entity.RankingPastReply;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListDetailActivity extends BaseActivity implements PastRankingAdapter.PastRankingListener {
    private int pageType;
    /**
     * Empty until a past round is chosen, so the first type 2 request sends an empty roundId.
     */
    private String roundId = "";
    private String articleId;
    RichTextView detailText;
    ImageView emptyImage;
    private PastRankingAdapter pastAdapter;
    private RelativeLayout rootLayout;
    FrameLayout goneLayout;
    private RecyclerView pastRecycler;
    private PopupWindow pastPopup;

    private void requestArticleDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", articleId);
        RequestCanceller.post("https://quiz.example/quiz-api/article/get", params,
                new ArticleDetailCallback(this, DetailReply.class));
    }


    private String getDeviceBrand(){
        return Build.BRAND;
    }


    private void requestRoundArticles() {
        Map<String, String> params = new HashMap<>();
        params.put("roundId", roundId);
        params.put("newsType", "2");
        RequestCanceller.post("https://quiz.example/quiz-api/article/getByRound", params,
                new RoundArticlesCallback(this, DetailReply.class));
    }


    private void bindViews() {
        this.detailText  = (RichTextView) findView(R.id.tv_details);
        this.rootLayout  = (RelativeLayout) findView(R.id.activity_list_detail);
        this.goneLayout  = (FrameLayout) findView(R.id.fl_gone);
        this.emptyImage  = (ImageView) findView(R.id.emptyView);
    }

    public void showPastPopup() {
        // goneLayout becomes visible as soon as the popup is built and shown.
        goneLayout.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.pop_past, null);
        // The width is a fixed 420 px, and paddingToRight is the screen width minus that. On a
        // 1080 px screen this puts the popup's left edge at x=660, flush with the right edge.
        int width = 420;
        pastPopup = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        pastPopup.setFocusable(true);
        // A non-null background drawable lets a focusable PopupWindow close on an outside touch or
        // on back on older platform versions.
        pastPopup.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth(); // 屏幕宽度
        int paddingToRight = screenWidth - pastPopup.getWidth();
        pastPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pastRecycler = (RecyclerView) view.findViewById(R.id.recyclerview);
        pastRecycler.setLayoutManager(new LinearLayoutManager(context));
        pastPopup.setOnDismissListener(new ListDetailDismissListener(this));
        // For two specific Build.BRAND values (compared case-sensitively) the popup is placed
        // absolutely on the decor view, 90 px below the right title view's height. Every other
        // brand drops it down from the title view with a 35 px vertical offset.
        if (getDeviceBrand().equals("HUAWEI") || getDeviceBrand().equals("Xiaomi")) {
            pastPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, paddingToRight, getRightView().getHeight() + 90);
        } else {
            pastPopup.showAsDropDown(getTitleView(), paddingToRight, 35);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_detail);
        Bundle args = getIntent().getBundleExtra("data");
        articleId = args.getString("id");
        pageType = args.getInt("type");
        bindViews();
        detailText.setTextSize(16f);
        // A type other than 1 or 2, including the 0 that getInt returns when "type" is absent,
        // sends no request and leaves the title unset.
        if (pageType == 1) {
            setTitleText("资料详情");
            requestArticleDetail();
        } else if (pageType == 2) {
            requestRoundArticles();
            setTitleText("获奖名单");
            setRightText("往期");
            getRightView().setOnClickListener(new PastButtonListener(this));
        }
    }

    public void showPastRankings(boolean isRefresh, List<RankingPastReply.DataBean> dataBeans) {
        // A new adapter is built for each result and replaces whatever list was shown.
        // pastRecycler exists only after showPastPopup, so calling this earlier throws.
        pastAdapter = new PastRankingAdapter(dataBeans, this);
        pastRecycler.setAdapter(pastAdapter);
    }

    @Override
    public void onRoundSelected(String currentRound) {
        // roundId is updated before the request so the request carries the chosen round. dismiss
        // relies on pastPopup, which exists because the round list is shown only inside it.
        roundId = currentRound;
        requestRoundArticles();
        pastPopup.dismiss();
    }
}
