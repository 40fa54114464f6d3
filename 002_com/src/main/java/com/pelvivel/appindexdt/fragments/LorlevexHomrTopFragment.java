/*
 * Builds a scrolling home screen of stacked sections: a banner, a news marquee, statistics tiles,
 * course tabs, class tabs, a special list and a location-based list, each filled by its own
 * asynchronous request. setup binds the views and adapters, then posts one initDatas call that
 * fires every request, and a swipe refresh runs initDatas again. Each reply callback writes
 * straight into its own adapter or view, and the tags of most requests are kept in requestTag so
 * onDestroy can cancel them. Tab selections and EventBus events re-run single requests, using
 * courseText, courseCode and classStaus to repeat the last query. The requestzhongwang chain fills
 * hash, realName and class_hour, which the login and dangan clicks read later.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.widgets.MarqueeView;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.util.DialogEx;
import com.pelvolin.lighthouse.common.widget.EmptyRecyclerView;
import com.pelvolin.lighthouse.competition.util.CountUpTimer;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.HttpUrlDxjyjd;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.biz.DxjyjdApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.HomeBanner;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexCourseTypeReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexDxjyReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSpecialReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetstudyloginzhongwangReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetstudyzhongwangReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NewsBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.StatisticsReply;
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

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 干部网络学院
 * 主页面
 */

public class LorlevexHomrTopFragment extends SlbBaseLazyFragmentNew implements View.OnClickListener {

    /**
     * Carousel filled by initBanner. onResume and onPause start and stop its auto play.
     */
    private ZBanner                        banner;
    private ImageView                      iv;
    /**
     * Announcement list button. Its click listener is attached inside initMarquee, so the button
     * does nothing until the first successful requestQueryTop reply.
     */
    private TextView                       ivButton;
    /**
     * Rebuilt by setCourseTypes from the category reply. Tabs are added in list order, so tab
     * position i maps to element i of that reply's list.
     */
    private TabLayout                      tabCourse;
    private EmptyRecyclerView              rcyCourse;
    private LorlevexSubCourseListHomeAdapter courseAdapter;
    private RecyclerView                  rcySpecial;
    private LorlevexSpecialListHomeAdapter specialAdapter;
    /**
     * Holds three fixed tabs built in initDatas. Selected position 0, 1 or 2 is sent to
     * getClassList as status 1, 2 or 3.
     */
    private TabLayout                      tabClass;
    private EmptyRecyclerView              rcyClass;
    private LorlevexClassListHomeAdapter    classAdapter;
    /**
     * Holds two fixed tabs. Position 0 loads the hot list and any other position loads the near
     * list, both through startLocate.
     */
    private TabLayout                      tabDxjy;
    private EmptyRecyclerView              rcyDxjy;
    private LorlevexDxjyListHomeAdapter     dxjyAdapter;
    private MarqueeView                     marqueeView;
    private LinearLayout                   llMarquee;
    private TextView                       tvVisitors;
    private TextView                       tvOnlines;
    private TextView                       tvStrudys;
    private TextView                       tvCourses;
    private TextView                       tvCourseTimes;
    /**
     * Section made visible only when the requestzhongwang reply has isCela set.
     */
    private LinearLayout                   zhongwangyuan;

    private TitleView wsztbTitleView;
    private TitleView zltjTitleView;
    private TitleView kctjTitleView;
    private TitleView sztjTitleView;
    private TitleView dxjyjdTitleView;

    /**
     * The posted first load turns its spinner on. Only onFinished of requestCourseTypes turns it
     * off, including after a swipe refresh.
     */
    private ZSwipeRefreshLayout zswiperefresh;

    /**
     * Statistics grid. It starts empty and is filled by requestStatistics.
     */
    private XRecyclerView rvTj;
    private TjAdapter     tjAdapter;

    /**
     * Both start at 0. startLocate treats lat > 0 as "already located" and otherwise reads the
     * cached location again, so a stored latitude of 0 or below is re-read on every call.
     */
    private double lat, lng;                //经纬度

    /**
     * Last tab text and category code passed to requestSubCourseList. refreshAll repeats the
     * course query with these values.
     */
    private String courseText;
    private String courseCode;

    /**
     * Filled by requestTotalHours and passed as an extra to the dangan activity. It stays null
     * until that reply arrives with non-null data.
     */
    public String class_hour;
    /**
     * Set, together with realName, from a requestzhongwang reply whose isCela is true.
     * zhongwanglogin sends both values, so they are null if that reply never succeeded.
     */
    public String hash;
    public String realName;

    /**
     * Cancellation tags by slot: 0 categories, 1 course list, 2 banner, 3 marquee news, 4
     * requestzhongwang, 5 total hours, 6 the zhongwanglogin request, 7 the dxjy list. Hot and near
     * share slot 7, so the later call overwrites the tag. onDestroy passes the whole array to
     * ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[10];
    /**
     * Counts timer ticks while the zhongwanglogin request is pending. It is reset to 0 on success,
     * on error, in onFinished and after the timeout dialog.
     */
    private long timeInMil=0;
    /**
     * Started by zhongwanglogin and cancelled in that request's onFinished. Each tick checks the
     * counter first and then increments it, so the timeout branch needs the counter already at 10
     * when a tick arrives.
     */
    private CountUpTimer countUpTimer=new CountUpTimer(new CountUpTimer.TickCallback() {
        @Override
        public void onTick(String time, long timeInMillis) {
            // Trace from 0: ticks 1 to 10 raise the counter to 10, and tick 11 sees 10, cancels,
            // shows the dialog, resets to 0 and then increments to 1. If the timer is still
            // running, the next dialog would come 10 ticks later.
            if (timeInMil==10L){
                try {

                    // Cancels the pending login request in slot 6 before the dialog asks the user
                    // to try again.
                    ZHttp.cancelRequest(requestTag[6]);

                    android.app.AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("获取中网院接口超时，请重试。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // DialogEx.setButtonColor is applied after show(), as in every dialog in this
                    // class.
                    DialogEx.INSTANCE.setButtonColor(alertDialog);
                    timeInMil=0;
                }catch (Exception e){
                    // Any exception from the cancel or from building and showing the dialog is
                    // only printed, and the counter still advances below.
                    e.printStackTrace();
                }
            }
            timeInMil++;
        }
    },1000);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static LorlevexHomrTopFragment newInstance() {

        Bundle args = new Bundle();
        LorlevexHomrTopFragment fragment = new LorlevexHomrTopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Attaches the given bundle as arguments only when it is non-null. With null the fragment has
     * no arguments at all, unlike newInstance, which always sets an empty Bundle.
     */
    public static LorlevexHomrTopFragment getInstance(Bundle bundle) {
        LorlevexHomrTopFragment mEasyWebFragment = new LorlevexHomrTopFragment();
        if (bundle != null) {
            mEasyWebFragment.setArguments(bundle);
        }
        return mEasyWebFragment;
    }








    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lorlevex_home_top;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {


        wsztbTitleView = (TitleView) rootView.findViewById(R.id.titleView_wsztb);
        // Each "more" header hands its action to SlbLoginUtil.loginTowhere. Inside, it continues
        // only when MultiClickUtils.Muitilick() and CheckRoleUtils.INSTANCE.isMember() both return
        // true, then opens a package-prefixed action and records a tracking event.
        wsztbTitleView.setListener(new OnMoreListener() {
            @Override
            public void showMore() {

                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            // An implicit intent whose action is the app package name plus a fixed
                            // suffix; it only starts if some activity declares that exact action.
                            Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.WSZTBActivity");
                            StartUtil.INSTANCE.startActForActivity(requireActivity(),intent,true);

                            BuriedPointUtils.setBuriedSearchResult("gbwlxy_check","","干部网络学院网上专题班点击更多","gbwlxy","","","","");

                        }

                    }
                });


            }
        });


        zltjTitleView = (TitleView) rootView.findViewById(R.id.titleView_zlts);
        // Same pattern as the header above: login wrapper, click and role check, package-prefixed
        // action, then a tracking event with its own keys.
        zltjTitleView.setListener(new OnMoreListener() {
            @Override
            public void showMore() {

                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.ZLTJActivity");
                            StartUtil.INSTANCE.startActForActivity(requireActivity(),intent,true);

                            BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_zltj","","干部网络学院专栏推荐界面","gbwlxy","","","","");
                        }

                    }
                });


            }
        });


        kctjTitleView = (TitleView) rootView.findViewById(R.id.titleView_kctj);
        // Same pattern again, for the course-recommendation header.
        kctjTitleView.setListener(new OnMoreListener() {
            @Override
            public void showMore() {

                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.KCTJActivity");
                            StartUtil.INSTANCE.startActForActivity(requireActivity(),intent,true);

                            BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_kctj","","干部网络学院课程推荐界面","gbwlxy","","","","");
                        }

                    }
                });


            }
        });

        dxjyjdTitleView = (TitleView) rootView.findViewById(R.id.titleView_dxjyjd);
        dxjyjdTitleView.setListener(new OnMoreListener() {
            @Override
            public void showMore() {


                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.dxjyjd.DangXingActivity");
                            // Unlike the other headers, this one also passes the main URL from
                            // HttpUrlDxjyjd as the "url" extra.
                            intent.putExtra("url", HttpUrlDxjyjd.DXJYJD_MAIN_URL);
                            StartUtil.INSTANCE.startActForActivity(requireActivity(),intent,true);

                            BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_dxjyjd","","干部网络学院党性教育首页","gbwlxy","","","","");

                        }

                    }
                });


            }
        });

        sztjTitleView = (TitleView) rootView.findViewById(R.id.titleView_sjtj);
        sztjTitleView.setListener(new OnMoreListener() {
            @Override
            public void showMore() {

            }
        });

        banner = (ZBanner) rootView.findViewById(R.id.view_banner);
        //banner的默认背景图，在没有图片时显示
        iv = (ImageView) rootView.findViewById(R.id.view_banner_imageview);

        marqueeView = (MarqueeView) rootView.findViewById(R.id.marqueeView);
        llMarquee = (LinearLayout) rootView.findViewById(R.id.ll_marquee);
        ivButton = (TextView) rootView.findViewById(R.id.iv_button);

        tvVisitors = (TextView) rootView.findViewById(R.id.tv_visitors_count);
        tvOnlines = (TextView) rootView.findViewById(R.id.tv_onlines);
        tvStrudys = (TextView) rootView.findViewById(R.id.tv_studys);
        tvCourses = (TextView) rootView.findViewById(R.id.tv_courses);
        tvCourseTimes = (TextView) rootView.findViewById(R.id.tv_course_times);
        zswiperefresh = (ZSwipeRefreshLayout) rootView.findViewById(R.id.zswiperefresh);
        zhongwangyuan = (LinearLayout) rootView.findViewById(R.id.zhongwangyuan);
        // Only the login and dangan views are wired to this fragment's onClick here. The other
        // branches of onClick run only for views that are wired to it elsewhere.
        rootView.findViewById(R.id.login).setOnClickListener(this);

        rootView.findViewById(R.id.dangan).setOnClickListener(this);

        tabCourse = (TabLayout) rootView.findViewById(R.id.tab_course);
        rcyCourse = (EmptyRecyclerView) rootView.findViewById(R.id.rcl_course);
        rcyCourse.setEmptyView(rootView.findViewById(R.id.empty_course));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // LinearLayout.VERTICAL and LinearLayoutManager.VERTICAL share the value 1, so the list
        // scrolls vertically. The same holds for HORIZONTAL (0) in the special list below.
        manager.setOrientation(LinearLayout.VERTICAL);
        rcyCourse.setLayoutManager(manager);
        courseAdapter = new LorlevexSubCourseListHomeAdapter();
        rcyCourse.setAdapter(courseAdapter);

        tabClass = (TabLayout) rootView.findViewById(R.id.tab_class);
        rcyClass = (EmptyRecyclerView) rootView.findViewById(R.id.rcl_class);
        rcyClass.setEmptyView(rootView.findViewById(R.id.empty_class));
        classAdapter = new LorlevexClassListHomeAdapter();
        rcyClass.setAdapter(classAdapter);
        // Divider spacing of 5 dp, converted to pixels for the screen's density; for example,
        // about 15 px at density 3.
        rcyClass.addItemDecoration(new RecycleGridDivider(AutoSizeUtils.dp2px(getContext(), 5)));

        tabDxjy = (TabLayout) rootView.findViewById(R.id.tab_dxjy);
        rcyDxjy = (EmptyRecyclerView) rootView.findViewById(R.id.rcl_dxjy);
        rcyDxjy.setEmptyView(rootView.findViewById(R.id.empty_dxjy));
        // A three-column grid in which the span lookup below lets the first item fill a whole row.
        GridLayoutManager managerDxjy = new GridLayoutManager(getContext(), 3);
        managerDxjy.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With four items, item 0 takes a full row and items 1 to 3 share the second row.
                // This is why getDxjyjd trims the hot list to four entries.
                return position == 0 ? 3 : 1; // 第一项列数为 3，其余项列数为 1
            }
        });
        dxjyAdapter = new LorlevexDxjyListHomeAdapter();
        rcyDxjy.setLayoutManager(managerDxjy);
        rcyDxjy.setAdapter(dxjyAdapter);

        rcySpecial = (RecyclerView) rootView.findViewById(R.id.rcl_special);
        specialAdapter = new LorlevexSpecialListHomeAdapter();
        LinearLayoutManager managerSpecial = new LinearLayoutManager(getContext());
        managerSpecial.setOrientation(LinearLayout.HORIZONTAL);
        rcySpecial.setLayoutManager(managerSpecial);
        rcySpecial.setAdapter(specialAdapter);

        // Must be set before the refresh listener is in use, so the layout handles scroll
        // conflicts with its nested lists.
        zswiperefresh.setIsProceeConflict(true);
        zswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh re-runs the full load, including rebuilding the class and dxjy
                // tabs.
                initDatas();
            }
        });
        // Posting defers the first load until after setup returns. By then every field bound
        // below, including rvTj and tjAdapter, is set before initDatas runs.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                zswiperefresh.setRefreshing(true);
                initDatas();
            }
        });

        //统计
        rvTj = (XRecyclerView) rootView.findViewById(R.id.rv_tj);
        rvTj.addItemDecoration(new RecycleGridDivider(AutoSizeUtils.dp2px(getContext(), 5)));
        // Starts with an empty list; requestStatistics later replaces it through setNewData.
        tjAdapter = new TjAdapter(new ArrayList<TjBean>());
        rvTj.setAdapter(tjAdapter);
    }

    /**
     * Fires all section requests at once. Their replies can arrive in any order, and each callback
     * touches only its own views. The class and dxjy tabs are rebuilt on every call, and their
     * first data is requested directly by getClassList(1) and startLocate(0).
     */
    private void initDatas() {
        // Does nothing when no user is logged in, so the zhongwangyuan section and its fields stay
        // unset.
        requestzhongwang();
        requestCourseTypes();

        requestBanner();

        requestQueryTop();

        //网站统计
        requestStatistics();

        // Status 1 matches the first class tab, which becomes selected when the tabs are rebuilt
        // below.
        getClassList(1);

        // Position 0 requests the hot list, matching the first dxjy tab. No request is sent if
        // neither lat nor a cached location is available.
        startLocate(0);
        getSecial();
        //党性教育基地
        tabDxjy.removeAllTabs();
        // The first tab added to an empty TabLayout becomes selected. Because the listener is
        // attached only after the tabs exist, no selection callback fires for this initial state,
        // which is why the data was requested directly above.
        tabDxjy.addTab(tabDxjy.newTab().setText("热度最高"));
        tabDxjy.addTab(tabDxjy.newTab().setText("距离最近"));
        tabDxjy.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the selection from the TabLayout rather than from tab. Position 0 gives
                // the hot list and position 1 the near list.
                startLocate(tabDxjy.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //专题班标签
        tabClass.removeAllTabs();
        tabClass.addTab(tabClass.newTab().setText("正在举办"));
        tabClass.addTab(tabClass.newTab().setText("即将举办"));
        tabClass.addTab(tabClass.newTab().setText("已经举办"));
        tabClass.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Adding 1 maps tab positions 0 to 2 onto statuses 1 to 3; for example, the second
                // tab requests status 2.
                getClassList(tabClass.getSelectedTabPosition() + 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(LorlevexCourseRefreshEvent refreshEvent) {
        requestSubCourseList(courseText, courseCode);
        getClassList(classStaus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshClass(LorleVexClassApplyEvent refreshEvent) {
        getClassList(classStaus);
    }

    /**
     * Builds the image URL list from the reply, treating a null reply or a null datalist as empty.
     * With no URLs only the default image gets its background. Otherwise the banner is sized,
     * styled, given a click handler and started. A click position indexes listData.datalist
     * directly, so banner order must match list order.
     */
    private void initBanner(final HomeBanner listData) {
        ArrayList<Object> listUrl = new ArrayList<>();
        final ArrayList<String> listTitle = new ArrayList<>();
        if (null != listData) {
            if (null != listData.datalist) {
                for (int i = 0; i < listData.datalist.size(); i++) {
                    // Each image URL is passed through DYJYUrlMgr.getFullImageUrl before it
                    // reaches the banner.
                    listUrl.add(DYJYUrlMgr.getFullImageUrl(listData.datalist.get(i).imgUrls));
                    listTitle.add(listData.datalist.get(i).title);
                }
            }
        }


        // Any non-zero size takes the else branch below, so the 1 <= check there always holds when
        // it is reached.
        if (0 == listUrl.size()) {
            iv.setBackgroundResource(R.drawable.img_banner_def);
        } else if (1 <= listUrl.size()) {
            //先设置banner尺寸
            if (null != getActivity()) {
                // Keeps a 670:400 width-to-height ratio using integer arithmetic. For a 1080 px
                // wide screen: 1080 * 400 = 432000, and 432000 / 670 = 644 px, with the fraction
                // dropped. The multiplication comes first so precision is not lost to an early
                // division.
                banner.getLayoutParams().height = ScreenUtil.getScreenWidth(getActivity()) * 400 / 670;
            }

            //设置banner
            banner.setVisibility(View.VISIBLE);
            //设置banner的显示样式
            banner.setBannerStyle(1);
            //设置指示器的位置
            banner.setIndicatorGravity(6);
            banner.setDelayTime(4000);
            banner.setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                @Override
                public void OnBannerClick(View view, final int position) {

                    // Every banner click goes through the login wrapper and then the same click
                    // and member checks as the headers, before the item's type is examined.
                    SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                        @Override
                        public void run() {
                            if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                                if (null != listData && null != listData.datalist) {
                                    HomeBanner.DatalistBean data = listData.datalist.get(position);
                                    // Dispatches on the item's type string: web, class, course,
                                    // topic, bigData or app_native. Any other value opens nothing.
                                    if ("web".equals(data.type)) {

                                        // An empty link and the literal text "null" are both
                                        // treated as "no link". In that case the news detail opens
                                        // by targetId; otherwise the common web activity opens the
                                        // link with the item title.
                                        if (TextUtils.isEmpty(data.link) || data.link.equals("null")) {
                                            Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexNewsDetailActivity");
                                            intent.putExtra("contentId", listData.datalist.get(position).targetId);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), AppsCommonToolBarWebActivity.class);
                                            intent.putExtra("url", listData.datalist.get(position).link);
                                            intent.putExtra("title", listData.datalist.get(position).title);
                                            startActivity(intent);
                                        }
                                        BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_banner", listData.datalist.get(position).link, "干部网络学院banner详情", "gbwlxy", "", listData.datalist.get(position).title, "", "");

                                    } else if ("class".equals(listData.datalist.get(position).type)) {

                                        // Status 2 shows the "coming soon" dialog in the else
                                        // branch. That status matches the second class tab, whose
                                        // label also reads as upcoming. Every other status goes
                                        // through the organizer and registration checks below.
                                        if (data.status != 2) {
                                            // Branches are tested in order, and registStatus 1
                                            // skips all three checks. Examples: organizerType 2,
                                            // registStatus 0, status 3 gives the "ended" dialog.
                                            // organizerType 3, registStatus 0, status 1 fails this
                                            // test and opens joinPass. organizerType 4,
                                            // registStatus 0 gives the "not registered" dialog.
                                            if ((data.organizerType == 2 || data.organizerType == 3) && data.registStatus != 1 && data.status == 3) {
                                                //已结束且未报名的专题班不能进入
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                                builder.setMessage("专题班已结束,非班级成员无法进入.");
                                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                AlertDialog alertDialog = builder.create();
                                                alertDialog.show();
                                                DialogEx.INSTANCE.setButtonColor(alertDialog);
                                            } else if (data.organizerType == 3 && data.registStatus != 1) {

                                                // Type 3 classes that are not ended and not
                                                // registered ask for a code, and joinClassRequest
                                                // then opens the detail on success.
                                                joinPass(listData.datalist.get(position).targetId);

                                            } else if ((data.organizerType == 2 || data.organizerType == 4) && data.registStatus != 1) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                                builder.setMessage("您未报名该专题班,无法查看!");
                                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                AlertDialog alertDialog = builder.create();
                                                alertDialog.show();
                                                DialogEx.INSTANCE.setButtonColor(alertDialog);
                                            } else {
                                                Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexClassDetialActivity");
                                                intent.putExtra("id", listData.datalist.get(position).targetId);
                                                startActivity(intent);
                                            }
                                            // Recorded for every non-upcoming class click,
                                            // including those that only showed a dialog.
                                            BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_banner", data.title, "干部网络学院banner详情", "gbwlxy", data.targetId, data.title, String.valueOf(data.organizerType), "");


                                        } else {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setMessage("该专题班即将举办，敬请期待。");
                                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            AlertDialog alertDialog = builder.create();
                                            alertDialog.show();
                                            DialogEx.INSTANCE.setButtonColor(alertDialog);
                                        }
                                    } else if ("course".equals(listData.datalist.get(position).type)) {
                                        // Passes the fragment's activity as the context and lets
                                        // skipLorlevexCourseDetial2 choose between the video and
                                        // image-text detail.
                                        skipLorlevexCourseDetial2(getActivity(), listData.datalist.get(position).resourceType, listData.datalist.get(position).targetId, listData.datalist.get(position).title);
                                    } else if ("topic".equals(listData.datalist.get(position).type)) {
                                        // Hands the whole banner item to
                                        // LorlevexSkip.skipSpecialDetail instead of single fields.
                                        LorlevexSkip.skipSpecialDetail(getActivity(), data);
                                    } else if ("bigData".equals(listData.datalist.get(position).type)) {

                                        // Opens the video play activity with no extras,
                                        // independent of the item's fields.
                                        Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.dt.LorlevexVideoPlayActivity");
                                        startActivity(intent);

                                    } else if ("app_native".equals(listData.datalist.get(position).type)) {
                                        HomeBanner.DatalistBean.AppsItemReply jsonData = listData.datalist.get(position).jsonData;
                                    }
                                }
                            }
                        }
                    });






                }
            });

            // When GlideUtils.needDefaultPic() is true, the URL list goes through defaultLargeList
            // before reaching the banner; otherwise it is used as built.
            banner.setImages(GlideUtils.INSTANCE.needDefaultPic() ? GlideUtils.INSTANCE.defaultLargeList(listUrl) : listUrl);
            banner.startAutoPlay();
        }
    }

    /**
     * Runs inside the login wrapper. An empty or null resourceType opens nothing. "VIDEO" opens
     * the course detail with courseId and className, and any other value opens the image-text
     * detail with courseId only. The context parameter, not the fragment, starts the activity.
     */
    public void skipLorlevexCourseDetial2(final Context context, final String resourceType, final String courseId, final String courseName) {

        SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(resourceType)) {
                    return;
                }
                if (resourceType.equals("VIDEO")) {
                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexCourseDetailActivity");
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("className", courseName);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
                    intent.putExtra("courseId", courseId);
                    context.startActivity(intent);
                }
            }
        });


    }

    /**
     * 获取课程类别
     */
    public void requestCourseTypes() {
        // Only a non-empty category list rebuilds the tabs; a null or empty data leaves the
        // previous tabs and course list as they are. Its onFinished is the one place the refresh
        // spinner is switched off.
        requestTag[0] = LorlevexApiMgr.getCategory(new ZResponse<LorleVexCourseTypeReply>(LorleVexCourseTypeReply.class) {
            @Override
            public void onSuccess(Response response, LorleVexCourseTypeReply resObj) {
                if (null != resObj.data && resObj.data.size() > 0) {
                    setCourseTypes(resObj.data);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zswiperefresh.setRefreshing(false);
            }
        });
    }

    private void setCourseTypes(final List<LorleVexCourseTypeReply.Type> list) {
        // Clearing the old listeners first keeps a re-run from stacking listeners that would each
        // send a request on one selection.
        tabCourse.clearOnTabSelectedListeners();
        tabCourse.removeAllTabs();
        for (LorleVexCourseTypeReply.Type p : list) {
            tabCourse.addTab(tabCourse.newTab().setText(p.name));
        }
        tabCourse.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The listener keeps the list it was built from, so a tab position always indexes
                // the same reply whose names created the tabs.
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
        // After the tabs are rebuilt the first tab is selected, so position 0 pairs its text with
        // list.get(0).code. The request is made here because the listener was added after the tabs
        // and did not fire.
        requestSubCourseList(tabCourse.getTabAt(tabCourse.getSelectedTabPosition()).getText().toString(), list.get(0).code);
    }



    /**
     * Records the text and code before sending, so refreshAll can repeat this exact query. It is
     * sent with the fixed arguments 0 and 4, and a successful reply replaces the adapter's items.
     */
    private void requestSubCourseList(final String text, final String code) {
        // Returns without a request and without changing courseText or courseCode when text is
        // empty or null.
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(text)) {
            return;
        }
        courseText = text;
        courseCode = code;
        requestTag[1] = LorlevexApiMgr.courseList(text, code, 0, 4, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSubCourseListReply resObj) {
                courseAdapter.setDatas(resObj.datalist);
            }
        });
    }

    /**
     * 获取轮播图
     */
    private void requestBanner() {
        // Passes the reply straight to initBanner, which handles a null list. Appending "" turns
        // the error into a String, so a null message shows as the text null.
        requestTag[2] = LorlevexApiMgr.getBanner(new ZResponse<HomeBanner>(HomeBanner.class) {
            @Override
            public void onSuccess(Response response, HomeBanner resObj) {
                initBanner(resObj);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastLong(error + "");
            }
        });
    }

    /**
     * 获取滚动资讯
     */
    private void requestQueryTop() {
        // Marquee news. Its reply's datalist goes to initMarquee, which also attaches the click
        // listeners.
        requestTag[3] = LorlevexApiMgr.getQueryTop(new ZResponse<NewsBean>(NewsBean.class) {
            @Override
            public void onSuccess(Response response, NewsBean resObj) {
                initMarquee(resObj.datalist);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastLong(error + "");
            }
        });
    }

    /**
     * Chooses hot (pos 0) or near (any other pos). A latitude above 0 is reused. Otherwise the
     * "Location" entry is read from MmkvUtils, and when it is missing no request is sent and the
     * list keeps its old items.
     */
    private void startLocate(int pos) {
        if (lat > 0) {
            if (pos == 0) {
                getDxjyjd(lat, lng);
            } else {
                getDxjyjdNear(lat, lng);
            }
        } else {
            LocationBean locationBean = MmkvUtils.getInstance().get_common_json("Location", LocationBean.class);
            if (locationBean != null) {
                // Double.parseDouble throws NumberFormatException for a non-numeric or null
                // string, so the stored latitude and longitude must be numeric text.
                lat = Double.parseDouble(locationBean.getLatitude());
                lng = Double.parseDouble(locationBean.getLongitude());
                if (pos == 0) {
                    getDxjyjd(lat, lng);
                } else {
                    getDxjyjdNear(lat, lng);
                }
            }
        }
    }

    private void getDxjyjd(double la, double lo) {
        // Keeps at most the first four entries. For example, 7 entries give subList(0, 4), indexes
        // 0 to 3, which fill the one-wide plus three-narrow grid exactly. A null datalist leaves
        // the adapter unchanged.
        requestTag[7] = DxjyjdApiMgr.hotJyjd(la, lo, new ZResponse<LorlevexDxjyReply>(LorlevexDxjyReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexDxjyReply resObj) {
                List<LorlevexDxjyReply.EducationBase> datalist = resObj.datalist;
                if (datalist != null) {
                    if (datalist.size() > 4) {
                        dxjyAdapter.setDatas(datalist.subList(0, 4));
                    } else {
                        dxjyAdapter.setDatas(datalist);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    private void getDxjyjdNear(double la, double lo) {
        // Unlike the hot list, the near list is passed to the adapter whole, without trimming to
        // four.
        requestTag[7] = DxjyjdApiMgr.nearJyjd(la, lo, new ZResponse<LorlevexDxjyReply>(LorlevexDxjyReply.class) {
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
     * 显示公告
     */
    private void initMarquee(final List<NewsBean.DatalistBean> listMarquee) {
        // A null list starts nothing on the marquee, but the click listeners below are still
        // attached.
        if (null != listMarquee) {
            List<String> list = new ArrayList<>();
            for (NewsBean.DatalistBean newsBean : listMarquee) {
                list.add(newsBean.title);
            }
            marqueeView.startWithList(list);
        }
        // The click position indexes listMarquee, which holds the same items, in the same order,
        // as the titles the marquee was started with.
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, TextView textView) {
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        NewsBean.DatalistBean datalistBean = listMarquee.get(position);
                        // Type "1" opens the item's url in the common web activity with a fixed
                        // title. Any other type opens the H5 activity, with the item id appended
                        // to a fixed detail address.
                        if (datalistBean.type.equals("1")) {
                            Intent intent = new Intent(getActivity(), AppsCommonToolBarWebActivity.class);
                            intent.putExtra("url", listMarquee.get(position).url);
                            intent.putExtra("title", "干教资讯");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5JsWebActivity");
                            intent.putExtra("url_key", "http://203.0.113.10:7101/informationNewDetail?id=" + datalistBean.id);
                            startActivity(intent);
                        }
                    }
                });


            }
        });

        ivButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexAnnouncementListActivity");
                        startActivity(intent);
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.login) {
            SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                @Override
                public void run() {
                    // The login call reads realName and hash, so it depends on requestzhongwang
                    // having succeeded earlier.
                    zhongwanglogin();
                }
            });


        } else if (viewId == R.id.dangan) {
            SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                @Override
                public void run() {
                    Intent intent1 = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.ZhongWangDanActivity");
                    // class_hour is null here until requestTotalHours has returned data.
                    intent1.putExtra("class_hour", class_hour);
                    startActivity(intent1);
                    BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_zwy",class_hour,"干部网络学院中网院学习档案","gbwlxy","","","","");


                }
            });




        } else if (viewId == R.id.toolbar_btn_left) {

        } else if (viewId == R.id.iv_tsg) {
            SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.dttsg.ReaderMain2Activity");

                    startActivity(intent);
                }
            });

        } else if (viewId == R.id.toolbar_btn_right) {
            SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                @Override
                public void run() {

                    // The storage permission is requested first, and the camera permission only
                    // after it is granted. The capture activity opens only when both are granted,
                    // and a denial at either step does nothing.
                    PermissionHelper.requestReadWriteSdCardPermission(getContext(), new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            PermissionHelper.requestCameraPermission(getContext(), new PermissionsResultAction() {
                                @Override
                                public void onGranted() {
                                    Intent intent2 = new Intent(AppUtils.getAppPackageName()+".hs.act.dttsg.NetsudyCaptureZhengshuActivity");
                                    startActivity(intent2);
                                }

                                @Override
                                public void onDenied(String permission) {
                                }
                            });


                        }

                        @Override
                        public void onDenied(String permission) {
                        }
                    });
                }
            });
        }
    }

    /**
     * Runs only for a logged-in user. When the reply carries data with isCela true, it shows the
     * section, stores hash and realName, and chains requestTotalHours. A false or missing isCela
     * leaves everything hidden and unset.
     */
    private void requestzhongwang() {
        if (SlbLoginUtil.get().isUserLogin()) {
            requestTag[4] = LorlevexApiMgr.getiscale(new ZResponse<NetstudyzhongwangReply>(NetstudyzhongwangReply.class) {
                @Override
                public void onSuccess(Response response, NetstudyzhongwangReply resObj) {
                    if (resObj.data != null && resObj.data.isCela) {
                        zhongwangyuan.setVisibility(View.VISIBLE);
                        hash = resObj.data.hash;
                        realName = resObj.data.realName;
                        // Total hours are requested only after this reply, so class_hour is always
                        // filled after hash and realName.
                        requestTotalHours();
                    }
                }

                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                    ToastUtil.toastLong(error + "");
                }
            });
        }
    }

    private void requestTotalHours() {
        // Shows the loading text while the request runs. Null data keeps the previous class_hour.
        requestTag[5] = LorlevexApiMgr.getTotalHours(new ZResponse<TotalHoursReply>(TotalHoursReply.class, getActivity(), "加载中...") {
            @Override
            public void onSuccess(Response response, TotalHoursReply resObj) {
                if (resObj.data != null) {
                    class_hour = resObj.data;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastLong(error + "");
            }
        });
    }

    /**
     * The timer is started before the request, so timeInMil counts ticks from the moment the
     * request is sent. Success, error and onFinished all reset the counter, and onFinished also
     * cancels the timer.
     */
    private void zhongwanglogin() {
        countUpTimer.start();
        requestTag[6] = LorlevexApiMgr.getcelalogin(realName, hash, new ZResponse<NetstudyloginzhongwangReply>(NetstudyloginzhongwangReply.class, getActivity(),
                "正在跳转中网院，请耐心等候....") {
            @Override
            public void onSuccess(Response response, NetstudyloginzhongwangReply resObj) {

                timeInMil=0;

                if (resObj != null) {
                    // Appending "" turns a null message into the text null.
                    ToastUtil.toastLong(resObj.message + "");
                    Intent intent1 = new Intent(getActivity(), AppsCommonToolBarWebActivity.class);
                    intent1.putExtra("title", "");
                    intent1.putExtra("url", resObj.url);
                    // The isneedlogin extra is false, and the target is the url returned in the
                    // reply.
                    intent1.putExtra("isneedlogin", false);
                    startActivity(intent1);
                    BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_zwy", resObj.url, "干部网络学院中网院","gbwlxy", "", "", "", "");
                }
            }

            @Override
            public void onError(int code, String error) {
                timeInMil=0;

                android.app.AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Shows the error text in a dialog with a single confirm button, instead of the
                // toast used by the other requests.
                builder.setMessage(error + "");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                android.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
                DialogEx.INSTANCE.setButtonColor(alertDialog);
            }

            @Override
            public void onFinished() {
                // Stopping the timer here stops the timeout dialog once the request has ended.
                super.onFinished();
                countUpTimer.cancel();
                timeInMil=0;
            }

        });
    }

    private void requestStatistics() {
        // Its tag is not stored in requestTag. A reply with data replaces the grid with six tiles
        // in a fixed order; each tile gets an icon, a label, a value formatted by
        // StatisticsReply.format, and two colour strings.
        LorlevexApiMgr.statistics(new ZResponse<StatisticsReply>(StatisticsReply.class) {
            @Override
            public void onSuccess(Response response, StatisticsReply resObj) {
                if (resObj.data != null) {
                    List<TjBean> datas = new ArrayList<>();
                    datas.add(new TjBean(R.drawable.icon_tj1, "累计访问次数", StatisticsReply.format(resObj.data.totalVisits), "#FFE5F2FF", "#33E5F2FF"));
                    datas.add(new TjBean(R.drawable.icon_tj2, "在线人数", StatisticsReply.format(resObj.data.online), "#FFFFF2E6", "#00FFF2E6"));
                    datas.add(new TjBean(R.drawable.icon_tj3, "学习人数", StatisticsReply.format(resObj.data.learnCount), "#FFFFEFEF", "#00FFEBEB"));
                    datas.add(new TjBean(R.drawable.icon_tj4, "班级数量", StatisticsReply.format(resObj.data.totalTbtpCount), "#FFFFF7E5", "#33FFF7E5"));
                    datas.add(new TjBean(R.drawable.icon_tj5, "课程数量", StatisticsReply.format(resObj.data.totalCourse), "#FFEDEAFF", "#00EDEAFF"));

                    datas.add(new TjBean(R.drawable.icon_tj6, "课时总数", StatisticsReply.format(resObj.data.totalHour), "#FFE5F2FF", "#33E5F2FF"));
                    tjAdapter.setNewData(datas);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastLong(error + "");
            }
        });
    }

    /**
     * Status of the last class list requested. It starts at 1 to match the first tab and is reused
     * by refreshAll and refreshClass.
     */
    private int classStaus = 1;
    /**
     * Records the status and empties the adapter before sending, so the old list disappears while
     * loading. The fixed arguments are 0 and 4. On success the adapter gets the same status
     * together with the new items.
     */
    private void getClassList(int status) {
        classStaus = status;
        classAdapter.clearDatas();
        LorlevexApiMgr.classList(status, 0, 4, new ZResponse<LorlevexClassReply>(LorlevexClassReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexClassReply resObj) {
                classAdapter.setStatus(status);
                classAdapter.setDatas(resObj.datalist);
            }
        });
    }

    private void getSecial() {
        classAdapter.clearDatas();
        // Sent with the fixed arguments 0 and 3. Errors are ignored, so the special list simply
        // keeps its previous items.
        LorlevexApiMgr.specialList(0, 3, new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSpecialReply resObj) {
                specialAdapter.setDatas(resObj.datalist);
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    private void joinPass(final String id) {
        // Shows a code dialog. A positive click sends the class id with the entered code through
        // joinClassRequest and then dismisses the dialog.
        LorlevexPassDialog dialog = new LorlevexPassDialog(getActivity());
        dialog.setClickListener(new LorlevexPassDialog.OnClickListener() {
            @Override
            public void onPositiveClick(String code) {
                joinClassRequest(id, code);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void joinClassRequest(final String id, String code) {
        // Shows the sign-up progress text while the request runs. Nothing is done on error beyond
        // the base handling.
        LorlevexApiMgr.classSigin(id, code, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, getActivity(), "报名中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                // On success the class detail opens and LorleVexClassApplyEvent is posted, which
                // makes refreshClass reload the class list.
                Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexClassDetialActivity");
                intent.putExtra("id", id);
                startActivity(intent);

                EventBus.getDefault().post(new LorleVexClassApplyEvent());
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        if (null != banner && !banner.isStart() && banner.isInit() && banner.getListUrl().size() > 0) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != banner) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
