/*
 * Builds the top part of a home screen: a banner carousel, a scrolling headline list, a six-cell
 * statistics grid, tabbed course, class and base lists, and a horizontal special list, each filled
 * by its own network call. setup binds views, adapters and the "more" title listeners, then posts
 * a first load that runs initDatas, and pulling the swipe layout runs initDatas again. Most calls
 * store a tag in requestTag so onDestroy can cancel them, and the refresh indicator is cleared
 * only when the course-type call finishes. Navigation is wrapped in SlbLoginUtil.loginTowhere, and
 * many targets are started through action strings prefixed with the app package name. hash,
 * realName, class_hour, lat and lng are shared state written by earlier responses and read by
 * later clicks and calls.
 */
package com.pelvivel.appindexdt.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.UrlManager;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse10.common.widget.EmptyRecyclerView;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.HomeBanner;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexCourseTypeReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexDxjyReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetstudyloginzhongwangReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetstudyzhongwangReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NewsBean;
import com.pelvolin.lighthouse10.lorlevex.http.entity.StatisticsReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.TotalHoursReply;
import com.pelvivel.appcommon.base.CheckRoleUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appcommon.widget.recyclerview.RecycleGridDivider;
import com.pelvivel.appcommon.widget.title.OnMoreListener;
import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.LorlevexClassListHomeAdapter;
import com.pelvivel.appindexdt.adapter.LorlevexDxjyListHomeAdapter;
import com.pelvivel.appindexdt.adapter.LorlevexSpecialListHomeAdapter;
import com.pelvivel.appindexdt.adapter.LorlevexSubCourseListHomeAdapter;
import com.pelvivel.appindexdt.adapter.TjAdapter;
import com.pelvivel.appindexdt.adapter.TjBean;
import com.pelvivel.appindexdt.widget.LorlevexPassDialog;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.liblocations.LocationBean;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import api.UrlUtils;
import api3.LorlevexApiRequests;
import api3.LorlevexNavigator;
import app.http.RequestHelper;
import app.ranking.ClockTicker;
import app.util.DialogHelper;
import com.pelvolin.frame.http.response.ZResponse;
import config.AppUrls;
import dxjy.DxjyApiRequests;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LorlevexHomrTopFragment extends SlbBaseLazyFragmentNew implements View.OnClickListener {


    /**
     * hash and realName stay null until requestzhongwang gets a reply whose data has isCela set;
     * zhongwanglogin sends whatever they hold at tap time.
     */
    public String hash;
    public String realName;
    private XRecyclerView rvTj;
    private ZBanner banner;
    private MarqueeView marqueeView;
    private LinearLayout llMarquee;
    private TextView ivButton;
    private TextView tvVisitors;
    private TextView tvOnlines;
    private TextView tvStrudys;
    private TextView tvCourses;
    private TextView tvCourseTimes;
    private ZSwipeRefreshLayout zswiperefresh;
    private TabLayout tabCourse;
    private EmptyRecyclerView rcyCourse;
    private LorlevexSubCourseListHomeAdapter courseAdapter;
    private LorlevexClassListHomeAdapter classAdapter;
    private TabLayout tabClass;
    private EmptyRecyclerView rcyClass;
    private EmptyRecyclerView rcyDxjy;
    private TabLayout tabDxjy;
    private RecyclerView rcySpecial;
    private LorlevexSpecialListHomeAdapter specialAdapter;
    /**
     * Slots used here: 0 course types, 1 sub-course list, 2 banner, 3 headlines, 4 user check, 5
     * total hours, 6 login, 7 base list. Both base-list variants write slot 7, so only the latest
     * is kept. The statistics, class, special and sign-up calls keep no tag. onDestroy passes the
     * whole array, unused slots included.
     */
    private String[] requestTag = new String[10];
    /**
     * courseText and courseCode hold the last requested course tab so that refreshAll can repeat
     * the same query.
     */
    private String courseText;
    private LorlevexDxjyListHomeAdapter dxjyAdapter;
    private String courseCode;
    /**
     * lat and lng start at 0. startLocate treats lat > 0 as a known location; otherwise it reads
     * the cached Location entry again on every call.
     */
    private double lat;
    private double lng;
    private TjAdapter tjAdapter;
    private TitleView wsztbTitleView;
    private TitleView zltjTitleView;
    private TitleView kctjTitleView;
    private TitleView dxjyjdTitleView;
    private TitleView sztjTitleView;
    private LinearLayout zhongwangyuan;
    /**
     * Number of ticks counted since the last reset. The tick listener compares it with 10 before
     * adding one.
     */
    private long timeInMil = 0;
    /**
     * Listener for the ticker started in zhongwanglogin, created with an interval argument of
     * 1000. The check runs before the increment. The first tick sees 0, so the eleventh tick is
     * the one that sees 10: it cancels the request in slot 6 and shows a timeout dialog. After
     * that the counter resets to 0 and is raised to 1, so the next timeout comes ten ticks later.
     * The login callbacks also reset the counter, and onFinished stops the ticker.
     */
    private ClockTicker countUpTimer = new ClockTicker(
            new ClockTicker.TickListener() {
                @Override
                public void onTick(String mm, long time) {
                    if (timeInMil == 10) {
                        // Any exception thrown while cancelling or while building and showing the
                        // dialog is caught and printed, so it does not leave the tick.
                        try {
                            RequestHelper.cancelRequests(requestTag[6]);
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("获取中网院接口超时，请重试。");
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            DialogHelper.instance.show(dialog);
                            // Resetting here, before the increment below, restarts the count. The
                            // timeout then repeats every ten ticks for as long as the ticker keeps
                            // running.
                            timeInMil = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    timeInMil += 1;
                }

            }, 1000);
    private String title;
    /**
     * The class status last requested. It is 1-based (tab position + 1) and starts at 1, and both
     * event handlers reuse it.
     */
    private int classStaus=1;

    /**
     * Always attaches an empty Bundle. getInstance, by contrast, leaves the arguments unset when
     * it is given null.
     */
    public static LorlevexHomrTopFragment newInstance() {
        Bundle args = new Bundle();

        LorlevexHomrTopFragment fragment = new LorlevexHomrTopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static LorlevexHomrTopFragment getInstance(Bundle bundle) {
        LorlevexHomrTopFragment fragment = new LorlevexHomrTopFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lorlevex_home_top;
    }

    /**
     * Runs once for each created view. It binds the views, adapters and listeners, then posts the
     * first load. The posted Runnable runs after setup returns, so setRefreshing(true) and
     * initDatas run only after every adapter and tab field below has been assigned.
     */
    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {


        wsztbTitleView = view.findViewById(R.id.titleView_wsztb);
        // Each of the four working "more" listeners follows the same pattern. Inside the Runnable
        // given to loginTowhere, it continues only when MultiClickUtils.Muitilick() and
        // CheckRoleUtils.INSTANCE.isMember() both return true. It then starts a package-prefixed
        // action through StartUtil and records a buried-point event under the "gbwlxy" group.
        wsztbTitleView.setListener(new OnMoreListener() {

            @Override
            public void showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        if(MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            // The action is built at runtime from AppUtils.getAppPackageName().
                            // Resolving it depends on an activity being declared for exactly that
                            // prefixed action string.
                            Intent intent2 = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.WSZTBActivity");
                            StartUtil.INSTANCE.startActForActivity(requireActivity(), intent2, true);

                            BuriedPointUtils.setBuriedSearchResult(
                                    ("gbwlxy_check"),
                                    "",
                                    ("干部网络学院网上专题班点击更多"),
                                    "gbwlxy",
                                    "",
                                    "",
                                    "",
                                    "");
                        }
                    }
                });
            }
        });

        zltjTitleView = view.findViewById(R.id.titleView_zlts);
        zltjTitleView.setListener(new OnMoreListener() {

            @Override
            public void showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        if(MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            Intent intent2 = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ZLTJActivity");
                            StartUtil.INSTANCE.startActForActivity(requireActivity(), intent2, true);

                            BuriedPointUtils.setBuriedSearchResult(
                                    ("dt-gbwlxy_zltj"),
                                    "",
                                    ("干部网络学院专栏推荐界面"),
                                    "gbwlxy",
                                    "",
                                    "",
                                    "",
                                    "");
                        }
                    }
                });
            }
        });

        kctjTitleView = view.findViewById(R.id.titleView_kctj);
        kctjTitleView.setListener(new OnMoreListener() {

            @Override
            public void showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        if(MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            Intent intent2 = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.KCTJActivity");
                            StartUtil.INSTANCE.startActForActivity(requireActivity(), intent2, true);
                            BuriedPointUtils.setBuriedSearchResult(
                                    ("dt-gbwlxy_kctj"),
                                    "",
                                    ("干部网络学院课程推荐界面"),
                                    "gbwlxy",
                                    "",
                                    "",
                                    "",
                                    "");
                        }
                    }
                });
            }
        });


        dxjyjdTitleView = view.findViewById(R.id.titleView_dxjyjd);
        dxjyjdTitleView.setListener(new OnMoreListener() {

            @Override
            public void showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        if(MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            Intent intent2 = new Intent(AppUtils.getAppPackageName() + ".hs.act.dxjyjd.DangXingActivity");

                            // This is the only "more" target that gets an extra: the "url" key
                            // carries AppUrls.url.
                            intent2.putExtra("url", AppUrls.url);

                            StartUtil.INSTANCE.startActForActivity(requireActivity(), intent2, true);

                            BuriedPointUtils.setBuriedSearchResult(
                                    ("dt-gbwlxy_dxjyjd"),
                                    "",
                                    ("干部网络学院党性教育首页"),
                                    "gbwlxy",
                                    "",
                                    "",
                                    "",
                                    "");
                        }
                    }
                });

            }
        });

        sztjTitleView = view.findViewById(R.id.titleView_sjtj);
        // The sztj title's more action is an empty override, so tapping it has no effect.
        sztjTitleView.setListener(new OnMoreListener() {
            @Override
            public void showMore() {
            }
        });

        banner = view.findViewById(R.id.view_banner);
        // iv is the fallback image that initBanner decorates when the banner reply yields no image
        // URLs.
        iv = view.findViewById(R.id.view_banner_imageview);
        marqueeView = view.findViewById(R.id.marqueeView);
        llMarquee = view.findViewById(R.id.ll_marquee);
        ivButton = view.findViewById(R.id.iv_button);
        // With null it does not start the marquee, but it still installs the item listener and the
        // ivButton listener. requestQueryTop calls it again with real headlines, and that call
        // replaces both listeners.
        initMarquee(null);
        tvVisitors = view.findViewById(R.id.tv_visitors_count);
        tvOnlines = view.findViewById(R.id.tv_onlines);
        tvStrudys = view.findViewById(R.id.tv_studys);
        tvCourses = view.findViewById(R.id.tv_courses);
        tvCourseTimes = view.findViewById(R.id.tv_course_times);
        zswiperefresh = view.findViewById(R.id.zswiperefresh);
        zhongwangyuan = view.findViewById(R.id.zhongwangyuan);
        // Taps on these two views go to onClick below, which dispatches on the view id.
        view.findViewById(R.id.login).setOnClickListener(this);
        view.findViewById(R.id.dangan).setOnClickListener(this);
        //课程
        tabCourse = view.findViewById(R.id.tab_course);
        rcyCourse = view.findViewById(R.id.rcl_course);
        rcyCourse.setEmptyView(view.findViewById(R.id.empty_course));
        LinearLayoutManager managerCourse = new LinearLayoutManager(getContext());
        managerCourse.setOrientation(RecyclerView.VERTICAL);
        rcyCourse.setLayoutManager(managerCourse);
        courseAdapter = new LorlevexSubCourseListHomeAdapter();
        rcyCourse.setAdapter(courseAdapter);
        //班级
        tabClass = view.findViewById(R.id.tab_class);

        rcyClass = view.findViewById(R.id.rcl_class);
        rcyClass.setEmptyView(view.findViewById(R.id.empty_class));
        classAdapter = new LorlevexClassListHomeAdapter();
        rcyClass.setAdapter(classAdapter);
        // A negative index tells RecyclerView.addItemDecoration to append the divider at the end
        // of the decoration chain.
        rcyClass.addItemDecoration(new RecycleGridDivider(AutoSizeUtils.dp2px(getContext(), 5)), -1);

        //党性教育基地
        tabDxjy = view.findViewById(R.id.tab_dxjy);
        rcyDxjy = view.findViewById(R.id.rcl_dxjy);
        rcyDxjy.setEmptyView(view.findViewById(R.id.empty_dxjy));
        // Three-column grid in which position 0 spans all three columns and every later item takes
        // one. The four items that getDxjyjd keeps at most give one full-width row and then a row
        // of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 3 : 1;
            }
        });
        dxjyAdapter = new LorlevexDxjyListHomeAdapter();
        rcyDxjy.setLayoutManager(gridLayoutManager);
        rcyDxjy.setAdapter(dxjyAdapter);
        //专题班
        rcySpecial = view.findViewById(R.id.rcl_special);
        specialAdapter = new LorlevexSpecialListHomeAdapter();
        LinearLayoutManager managerSpecial = new LinearLayoutManager(getContext());
        managerSpecial.setOrientation(RecyclerView.HORIZONTAL);
        rcySpecial.setLayoutManager(managerSpecial);
        rcySpecial.setAdapter(specialAdapter);
        zswiperefresh.setIsProceeConflict(true);
        zswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initDatas();
            }
        });
        // Posting to the main-thread Handler delays the first load until the current message,
        // which is this setup, has finished.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                zswiperefresh.setRefreshing(true);
                initDatas();
            }
        });

        //六宫格
        rvTj = view.findViewById(R.id.rv_tj);
        // tjAdapter starts with an empty list; requestStatistics later replaces it with six cells.
        rvTj.addItemDecoration(new RecycleGridDivider(AutoSizeUtils.dp2px(getContext(), 5)));
        tjAdapter = new TjAdapter(new ArrayList<TjBean>());
        rvTj.setAdapter(tjAdapter);
    }

    /**
     * Dispatches on the view id, and every branch goes through loginTowhere first. In setup only
     * login and dangan are bound to this listener; the iv_tsg and toolbar_btn_right branches
     * respond only to views that receive this listener some other way.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login) {
            SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                @Override
                public void run() {
                    // zhongwanglogin reads hash and realName, which requestzhongwang filled
                    // earlier.
                    zhongwanglogin();
                }
            });
        } else if (id == R.id.dangan) {
            SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                @Override
                public void run() {
                    // class_hour is the value requestTotalHours last stored, or null if that call
                    // has not succeeded. The same value goes into the extra and into the
                    // buried-point record.
                    Intent intent2 = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.ZhongWangDanActivity");
                    intent2.putExtra("class_hour", class_hour);
                    startActivity(intent2);
                    BuriedPointUtils.setBuriedSearchResult(

                            ("dt-gbwlxy_zwy"),
                            class_hour,
                            ("干部网络学院中网院学习档案"),
                            "gbwlxy",
                            "",
                            "",
                            "",
                            "");
                }
            });

        } else if (id == R.id.iv_tsg) {
            SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                @Override
                public void run() {
                    Intent intent2 = new Intent(AppUtils.getAppPackageName() + ".hs.act.dttsg.ReaderMain2Activity");
                    startActivity(intent2);
                }
            });

        } else if (id == R.id.toolbar_btn_right) {
            SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                @Override
                public void run() {
                    // The capture screen opens only when checkPermissions reports granted and the
                    // nested requestPermissions then reports granted as well. Both denial
                    // callbacks are empty.
                    PermissionHelper.checkPermissions(getContext(), new PermissionCallback() {
                        @Override
                        public void onDenied(String permission) {

                        }

                        @Override
                        public void onGranted() {
                            // 申请权限
                            PermissionHelper.requestPermissions(getContext(), new PermissionCallback() {

                                @Override
                                public void onGranted() {
                                    Intent intent2 = new Intent(AppUtils.getAppPackageName() + ".hs.act.dttsg.NetsudyCaptureZhengshuActivity");
                                    startActivity(intent2);
                                }

                                @Override
                                public void onDenied(String permission) {

                                }
                            });
                        }
                    });


                }
            });

        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the default EventBus and passes every stored tag to
        // RequestHelper.cancelRequests before the fragment itself is destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        RequestHelper.cancelRequests(requestTag);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            // Pauses auto-rolling while the fragment is not in the resumed state; onResume
            // restarts it.
            banner.stopRoll();//暂停轮播
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            // Restarts only when the banner is not already rolling, auto-roll is enabled and it
            // holds at least one image URL. A banner that never got images stays still.
            if (!banner.isRolling() && banner.isAutoRoll() && banner.getListUrl().size() > 0) {
                banner.startRoll();//开始轮播
            }
        }
    }

    /**
     * Runs on the main thread. joinClassRequest posts LorleVexClassApplyEvent after a successful
     * sign-up, and this handler reloads the class tab last requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshClass(LorleVexClassApplyEvent event) {
        getClassList(classStaus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(LorlevexCourseRefreshEvent event) {
        // Repeats the last course query and class query. If no course tab has been requested yet,
        // courseText is null and requestSubCourseList returns without a call.
        requestSubCourseList(courseText, courseCode);
        getClassList(classStaus);
    }

    /**
     * 初始化
     */
    private void initDatas() {
        // Starts each section's load, and each response fills only its own section. The refresh
        // indicator is cleared only by the course-type call's onFinished, whatever state the other
        // loads are in.
        requestzhongwang();

        requestCourseTypes();

        requestBanner();

        requestQueryTop();

        requestStatistics();

        // A full refresh always resets the classes to status 1, which matches the first class tab
        // re-added below.
        getClassList(1);


        // Position 0 matches the first base tab re-added below, which is the ranking served by
        // getDxjyjd.
        startLocate(0);

        getSecial();
        // The base tabs are rebuilt on every refresh. The selected position maps to startLocate: 0
        // uses getDxjyjd and 1 uses getDxjyjdNear.
        tabDxjy.removeAllTabs();
        tabDxjy.addTab(tabDxjy.newTab().setText("热度最高"));
        tabDxjy.addTab(tabDxjy.newTab().setText("距离最近"));
        tabDxjy.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                startLocate(tabDxjy.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Class tab position p maps to status p + 1, so the three tabs request statuses 1, 2 and
        // 3, and getClassList stores that status in classStaus.
        tabClass.removeAllTabs();
        tabClass.addTab(tabClass.newTab().setText("正在举办"));
        tabClass.addTab(tabClass.newTab().setText("即将举办"));
        tabClass.addTab(tabClass.newTab().setText("已经举办"));
        tabClass.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tabClass.getSelectedTabPosition();
                getClassList(position + 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 获取课程
     */
    public void requestCourseTypes() {
        // Stores its tag in slot 0. onFinished clears the pull-to-refresh indicator, so the end of
        // this call ends the visible refresh for the whole screen.
        requestTag[0] = LorlevexApiRequests.getCategories(new ZResponse<LorleVexCourseTypeReply>(LorleVexCourseTypeReply.class) {

            @Override
            public void onFinished() {
                super.onFinished();
                zswiperefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, LorleVexCourseTypeReply courseTypeReply) {
                // Only a non-null, non-empty list rebuilds the course tabs. Otherwise the previous
                // tabs and their listener stay as they were.
                if (courseTypeReply.data != null && courseTypeReply.data.size() > 0) {
                    setCourseTypes(courseTypeReply.data);
                }
            }
        });
    }

    /**
     * 根据分组选择查询子分组
     */
    private void requestSubCourseList(String courseText, String courseCode) {
        // Skips the request when courseText is null or empty, which is the case for the first
        // refreshAll before any course tab has loaded.
        if (TextUtils.isEmpty(courseText) && TextUtils.isEmpty(courseText)) {
            return;
        }
        // The pair is stored before the call, so refreshAll repeats this query even if the reply
        // has not arrived yet.
        this.courseText = courseText;
        this.courseCode = courseCode;
        // Stores its tag in slot 1. A successful reply replaces the course adapter's data with
        // reply.datalist as received.
        requestTag[1] = LorlevexApiRequests.getCourseListByType(
                courseText, courseCode, 0, 4,
                new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
                    @Override
                    public void onSuccess(Response response, LorlevexSubCourseListReply reply) {
                        courseAdapter.setDatas(reply.datalist);
                    }
                });
    }

    /**
     * 轮播图
     */
    private void requestBanner() {
        // Stores its tag in slot 2. On error it shows the message as a long toast. Because of the
        // "" + message concatenation, a null message is shown as the text "null" instead of
        // throwing.
        requestTag[2] = LorlevexApiRequests.getBanner(new ZResponse<HomeBanner>(HomeBanner.class) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.toastLong("" + message);
            }

            @Override
            public void onSuccess(Response response, HomeBanner banner) {
                initBanner(banner);
            }
        });
    }

    /**
     * 干部网络学院头条新闻
     */
    private void requestQueryTop() {
        // Stores its tag in slot 3. A successful reply's list goes to initMarquee, which starts
        // the scrolling titles and rebinds the click listeners to this list.
        requestTag[3] = LorlevexApiRequests.queryTop(new ZResponse<NewsBean>(NewsBean.class) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.toastLong("" + message);
            }

            @Override
            public void onSuccess(Response response, NewsBean bean) {
                initMarquee(bean.datalist);
            }
        });
    }

    /**
     * 统计
     */
    private void requestStatistics() {
        LorlevexApiRequests.getStatistics(new ZResponse<StatisticsReply>(StatisticsReply.class) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.toastLong("" + message);
            }

            @Override
            public void onSuccess(Response response, StatisticsReply reply) {
                // Builds the six grid cells in a fixed order. Each cell has an icon, a label, a
                // value formatted by StatisticsReply.format and two colour strings. A reply whose
                // data is null leaves the grid as it was.
                if (reply.data != null) {
                    List<TjBean> data = new ArrayList<>();
                    data.add(new TjBean(R.drawable.icon_tj1, "累计访问次数", StatisticsReply.format(reply.data.totalVisits), "#FFE5F2FF", "#33E5F2FF"));
                    data.add(new TjBean(R.drawable.icon_tj2, "在线人数", StatisticsReply.format(reply.data.online), "#FFFFF2E6", "#00FFF2E6"));
                    data.add(new TjBean(R.drawable.icon_tj3, "学习人数", StatisticsReply.format(reply.data.learnCount), "#FFFFEFEF", "#00FFEBEB"));
                    data.add(new TjBean(R.drawable.icon_tj4, "班级数量", StatisticsReply.format(reply.data.totalTbtpCount), "#FFFFF7E5", "#33FFF7E5"));
                    data.add(new TjBean(R.drawable.icon_tj5, "课程数量", StatisticsReply.format(reply.data.totalCourse), "#FFEDEAFF", "#00EDEAFF"));
                    data.add(new TjBean(R.drawable.icon_tj6, "课时总数", StatisticsReply.format(reply.data.totalHour), "#FFE5F2FF", "#33E5F2FF"));
                    tjAdapter.setNewData(data);
                }
            }
        });
    }

    /**
     * 根据状态获取专题列表班
     *
     * @param status
     */
    private void getClassList(int status) {
        // Records the status first so that event refreshes repeat it. The adapter is cleared
        // before the request, so the previous tab's classes are not shown while the new ones load.
        // setStatus is applied together with the new data in the success callback.
        this.classStaus =status;
        classAdapter.clearDatas();
        LorlevexApiRequests.getClassListByStatus(
                status, 0, 4,
                new ZResponse<LorlevexClassReply>(LorlevexClassReply.class) {
                    @Override
                    public void onSuccess(Response response, LorlevexClassReply reply) {
                        classAdapter.setStatus(status);
                        classAdapter.setDatas(reply.datalist);
                    }
                });
    }

    /**
     * 查询专题
     */
    private void getSecial() {
        classAdapter.clearDatas();
        // A successful reply replaces the special adapter's data. The error override is empty, so
        // a failure shows no toast and leaves the list as it was.
        LorlevexApiRequests.getSpecialListFirst(
                0, 3,
                new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class) {
                    @Override
                    public void onSuccess(Response response, LorlevexSpecialReply reply) {
                        specialAdapter.setDatas(reply.datalist);
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
    }

    /**
     * 定位获取党建教育教育基地
     *
     * @param position
     */
    private void startLocate(int position) {
        // Uses the stored coordinates once the latitude is positive. Otherwise it reads the
        // Location entry through MmkvUtils and parses both strings with Double.parseDouble, which
        // throws on non-numeric text. For example, a cached latitude of "39.9" gives lat 39.9, so
        // later tab switches skip the cache. If the entry is missing, nothing is requested and the
        // base list stays empty.
        if (lat > 0) {
            if (position == 0) {
                getDxjyjd(lat, lng);
            } else {
                getDxjyjdNear(lat, lng);
            }
            return;
        }

        LocationBean locationBean = MmkvUtils.getInstance()
                .get_common_json("Location", LocationBean.class);
        if (locationBean != null) {
            lat = Double.parseDouble(locationBean.getLatitude());
            lng = Double.parseDouble(locationBean.getLongitude());
            if (position == 0) {
                getDxjyjd(lat, lng);
            } else {
                getDxjyjdNear(lat, lng);
            }
        }
    }

    /**
     * 查询党性教育基地列表
     */
    private void getDxjyjd(double mLatitude, double mLongitude) {

        // Stores its tag in slot 7, replacing any earlier base-list tag.
        requestTag[7] = DxjyApiRequests.getDxjy(mLatitude, mLongitude, new ZResponse<LorlevexDxjyReply>(LorlevexDxjyReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexDxjyReply dxjyReply) {
                List<LorlevexDxjyReply.EducationBase> data = dxjyReply.datalist;
                if (data != null) {
                    // Shows at most the first four bases. A reply with six items gives subList(0,
                    // 4), items 0 to 3, which is a view over the reply's own list. Lists of four
                    // or fewer go to the adapter whole, and a null list leaves the adapter
                    // unchanged.
                    if (data.size() > 4) {
                        dxjyAdapter.setDatas(data.subList(0, 4));
                    } else {
                        dxjyAdapter.setDatas(data);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }
        });
    }

    private void getDxjyjdNear(double mLatitude, double mLongitude) {

        // Also stores its tag in slot 7. Unlike getDxjyjd, it passes the reply list to the adapter
        // whole, with no size cap and no null check.
        requestTag[7] = DxjyApiRequests.getDxjyNear(mLatitude, mLongitude, new ZResponse<LorlevexDxjyReply>(LorlevexDxjyReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexDxjyReply dxjyReply) {
                dxjyAdapter.setDatas(dxjyReply.datalist);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }
        });
    }

    private void joinClassRequest(String id, String password) {
        // Runs with a progress text bound to the activity. On success it opens the class detail
        // for the same id and posts LorleVexClassApplyEvent, which refreshClass handles by
        // reloading the class list.
        LorlevexApiRequests.signClass(id, password,
                new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, getActivity(), "报名中...") {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanLorlevex listData) {
                        Intent intent2 = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity");
                        intent2.putExtra("id", id);
                        startActivity(intent2);
                        //刷新班级列表
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LorleVexClassApplyEvent());
                    }
                });
    }

    private ImageView iv;

    /**
     * Builds a list of image URLs, one for each datalist item in order, so the carousel position i
     * maps to datalist item i. With no URLs, only iv gets the default background. With URLs, the
     * banner height becomes screen width × 400 / 670 using integer division, so a 1080 px wide
     * screen gives 644 px. Then the style, roll type, 4000 ms delay and click listener are set,
     * the images are assigned and rolling starts.
     */
    private void initBanner(HomeBanner listData) {


        List<String> listUrl = new ArrayList<>();
        List<String> title = new ArrayList<>();
        if (listData != null && listData.datalist != null) {
            for (int i = 0; i < listData.datalist.size(); i++) {
                listUrl.add(UrlUtils.getImageUrl(listData.datalist.get(i).imgUrls));
                title.add(listData.datalist.get(i).title);

            }
        }

        if (listUrl.size() == 0) {
            iv.setBackgroundResource(R.drawable.img_banner_def);
        } else if (listUrl.size() >= 1) {
            // The height is changed only while an activity is attached, because ScreenUtil needs
            // it to measure the screen width.
            if (getActivity() != null) {
                //根据图片比例设置banner的大小
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                layoutParams.height = ScreenUtil.getScreenWidth(getActivity()) * 400 / 670;
            }

            banner.setVisibility(View.VISIBLE);
            banner.setBannerStyle(1);

            //banner轮播样式
            banner.setRollType(6);

            //轮播间隔4s
            banner.setDelayTime(4000L);
            //设置轮播图的点击事件监听
            banner.setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                // position comes from the carousel and indexes listData.datalist, the same list
                // the URLs were built from. The branch taken depends on the item's type string.
                @Override
                public void OnBannerClick(View view, final int position) {

                    SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                        @Override
                        public void run() {
                            if(MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                                if (listData != null && listData.datalist != null) {
                                    HomeBanner.DatalistBean bean = listData.datalist.get(position);
                                    if ("web".equals(bean.type)) {//链接
                                        // For "web" items, an empty link or the literal text
                                        // "null" opens the news detail screen with targetId. Any
                                        // other link opens the common web activity with the link
                                        // and title.
                                        if (TextUtils.isEmpty(bean.link) || bean.link.equals("null")) {
                                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexNewsDetailActivity");
                                            intent.putExtra("contentId", listData.datalist.get(position).targetId);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), AppsCommonToolBarWebActivity.class);
                                            intent.putExtra("url", listData.datalist.get(position).link);
                                            intent.putExtra("title", listData.datalist.get(position).title);
                                            startActivity(intent);
                                        }
                                        BuriedPointUtils.setBuriedSearchResult(

                                                ("dt-gbwlxy_banner"),
                                                listData.datalist.get(position).link,
                                                ("干部网络学院banner详情"),
                                                "gbwlxy",
                                                "",
                                                listData.datalist.get(position).title,
                                                "",
                                                "");

                                    } else if ("class".equals(listData.datalist.get(position).type)) {//专题班
                                        //如果专题是未开始，就提示

                                        int status = bean.status;
                                        // Class items are checked in this order. Status 2 shows a
                                        // "coming soon" dialog. Status 3 with organizerType 2 or 3
                                        // and registStatus not 1 shows an "ended" dialog.
                                        // Otherwise, organizerType 3 and not registered asks for a
                                        // password through joinPass, and organizerType 2 or 4 and
                                        // not registered shows a "not registered" dialog; all
                                        // other cases open the class detail. For example,
                                        // organizerType 3, registStatus 0 and status 1 leads to
                                        // joinPass, while the same values with status 3 lead to
                                        // the "ended" dialog.
                                        if (status == 2) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setMessage("该专题班即将举办，敬请期待。");
                                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            AlertDialog dialog = builder.create();
                                            dialog.show();
                                            DialogHelper.instance.show(dialog);
                                        } else if ((bean.organizerType == 2 || bean.organizerType == 3) && bean.registStatus != 1 && status == 3) {//专题已结束，未报名的不能进入
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setMessage("专题班已结束,非班级成员无法进入.");
                                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            AlertDialog dialog = builder.create();
                                            dialog.show();
                                            DialogHelper.instance.show(dialog);
                                        } else {
                                            if (bean.organizerType == 3 && bean.registStatus != 1) {//其他类专题班 未报名，就填密码报名
                                                joinPass(listData.datalist.get(position).targetId);
                                            } else if ((bean.organizerType == 2 || bean.organizerType == 4) && bean.registStatus != 1) {//未报名，无法查看
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                                builder.setMessage("您未报名该专题班,无法查看!");
                                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                AlertDialog dialog = builder.create();
                                                dialog.show();
                                                DialogHelper.instance.show(dialog);
                                            } else {
                                                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity");
                                                intent.putExtra("id", listData.datalist.get(position).targetId);
                                                startActivity(intent);
                                            }
                                        }


                                        // The buried-point event is recorded for every class tap
                                        // except status 2, including taps that end in a dialog. It
                                        // carries targetId and organizerType as text.
                                        if (status != 2) {
                                            String str = bean.title;
                                            BuriedPointUtils.setBuriedSearchResult(

                                                    ("dt-gbwlxy_banner"),
                                                    str,
                                                    ("干部网络学院banner详情"),
                                                    "gbwlxy",
                                                    bean.targetId,
                                                    str,
                                                    String.valueOf(bean.organizerType),
                                                    "");
                                        }
                                    } else if ("course".equals(listData.datalist.get(position).type)) {//课程
                                        // skipLorlevexCourseDetial2 wraps the navigation in its
                                        // own loginTowhere call, so this path calls it twice.
                                        skipLorlevexCourseDetial2(getActivity(), listData.datalist.get(position).resourceType, listData.datalist.get(position).targetId, listData.datalist.get(position).title);

                                    } else if ("topic".equals(listData.datalist.get(position).type)) {//专栏
                                        // Topic items pass the whole banner bean to
                                        // LorlevexNavigator.startBannerSpecial.
                                        LorlevexNavigator.startBannerSpecial(getActivity(), bean);
                                    } else if ("bigData".equals(listData.datalist.get(position).type)) {//大数据
                                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.dt.LorlevexVideoPlayActivity");
                                        startActivity(intent);
                                    } else if ("app_native".equals(listData.datalist.get(position).type)) {//原生应用
                                        HomeBanner.DatalistBean.AppsItemReply entrance = listData.datalist.get(position).jsonData;
                                    }


                                }
                            }

                        }
                    });
                }
            });
            //设置轮播图
            banner.setImages(GlideUtils.INSTANCE.needDefaultPic()?GlideUtils.INSTANCE.defaultLargeList(listUrl):listUrl);
            //开始轮播
            banner.startRoll();
        }
    }

    /**
     * Starts the marquee only for a non-null list. The item listener keeps the listMarquee passed
     * to this call, so position indexes the same list whose titles are on screen.
     */
    private void initMarquee(final List<NewsBean.DatalistBean> listMarquee) {
        if(listMarquee!=null){
            List<String> tipList = new ArrayList<>();
            for (NewsBean.DatalistBean bean : listMarquee) {
                tipList.add(bean.title);
            }
            marqueeView.startWithList(tipList);
        }

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, TextView textView) {


                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        NewsBean.DatalistBean newsBean = listMarquee.get(position);
                        // Type "1" opens the item's url in the common web activity with a fixed
                        // title. Any other type opens an H5 page whose address is the base URL
                        // stored under UrlManager.default_url1key (or its default), followed by
                        // the news detail path and the item's id.
                        if(newsBean.type.equals("1")){
                            Intent intent2 = new Intent(getActivity(), AppsCommonToolBarWebActivity.class);
                            intent2.putExtra("url", listMarquee.get(position).url);
                            intent2.putExtra("title", "干教资讯");
                            startActivity(intent2);
                        } else {
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5JsWebActivity");
                            intent.putExtra("url_key", SPUtils.getInstance().getString(UrlManager.default_url1key, "http://203.0.113.10:7101") + "/informationNewDetail?id=" + newsBean.id);
                            startActivity(intent);
                        }
                    }
                });

            }
        });

        // Opens the announcement list after loginTowhere. Each call to initMarquee installs a new
        // listener, replacing the one from the previous call.
        ivButton.setOnClickListener(new View.OnClickListener() {//资讯
            @Override
            public void onClick(View v) {
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexAnnouncementListActivity");
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Asks for the class password. The positive click passes the entered text to joinClassRequest
     * and then dismisses the dialog, so the sign-up result arrives after the dialog has closed.
     */
    private void joinPass(final String id) {
        final LorlevexPassDialog dialog = new LorlevexPassDialog(getActivity());
        dialog.setClickListener(new LorlevexPassDialog.OnClickListener() {
            @Override
            public void onPositiveClick(String text) {
                joinClassRequest(id, text);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Old listeners are cleared before the tabs are rebuilt, so a listener bound to an earlier
     * types list never maps new tab positions onto old entries. The new listener is added after
     * the tabs, so the automatic selection of the first added tab does not fire it; the explicit
     * request at the end loads tab 0.
     */
    private void setCourseTypes(List<LorleVexCourseTypeReply.Type> types) {
        tabCourse.clearOnTabSelectedListeners();
        tabCourse.removeAllTabs();
        for (LorleVexCourseTypeReply.Type type : types) {
            tabCourse.addTab(tabCourse.newTab().setText(type.name));
        }
        tabCourse.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs were added in list order, so the tab position is also the index into types.
                LorleVexCourseTypeReply.Type type = types.get(tab.getPosition());
                requestSubCourseList(tab.getText().toString(), type.code);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // types is non-empty here because requestCourseTypes calls this only for a non-empty list,
        // so tab 0 and types.get(0) both exist.
        TabLayout.Tab tab = tabCourse.getTabAt(0);
        requestSubCourseList(tab.getText().toString(), types.get(0).code);
    }

    /**
     * 登录中网院
     */

    private void zhongwanglogin() {
        //启动计时
        countUpTimer.start();
        // The ticker starts before the call. The call stores its tag in slot 6 so the timeout in
        // the tick listener can cancel it. On error the counter resets and the message is shown
        // through DialogHelper. onFinished stops the ticker and resets the counter. On success the
        // returned message is shown as a toast and the returned url opens in the web activity with
        // isneedlogin set to false.
        requestTag[6] = LorlevexApiRequests.loginCela(realName, hash,
                new ZResponse<NetstudyloginzhongwangReply>(NetstudyloginzhongwangReply.class, getActivity(), "正在跳转中网院，请耐心等候....") {

                    @Override
                    public void onError(int code, String message) {
                        timeInMil = 0;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("" + message);
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        DialogHelper.instance.show(dialog);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        countUpTimer.stop();
                        timeInMil = 0;
                    }

                    @Override
                    public void onSuccess(Response response, NetstudyloginzhongwangReply listData) {
                        timeInMil = 0;

                        if (listData != null) {
                            ToastUtil.toastLong("" + listData.message);
                            Intent intent = new Intent(getActivity(), AppsCommonToolBarWebActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", listData.url);
                            intent.putExtra("isneedlogin", false);
                            startActivity(intent);
                            BuriedPointUtils.setBuriedSearchResult(

                                    ("dt-gbwlxy_zwy"),
                                    listData.url,
                                    ("干部网络学院中网院"),
                                    "gbwlxy",
                                    "",
                                    "",
                                    "",
                                    "");

                        }
                    }

                });
    }

    /**
     * 请求累计学时转换成中网院
     */

    public String class_hour;

    /**
     * Stores its tag in slot 5 and shows a progress text while it runs. It writes class_hour only
     * when data is non-null, so a null reply keeps the previous value that dangan clicks read. It
     * is called only after requestzhongwang finds a user whose data has isCela set.
     */
    private void requestTotalHours() {
        // 学时课程
        requestTag[5] = LorlevexApiRequests.queryTotalHours(new ZResponse<TotalHoursReply>(TotalHoursReply.class, getActivity(), "加载中...") {

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.toastLong("" + message);
            }

            @Override
            public void onSuccess(Response response, TotalHoursReply listData) {
                if (listData.data != null) {
                    class_hour = listData.data;
                }
            }
        });
    }

    /**
     * 查询中网院人员
     */
    private void requestzhongwang() {
        // Runs only for a logged-in user and stores its tag in slot 4. When the reply's data has
        // isCela set, it shows the zhongwangyuan section, keeps hash and realName for
        // zhongwanglogin, and chains requestTotalHours. Any other reply leaves the section and
        // fields unchanged.
        if (SlbLoginUtil.get().isUserLogin()) {
            requestTag[4] = LorlevexApiRequests.checkUserByHash(new ZResponse<NetstudyzhongwangReply>(NetstudyzhongwangReply.class) {

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    ToastUtil.toastLong("" + message);
                }

                @Override
                public void onSuccess(Response response, NetstudyzhongwangReply listData) {
                    if (listData.data != null && listData.data.isCela) {
                        zhongwangyuan.setVisibility(View.VISIBLE);
                        hash = listData.data.hash;
                        realName = listData.data.realName;
                        requestTotalHours();
                    }
                }
            });
        }
    }

    /**
     * The given context starts the activity, while requireActivity hosts the login step. An empty
     * resourceType returns without navigating. "VIDEO" opens the course detail with courseId and
     * className. Any other value, such as "TEXT", opens the image-text detail with only courseId.
     */
    public void skipLorlevexCourseDetial2(Context context, String resourceType, String courseId, String courseName) {
        SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(resourceType)) {
                    return;
                }
                if (resourceType.equals("VIDEO")) {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity");
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("className", courseName);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
                    intent.putExtra("courseId", courseId);
                    context.startActivity(intent);
                }
            }
        });
    }

}
