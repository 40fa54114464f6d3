/*
 * Shows one class's page. It reads classId and openFlag from the launching intent, fetches the
 * class info and fills the header, then adds three tabs and attaches a pager adapter built with
 * this activity. The requests run as a chain: the info request's onFinished starts the top-three
 * score rank request, and that request's onFinished starts the announcement request that feeds the
 * marquee. Each request stores its tag in its own slot of requestTag, so onDestroy can cancel
 * whichever are still pending. Tab pages and titles are looked up by index through
 * getFragByPosition and getTabTitle, which both use the same 0, 1, other mapping.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXClassPagerAdapter;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.GBXXClassCourseListFragment;
import app.selrilio.home.ClassIntroductionFragment;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.GBXXClassLearnRecordFragment;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassAnncounceListReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassInfoReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassScoreRankReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class GBXXClassActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sizes the fragment cache and the request-tag array, and sets how many tabs setUpTab adds.
     */
    public static final int TAB_SIZE = 3;
    private String classId;
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private MarqueeView marqueeView;
    private TextView tvName, tvDate, tvNumber, tvHeaderName01, tvHeaderName02, tvHeaderName03;
    private ImageView ivHeaderIcon01, ivHeaderIcon02, ivHeaderIcon03, ivRank01, ivRank02, ivRank03, ivScoreRank;
    /**
     * Filled from the class-info reply before the pager adapter is created, so the intro fragment
     * built for tab 0 receives the text.
     */
    public String classDescription;
    private ArrayList<String> listTitle;
    /**
     * When this extra equals "1", the member count shows "全部" (all) instead of the number of
     * members.
     */
    private String openFlag;
    /**
     * Filled on demand by getFragByPosition, one entry per tab index.
     */
    private BaseFrameFrag[] arrTabFrag = new BaseFrameFrag[TAB_SIZE];
    /**
     * Slot 0 holds the class-info request, slot 1 the score rank request, slot 2 the announcement
     * request; slots stay null until their request is sent.
     */
    private String[] requestTag = new String[TAB_SIZE];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class);
        setToolbarTitle("我的班级");
        initRes();
    }

    @Override
    protected void onDestroy() {
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
        // Cancels the chained requests so their callbacks do not touch this activity's views after
        // it is gone.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        ivScoreRank = getView(R.id.iv_score_rank);
        tabLayout = getView(R.id.tabs);
        // The TabLayout's first child is its tab strip, and this adds 20dp of horizontal padding
        // on both sides of it.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(this, 20f), 0, DisplayUtil.dip2px(this, 20f), 0);
        viewPager = getView(R.id.viewpager);
        marqueeView = getView(R.id.marqueeView);
        tvName = getView(R.id.tv_name);
        tvDate = getView(R.id.tv_date);
        tvNumber = getView(R.id.tv_number);
        ivHeaderIcon01 = getView(R.id.iv_header_icon_01);
        ivHeaderIcon02 = getView(R.id.iv_header_icon_02);
        ivHeaderIcon03 = getView(R.id.iv_header_icon_03);
        tvHeaderName01 = getView(R.id.tv_header_name_01);
        tvHeaderName02 = getView(R.id.tv_header_name_02);
        tvHeaderName03 = getView(R.id.tv_header_name_03);
        ivRank01 = getView(R.id.iv_rank_01);
        ivRank02 = getView(R.id.iv_rank_02);
        ivRank03 = getView(R.id.iv_rank_03);
        ivScoreRank.setOnClickListener(this);
        // Both extras must be read before requestClassInfo, because each request in the chain uses
        // classId.
        Intent intent = getIntent();
        openFlag = intent.getStringExtra("openFlag");
        classId = intent.getStringExtra("classId");
        // Starts the request chain; the tabs and the pager are set up only after this reply
        // succeeds.
        requestClassInfo();
    }

    private void setUpTab() {
        for (int i = 0; i < TAB_SIZE; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Runs only from the class-info success path, just before the adapter is attached.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Creates the fragment for a tab on first use and returns the cached one afterwards; for
     * example, two calls with pos 1 return the same course-list fragment. pos must be 0 to 2, or
     * the array access throws.
     */
    public BaseFrameFrag getFragByPosition(int pos) {
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    /**
     * Tab 0 copies classDescription at creation time, so a later change to the field does not
     * reach a fragment that already exists.
     */
    private BaseFrameFrag getNewFragByPos(int pos) {
        BaseFrameFrag fragment;
        if (pos == 0) {
            fragment = ClassIntroductionFragment.newInstance(classDescription);
        } else if (pos == 1) {
            fragment = GBXXClassCourseListFragment.newInstance(classId);
        } else {
            fragment = GBXXClassLearnRecordFragment.newInstance(classId);
        }
        return fragment;
    }

    /**
     * Uses the same index mapping as getNewFragByPos: 0 is the class introduction, 1 the class
     * courses, and any other index the learning record.
     */
    public String getTabTitle(int position) {
        String title;
        if (position == 0) {
            title = "班级简介";
        } else if (position == 1) {
            title = "班级课程";
        } else {
            title = "学习记录";
        }
        return title;
    }

    public void requestClassInfo() {
        requestTag[0] = GBXXApiMgr.getClassInfo(classId, new ZResponse<ClassInfoReply>(ClassInfoReply.class) {

            @Override
            public void onSuccess(Response response, final ClassInfoReply resObj) {
                // A null reply leaves the header empty and sets up no tabs or pager.
                if (resObj != null) {
                    tvName.setText(resObj.className);
                    // publishTime is parsed into a Calendar and then formatted with the year,
                    // month and day pattern shown.
                    String date = CalendarUtil.getDateTime(CalendarUtil.getCalendar(resObj.publishTime).getTime(), "yyyy年MM月dd日");
                    tvDate.setText(date);
                    if (openFlag != null && "1".equals(openFlag)) {
                        tvNumber.setText("全部");
                    } else {
                        tvNumber.setText(resObj.classUserNum + "人");
                    }
                    // This assignment must come before the adapter is created, because fragment 0
                    // reads it when it is first built.
                    classDescription = resObj.classDescription;
                    setUpTab();
                    GBXXClassPagerAdapter classPagerAdapter = new GBXXClassPagerAdapter(GBXXClassActivity.this, getSupportFragmentManager());
                    viewPager.setAdapter(classPagerAdapter);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Chained in onFinished rather than onSuccess, so starting the rank request does
                // not depend on the info reply having content.
                requestClassScoreRankList();
            }
        });
    }

    public void requestClassScoreRankList() {
        // Page 1 with a page size of 3 fetches only the top three entries, one for each header
        // slot.
        requestTag[1] = GBXXApiMgr.getClassScoreRankList(1, 3, UserMgr.getUserName(), classId, new ZResponse<ClassScoreRankReply>(ClassScoreRankReply.class) {

            @Override
            public void onSuccess(Response response, final ClassScoreRankReply resObj) {
                if (resObj != null) {
                    List<ClassScoreRankReply.ListBean> listClassScoreRank = resObj.list;
                    // Each slot is shown only if the list reaches that position. For example, with
                    // two entries, slots 1 and 2 become visible and slot 3 turns INVISIBLE, which
                    // keeps its layout space so the others do not shift.
                    if (listClassScoreRank.size() > 0) {
                        tvHeaderName01.setVisibility(View.VISIBLE);
                        ivHeaderIcon01.setVisibility(View.VISIBLE);
                        ivRank01.setVisibility(View.VISIBLE);
                        tvHeaderName01.setText(listClassScoreRank.get(0).nickName);
                    } else {
                        tvHeaderName01.setVisibility(View.INVISIBLE);
                        ivHeaderIcon01.setVisibility(View.INVISIBLE);
                        ivRank01.setVisibility(View.INVISIBLE);
                    }
                    if (listClassScoreRank.size() > 1) {
                        tvHeaderName02.setVisibility(View.VISIBLE);
                        ivHeaderIcon02.setVisibility(View.VISIBLE);
                        ivRank02.setVisibility(View.VISIBLE);
                        tvHeaderName02.setText(listClassScoreRank.get(1).nickName);
                    } else {
                        tvHeaderName02.setVisibility(View.INVISIBLE);
                        ivHeaderIcon02.setVisibility(View.INVISIBLE);
                        ivRank02.setVisibility(View.INVISIBLE);
                    }
                    if (listClassScoreRank.size() > 2) {
                        tvHeaderName03.setVisibility(View.VISIBLE);
                        ivHeaderIcon03.setVisibility(View.VISIBLE);
                        ivRank03.setVisibility(View.VISIBLE);
                        tvHeaderName03.setText(listClassScoreRank.get(2).nickName);
                    } else {
                        tvHeaderName03.setVisibility(View.INVISIBLE);
                        ivHeaderIcon03.setVisibility(View.INVISIBLE);
                        ivRank03.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // HTTP 204 (no content) returns without calling the base handler, and the header
                // slots keep their layout visibility.
                if (code == 204) {
                    return;
                }
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Chained in onFinished, so the announcement request goes out whatever the rank
                // result was.
                runMarqueeView();
            }
        });
    }

    private void runMarqueeView() {
        requestTag[2] = GBXXApiMgr.getClassAnncounceList(1, 3, UserMgr.getUserName(), classId, new ZResponse<ClassAnncounceListReply>(ClassAnncounceListReply.class) {
            @Override
            public void onSuccess(Response response, ClassAnncounceListReply t) {
                if (t != null) {
                    List<ClassAnncounceListReply.DataBean> listAnncounce = t.data;
                    // Rebuilt on each success. If the reply is null, listTitle keeps its earlier
                    // value, which is null on the first run.
                    listTitle = new ArrayList<>();
                    for (ClassAnncounceListReply.DataBean dataBean : listAnncounce) {
                        listTitle.add(dataBean.announceName);
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after either outcome of the announcement request, so the marquee starts
                // with whatever listTitle holds at that point.
                marqueeView.startWithList(listTitle);
                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        // Every item opens the full announcement list for the class; the clicked
                        // position is not used.
                        ActivityUtil.startActivity(mActivity, GBXXClassAnnouncementListActivity.class, "classId", classId);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the score-rank icon registers this listener, and it opens the full rank page for
        // the class.
        if (i == R.id.iv_score_rank) {
            ActivityUtil.startActivity(mActivity, GBXXClassScoreRankActivity.class, "classId", classId);
        }
    }
}
