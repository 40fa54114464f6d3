/*
 * Shows a class page made of header info, three rank view sets, a marquee and a three-tab pager.
 * initViews finds the views, pads the tab strip, reads classId and openFlag from the intent and
 * starts loadClassInfo. Each of the three load methods fills its own slot of requests: 0 for class
 * info, 1 for score rank, 2 for announcements. Their callbacks are given this activity. Pager
 * pages come from createPage, which builds each fragment once and caches it in pages. Tab titles
 * come from getPageTitle.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.data.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.edu.http.HttpRequests;
import com.pelvolin.lighthouse.edu.ui.fragment.AnnouncementFragment;
import com.pelvolin.lighthouse.edu.ui.fragment.ClassInfoFragment;
import com.pelvolin.lighthouse.edu.ui.fragment.ScoreRankFragment;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassAnncounceListReply;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassInfoReply;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassScoreRankReply;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

public class GBXXClassActivity extends BaseActivity implements View.OnClickListener {
    String classId;
    /**
     * Passed to ClassInfoFragment by getPage. Nothing in this class assigns it, so it stays null
     * unless it is set from outside before page 0 is created.
     */
    public String userId;
    ZViewPager viewPager;
    MarqueeView marqueeView;
    ArrayList<String> tabTitles;
    ImageView headerIcon1;
    ImageView headerIcon2;
    ImageView headerIcon3;
    TextView headerName1;
    TextView headerName2;
    TextView headerName3;
    ImageView rankIcon1;
    ImageView rankIcon2;
    ImageView rankIcon3;
    TextView nameView;
    TextView dateView;
    TextView numberView;
    String openFlag;
    /**
     * The index is the page type: 0 is class info, 1 is score rank, 2 is announcements.
     */
    private BaseFrameFrag[] pages = new BaseFrameFrag[3];
    private String[] requests = new String[3];

    private ImageView scoreRankIcon;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class);
        setToolbarTitle("我的班级");
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
        super.onDestroy();
    }

    private void initViews() {
        scoreRankIcon = getView(R.id.iv_score_rank);
        tabLayout = getView(R.id.tabs);
        // Child 0 of a TabLayout is its internal tab strip. It gets 20dp of padding on the left
        // and on the right.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(AppContext.APP_CONTEXT, 20.0F), 0,
                DisplayUtil.dip2px(AppContext.APP_CONTEXT, 20.0F), 0);
        viewPager = getView(R.id.viewpager);
        marqueeView = getView(R.id.marqueeView);
        nameView = getView(R.id.tv_name);
        dateView = getView(R.id.tv_date);
        numberView = getView(R.id.tv_number);
        headerIcon1 = getView(R.id.iv_header_icon_01);
        headerIcon2 = getView(R.id.iv_header_icon_02);
        headerIcon3 = getView(R.id.iv_header_icon_03);
        headerName1 = getView(R.id.tv_header_name_01);
        headerName2 = getView(R.id.tv_header_name_02);
        headerName3 = getView(R.id.tv_header_name_03);
        rankIcon1 = getView(R.id.iv_rank_01);
        rankIcon2 = getView(R.id.iv_rank_02);
        rankIcon3 = getView(R.id.iv_rank_03);
        scoreRankIcon.setOnClickListener(this);

        Intent intent = getIntent();
        openFlag = intent.getStringExtra("openFlag");
        classId = intent.getStringExtra("classId");

        // Runs last, after classId has been read from the intent, because the request sends
        // classId.
        loadClassInfo();
    }

    public void loadClassInfo() {
        requests[0] = HttpRequests.getClassInfo(classId, new ClassInfoCallback(this,
                                                                          ClassInfoReply.class));
    }

    public void loadScoreRank() {
        // Requests page 1 with three entries, the same count as the three header and rank view
        // sets.
        requests[1] = HttpRequests.getClassScoreRank(1, 3,
                                              UserSession.getUserId(), classId,
                                              new ScoreRankCallback(this,
                                                                    ClassScoreRankReply.class));
    }

    final void loadAnnouncements() {
        requests[2] = HttpRequests.getClassAnnounceList(1, 3, UserSession.getUserId(), classId,
                                                new AnnouncementsCallback(this,
                                                                          ClassAnncounceListReply.class));
    }

    /**
     * Adds three empty tabs and then links the tab layout to viewPager.
     */
    final void setupTabs() {
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
        }

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_score_rank:
                // Passes classId under the "classId" key, which is the key
                // GBXXClassScoreRankActivity reads.
                ActivityUtil.startActivity(mActivity, GBXXClassScoreRankActivity.class, "classId", classId);
                break;
        }
    }

    private BaseFrameFrag getPage(int pageType) {
        // Any type other than 0 or 1 yields the announcement fragment. createPage still accepts
        // only 0 to 2 because of the size of the pages array.
        return pageType == 0 ? ClassInfoFragment.newInstance(userId)
                : (pageType == 1 ? ScoreRankFragment.newInstance(classId) : AnnouncementFragment.newInstance(classId));
    }

    public BaseFrameFrag createPage(int pageType) {
        // Example: the first createPage(1) call builds a ScoreRankFragment, and later calls return
        // that same instance, so each type has at most one fragment.
        if (pages[pageType] == null) {
            pages[pageType] = getPage(pageType);
        }
        return pages[pageType];
    }

    public String getPageTitle(int pageType) {
        // Titles follow the same split as getPage: 0, 1, and any other value.
        return pageType == 0 ? "班级简介" : (pageType == 1 ? "班级课程" : "学习记录");
    }
}
