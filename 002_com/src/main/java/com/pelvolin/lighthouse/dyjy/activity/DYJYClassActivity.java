/*
 * Shows a class page. The header comes from intent extras: name, hours, publish date and member
 * count. Below it are four tabs in a non-swipeable pager, the top three of the score ranking, and
 * a marquee of announcements. DYJYClassPagerAdapter is given this activity and the fragment
 * manager, and getFragByPosition and getTabTitle answer by position, with fragments created on
 * first request and cached in arrTabFrag. initRes fills the header, then starts the ranking and
 * announcement requests. requestClassInfo reloads the header and tabs from the server and, when it
 * finishes, starts the ranking request again. The slots of requestTag hold the tags of the info,
 * ranking and announcement requests in that order.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYClassPagerAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.fragment.DYJYClassCourseListFragment;
import com.pelvolin.lighthouse.dyjy.fragment.DYJYClassDownloadListFragment;
import dyjy.classes.ClassIntroductionFragment;
import com.pelvolin.lighthouse.dyjy.fragment.DYJYClassLearnRecordFragment;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassAnncounceListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassInfoReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassScoreRankReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Response;

public class DYJYClassActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sets the size of the fragment cache and the number of tabs added. Positions 3 and above all
     * map to the last tab in getNewFragByPos and getTabTitle.
     */
    public static final int TAB_SIZE = 4;

    /**
     * Fragment cache indexed by tab position and filled lazily by getFragByPosition.
     */
    private BaseFrameFrag[] arrTabFrag = new BaseFrameFrag[TAB_SIZE];

    private ImageView        ivScoreRank;
    private TabLayout        tabLayout;
    private ZViewPager       viewPager;
    private TextView        tvName;
    private TextView tv_hours;
    private TextView        tvDate;
    private TextView        tvNumber;
    private ImageView        ivHeaderIcon01;
    private TextView        tvHeaderName01;
    private ImageView        ivHeaderIcon02;
    private TextView        tvHeaderName02;
    private ImageView        ivHeaderIcon03;
    private TextView        tvHeaderName03;
    private ImageView        ivRank01;
    private ImageView        ivRank02;
    private ImageView        ivRank03;
    private ArrayList<String> listTitle;
    private String           openFlag;
    private MarqueeView      marqueeView;
    private RelativeLayout   rlAdvertisement;
    /**
     * Slot 0 is class info, slot 1 is the score ranking and slot 2 is the announcement list.
     */
    private String[]         requestTag  = new String[3];
    /**
     * Read when the introduction fragment is first created, so a cached fragment keeps the value
     * it was created with even if requestClassInfo later overwrites this field.
     */
    public String            classDescription;
    public String            classHours;
    private String           classId;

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
        super.onDestroy();
    }

    private void initRes() {
        ivScoreRank = getView(R.id.iv_score_rank);
        tabLayout = getView(R.id.tabs);
        // Adds 20dp of horizontal padding to the TabLayout's first child view.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(Utils.getApp(),20), 0, DisplayUtil.dip2px(Utils.getApp(),20), 0);
        viewPager = getView(R.id.viewpager);
        marqueeView = getView(R.id.marqueeView);
        tvName = getView(R.id.tv_name);
        tv_hours = getView(R.id.tv_hours);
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
        rlAdvertisement = getView(R.id.rl_advertisement);
        ivScoreRank.setOnClickListener(this);
        // initData must run before the requests below, because it reads classId from the intent
        // and they send it.
        initData();
        requestClassScoreRankList();
        runMarqueeView();
    }

    private void initData() {
        Intent intent = getIntent();
        openFlag = intent.getStringExtra("openFlag");
        classId = intent.getStringExtra("classId");
        String className = intent.getStringExtra("className");
        // A missing publishTime defaults to 0 and is still converted to a calendar and formatted.
        long publishTime = intent.getLongExtra("publishTime", 0L);
        String userNum = intent.getStringExtra("userNum");//班级人数
        classDescription = intent.getStringExtra("classDescription");
        classHours = intent.getStringExtra("classHours");
        tvName.setText(className);
        // tv_hours keeps its layout text when classHours is null or empty.
        if (!TextUtils.isEmpty(classHours)) {
            tv_hours.setText(classHours);
        }
        Calendar calendar = CalendarUtil.getCalendar(publishTime);
        String date = CalendarUtil.getDateTime(calendar.getTime(), "yyyy年MM月dd日");
        tvDate.setText(date);
        // An openFlag of "1" shows "全部" instead of a head count. Otherwise userNum is concatenated
        // with "人", so a missing extra shows "null人".
        if (openFlag != null && "1".equals(openFlag)) {
            tvNumber.setText("全部");

        } else {
            tvNumber.setText(userNum + "人");
        }
        // Tabs are added and linked to the pager before the adapter is set, and the pager then has
        // swiping disabled, so pages change only through the tabs.
        setUpTab();
        DYJYClassPagerAdapter mDYJYClassPagerAdapter = new DYJYClassPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(mDYJYClassPagerAdapter);
        viewPager.setCanScroll(false);
    }

    private void setUpTab() {
        for (int i = 0; i < TAB_SIZE; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    public BaseFrameFrag getFragByPosition(int pos) {
        // Creates the fragment for a position on first access, then returns the same instance
        // every time after that.
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    /**
     * Position 0 is the introduction built from classDescription. Positions 1 and 2 are the course
     * and download lists, and any other position is the learning record, each of these three given
     * classId.
     */
    private BaseFrameFrag getNewFragByPos(int i) {
        if (i == 0) {
            return ClassIntroductionFragment.newInstance(classDescription);
        } else if (i == 1) {
            return DYJYClassCourseListFragment.newInstance(classId);
        } else if (i == 2) {
            return DYJYClassDownloadListFragment.newInstance(classId);
        } else {
            return DYJYClassLearnRecordFragment.newInstance(classId);
        }
    }

    public String getTabTitle(int position) {
        if (position == 0) {
            return "班级简介";
        } else if (position == 1) {
            return "班级课程";
        } else if (position == 2) {
            return "学习资料";
        } else {
            return "参学档案";
        }
    }

    /**
     * 班级信息查询接口
     */
    public void requestClassInfo() {
        // On success, this updates the name, date, count and description, then rebuilds the tabs
        // and sets a new pager adapter. A null reply changes nothing, and an exception is caught
        // and printed.
        requestTag[0] = DYJYApiMgr.getClassInfo(classId, new ZResponse<ClassInfoReply>(ClassInfoReply.class) {
            @Override
            public void onSuccess(Response response, ClassInfoReply resObj) {
                if (resObj != null) {
                    try {
                        tvName.setText(resObj.className);
                        Calendar calendar = CalendarUtil.getCalendar(resObj.publishTime);
                        String date = CalendarUtil.getDateTime(calendar.getTime(), "yyyy年MM月dd日");
                        tvDate.setText(date);
                        if (openFlag != null && "1".equals(openFlag)) {
                            tvNumber.setText("全部");
                        } else {
                            tvNumber.setText(resObj.userNum + "人");
                        }
                        classDescription = resObj.classDescription;
                        setUpTab();
                        DYJYClassPagerAdapter mDYJYClassPagerAdapter = new DYJYClassPagerAdapter(DYJYClassActivity.this, getSupportFragmentManager());
                        viewPager.setAdapter(mDYJYClassPagerAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or failure, so the ranking list is requested again after
                // every class-info attempt.
                requestClassScoreRankList();
            }
        });
    }

    /**
     * 班级成绩排行榜列表接口
     */

    public void requestClassScoreRankList() {
        // Asks for page 1 with size 3, which gives the top three of the class ranking for the
        // current user.
        requestTag[1] = DYJYApiMgr.getClassScoreRankList(1, 3, UserMgr.getUserName(), classId, new ZResponse<ClassScoreRankReply>(ClassScoreRankReply.class) {
            @Override
            public void onSuccess(Response response, ClassScoreRankReply resObj) {
                if (resObj != null) {
                    try {
                        List<ClassScoreRankReply.ListBean> listClassScoreRank = resObj.list;
                        // Each of the three podium slots is shown only if the list has that many
                        // entries. Empty slots are made INVISIBLE, so they keep their space. For
                        // example, two entries show slots one and two and hide slot three.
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // A 204 is ignored silently, while other errors go to the default handler. The
                // podium views keep their previous state in both cases.
                if (errorNo != 204) {
                    super.onError(errorNo, strMsg);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 通知公告list
     */
    private void runMarqueeView() {
        // Fetches up to three announcements, page 1 with size 3, for the marquee.
        requestTag[2] = DYJYApiMgr.getClassAnncounceList(1, 3, UserMgr.getUserName(), classId, new ZResponse<ClassAnncounceListReply>(ClassAnncounceListReply.class) {
            @Override
            public void onSuccess(Response response, ClassAnncounceListReply reply) {
                if (reply != null) {
                    try {
                        List<ClassAnncounceListReply.DataBean> listAnncounce = reply.data;
                        // listTitle is rebuilt only on a successful non-null reply. On failure it
                        // keeps its earlier value, which is null before the first success.
                        listTitle = new ArrayList<>();
                        for (ClassAnncounceListReply.DataBean bean : listAnncounce) {
                            listTitle.add(bean.announceName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The banner is visible only when there is at least one title, but the marquee is
                // started with whatever listTitle holds, including null.
                if (listTitle != null && listTitle.size() > 0) {
                    rlAdvertisement.setVisibility(View.VISIBLE);
                } else {
                    rlAdvertisement.setVisibility(View.GONE);
                }
                marqueeView.startWithList(listTitle);
                // Tapping any marquee item opens the full announcement list for this class rather
                // than the tapped announcement.
                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        ActivityUtil.startActivity(mActivity, DYJYClassAnnouncementListActivity.class, "classId", classId);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The score-rank icon is the only view registered with this listener, and it opens the
        // ranking screen for classId.
        if (v.getId() == R.id.iv_score_rank) {
            ActivityUtil.startActivity(mActivity, DYJYClassScoreRankActivity.class, "classId", classId);
        }
    }
}
