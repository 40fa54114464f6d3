/*
 * Shows paged leaderboards for five ranking types in a single ZRecyclerView, plus a popup for
 * choosing a past round. A tab change sets rankType and scrolls the tab strip to centre the chosen
 * tab. loadRankPage fills the shared requestParams map from page, roundId and rankType, picks the
 * endpoint with getRankUrl and posts through HttpClient, passing RankListCallback the type and
 * page index. showRankList creates the adapter lazily and either appends or replaces rows.
 * Choosing a past round stores roundId and closes the popup.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.quiz.adapter.PastRankingAdapter;
import com.pelvolin.lighthouse.quiz.adapter.RankingAdapter;
import com.pelvolin.lighthouse.quiz.http.HttpClient;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.http.entity.RankingListReply;
import com.pelvolin.lighthouse.competition.http.entity.RankingPastReply;
import com.pelvolin.lighthouse.user.session.UserSession;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, PastRankingAdapter.PastRankingListener {
    int rankType = 1;//排行榜类型  1:个人 2:支部 3-5:城市（areaType 0/1/2）
    int page = 0;
    private String roundId = "";
    /**
     * The map is reused and never cleared, so an areaType written for types 3-5 is still sent by a
     * later type 1 or 2 request.
     */
    private Map<String, String> requestParams = new HashMap<>();
    private RadioGroup tabGroup;
    ZRecyclerView recycler;
    TextView myRankingText;
    TextView myScoreText;
    private RelativeLayout rankingLayout;
    RankingAdapter rankingAdapter;
    private PopupWindow pastPopup;
    private PastRankingAdapter pastAdapter;
    private RecyclerView pastRecycler;
    FrameLayout goneLayout;
    private HorizontalScrollView tabScroll;
    TextView timeText;
    TextView scoreText;
    RelativeLayout headLayout;

    private String getDeviceBrand(){
        return Build.BRAND;
    }

    private void bindViews() {
        this.tabGroup           = (RadioGroup) findView(R.id.radioGroup);
        this.recycler           = (ZRecyclerView) findView(R.id.recyclerview);
        tabGroup.setOnCheckedChangeListener(this);
        this.myRankingText      = (TextView) findView(R.id.tv_my_ranking);
        this.myScoreText        = (TextView) findView(R.id.tv_my_score);
        this.rankingLayout      = (RelativeLayout) findView(R.id.rl_ranking);
        recycler.setIsProceeConflict(true);
        recycler.a(true);
        recycler.c(true);
        recycler.c(LayoutInflater.from(context)
                .inflate(R.layout.view_pullrecycler_empty, null));
        recycler.a(new RankingRefreshListener(this));
        recycler.h();
        this.goneLayout         = (FrameLayout) findView(R.id.fl_gone);
        this.tabScroll          = (HorizontalScrollView) findView(R.id.hsw);
        this.timeText           = (TextView) findView(R.id.tv_time);
        this.scoreText          = (TextView) findView(R.id.tv_defen);
        this.headLayout         = (RelativeLayout) findView(R.id.rl_head);
    }





    private void initTitleBar() {
        setTitleText("排行榜");
        setRightText("往期");
        getRightView().setOnClickListener(new RankingPastButtonListener(this));
    }

    /**
     * Shown from onCreate only while the stored int "isOne" is 0, which is also its default when
     * unset; nothing in this class writes that key.
     */
    private void showRulesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.a("*本榜单根据党组织平均得分（党组织内党员答题总得分÷党员总数）确定排名");
        builder.b("确认", new RulesConfirmListener(this));
        builder.a().show();
    }

    /**
     * Placement follows the same arithmetic as the width setup below: on a 720 px screen,
     * paddingToRight = 720 - 420 = 300.
     */
    public void showPastPopup() {
        goneLayout.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.pop_past, null);
        int width = 420;
        pastPopup = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        pastPopup.setFocusable(true);
        pastPopup.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth(); // 屏幕宽度
        int paddingToRight = screenWidth - pastPopup.getWidth();
        pastPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pastRecycler = (RecyclerView) view.findViewById(R.id.recyclerview);
        pastRecycler.setLayoutManager(new LinearLayoutManager(context));
        pastPopup.setOnDismissListener(new RankingDismissListener(this));
        // The brand check is an exact, case-sensitive match on two specific values; every other
        // device uses the drop-down placement.
        if (getDeviceBrand().equals("HUAWEI") || getDeviceBrand().equals("Xiaomi")) {
            pastPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, paddingToRight, getRightView().getHeight() + 90);
        } else {
            pastPopup.showAsDropDown(getTitleView(), paddingToRight, 35);
        }
    }

    public void loadRankPage(int pageIdx) {
        // The own-ranking bar is always visible to logged-in users, visible to domain users only
        // on rankType 1, and hidden otherwise. The checks run in order, so a user for whom both
        // isLoggedIn and isDomainUser hold gets the logged-in rule.
        if (UserSession.isLoggedIn()) {
            rankingLayout.setVisibility(View.VISIBLE);
        } else if (UserSession.isDomainUser()) {
            if (rankType == 1) {
                rankingLayout.setVisibility(View.VISIBLE);
            } else {
                rankingLayout.setVisibility(View.GONE);
            }
        } else {
            rankingLayout.setVisibility(View.GONE);
        }
        // The field page is sent; the pageIdx argument goes only to RankListCallback.
        requestParams.put("page", String.valueOf(page));
        requestParams.put("gameRoundId", roundId);
        // Types 3, 4 and 5 map to areaType 0, 1 and 2. All three share the city endpoint, so
        // areaType is what distinguishes them.
        if (rankType == 3) {
            requestParams.put("areaType", "0");
        } else if (rankType == 4) {
            requestParams.put("areaType", "1");
        } else if (rankType == 5) {
            requestParams.put("areaType", "2");
        }
        HttpClient.post(getRankUrl(rankType), requestParams,
                new RankListCallback(this, RankingListReply.class, rankType, pageIdx));
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Centres the checked tab with scroll x = (left + right - strip width) / 2. A tab spanning
        // 300-500 in a 400 px strip scrolls to 200, which puts its middle at the strip's middle. A
        // negative result for early tabs is clamped by the scroll view.
        View checkedChild = group.findViewById(checkedId);
        int leftPadding = checkedChild.getLeft();
        int rightPadding = checkedChild.getRight();
        int galleryWidth = tabScroll.getWidth();
        tabScroll.smoothScrollTo((leftPadding + rightPadding - galleryWidth) / 2, 0);
        switch (checkedId) {
            // Only rb_1 to rb_5 change rankType; any other id leaves it as it was.
            case R.id.rb_1:
                rankType = 1;
                recycler.h();
                break;
            case R.id.rb_2:
                rankType = 2;
                recycler.h();
                break;
            case R.id.rb_3:
                rankType = 3;
                recycler.h();
                break;
            case R.id.rb_4:
                rankType = 4;
                recycler.h();
                break;
            case R.id.rb_5:
                rankType = 5;
                recycler.h();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        initTitleBar();
        // The rules dialog is built before bindViews because it needs only context.
        if (SPUtil.getInt("isOne", 0) == 0) {
            showRulesDialog();
        }
        bindViews();
    }

    /**
     * synchronized keeps two concurrent calls from both seeing a null adapter and attaching two
     * separate adapters.
     */
    public synchronized void showRankList(boolean isRefresh, List<RankingListReply.RankListBean> rankList, int pageIdx) {
        if (rankingAdapter == null) {
            rankingAdapter = new RankingAdapter();
            recycler.setAdapter(rankingAdapter);
        }
        rankingAdapter.setPageIndex(pageIdx);
        // The adapter receives pageIdx first. isRefresh true appends through addData, and false
        // replaces the rows through setData.
        if (isRefresh) {
            rankingAdapter.addData(rankList);
        } else {
            rankingAdapter.setData(rankList);
        }
    }


    /**
     * A new PastRankingAdapter is built per call. pastRecycler exists only after showPastPopup, so
     * calling this earlier throws.
     */
    public void showPastRankings(boolean isRefresh, List<RankingPastReply.DataBean> dataBeans) {
        pastAdapter = new PastRankingAdapter(dataBeans, this);
        pastRecycler.setAdapter(pastAdapter);
    }

    @Override
    public void onRoundSelected(String currentRound) {
        // roundId is stored first so the next loadRankPage sends the chosen gameRoundId.
        roundId = currentRound;
        recycler.h();
        pastPopup.dismiss();
    }

    /**
     * Types 1 and 2 have their own endpoints; every other value, including 3-5, goes to the city
     * list.
     */
    private String getRankUrl(int rankType) {
        if (rankType == 1) return "https://quiz.example/quiz-api/personal_rank/list";
        if (rankType == 2) return "https://quiz.example/quiz-api/branch_rank/list";
        return "https://quiz.example/quiz-api/city_rank/list";
    }
}
