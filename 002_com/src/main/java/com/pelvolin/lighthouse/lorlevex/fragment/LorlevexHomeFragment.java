/*
 * Home screen fragment for the Lorlevex learning module, combining a banner carousel, a scrolling
 * notice list, site statistics, course categories with their course lists, a tabbed list of
 * special classes, a location-based Dxjy list and a topic list. Each section is filled by its own
 * asynchronous request; initData starts them all, on the first layout pass and again on every
 * pull-to-refresh. Tab listeners, EventBus events and click handlers re-run single requests with
 * the tab or status they carry. Location and the zhongwang hash, name and hours are cached in
 * fields so later clicks and tab switches can reuse them. Request tags are kept so onDestroy can
 * cancel them.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.base.OnMultiClickListener;
import com.pelvolin.lighthouse.common.util.PermissionUtil;
import com.pelvolin.lighthouse10.common.widget.EmptyRecyclerView;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.competition.util.CountUpTimer;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.gbxx.amodule.activity.ZhongWangDanActivity;
import com.pelvolin.lighthouse.master.amodule.dangqun.DqLocationUtil;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.DangXingActivity;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.HttpUrlDxjyjd;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.biz.DxjyjdApiMgr;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnnouncementListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassDetialActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexHotClassListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexNewsDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.pelvolin.lighthouse.lorlevex.activity.NetsudyCaptureZhengshuActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexClassListHomeAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexDxjyListHomeAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSpecialListHomeAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSubCourseListHomeAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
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
import com.pelvolin.lighthouse.lorlevex.widget.LorlevexPassDialog;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网络学习
 */
public class LorlevexHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tags of in-flight requests, by slot: 0 categories, 1 course list, 2 banner, 3 notices, 4
     * zhongwang check, 5 total hours, 6 zhongwang login, 7 Dxjy list (hot or near share the slot,
     * so the later call overwrites the tag). onDestroy passes the whole array to
     * ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[10];

    private String title; // 标题

    private TextView toolbarBtnLeft, toolbarBtnRight;
    private TextView toolbarTtile;
    private MarqueeView marqueeView;
    private LinearLayout llMarquee;
    private TextView ivButton;
    private TextView tvVisitors; // 累计访问量
    private TextView tvOnlines; // 当前在线人数
    private TextView tvStrudys; // 累计学习人数
    private TextView tvCourses; // 网络课程
    private TextView tvCourseTimes; // 总课时数
    private LinearLayout zhongwangyuan;
    /**
     * Last category text and code sent to requestSubCourseList, kept so refreshAll can repeat the
     * same course query; both stay null until the first category response arrives.
     */
    private String courseText;
    private String courseCode;

    private ZSwipeRefreshLayout zswiperefresh;
    private EmptyRecyclerView rcyCourse; //课程
    private LorlevexSubCourseListHomeAdapter courseAdapter;
    private TabLayout tabCourse;
    private TabLayout tabDxjy;

    private TabLayout tabClass;
    private EmptyRecyclerView rcyClass;
    private LorlevexClassListHomeAdapter classAdapter;

    private EmptyRecyclerView rcyDxjy; //党性教育
    private LorlevexDxjyListHomeAdapter dxjyAdapter;
    private RecyclerView rcySpecial; //专题
    private LorlevexSpecialListHomeAdapter specialAdapter;
    /**
     * Filled by the requestzhongwang response and later sent by zhongwanglogin; they stay null
     * when that response is missing or has isCela false.
     */
    public String hash;
    public String realName;
    /**
     * Total hours from requestTotalHours, passed to the archive screen as an extra; it is null if
     * that request has not succeeded yet.
     */
    public String class_hour;

    private ZBanner banner;
    /**
     * Cached coordinates from the first successful location fix; startLocate treats a latitude
     * that is not above 0 as "not located yet" and reuses the cache otherwise.
     */
    private double lat;
    private double lng;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_lorlevex_home;
    }

    /**
     * Factory that stores the title under the "Title" key; onCreate reads that key from
     * getArguments without a null check, so the fragment has to be built through this method.
     */
    public static LorlevexHomeFragment newInstance(String title) {
        Bundle args = new Bundle();
        LorlevexHomeFragment fragment = new LorlevexHomeFragment();
        args.putString("Title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy; it lets refreshAll and
        // refreshClass receive course and class events on the main thread.
        EventBus.getDefault().register(this);
        title = getArguments().getString("Title");
        //取中网院学时
        requestzhongwang();

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Must run before the toolbar views are used, since it changes the toolbar padding and
        // height to leave room for the status bar.
        resizeHeaderLayout();
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        toolbarBtnLeft.setOnClickListener(this);
        toolbarTtile = getView(R.id.toolbar_title);
        toolbarBtnRight = getView(R.id.toolbar_btn_right);
        toolbarBtnRight.setOnClickListener(this);
        marqueeView = getView(R.id.marqueeView);
        llMarquee = getView(R.id.ll_marquee);
        ivButton = getView(R.id.iv_button);
        tvVisitors = getView(R.id.tv_visitors_count);
        tvOnlines = getView(R.id.tv_onlines);
        tvStrudys = getView(R.id.tv_studys);
        tvCourses = getView(R.id.tv_courses);
        tvCourseTimes = getView(R.id.tv_course_times);


        zswiperefresh = getView(R.id.zswiperefresh);
        zhongwangyuan = getView(R.id.zhongwangyuan);
        getView(R.id.login).setOnClickListener(this);
        getView(R.id.dangan).setOnClickListener(this);
        getView(R.id.tv_jyjd_input).setOnClickListener(this);
        getView(R.id.tv_jyjd_yy).setOnClickListener(this);

        getView(R.id.iv_tsg).setOnClickListener(this);

        getView(R.id.tv_class_more).setOnClickListener(this);
        getView(R.id.tv_special_more).setOnClickListener(this);
        getView(R.id.tv_course_more).setOnClickListener(this);
        tvHotClass = getView(R.id.iv_hot_class);
        tvHotClass.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent =new Intent(mActivity, LorlevexHotClassListActivity.class);
                startActivity(intent);
            }
        });

        tabCourse = getView(R.id.tab_course);
        rcyCourse = getView(R.id.rcl_course);
        // The empty view is handled by EmptyRecyclerView and shows in place of the list whenever
        // the adapter has no rows.
        rcyCourse.setEmptyView(getView(R.id.empty_course));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyCourse.setLayoutManager(manager);
        courseAdapter = new LorlevexSubCourseListHomeAdapter();
        rcyCourse.setAdapter(courseAdapter);

        //专题班
        tabClass = getView(R.id.tab_class);
        rcyClass = getView(R.id.rcl_class);
        rcyClass.setEmptyView(getView(R.id.empty_class));
        LinearLayoutManager managerClass = new LinearLayoutManager(getContext());
        managerClass.setOrientation(LinearLayoutManager.VERTICAL);
        classAdapter = new LorlevexClassListHomeAdapter();
        rcyClass.setLayoutManager(managerClass);
        rcyClass.setAdapter(classAdapter);
        //党性教育基地
        tabDxjy = getView(R.id.tab_dxjy);
        rcyDxjy = getView(R.id.rcl_dxjy);
        rcyDxjy.setEmptyView(getView(R.id.empty_dxjy));
        LinearLayoutManager managerDxjy = new LinearLayoutManager(getContext());
        managerClass.setOrientation(LinearLayoutManager.VERTICAL);
        dxjyAdapter = new LorlevexDxjyListHomeAdapter();
        rcyDxjy.setLayoutManager(managerDxjy);
        rcyDxjy.setAdapter(dxjyAdapter);
        getView(R.id.tv_dxjy_more).setOnClickListener(this);

        //专题
        rcySpecial = getView(R.id.rcl_special);
        specialAdapter = new LorlevexSpecialListHomeAdapter();
        LinearLayoutManager managerSpecial = new LinearLayoutManager(getContext());
        managerSpecial.setOrientation(LinearLayoutManager.VERTICAL);
        rcySpecial.setLayoutManager(managerSpecial);
        rcySpecial.setAdapter(specialAdapter);


        // Each pull-to-refresh reruns initData, which rebuilds the Dxjy and class tabs and
        // reissues every section request.
        zswiperefresh.setIsProceeConflict(true);
        zswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Posting defers the first load until createView has returned and the current main-thread
        // message has finished, then shows the refresh indicator and starts loading; the indicator
        // is turned off only in requestCourseTypes' onFinished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                zswiperefresh.setRefreshing(true);
                initData();
            }
        });
        super.createView(savedInstanceState);
    }

    /**
     * Fires all section requests in parallel; none waits for another, so sections fill in whatever
     * order the responses arrive.
     */
    private void initData() {
        requestCourseTypes();// 获取分类
        requestBanner(); // 请求轮播
        requestQueryTop(); // 请求通知
        requestStatistics(); // 请求累计课时学习信息

        // Status 1 matches the first class tab ("正在举办"); the tab listener below is added after the
        // tabs, so adding them triggers no request and the first page has to be loaded here
        // directly.
        getClassList(1);//获取课程列表

        // Position 0 stands for the "热度最高" tab, so the hot list is loaded first; the nearest list
        // is only requested when the second tab is selected.
        startLocate(0);//定位
        getSecial();//获取专题

        // Listeners are cleared before tabs are rebuilt so that repeated refreshes do not stack
        // several listeners, each of which would issue its own request per selection.
        tabDxjy.clearOnTabSelectedListeners();
        tabDxjy.removeAllTabs();
        tabDxjy.addTab(tabDxjy.newTab().setText("热度最高"));
        tabDxjy.addTab(tabDxjy.newTab().setText("距离最近"));
        tabDxjy.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 requests the hot list and any other position the nearest list,
                // both through startLocate so the cached location is reused.
                startLocate(tabDxjy.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Same rebuild pattern as the Dxjy tabs: clear listeners, drop tabs, add three status
        // tabs, then attach one new listener.
        tabClass.clearOnTabSelectedListeners();
        tabClass.removeAllTabs();
        tabClass.addTab(tabClass.newTab().setText("正在举办"));
        tabClass.addTab(tabClass.newTab().setText("即将举办"));
        tabClass.addTab(tabClass.newTab().setText("已经举办"));
        tabClass.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 map to class statuses 1, 2 and 3; for example selecting
                // "已经举办" at index 2 requests status 3.
                getClassList(tabClass.getSelectedTabPosition()+1);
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
     * 刷新课程和专题班列表
     *
     * @param refreshEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(LorlevexCourseRefreshEvent refreshEvent) {
        // Reuses the stored category and status so that an external refresh reloads exactly what
        // the user is looking at; before any category has loaded, courseText is null and
        // requestSubCourseList returns without a request.
        requestSubCourseList(courseText, courseCode);
        getClassList(classStaus);

    }


    /**
     * Status of the class tab currently shown, starting at 1; getClassList writes it on every call
     * so event-driven refreshes repeat the same status.
     */
    private int classStaus = 1;
    /**
     * 刷新课程
     *
     * @param refreshEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshClass(LorleVexClassApplyEvent refreshEvent) {
        // Also triggered by joinClassRequest in this fragment, which posts the same event after a
        // successful sign-up, so the class list reloads with the current status.
        getClassList(classStaus);

    }

    /**
     * 初始化轮播图
     */
    private void initBanner(HomeBanner listData) {

        // URL and title lists are built index by index from datalist, so a banner position equals
        // the datalist index used in the click handler.
        List listUrl = new ArrayList();
        List listTitle = new ArrayList();
        if (listData != null && listData.datalist != null) {
            for (int i = 0; i < listData.datalist.size(); i++) {
                listUrl.add(DYJYUrlMgr.getFullImageUrl(listData.datalist.get(i).imgUrls));
                listTitle.add(listData.datalist.get(i).title);
            }
        }
        // With no banner images the fallback image view gets the default drawable and the ZBanner
        // is left untouched.
        if (listUrl.size() == 0) {
            ImageView iv = getView(R.id.view_banner_imageview);
            iv.setBackgroundResource(R.drawable.img_banner_def);
        } else if (listUrl.size() >= 1) {
            banner = getView(R.id.view_banner);
            // Keeps a 670:400 aspect ratio; with integer arithmetic a 1080 px wide screen gives
            // 1080 * 400 / 670 = 644 px.
            banner.getLayoutParams().height = ScreenUtil.getScreenWidth(requireContext()) * 400 / 670;
            banner.setVisibility(View.VISIBLE);
            banner
                    .setBannerStyle(1)
                    .setIndicatorGravity(6)
                    .setBannerTitle(listTitle)
                    .setDelayTime(4 * 1000)
                    .setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(View view, int position) {
                            // The click handler reads listData captured from initBanner's
                            // argument, so it always sees the datalist that built this set of
                            // images.
                            if (listData != null && listData.datalist != null) {
                                HomeBanner.DatalistBean data = listData.datalist.get(position);
                                // Web items open the link in the common web activity, but an empty
                                // link or the literal text "null" falls back to the news detail
                                // screen keyed by targetId.
                                if ("web".equals(data.type)) {
                                    if (!TextUtils.isEmpty(data.link) && !data.link.equals("null")) {
                                        Intent intent = new Intent(mActivity, AppsCommonToolBarWebActivity.class);
                                        intent.putExtra("url", listData.datalist.get(position).link);
                                        intent.putExtra("title", listData.datalist.get(position).title);
                                        startActivity(intent);
                                    } else {
                                        // 无link 显示 新闻
                                        Intent intent = new Intent(mActivity, LorlevexNewsDetailActivity.class);
                                        intent.putExtra("contentId", listData.datalist.get(position).targetId);
                                        startActivity(intent);
                                    }
                                } else {

                                    // Class items are checked in order: status 2 shows a
                                    // not-yet-started notice; an ended class (status 3) of
                                    // organizer type 2 or 3 blocks unregistered users; type 3
                                    // unregistered users are asked for a password; type 2 or 4
                                    // unregistered users are refused; everyone else opens the
                                    // detail screen.
                                    if ("class".equals(listData.datalist.get(position).type)) {

                                        if (data.status == 2) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setMessage("该专题班即将举办，敬请期待。");
                                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else if ((data.organizerType == 2 || data.organizerType == 3) && data.registStatus != 1 && data.status == 3) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setMessage("专题班已结束,非班级成员无法进入.");
                                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            // 指定班需要输入密码
                                            if (data.organizerType == 3 && data.registStatus != 1) {
                                                // The password dialog sends targetId and the typed
                                                // code to joinClassRequest, which opens the detail
                                                // screen only after the sign-up succeeds.
                                                joinPass(listData.datalist.get(position).targetId);
                                            } else {
                                                // Reached only when organizer type is not 3 or the
                                                // user is registered (registStatus 1); types 2 and 4
                                                // without registration are refused.
                                                if ((data.organizerType == 2 || data.organizerType == 4) && data.registStatus != 1) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                                    builder.setMessage("您未报名该专题班,无法查看!");
                                                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    builder.create().show();
                                                } else {
                                                    // Reached for registered users and for organizer
                                                    // types not covered above, such as type 1 whatever
                                                    // the registration status.
                                                    Intent intent = new Intent(mActivity, LorlevexClassDetialActivity.class);
                                                    intent.putExtra("id", listData.datalist.get(position).targetId);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    } else if ("course".equals(listData.datalist.get(position).type)) {
                                        // Course items hand resourceType, targetId and title to
                                        // LorlevexSkip, which picks the detail screen; topic items
                                        // pass the whole banner entry instead.
                                        LorlevexSkip.skipLorlevexCourseDetial(mActivity, listData.datalist.get(position).resourceType, listData.datalist.get(position).targetId, listData.datalist.get(position).title);
                                    } else if ("topic".equals(listData.datalist.get(position).type)) {
                                        LorlevexSkip.skipSpecialDetail(mActivity, data);
                                    } else if ("bigData".equals(listData.datalist.get(position).type)) {
                                        Intent intent = new Intent(mActivity, LorlevexVideoPlayActivity.class);
                                        startActivity(intent);
                                    } else if ("app_native".equals(listData.datalist.get(position).type)) {
                                        // Native app items are converted to an AppsItemEntity and
                                        // dispatched through AppsItemMgr; a missing jsonData makes
                                        // the click do nothing.
                                        HomeBanner.DatalistBean.AppsItemReply dtBean = listData.datalist.get(position).jsonData;
                                        if (dtBean != null) {
                                            AppsItemEntity appsItemEntity = new AppsItemEntity();
                                            appsItemEntity.appType = dtBean.appType;
                                            appsItemEntity.title = dtBean.name;
                                            appsItemEntity.url = dtBean.url;
                                            appsItemEntity.accessPath = dtBean.accessPath;
                                            // needLogin arrives as an int; only the value 1 counts
                                            // as true, and both login flags on the entity are set
                                            // from it.
                                            appsItemEntity.needLogin = dtBean.needLogin == 1;
                                            appsItemEntity.isNeedLogin = dtBean.needLogin == 1;
                                            AppsItemMgr.onItemClick(mActivity, appsItemEntity);
                                        }
                                    }
                                }
                            }
                        }
                    })
                    .setImages(listUrl)
                    .setBannerTitle(listTitle).startAutoPlay();
        }
    }

    /**
     * 课程层次总分类
     */
    public void requestCourseTypes() {
        // Loads the top-level course categories; only a non-empty list rebuilds the category tabs,
        // so an empty reply keeps the previous tabs and courses.
        requestTag[0] = LorlevexApiMgr.getCategory(new ZResponse<LorleVexCourseTypeReply>(LorleVexCourseTypeReply.class) {
            @Override
            public void onSuccess(Response response, LorleVexCourseTypeReply resObj) {
                if (resObj.data != null && resObj.data.size() > 0) {
                    setCourseTypes(resObj.data);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // This request alone clears the pull-to-refresh indicator, whether it succeeds or
                // fails, independent of the other section requests.
                zswiperefresh.setRefreshing(false);
            }
        });
    }

    private void setCourseTypes(List<LorleVexCourseTypeReply.Type> list) {
        // Listeners are removed before the tabs so that rebuilding tabs on a refresh leaves only
        // the listener added below.
        tabCourse.clearOnTabSelectedListeners();
        tabCourse.removeAllTabs();
        for (LorleVexCourseTypeReply.Type p : list) {
            tabCourse.addTab(tabCourse.newTab().setText(p.name));
        }
        tabCourse.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes the captured list, which matches because the tabs were
                // added in list order.
                LorleVexCourseTypeReply.Type type = list.get(tab.getPosition());
                requestSubCourseList(tab.getText().toString(), type.code);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first category is loaded directly because the listener was attached after the tabs
        // were added; the caller has already ensured the list is non-empty.
        requestSubCourseList(list.get(0).name, list.get(0).code);
    }

    /**
     * 根据层次获取子分类
     */
    private void requestSubCourseList(String text, String code) {
        // Skips the request when the category text is null or empty, which covers a refresh event
        // arriving before any category has loaded.
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(text)) {
            return;
        }
        // Stored before the request is sent, so refreshAll repeats this category even if this
        // response has not arrived yet.
        courseText = text;
        courseCode = code;
        // Category text and code are sent with the arguments 0 and 4; the reply's datalist
        // replaces the adapter contents.
        requestTag[1] = LorlevexApiMgr.courseList(text, code, 0, 4, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSubCourseListReply resObj) {
                courseAdapter.setDatas(resObj.datalist);
            }
        });
    }


    /**
     * 轮播数据
     */
    private void requestBanner() {
        // The banner reply goes straight to initBanner; on failure the server error text is shown
        // as a long toast and the banner stays as it was.
        requestTag[2] = LorlevexApiMgr.getBanner(new ZResponse<HomeBanner>(HomeBanner.class) {
            @Override
            public void onSuccess(Response response, HomeBanner resObj) {
                initBanner(resObj);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastLong("" + error);
            }
        });
    }

    /**
     * 网院动态数据
     */
    private void requestQueryTop() {
        // Notice titles feed the marquee; the same list is kept by initMarquee for click handling.
        requestTag[3] = LorlevexApiMgr.getQueryTop(new ZResponse<NewsBean>(NewsBean.class) {
            @Override
            public void onSuccess(Response response, NewsBean resObj) {
                initMarquee(resObj.datalist);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastLong("" + error);
            }
        });
    }

    private void startLocate(int pos) {
        // With a cached latitude the location step is skipped entirely and the chosen list is
        // requested with the stored coordinates.
        if (lat > 0) {
            if (pos == 0) {
                getDxjyjd(lat, lng);
            } else {
                getDxjyjdNear(lat, lng);
            }
            return;
        }
        // The permission request and location lookup happen only when
        // PermissionUtil.checkPermisson returns true; otherwise this method issues no request at
        // all.
        if (PermissionUtil.checkPermisson(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            PermissionHelper.requestLocationPermission(getContext(), new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    // A new DqLocationUtil is created for each lookup; the first fix also fills
                    // lat and lng so later tab switches skip locating.
                    DqLocationUtil location = new DqLocationUtil(mActivity);
                    location.startLocation(new DqLocationUtil.OnGetLocation() {
                        @Override
                        public void getLocation(AMapLocation mapLocation) {
                            // A null location is ignored silently, leaving the Dxjy list
                            // unchanged, while locationFail shows a toast instead.
                            if (mapLocation != null) {
                                lat = mapLocation.getLatitude();
                                lng = mapLocation.getLongitude();
                                if (pos == 0) {
                                    getDxjyjd(lat, lng);
                                } else {
                                    getDxjyjdNear(lat, lng);
                                }
                            }
                        }

                        @Override
                        public void locationFail() {
                            ToastUtil.toastShort("定位失败,请检查位置信息是否开启");
                        }
                    });
                }

                @Override
                public void onDenied(String permission) {
                    // Denial shows the helper's message for the coarse location permission and no
                    // Dxjy request is made.
                    PermissionUtil.showToast(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            });
        }
    }

    /**
     * Requests the hot Dxjy list near the given coordinates; the reply's datalist replaces the
     * Dxjy adapter contents, and errors only go through the base handler.
     */
    private void getDxjyjd(double lat, double lng) {
        requestTag[7] = DxjyjdApiMgr.hotJyjd(lat, lng, new ZResponse<LorlevexDxjyReply>(LorlevexDxjyReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexDxjyReply resObj) {
                dxjyAdapter.setDatas(resObj.datalist);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);

            }
        });

    }
    /**
     * Same as getDxjyjd but calls nearJyjd; both write tag slot 7 and fill the same adapter, so
     * the response that arrives last decides what is shown.
     */
    private void getDxjyjdNear(double lat, double lng) {
        requestTag[7] = DxjyjdApiMgr.nearJyjd(lat, lng, new ZResponse<LorlevexDxjyReply>(LorlevexDxjyReply.class){
            @Override
            public void onSuccess(Response response, LorlevexDxjyReply resObj) {
                dxjyAdapter.setDatas(resObj.datalist);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);

            }
        });
    }

    private ImageView tvHotClass;

    // 初始化公告轮播
    private void initMarquee(final List<NewsBean.DatalistBean> listMarquee) {

        // A null notice list leaves the marquee without items, but the click listener below is
        // still installed.
        if (listMarquee != null) {
            List<String> list = new ArrayList<>();
            for (NewsBean.DatalistBean newsBean : listMarquee) {
                list.add(newsBean.title);
            }
            marqueeView.startWithList(list);
        }
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                NewsBean.DatalistBean datalistBean = listMarquee.get(position);
                // Type "1" opens the item's url in the web activity with a fixed title; any other
                // type opens the news detail screen keyed by id.
                if (datalistBean.type.equals("1")) {
                    Intent intent = new Intent(mActivity, AppsCommonToolBarWebActivity.class);
                    intent.putExtra("url", listMarquee.get(position).url);
                    intent.putExtra("title", "干教资讯");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, LorlevexNewsDetailActivity.class);
                    intent.putExtra("contentId", datalistBean.id);
                    startActivity(intent);
                }
            }
        });
        // The announcement list button only gets its click handler here, so it responds only after
        // a successful notice response.
        ivButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LorlevexAnnouncementListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Single dispatcher for this fragment's plain clicks; the three "more" buttons cast the
        // host to LorlevexMainActivity and switch to tabs 0, 1 and 3, so the fragment must be
        // hosted by that activity.
        if (id == R.id.login) {
            zhongwanglogin();
        } else if (id == R.id.dangan) {
            Intent danganIntent = new Intent(getActivity(), ZhongWangDanActivity.class);
            // class_hour is null until requestTotalHours has succeeded; the archive screen then
            // receives a null extra.
            danganIntent.putExtra("class_hour", class_hour);
            startActivity(danganIntent);

        } else if (id == R.id.iv_tsg) {
            // Builds an action name from the app's package name plus a fixed suffix and starts an
            // implicit intent for it.
            startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.DtLibraryNActivity"));//转到dt图书馆

        } else if (id == R.id.toolbar_btn_right) {
            // The camera permission is requested only when checkPermisson returns true; the
            // certificate capture screen opens once it is granted.
            if (PermissionUtil.checkPermisson(requireContext(), Manifest.permission.CAMERA)) {
                PermissionHelper.requestCameraPermission(getContext(), new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getContext(), NetsudyCaptureZhengshuActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionUtil.showToast(requireContext(), Manifest.permission.CAMERA);
                    }
                });
            }
        } else if (id == R.id.tv_class_more) {
            ((LorlevexMainActivity) getActivity()).switchTab(0);
        } else if (id == R.id.tv_special_more) {
            ((LorlevexMainActivity) getActivity()).switchTab(1);
        } else if (id == R.id.tv_course_more) {
            ((LorlevexMainActivity) getActivity()).switchTab(3);
        } else if (id == R.id.toolbar_btn_left) {
            mActivity.finish();
        } else if (id == R.id.tv_jyjd_input || id == R.id.tv_dxjy_more) {
            // Both the input entry and the Dxjy "more" button open DangXingActivity with the fixed
            // main URL from HttpUrlDxjyjd.
            Intent dxjyIntent = new Intent();
            dxjyIntent.putExtra("url", HttpUrlDxjyjd.DXJYJD_MAIN_URL);
            dxjyIntent.setClass(mActivity, DangXingActivity.class);
            mActivity.startActivity(dxjyIntent);
        } else if (id == R.id.tv_jyjd_yy) {
            // This entry only shows a not-yet-open notice; the button does nothing else.
            new AlertDialog.Builder(mActivity)
                    .setMessage("暂未开放，敬请期待")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();

        }
    }

    /***
     * 获取view，用于设置沉浸
     */
    private void resizeHeaderLayout() {
        // Pads the toolbar's top by the status bar height so its contents sit below the status
        // bar.
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        // The height grows by the same amount as the padding so the toolbar content keeps its
        // original height; the current layout height is treated as a pixel value.
        rlTab.getLayoutParams().height = rlTab.getLayoutParams().height + statusBarHeight;
    }

    /**
     * 检测取中网院学习时间
     */
    private void requestzhongwang() {
        // Started from onCreate; the callback writes to zhongwangyuan, which is assigned in
        // createView, so it relies on the view existing when the response arrives.
        requestTag[4] = LorlevexApiMgr.getiscale(new ZResponse<NetstudyzhongwangReply>(NetstudyzhongwangReply.class) {
            @Override
            public void onSuccess(Response response, NetstudyzhongwangReply resObj) {

                // Only when isCela is true does the zhongwang section become visible, the login
                // credentials get stored and total hours get requested; otherwise the section
                // stays in its layout visibility.
                if (resObj.data != null && resObj.data.isCela) {
                    zhongwangyuan.setVisibility(View.VISIBLE);
                    hash = resObj.data.hash;
                    realName = resObj.data.realName;
                    requestTotalHours();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastLong("" + error);
            }
        });
    }

    /**
     * 请求中网院累计学时
     */
    private void requestTotalHours() {
        // Runs only after a positive zhongwang check; the extra activity and text arguments are
        // passed to ZResponse along with the reply type.
        requestTag[5] = LorlevexApiMgr.getTotalHours(new ZResponse<TotalHoursReply>(TotalHoursReply.class, getActivity(), "加载中...") {
            @Override
            public void onSuccess(Response response, TotalHoursReply resObj) {
                if (resObj.data != null) {
                    // A null data field leaves any previous value of class_hour in place.
                    class_hour = resObj.data;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastLong("" + error);
            }
        });
    }


    /**
     * Timeout watchdog for zhongwanglogin; it receives one callback per tick, with 1000 as its
     * second constructor argument, and counts ticks in timeInMil.
     */
    private CountUpTimer countUpTimer = new CountUpTimer(new CountUpTimer.TickCallback() {
        @Override
        public void onTick(String time, long timeInMillis) {
            // The counter is checked before it is incremented, so the timeout fires on the tick
            // that finds it at 10, after ten earlier ticks; the request in slot 6 is cancelled and
            // a retry notice shown.
            if (10 == timeInMil) {
                try {
                    ZHttp.cancelRequest(requestTag[6]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setMessage("获取中网院接口超时，请重试。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    // Resetting to 0 is followed by the increment below, so the counter resumes at
                    // 1 after a timeout.
                    timeInMil = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Also reset to 0 by the login callbacks, so a reply before the tenth tick prevents
            // the timeout dialog.
            timeInMil++;
        }
    }, 1000);

    /**
     * Tick counter shared by the timer callback and the login callbacks; all of them run it back
     * to 0.
     */
    private long timeInMil = 0;

    private void zhongwanglogin() {
        // The watchdog starts before the request goes out so the timeout counts from the moment of
        // sending; onFinished stops it.
        countUpTimer.start();
        // Sends realName and hash stored by requestzhongwang; they are null if the zhongwang check
        // did not succeed with isCela true.
        requestTag[6] = LorlevexApiMgr.getcelalogin(realName, hash, new ZResponse<NetstudyloginzhongwangReply>(NetstudyloginzhongwangReply.class, getActivity(), "正在跳转中网院，请耐心等候....") {
            @Override
            public void onSuccess(Response response, NetstudyloginzhongwangReply resObj) {
                // On success the server message is toasted and the returned url opens in the web
                // activity with an empty title and isneedlogin false.
                timeInMil = 0;
                if (resObj != null) {
                    ToastUtil.toastLong("" + resObj.message);
                    Intent intent1 = new Intent(mActivity, AppsCommonToolBarWebActivity.class);
                    intent1.putExtra("title", "");
                    intent1.putExtra("url", resObj.url);
                    intent1.putExtra("isneedlogin", false);
                    startActivity(intent1);
                }
            }

            @Override
            public void onError(int code, String error) {
                timeInMil = 0;
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("" + error);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished cancels the watchdog and clears the counter, so a later login attempt
                // starts counting from zero.
                countUpTimer.cancel();
                timeInMil = 0;
            }
        });
    }


    /**
     * 获取学习累计数据
     */
    private void requestStatistics() {
        // Fills the five statistic text views; each value goes through StatisticsReply.format, and
        // a null data field leaves the previous texts unchanged.
        LorlevexApiMgr.statistics(new ZResponse<StatisticsReply>(StatisticsReply.class) {
            @Override
            public void onSuccess(Response response, StatisticsReply resObj) {
                if (resObj.data != null) {
                    tvVisitors.setText(StatisticsReply.format(resObj.data.totalVisits));
                    tvOnlines.setText(StatisticsReply.format(resObj.data.online));
                    tvStrudys.setText(StatisticsReply.format(resObj.data.learnCount));
                    tvCourses.setText(StatisticsReply.format(resObj.data.totalCourse));
                    tvCourseTimes.setText(StatisticsReply.format(resObj.data.totalHour));
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastLong("" + error);
            }
        });

    }

    /**
     * 请求专题班列表
     */
    private void getClassList(int status) {
        // Recording the status here keeps classStaus in step with whatever was last requested,
        // which refreshAll and refreshClass depend on.
        classStaus = status;
        // Old rows are cleared before the request, so the list shows empty (and its empty view)
        // while loading or after a failure.
        classAdapter.clearDatas();
        LorlevexApiMgr.classList(status, 0, 4, new ZResponse<LorlevexClassReply>(LorlevexClassReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexClassReply resObj) {
                // The status comes from this call's argument, so the adapter renders rows with the
                // status they were requested for.
                classAdapter.setStatus(status);
                classAdapter.setDatas(resObj.datalist);
            }
        });
    }

    /**
     * 请求专题接口
     */
    private void getSecial() {
        classAdapter.clearDatas();
        // Requests topics with the arguments 0 and 3; the reply's datalist replaces the topic
        // adapter contents.
        LorlevexApiMgr.specialList(0, 3, new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSpecialReply resObj) {
                specialAdapter.setDatas(resObj.datalist);
            }
        });
    }

    private void joinPass(String id) {
        // Shows a password dialog for a class that requires one; the id is captured for the
        // sign-up request.
        LorlevexPassDialog dialog = new LorlevexPassDialog(mActivity);
        dialog.setClickListener(new LorlevexPassDialog.OnClickListener() {
            @Override
            public void onPositiveClick(String code) {
                // The dialog is dismissed right after the request is sent, without waiting for the
                // sign-up result.
                joinClassRequest(id, code);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void joinClassRequest(String id, String code) {
        LorlevexApiMgr.classSigin(id, code, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, mActivity, "报名中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                // On a successful sign-up the class detail screen opens with the same id that was
                // sent.
                Intent intent = new Intent(mActivity, LorlevexClassDetialActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                // The event reaches refreshClass here and any other subscriber, reloading class
                // lists so the new registration status shows.
                EventBus.getDefault().post(new LorleVexClassApplyEvent());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay resumes only for a banner that initBanner has set up with at least one image
        // and that is not already running.
        if (banner != null && !banner.isStart() && banner.isInit() && banner.getListUrl().size() > 0) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止轮播
        if (banner != null) banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        // Unregistering before the fragment goes away stops EventBus from delivering refresh
        // events to it afterwards.
        EventBus.getDefault().unregister(this);
        // Cancels every tag stored in requestTag, including empty slots for requests that never
        // ran.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
