/*
 * Shows a competition ranking with five tabs (rankType 1 to 5), a header with the user's own rank
 * and score, and a "往期" toolbar button that lists past rounds in a popup. Changing tab or choosing
 * a past round stores the choice in rankType or gameRoundId and then calls A. The onRefresh and
 * onLoadMore callbacks passed to V are what call loadRanking, with page reset or advanced.
 * loadRanking posts the shared params map to the URL picked by getRequestType, drops replies for a
 * tab that is no longer selected, and hands rows to showRankList to replace or append. A rule
 * dialog appears on each launch until it is confirmed once, tracked by the "isOne" preference.
 */
package com.pelvolin.lighthouse10.competition.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.competition.http.entity.AppendDataResponse;
import com.pelvolin.lighthouse10.competition.http.entity.RankingListReply;
import com.pelvolin.lighthouse10.competition.http.entity.RankingPastReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.launch.UserSession;
import competition.ui.PastRankingAdapter;
import competition.ui.RankingListItem;
import app.api.ApiRequests;
import app.api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;
import app.ranking.RankingTextStyler;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 排行榜
 */
public class RankingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PastRankingAdapter.OnPastSelectListener {

    private RadioGroup tabGroup;
    private ZRecyclerView recyclerView;
    RankingListItem rankingAdapter;
    private TextView myRankingView, myScoreView;
    private RelativeLayout rankingLayout;
    /**
     * One map reused for every request and never cleared, so keys persist: after tab 4 puts
     * areaType "1", a later tab 2 request still carries areaType "1".
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * 1 selects the personal list and 2 the branch list; 3, 4 and 5 all use the city list and
     * differ only in areaType 0, 1 and 2.
     */
    int rankType = 1;
    private int page = 0;
    /**
     * Empty until a past round is picked in the popup. After that it is sent as gameRoundId on
     * every later request, including requests after tab changes.
     */
    private String gameRoundId = "";
    private FrameLayout goneLayout;
    private HorizontalScrollView tabScrollView;
    private RelativeLayout headLayout;
    private TextView timeView;
    private TextView scoreTitleView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);

        initToolbar();
        // "isOne" stays 0 until the rule dialog's button is pressed, so the dialog reappears on
        // each launch until then.
        if (SPUtil.getInt("isOne", 0) == 0) {
            showRuleDialog();
        }
        initView();
    }

    private void initView() {
        tabGroup = (RadioGroup) getView(R.id.radioGroup);
        recyclerView = (ZRecyclerView) getView(R.id.recyclerview);
        tabGroup.setOnCheckedChangeListener(this);
        myRankingView = getView(R.id.tv_my_ranking);
        myScoreView = getView(R.id.tv_my_score);
        rankingLayout = getView(R.id.rl_ranking);
        recyclerView.setIsProceeConflict(true);
        recyclerView.J(true);
        recyclerView.L(true);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onLoadMore() {
                // Load-more advances page and passes 1, so showRankList appends; refresh resets
                // page to 0 and passes 0, so the list is replaced.
                page++;
                loadRanking(1);
            }

            @Override
            public void onRefresh() {
                page = 0;
                recyclerView.setNoMore(false);
                recyclerView.J(true);
                loadRanking(0);
            }
        });
        recyclerView.A();
        goneLayout = getView(R.id.fl_gone);
        tabScrollView = getView(R.id.hsw);
        timeView = getView(R.id.tv_time);
        scoreTitleView = getView(R.id.tv_defen);
        headLayout = getView(R.id.rl_head);
    }

    /**
     * Types 3, 4, 5 and any other value share the city URL; loadRanking tells them apart by
     * areaType.
     */
    private String getRequestType(int rankType) {
        if (rankType == 1) {
            return ApiUrls.personalRankListUrl;
        } else if (rankType == 2) {
            return ApiUrls.branchRankListUrl;
        } else if (rankType == 3) {
            return ApiUrls.cityRankListUrl;
        } else {
            return ApiUrls.cityRankListUrl;
        }
    }

    private void initToolbar() {
        setToolbarTitle("排行榜");
        setToolbarRightBtnText("往期");
        getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Past rounds are fetched again on every tap, and the popup is built only when at
                // least one round is returned.
                RequestHelper.postEmptyJson(ApiUrls.gameRoundListAllUrl, new ZResponse<RankingPastReply>(RankingPastReply.class) {
                    @Override
                    public void onSuccess(Response response, RankingPastReply rankingPastReply) {
                        if (rankingPastReply.data.size() != 0) {
                            showPastPopup();
                            showPastList(true, rankingPastReply.data);
                        } else {
                            ToastUtil.toastShort("暂无往期");
                        }
                    }
                });
            }
        });


    }

    private void showRuleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder
                .f("*本榜单根据党组织平均得分（党组织内党员答题总得分÷党员总数）确定排名")
                .j("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storing 1 makes the check in onCreate skip this dialog on later
                        // launches.
                        SPUtil.putInt("isOne", 1);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onPastSelected(String roundId) {
        // The round id is kept for all later requests. Dismissing the popup fires its dismiss
        // listener, which hides goneLayout again.
        this.gameRoundId = roundId;
        recyclerView.A();
        pastPopup.dismiss();
    }

    /**
     * refreshStatus 0 replaces the rows and any other value appends them. The own-ranking block is
     * always visible with full permission, visible only on tab 1 with personal permission, and
     * hidden otherwise.
     */
    public void loadRanking(final int refreshStatus) {
        if (UserSession.canSeeAllRankings()) {
            rankingLayout.setVisibility(View.VISIBLE);
        } else if (UserSession.canSeePersonalRanking()) {
            if (rankType == 1) {
                rankingLayout.setVisibility(View.VISIBLE);
            } else {
                rankingLayout.setVisibility(View.GONE);
            }
        } else {
            rankingLayout.setVisibility(View.GONE);
        }
        params.put("page", String.valueOf(page));
        params.put("gameRoundId", gameRoundId);
        if (rankType == 3) {
            params.put("areaType", "0");
        } else if (rankType == 4) {
            params.put("areaType", "1");
        } else if (rankType == 5) {
            params.put("areaType", "2");
        }
        // Captured for onError; onSuccess instead compares the Integer tag handed to
        // AppendDataResponse, and both are checked against the current rankType field.
        final int requestRankType = rankType;
        ApiRequests.postForm(getRequestType(rankType), params, new AppendDataResponse<RankingListReply>(RankingListReply.class, new Integer(rankType)) {

            @Override
            public void onSuccess(Response response, RankingListReply bean, Object tag) {
                // Made visible before the staleness check, so even a reply that is then dropped
                // shows the header.
                headLayout.setVisibility(View.VISIBLE);
                // ignore replies for a tab that is no longer selected
                if (rankType == (Integer) tag) {
                    if (rankType == 1) {
                        scoreTitleView.setText("总得分");
                    } else {
                        scoreTitleView.setText("平均分");
                    }
                    // A null or empty nowTime shows as an empty string.
                    timeView.setText(TextUtils.isEmpty(bean.data.nowTime) ? "" : bean.data.nowTime);
                    RankingTextStyler.showRank(rankType, myRankingView, bean.data.selfRank);
                    RankingTextStyler.showScore(myScoreView, bean.data.selfScore, rankType);
                    showRankList(refreshStatus == 0, bean.data.rankList, (int) tag);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                // ignore errors for a tab that is no longer selected
                if (rankType != requestRankType) {
                    return;
                }
                headLayout.setVisibility(View.GONE);
                // On error, a null list is passed.
                showRankList(refreshStatus == 0, null, rankType);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View view = group.findViewById(checkedId);
        int left = view.getLeft();
        int right = view.getRight();
        int screenWidth = tabScrollView.getWidth();
        // Centres the checked tab in the strip. For example, left 300, right 500 and width 600
        // give (800 - 600) / 2 = 100, which puts the tab's centre at 400, the middle of the
        // visible 100 to 700 range. The scroll view clamps negative results for the first tabs to
        // 0.
        int toScroll = (left + right - screenWidth) / 2;
        tabScrollView.smoothScrollTo(toScroll, 0);
        // rankType is set before each A call so any request that follows uses the new type and the
        // staleness checks discard replies for the old one.
        if (checkedId == R.id.rb_1) {
            rankType = 1;
            recyclerView.A();
        } else if (checkedId == R.id.rb_2) {
            rankType = 2;
            recyclerView.A();
        } else if (checkedId == R.id.rb_3) {
            rankType = 3;
            recyclerView.A();
        } else if (checkedId == R.id.rb_4) {
            rankType = 4;
            recyclerView.A();
        } else if (checkedId == R.id.rb_5) {
            rankType = 5;
            recyclerView.A();
        }
    }


    /**
     * The adapter is created and attached only on the first call and reused after that.
     * setRankType runs before the data is set so rows are formatted for the tab that produced
     * them.
     */
    public synchronized void showRankList(boolean isRefresh, List<RankingListReply.RankListBean> rankList, int rankType) {
        if (rankingAdapter == null) {
            rankingAdapter = new RankingListItem();
            recyclerView.setAdapter(rankingAdapter);
        }
        rankingAdapter.setRankType(rankType);
        if (isRefresh) {
            rankingAdapter.setDatas(rankList);
        } else {
            rankingAdapter.addDatas(rankList);
        }
    }

    private PastRankingAdapter pastAdapter;
    private RecyclerView pastRecyclerView;

    public void showPastList(boolean isRefresh, List<RankingPastReply.DataBean> pastList) {
        // A new adapter is built on every call with this activity as the select listener.
        // pastRecyclerView is assigned in showPastPopup, so that method must run first, as it does
        // in initToolbar.
        pastAdapter = new PastRankingAdapter(pastList, this);
        pastRecyclerView.setAdapter(pastAdapter);
    }

    private PopupWindow pastPopup;

    public void showPastPopup() {
        // goneLayout is shown together with the popup and hidden again by the dismiss listener
        // below.
        goneLayout.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.pop_past, null);
        pastPopup = new PopupWindow(view, 420, ViewGroup.LayoutParams.WRAP_CONTENT);
        pastPopup.setFocusable(true);
        pastPopup.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        int layoutheight = wm.getDefaultDisplay().getWidth();

        int popwindiw = pastPopup.getWidth();
        // The x offset is the display width minus the fixed 420-pixel popup width, so the popup
        // sits at the right edge: a 1080-pixel display gives 660.
        int middle = layoutheight - popwindiw;

        pastPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pastRecyclerView = view.findViewById(R.id.recyclerview);
        pastRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        pastPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                goneLayout.setVisibility(View.GONE);
            }
        });
        // For the two exact brand strings matched here, the popup is placed at an absolute
        // position on the decor view, 90 pixels below the right button's height. Every other
        // device drops it below the toolbar title with a 35-pixel offset.
        if (getDeviceBrand().equals("HUAWEI") || getDeviceBrand().equals("Xiaomi")) {
            int height = getToolBarRightBtn().getHeight();
            pastPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, middle, height + 90);
        } else {
            pastPopup.showAsDropDown(getToolBarTitleView(), middle, 35);
        }

    }

    private String getDeviceBrand() {
        return Build.BRAND;
    }
}
