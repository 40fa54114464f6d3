/*
 * Shows one class's summary screen. initData reads the class fields from the launching Intent,
 * fills the header texts and builds a four-tab pager, and the public getPage and getTabTitle
 * supply each tab's fragment and title by position to a ClassPagerAdapter that is built with this
 * activity. After setup, two requests run independently: one fills up to three top-ranked podium
 * slots, and the other fills the scrolling notice bar with up to three announcement names. Tapping
 * the rank image opens the full ranking screen, and tapping any notice opens the announcement
 * list, each passing classId.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.MarqueeView;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassAnncounceListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassScoreRankReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import app.zallevio.adapter.ClassPagerAdapter;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import api.StudyApi;
import app.launch.UserSession;
import com.pelvolin.frame.http.response.ZResponse;
import dyjy.classes.ClassCourseListFragment;
import dyjy.classes.ClassDownloadListFragment;
import dyjy.classes.ClassIntroductionFragment;
import dyjy.classes.ClassLearnRecordFragment;

/**
 * 我的班级界面
 */
public class DYJYClassActivity extends BaseActivity implements View.OnClickListener {
    private ImageView   scoreRankView;
    private ZViewPager  viewPager;
    private TabLayout   tabLayout;
    private MarqueeView marqueeView;

    private TextView nameText;
    private TextView hoursText;
    private TextView dateText;
    private TextView numberText;

    /**
     * Stays null until an announcement reply succeeds; onFinished treats null and an empty list
     * alike.
     */
    private ArrayList<String> announceNames;

    private ImageView  headerIcon01;
    private ImageView  headerIcon02;
    private ImageView  headerIcon03;
    private ImageView  rankIcon01;
    private ImageView  rankIcon02;
    private ImageView  rankIcon03;
    private TextView headerName01;
    private TextView headerName02;
    private TextView headerName03;
    private RelativeLayout  adLayout;

    /**
     * Only the value "1" switches the member count to 全部; anything else, including null, shows
     * userNum.
     */
    private String openFlag;
    /**
     * Read from the Intent in initData; classDescription is the argument for page 0, so it has to
     * be set before the pager first asks for that page.
     */
    public  String classDescription;
    public  String classHours;
    private String classId;
    /**
     * pages caches one fragment per tab, indices 0 to 3, filled lazily by getPage; requests slots
     * 1 and 2 receive the handles returned by loadScoreRank and loadAnnouncements.
     */
    private BaseFrameFrag[] pages    = new BaseFrameFrag[4];
    private String[]      requests = new String[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class);
        setToolbarTitle("我的班级");
        initRes();
    }

    private void initRes() {
        scoreRankView = getView(R.id.iv_score_rank);
        tabLayout = getView(R.id.tabs);
        // Gives the tab strip's first child 20dp of left and right padding, converted to pixels
        // for the current display.
        tabLayout.getChildAt(0)
                .setPadding(DisplayUtil.dip2px(Utils.getApp(), 20.0F), 0, DisplayUtil.dip2px(Utils.getApp(), 20.0F), 0);
        viewPager = getView(R.id.viewpager);
        marqueeView = getView(R.id.marqueeView);
        nameText = getView(R.id.tv_name);
        hoursText = getView(R.id.tv_hours);
        dateText = getView(R.id.tv_date);
        numberText = getView(R.id.tv_number);
        headerIcon01 = getView(R.id.iv_header_icon_01);
        headerIcon02 = getView(R.id.iv_header_icon_02);
        headerIcon03 = getView(R.id.iv_header_icon_03);
        headerName01 = getView(R.id.tv_header_name_01);
        headerName02 = getView(R.id.tv_header_name_02);
        headerName03 = getView(R.id.tv_header_name_03);
        rankIcon01 = getView(R.id.iv_rank_01);
        rankIcon02 = getView(R.id.iv_rank_02);
        rankIcon03 = getView(R.id.iv_rank_03);
        adLayout = getView(R.id.rl_advertisement);
        scoreRankView.setOnClickListener(this);
        // initData writes into the views found above, so it must run after them; the two loads
        // follow it because they send the classId that initData reads.
        initData();
        loadScoreRank();//加载本班级成绩前三名
        loadAnnouncements();//加载通知公告数据
    }

    @Override
    protected void onDestroy() {
        // Stops the notice animation before the base class tears the activity down.
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        openFlag = intent.getStringExtra("openFlag");
        classId = intent.getStringExtra("classId");
        String className = intent.getStringExtra("className");
        // Falls back to 0 when the extra is absent.
        long   publishTime = intent.getLongExtra("publishTime", 0);
        String userNum = intent.getStringExtra("userNum");
        classDescription = intent.getStringExtra("classDescription");
        classHours = intent.getStringExtra("classHours");

        nameText.setText(className);
        // A null or empty classHours leaves the layout's own text in place.
        if (!TextUtils.isEmpty(classHours)) {
            hoursText.setText(classHours);
        }
        String publishTimeStr = DateUtil.format(CalendarUtil.toDate(publishTime)
                .getTime(), "yyyy年MM月dd日");
        dateText.setText(publishTimeStr);
        // With openFlag "1" the count reads 全部; otherwise userNum is shown with the suffix 人, so a
        // missing userNum would show null人.
        if (openFlag != null && "1".equals(openFlag)) {
            numberText.setText("全部");
        }
        else {
            numberText.setText(userNum + "人");
        }

        // The four tabs are created and bound to the pager before the adapter is attached.
        setupTabs();
        ClassPagerAdapter adapter = new ClassPagerAdapter(DYJYClassActivity.this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCanScroll(false);
    }

    /**
     * Position 0 gets the description page and 1 and 2 get classId-based pages; every other
     * position, not only 3, falls through to the learn-record page.
     */
    private BaseFrameFrag createPage(int position) {
        if (position == 0) {
            return ClassIntroductionFragment.newInstance(classDescription);
        }
        else if (position == 1) {
            return ClassCourseListFragment.newInstance(classId);
        }
        else if (position == 2) {
            return ClassDownloadListFragment.newInstance(classId);
        }
        else {
            return ClassLearnRecordFragment.newInstance(classId);
        }
    }

    private void setupTabs() {
        for (int i = 0; i < 4; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Creates each page on first request and returns the same instance afterwards; a position
     * outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public BaseFrameFrag getPage(int position) {
        if (pages[position] == null) {
            pages[position] = createPage(position);
        }
        return pages[position];
    }

    /**
     * Any position other than 0, 1 or 2 returns the fourth title.
     */
    public String getTabTitle(int position) {
        if (position == 0) {
            return "班级简介";
        }
        else if (position == 1) {
            return "班级课程";
        }
        else if (position == 2) {
            return "学习资料";
        }
        else
            return "参学档案";
    }

    @Override
    public void onClick(View v) {
        // Only the rank image registers this listener, in initRes.
        if (v.getId() == R.id.iv_score_rank) {//成绩排名
            ActivityUtil.startActivity(mActivity, DYJYClassScoreRankActivity.class, "classId", classId);
        }
    }

    public void loadScoreRank() {
        // Asks for page 1 with a page size of 3, which matches the three podium slots.
        requests[1] = StudyApi.getClassScoreRank(1, 3, UserSession.getToken(), classId, new ZResponse<ClassScoreRankReply>(ClassScoreRankReply.class) {
            @Override
            public void onSuccess(Response response, ClassScoreRankReply reply) {
                if (reply == null) return;
                try {
                    List<ClassScoreRankReply.ListBean> data = reply.list;
                    // Each slot is shown and named only when the list holds that index. For
                    // example, a two-entry list shows slots one and two and makes slot three
                    // INVISIBLE, which keeps its layout space. A null list throws inside the try,
                    // leaving every slot as it was.
                    if (data.size() > 0) {
                        headerName01.setVisibility(View.VISIBLE);
                        headerIcon01.setVisibility(View.VISIBLE);
                        rankIcon01.setVisibility(View.VISIBLE);
                        headerName01.setText(data.get(0).nickName);
                    }
                    else {
                        headerName01.setVisibility(View.INVISIBLE);
                        headerIcon01.setVisibility(View.INVISIBLE);
                        rankIcon01.setVisibility(View.INVISIBLE);
                    }
                    if (data.size() > 1) {
                        headerName02.setVisibility(View.VISIBLE);
                        headerIcon02.setVisibility(View.VISIBLE);
                        rankIcon02.setVisibility(View.VISIBLE);
                        headerName02.setText(data.get(1).nickName);
                    }
                    else {
                        headerName02.setVisibility(View.INVISIBLE);
                        headerIcon02.setVisibility(View.INVISIBLE);
                        rankIcon02.setVisibility(View.INVISIBLE);
                    }
                    if (data.size() > 2) {
                        headerName03.setVisibility(View.VISIBLE);
                        headerIcon03.setVisibility(View.VISIBLE);
                        rankIcon03.setVisibility(View.VISIBLE);
                        headerName03.setText(data.get(2).nickName);
                    }
                    else {
                        headerName03.setVisibility(View.INVISIBLE);
                        headerIcon03.setVisibility(View.INVISIBLE);
                        rankIcon03.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final int errorCode, final String msg) {
                // Error code 204 skips the default error handling and is dropped silently; every
                // other code goes to the superclass.
                if (errorCode != 204) {
                    super.onError(errorCode, msg);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

        });
    }

    private void loadAnnouncements() {
        // Fetches the first three announcements, only to feed the marquee.
        requests[2] = StudyApi.getClassAnnouncementList(1, 3, UserSession.getToken(), classId, new ZResponse<ClassAnncounceListReply>(ClassAnncounceListReply.class) {
            @Override
            public void onSuccess(Response response, ClassAnncounceListReply reply) {
                if (reply == null) return;
                try {
                    List<ClassAnncounceListReply.DataBean> data = reply.data;
                    // The list is assigned before the loop, so a null data list throws inside the
                    // try and leaves it empty rather than null.
                    announceNames = new ArrayList<>();
                    for (ClassAnncounceListReply.DataBean bean : data) {
                        announceNames.add(bean.announceName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The banner becomes visible only when at least one name was collected; otherwise
                // it is removed from layout with GONE.
                if (announceNames != null && announceNames.size() > 0) {
                    adLayout.setVisibility(View.VISIBLE);
                }
                else {
                    adLayout.setVisibility(View.GONE);
                }
                // The marquee is handed announceNames even when it is null.
                marqueeView.updateNotices(announceNames);
                marqueeView.setOnItemClickListener(new MarqueeView.OnNoticeItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        // Every notice opens the whole list for this class; the tapped position is
                        // not used.
                        ActivityUtil.startActivity(mActivity, DYJYClassAnnouncementListActivity.class, "classId", classId);
                    }
                });
            }

        });
    }
}
