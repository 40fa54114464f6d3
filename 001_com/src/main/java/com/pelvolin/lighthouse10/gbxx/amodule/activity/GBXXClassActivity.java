/*
 * Shows one class: a header with its name, publish date and member count, the top three of its
 * credit ranking, a marquee of its latest announcements, and three tabs of fragments. onCreate
 * reads classId and openFlag from the intent and starts a chain of three requests: class info,
 * then score rank, then announcements. Each next request is started from the previous callback's
 * onFinished. The destroyed flag, set in onDestroy, is checked in these callbacks so that no view
 * is touched and no further request is started once the activity is gone. Tab pages are built
 * lazily, cached in pages, and the pager is only wired after class info arrives.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.MarqueeView;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassAnncounceListReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassInfoReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassScoreRankReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import app.adapter4.ClassFragmentPagerAdapter;
import app.selrilio.home.ClassCourseListFragment;
import app.selrilio.home.ClassIntroductionFragment;
import app.selrilio.home.ClassLearnRecordFragment;
import app.launch.UserSession;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 描述:班级--主界面
 */
public class GBXXClassActivity extends BaseActivity implements View.OnClickListener {

    private ImageView   scoreRankIcon;
    private TabLayout   tabLayout;
    private ZViewPager  viewPager;
    private MarqueeView marqueeView;

    private ImageView headerIcon1;
    private ImageView headerIcon2;
    private ImageView headerIcon3;
    private TextView  headerName1;
    private TextView  headerName2;
    private TextView  headerName3;
    private ImageView rankIcon1;
    private ImageView rankIcon2;
    private ImageView rankIcon3;

    private TextView nameText;
    private TextView dateText;
    private TextView numberText;


    /**
     * Filled from the class info reply. The introduction page reads it when it is created, so
     * pages[0] must not be built before that reply.
     */
    public  String             classDescription;
    private String             classId;
    /**
     * Names of at most three announcements, rebuilt on each successful announcement reply and
     * handed to the marquee in onFinished.
     */
    private ArrayList<String>  announceNames;
    /**
     * Intent extra; the string "1" makes the member count show "全部" instead of a number.
     */
    private String             openFlag;
    /**
     * Cache of the three tab fragments, indexed by tab position and filled on demand by getPage.
     */
    private BaseFrameFrag[]     pages    = new BaseFrameFrag[3];

    /**
     * Index 0 holds the class info request, 1 the score rank request and 2 the announcement
     * request.
     */
    private String[] requests = new String[3];  //保存各个请求的标识

    /**
     * Set at the start of onDestroy. Callbacks that arrive later check it before touching views or
     * chaining the next request.
     */
    private boolean destroyed;

    /**
     * Position 0 builds the introduction from classDescription, position 1 the course list, and
     * any other position the learning record; the last two are built from classId.
     */
    private BaseFrameFrag createPage(int position) {
        BaseFrameFrag baseFragment = null;
        if (position == 0) {
            baseFragment = ClassIntroductionFragment.newInstance(classDescription);
        } else if (position == 1) {
            baseFragment = ClassCourseListFragment.newInstance(classId);
        } else {
            baseFragment = ClassLearnRecordFragment.newInstance(classId);
        }
        return baseFragment;
    }

    /**
     * Adds three empty tabs and links the TabLayout to the pager. It runs from the class info
     * success callback, just before the pager adapter is set.
     */
    private void setupTabs() {
        for (int i = 0; i < 3; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 初始化组件
     */
    private void initRes() {
        scoreRankIcon = getView(R.id.iv_score_rank);
        tabLayout = getView(R.id.tabs);
        // Puts 20 dp of left and right padding, converted to pixels for this screen, on the
        // TabLayout's first child view.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(this, 20.0F), 0, DisplayUtil.dip2px(this, 20.0F), 0);   //调整tabLayout的Padding
        viewPager = getView(R.id.viewpager);
        marqueeView = getView(R.id.marqueeView);
        nameText = getView(R.id.tv_name);
        dateText = getView(R.id.tv_date);
        numberText = getView(R.id.tv_number);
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

        // Every request and child screen of this activity is keyed by the classId read here.
        Intent intent = getIntent();
        openFlag = intent.getStringExtra("openFlag");
        classId = intent.getStringExtra("classId");

        // Starts the request chain; score rank and announcements follow from its onFinished.
        loadClassInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_score_rank) {
            // Passes classId under the key "classId", which the ranking screen reads from its
            // intent.
            ActivityUtil.startActivity(mActivity, GBXXClassScoreRankActivity.class, "classId", classId);
        }
    }

    /**
     * 活动启动
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class);
        setToolbarTitle("我的班级");
        initRes();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Stops the marquee's flipping before the base class tears the activity down.
        if(marqueeView!=null){
            marqueeView.stopFlipping();
        }
        super.onDestroy();
    }

    /**
     * 加载下标对应的Page
     */
    public BaseFrameFrag getPage(int position) {
        // Builds the fragment on the first call and reuses it afterwards, so each position gets
        // one instance for the life of the activity. Position must be 0 to 2 or the array access
        // throws.
        if (pages[position] == null) {
            pages[position] = createPage(position);
        }
        return pages[position];
    }

    /**
     * 加载通告的数据
     */
    private void loadAnnouncements() {
        // Asks for page 1 with size 3, so at most three announcement titles reach the marquee.
        requests[2] =
                GbxxApi.requestClassAnnounceList(1, 3, UserSession.getUserId(), classId, new ZResponse<ClassAnncounceListReply>(ClassAnncounceListReply.class) {
                    @Override
                    public void onSuccess(Response call, ClassAnncounceListReply res) {
                        if (res != null) {
                            List<ClassAnncounceListReply.DataBean> data = res.data;
                            //显示到跑马灯
                            announceNames = new ArrayList<>();
                            for (ClassAnncounceListReply.DataBean dataBean : data) {
                                String announceName = dataBean.announceName;
                                announceNames.add(announceName);
                            }
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Announcements are the last step of the chain, so only the view update is
                        // skipped here.
                        if (destroyed) {
                            return;
                        }
                        // Runs from onFinished, not onSuccess, so the marquee is given whatever
                        // names were last collected, however the request ended.
                        marqueeView.updateNotices(announceNames);
                        marqueeView.setOnItemClickListener(new MarqueeView.OnNoticeItemClickListener() {
                            @Override
                            public void onItemClick(int position, TextView textView) {
                                // Every notice opens the same announcement list for this class;
                                // the clicked position is not used.
                                ActivityUtil.startActivity(mActivity, GBXXClassAnnouncementListActivity.class, "classId", classId);
                            }
                        });
                    }
                });
    }

    /**
     * 返回下标对应的标签标题
     */
    public String getTabTitle(int position) {
        // Titles match createPage: 0 is the introduction, 1 the courses, and anything else the
        // learning record.
        if(position==0){
            return "班级简介";
        } else if (position==1){
            return "班级课程";
        } else {
            return "学习记录";
        }
    }

    /**
     * 首先加载班级的数据
     */
    public void loadClassInfo() {
        requests[0] =
                GbxxApi.requestClassInfo(classId, new ZResponse<ClassInfoReply>(ClassInfoReply.class) {
                    @Override
                    public void onSuccess(Response call, ClassInfoReply classInfoReply) {
                        // If the reply is null or the activity is already destroyed, nothing on
                        // screen changes and the tabs are never set up.
                        if (classInfoReply != null && !destroyed) {
                            nameText.setText(classInfoReply.className);
                            // publishTime is parsed and reformatted with the pattern
                            // "yyyy年MM月dd日".
                            String format = DateUtil.format(DateUtil.parse(classInfoReply.publishTime).getTime(), "yyyy年MM月dd日");
                            dateText.setText(format);
                            //加载是否全班开放

                            if (openFlag != null && "1".equals(openFlag)) {
                                numberText.setText("全部");
                            } else {
                                int classUserNum = classInfoReply.classUserNum;
                                numberText.setText(classUserNum + "人");
                            }

                            // Stored before the pager is built, so the introduction page created
                            // through getPage(0) receives the description.
                            classDescription = classInfoReply.classDescription;

                            setupTabs();
                            // The adapter is given this activity and the support fragment manager.
                            // Tabs and pager are only wired once class info succeeds.
                            ClassFragmentPagerAdapter adapter = new ClassFragmentPagerAdapter(
                                    GBXXClassActivity.this, getSupportFragmentManager());
                            viewPager.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        //加载学分的数据
                        if (!destroyed) {
                            loadScoreRank();
                        }
                    }
                });
    }

    /**
     * 然后加载排行榜的数据
     */
    public void loadScoreRank() {
        // Page 1 with size 3 gives the top three entries for the three header slots.
        requests[1] =
                GbxxApi.requestClassScoreRank(1, 3, UserSession.getUserId(), classId, new ZResponse<ClassScoreRankReply>(ClassScoreRankReply.class) {
                    @Override
                    public void onSuccess(Response call, ClassScoreRankReply response) {
                        if (response != null && !destroyed) {
                            List<ClassScoreRankReply.ListBean> list = response.list;
                            //判断第一个
                            if (list.size() > 0) {
                                headerName1.setVisibility(View.VISIBLE);
                                headerIcon1.setVisibility(View.VISIBLE);
                                rankIcon1.setVisibility(View.VISIBLE);
                                String nickName = list.get(0).nickName;
                                headerName1.setText(nickName);
                            } else {
                                headerName1.setVisibility(View.INVISIBLE);
                                headerIcon1.setVisibility(View.INVISIBLE);
                                rankIcon1.setVisibility(View.INVISIBLE);
                            }
                            //判断第二个
                            if (list.size() > 1) {
                                headerName2.setVisibility(View.VISIBLE);
                                headerIcon2.setVisibility(View.VISIBLE);
                                rankIcon2.setVisibility(View.VISIBLE);
                                String nickName = list.get(1).nickName;
                                headerName2.setText(nickName);
                            } else {
                                headerName2.setVisibility(View.INVISIBLE);
                                headerIcon2.setVisibility(View.INVISIBLE);
                                rankIcon2.setVisibility(View.INVISIBLE);
                            }
                            //判断第三个
                            if (list.size() > 2) {
                                headerName3.setVisibility(View.VISIBLE);
                                headerIcon3.setVisibility(View.VISIBLE);
                                rankIcon3.setVisibility(View.VISIBLE);
                                String nickName = list.get(2).nickName;
                                headerName3.setText(nickName);
                            } else {
                                headerName3.setVisibility(View.INVISIBLE);
                                headerIcon3.setVisibility(View.INVISIBLE);
                                rankIcon3.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        //加载通告的数据
                        if (!destroyed) {
                            loadAnnouncements();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Code 204 is passed over without the base error handling; other codes go
                        // to super.onError.
                        if (code != 204) {
                            super.onError(code, msg);
                        }
                    }
                });
    }
}
