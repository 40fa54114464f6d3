/*
 * Builds a learning home screen whose sections load through a chain of requests: organisation
 * info, then latest notices, then course resource types, then the course ranking, then the weekly
 * study-time ranking. Each step starts the next one from its onFinished callback, and only the
 * last step turns off the refresh spinner. Handles for these five requests are kept in
 * requestHandles and cancelled together in onDestroy. A separate request started from createView
 * checks the user by hash; when the reply flags the user, it shows an extra card, keeps hash and
 * realName for the login button, and fetches total study hours, which the archive button passes
 * on. All view clicks go through a single onClick that branches on the view id.
 */
package app.selrilio.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.widget.CircleChart;
import com.pelvolin.lighthouse.common.widget.TextTopPartLayout;
import com.pelvolin.lighthouse.common.widget.VideoPartFourItemLayout;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXCourseFilterActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXCourseRankActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXNoticeDetailActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXNoticeListActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXTimeRankActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.ZhongWangDanActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseRankReply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse.gbxx.http.entity.GbxxInfoReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.NoticeListReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.TimeRankReply;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.pelvolin.lighthouse.lorlevex.activity.NetsudyCaptureActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetstudyloginzhongwangReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetstudyzhongwangReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.TotalHoursReply;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import api3.LorlevexApiRequests;
import api4.ApiUrls;
import api4.GbxxApi;
import app.analytics.AnalyticsReporter;
import app.course.launcher.CourseLauncher;
import app.course.launcher.StudentInfoGuard;
import app.http.RequestHelper;
import app.util.PermissionChecker;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import constants.KeyConstants;

import okhttp3.Response;

/**
 * Acts as the click listener for the toolbar buttons, the scan and net-study icons, and the login
 * and archive buttons registered in createView.
 */
public class GbxxMainFragment extends BaseFragment implements View.OnClickListener {

    private TextView toolbarLeftButton;
    private TextView toolbarRightButton;
    private TextView toolbarTitle;
    private ZSwipeRefreshLayout refreshLayout;
    private VideoPartFourItemLayout resourceLayout;
    private TextTopPartLayout noticeLayout;
    private TextTopPartLayout rankLayout;
    private TextView loginButton;
    private TextView danganButton;
    private CardView zhongwangCard;

    private CircleChart classChart;
    private TextView totalHoursView;


    /**
     * Slots 0 to 4 hold the handles from requestGbxxInfo, requestNoticeList,
     * requestCourseResources, requestCourseRank and requestTimeRank, in that order. Each
     * pull-to-refresh overwrites them. The hash check and total-hours requests are not stored
     * here, so onDestroy does not cancel them.
     */
    private String[] requestHandles = new String[5];


    /**
     * Attaches an empty argument Bundle; nothing is read from it in this class.
     */
    public static GbxxMainFragment newInstance() {
        Bundle args = new Bundle();

        GbxxMainFragment fragment = new GbxxMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    // 重置标题栏大小
    private void resizeHeaderLayout() {
        // The toolbar is pushed below the status bar. Its top padding is set to the status bar
        // height, and its height grows by the same amount so the visible bar keeps its size.
        RelativeLayout toolbar = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        // Example: a 48 px toolbar and a 24 px status bar give a height of 72 px with 24 px of top
        // padding.
        toolbar.getLayoutParams().height += statusBarHeight;
    }


    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_gbxx_main;
    }


    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {

        // Must run after the root layout exists, because it looks up the toolbar through getView.
        resizeHeaderLayout();

        toolbarLeftButton = getView(R.id.toolbar_btn_left);
        toolbarLeftButton.setOnClickListener(this);

        toolbarTitle = getView(R.id.toolbar_title);

        toolbarRightButton = getView(R.id.toolbar_btn_right);

        refreshLayout = getView(R.id.zswiperefresh);
        /** 中网院**/

        zhongwangCard = getView(R.id.zhongwangyuan);


        classChart = getView(R.id.chart);
        totalHoursView = getView(R.id.tv_all_class_hour);
        classChart.setTrackColor(Color.parseColor(""));
        getView(R.id.toolbar_scan).setOnClickListener(this);

        getView(R.id.iv_net_study).setOnClickListener(this);

        toolbarRightButton.setOnClickListener(this);
        refreshLayout.setIsProceeConflict(true);
        // A pull-to-refresh restarts the whole chain from the organisation info request. The
        // spinner is cleared only when the final time-rank step finishes.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGbxxInfo();
            }
        });


        toolbarTitle.setText("");


        /** 最新资源 **/
        resourceLayout = getView(R.id.layout_xxzyk_fourItem);
        resourceLayout.setShowBottomMore(true);
        resourceLayout.setTitle("");

        /** 排行榜 **/
        rankLayout = getView(R.id.layout_texttoppart);


        /** 通知公告 **/
        noticeLayout = getView(R.id.layout_notice);
        noticeLayout.setXueshiVisibility(View.GONE);
        noticeLayout.setKejianText("");


        loginButton = getView(R.id.login);
        loginButton.setOnClickListener(this);
        danganButton = getView(R.id.dangan);
        danganButton.setOnClickListener(this);


        // Posting to a Handler defers showing the spinner and starting the first load. They run on
        // this thread after createView, including super.createView below, has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                requestGbxxInfo();
            }
        });

        AnalyticsReporter.clearModuleVisit("");
        super.createView(savedInstanceState);

        // The student guard is applied to the root view here and again after each chain step, once
        // that step's content has been bound.
        StudentInfoGuard.applyStudentGuard(getView());
        // Runs independently of the section chain, so the card can appear before or after the
        // other sections have loaded.
        requestzhongwang();


    }


    // 手动控制请求，流程要分节点控制，体现业务需要的顺序
    private void requestGbxxInfo() {

        // Step one of the chain: the handle goes into slot 0 so onDestroy can cancel it.
        requestHandles[0] = GbxxApi.requestGbxxInfo(new ZResponse<GbxxInfoReply>(GbxxInfoReply.class) {
            @Override
            public void onSuccess(Response response, GbxxInfoReply reply) {
                //保存数据
                KeyConstants.orgId = reply.orgId;
                KeyConstants.orgCode = reply.orgCode;
                KeyConstants.orgName = reply.orgName;


            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Continues with the notice list from onFinished rather than onSuccess, so the
                // chain does not depend on this reply's content.
                requestNoticeList();
            }

            // Overridden with an empty body, so chain steps show no error message.
            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    /**
     * The request code is passed to startActivityForResult when opening the scanner.
     */
    private int requestCode = 1024;


    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; ids not matched here are ignored.
        int id = v.getId();
        if (id == R.id.login) {
            zhongwanglogin();
        } else if (id == R.id.dangan) {
            // classHour stays null until requestTotalHours succeeds, so the archive screen may
            // receive no hours.
            Intent intent = new Intent(getActivity(), ZhongWangDanActivity.class);
            intent.putExtra("class_hour", classHour);
            startActivity(intent);
        } else if (id == R.id.toolbar_btn_left) {
            // The left toolbar button closes the whole host activity, not just this fragment.
            mActivity.finish();

        } else if (id == R.id.toolbar_btn_right) {
            Intent intent = new Intent(mActivity, GBXXCourseFilterActivity.class);
            intent.putExtra("title", "");
            startActivity(intent);

        } else if (id == R.id.iv_net_study) {
            startActivity(new Intent(mActivity, LorlevexVideoPlayActivity.class));
        } else if (id == R.id.toolbar_scan) {
            // The camera request runs only when PermissionChecker returns true. PermissionHelper
            // then asks for the camera: a grant opens the capture screen for a result, and a
            // denial shows a hint naming the permission.
            if (PermissionChecker.checkAndRequestPermission(getContext(), "android.permission.CAMERA")) {
                PermissionHelper.requestCameraPermission(getContext(), new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mActivity, NetsudyCaptureActivity.class);
                        startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionChecker.showPermissionHint(getContext(), permission);

                    }
                });

            }
        }
    }


    private void requestNoticeList() {

        // Step two of the chain, stored in slot 1.
        requestHandles[1] = GbxxApi.requestLatestNotices(new ZResponse<NoticeListReply>(NoticeListReply.class) {
            @Override
            public void onSuccess(Response response, NoticeListReply reply) {

                // Each notice becomes a list item with its title as the title and its announcement
                // id as the subtitle. A null data list still produces an empty list, which clears
                // the section.
                List<TextTopPartLayout.ListItem> list = new ArrayList<>();
                List<NoticeListReply.ListBean> list1 = reply.data;
                if (null != list1) {
                    for (NoticeListReply.ListBean info : list1) {

                        TextTopPartLayout.ListItem item = new TextTopPartLayout.ListItem();
                        item.title = info.announcementTitle;
                        item.subtitle = info.announcementId;
                        list.add(item);
                    }

                }

                noticeLayout.setKejianDatas(list);
                // Selects the first tab once the rows are set.
                noticeLayout.selectTab(0);
                noticeLayout.setOnViewMoreClickListener(new TextTopPartLayout.OnViewMoreClickListener() {
                    @Override
                    public void onViewMoreClick(int index) {
                        Intent intent = new Intent(mActivity, GBXXNoticeListActivity.class);
                        startActivity(intent);
                    }
                });

                noticeLayout.setOnItemClickListener(new TextTopPartLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int subPos, TextTopPartLayout.ListItem item) {
                        Intent intent = new Intent(mActivity, GBXXNoticeDetailActivity.class);
                        // The subtitle carries the announcement id, which is handed to the detail
                        // screen.
                        intent.putExtra("", item.subtitle);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFinished() {
                super.onFinished();
                StudentInfoGuard.applyStudentGuard(getView());
                // Continues with the course resource types once the notice step finishes.
                requestCourseResources();
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the five chain requests before the superclass tears the fragment down.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }


    public void requestCourseResources() {
        // Step three of the chain, stored in slot 2.
        requestHandles[2] = GbxxApi.requestCourseResourceTypes(true, false, 0, new ZResponse<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceTypeReply reply) {
                // A null list returns early, so the resource section keeps its previous data and
                // gets no new listeners. The chain still continues from onFinished.
                if (null == reply.list) {
                    return;
                }
                // Each classification becomes one tab, whose subtitle is the classification id.
                // The tab's item list is created only when the classification has at least one
                // course.
                List<VideoPartFourItemLayout.TabGroup> tabGroups = new ArrayList<>();
                for (CourseResourceTypeReply.Type info : reply.list) {
                    VideoPartFourItemLayout.TabGroup group = new VideoPartFourItemLayout.TabGroup();
                    group.name = info.classificationName;
                    group.subtitle = info.classificationId;
                    tabGroups.add(group);

                    if (null != info.outCourceRe && info.outCourceRe.size() > 0) {
                        group.items=new ArrayList<>();
                        for (CourseResourceTypeReply.DataBean subInfo : info.outCourceRe) {
                            VideoPartFourItemLayout.ContentItem item = new VideoPartFourItemLayout.ContentItem();
                            // The image URL is built from the course screenshot path. linkUrl
                            // holds the course id, which is what the item click later launches.
                            item.imageUrl = ApiUrls.getImageUrl(subInfo.screenShotPath);
                            item.title = subInfo.courseName;
                            item.linkUrl = subInfo.courseId;
                            item.tag = subInfo;
                            group.items.add(item);
                        }
                    }
                }

                resourceLayout.setDataList(tabGroups);
                resourceLayout.setOnViewMoreClickListener(new VideoPartFourItemLayout.OnViewMoreClickListener() {
                    @Override
                    public void onClick() {
                        // The size check stops get from running on an empty list. With three tabs
                        // and the second selected, the typeId sent is tabGroups.get(1).subtitle.
                        if (tabGroups.size() > 0) {
                            Intent intent = new Intent(mActivity, GBXXCourseFilterActivity.class);
                            intent.putExtra("typeId", tabGroups.get(resourceLayout.getCurTabPosition()).subtitle);
                            intent.putExtra("title", "");
                            startActivity(intent);
                        }

                    }
                });
                resourceLayout.setOnMoreClickListener(new VideoPartFourItemLayout.OnMoreClickListener() {
                    @Override
                    public void onClick() {
                        if (tabGroups.size() > 0) {
                            // The bottom "more" button opens the same filter screen but with no
                            // typeId, unlike the view-more button above.
                            Intent intent = new Intent(mActivity, GBXXCourseFilterActivity.class);
                            intent.putExtra("title", "");
                            startActivity(intent);
                        }
                    }
                });
                resourceLayout.setOnItemClickListener(new VideoPartFourItemLayout.OnContentItemClickListener() {
                    @Override
                    public void onItemClick(VideoPartFourItemLayout.ContentItem item) {
                        // Assumes the fragment's context is an Activity, because the launcher is
                        // given a cast context.
                        CourseLauncher.launchCourseVideo((Activity) getContext(), "", item.linkUrl);
                    }
                });
            }

            @Override
            public void onFinished() {
                super.onFinished();
                StudentInfoGuard.applyStudentGuard(getView());
                requestCourseRank();
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    private void requestCourseRank() {
        // Step four of the chain, stored in slot 3.
        requestHandles[3] = GbxxApi.requestTopCourseRank(new ZResponse<CourseRankReply>(CourseRankReply.class) {
            @Override
            public void onSuccess(Response response, CourseRankReply reply) {

                List<TextTopPartLayout.ListItem> list = new ArrayList<>();
                for (CourseRankReply.DataBean infoBean : reply.data) {
                    TextTopPartLayout.ListItem item = new TextTopPartLayout.ListItem();
                    // Type 0 marks course-ranking rows; the time-ranking rows built later use type
                    // 1.
                    item.type = 0;
                    item.title = infoBean.courseTitle;
                    item.subtitle = infoBean.courseId;
                    list.add(item);
                }
                // Course rows fill the first tab of the rank section, and requestTimeRank fills
                // the other tab through setXueshiDatas.
                rankLayout.setKejianDatas(list);

                rankLayout.selectTab(0);
                rankLayout.setOnViewMoreClickListener(new TextTopPartLayout.OnViewMoreClickListener() {
                    @Override
                    public void onViewMoreClick(int index) {
                        Intent intent;
                        // Tab index 0 opens the full course ranking; any other index opens the
                        // study-time ranking.
                        if (index == 0) {
                            intent = new Intent(mActivity, GBXXCourseRankActivity.class);
                        } else {
                            intent = new Intent(mActivity, GBXXTimeRankActivity.class);
                        }
                        startActivity(intent);
                    }
                });
                rankLayout.setOnItemClickListener(new TextTopPartLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int subPos, TextTopPartLayout.ListItem item) {
                        // Only rows in the first tab launch a course video, using the course id
                        // kept in subtitle. Clicks on time-ranking rows do nothing.
                        if (subPos == 0) {
                            CourseLauncher.launchCourseVideo(mActivity, "", item.subtitle);
                        }


                    }
                });

            }

            @Override
            public void onFinished() {
                super.onFinished();
                StudentInfoGuard.applyStudentGuard(getView());
                requestTimeRank();
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    /**
     * Set by requestTotalHours and read by the archive button click; it stays null until that
     * request succeeds.
     */
    public String classHour;

    /**
     * Started only from requestzhongwang, after the user has been flagged.
     */
    private void requestTotalHours() {
        LorlevexApiRequests.queryTotalHours(new ZResponse<TotalHoursReply>(TotalHoursReply.class, getActivity(), "") {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // Calls the superclass handler first, then shows the server message in a long
                // toast.
                ToastUtil.toastLong("" + msg);
            }

            @Override
            public void onSuccess(Response response, TotalHoursReply reply) {
                if (null != reply.data) {
                    // The same value is shown in the hours view and kept in classHour for the
                    // archive screen. A null data field leaves both unchanged.
                    totalHoursView.setText("" + reply.data);
                    classHour = reply.data;

                }
            }
        });
    }


    private void requestTimeRank() {
        // Last step of the chain, stored in slot 4.
        requestHandles[4] = GbxxApi.requestWeeklyTimeRank(new ZResponse<TimeRankReply>(TimeRankReply.class) {
            @Override
            public void onSuccess(Response response, TimeRankReply reply) {
                List<TextTopPartLayout.ListItem> list = new ArrayList<>();
                for (TimeRankReply.DataBean infoBean : reply.data) {
                    TextTopPartLayout.ListItem item = new TextTopPartLayout.ListItem();
                    item.type = 1;
                    item.subtitle = infoBean.nickName;
                    // The hours value becomes the row title and the user's nickname becomes the
                    // subtitle.
                    item.title = String.valueOf(infoBean.hours);
                    list.add(item);
                }
                rankLayout.setXueshiDatas(list);

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the spinner that createView or a pull-to-refresh started; this is the only
                // place in the chain where it is turned off.
                refreshLayout.setRefreshing(false);
                StudentInfoGuard.applyStudentGuard(getView());
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    /**
     * hash and realName are filled in by requestzhongwang and sent by zhongwanglogin; both stay
     * null until that check succeeds.
     */
    public String hash;
    public String realName;

    private void requestzhongwang() {

        LorlevexApiRequests.checkUserByHash(new ZResponse<NetstudyzhongwangReply>(NetstudyzhongwangReply.class) {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                ToastUtil.toastLong("" + msg);
            }

            @Override
            public void onSuccess(Response response, NetstudyzhongwangReply reply) {

                // The card is shown, and the credentials are kept, only when data is present and
                // isCela is true; otherwise the card keeps its layout visibility.
                if (null != reply.data && reply.data.isCela) {
                    zhongwangCard.setVisibility(View.VISIBLE);
                    hash = reply.data.hash;
                    realName = reply.data.realName;
                    // Total hours are fetched only for flagged users, so classHour is set only in
                    // that case.
                    requestTotalHours();
                }
            }
        });

    }


    private void zhongwanglogin() {

        // Sends the realName and hash stored by requestzhongwang.
        LorlevexApiRequests.loginCela(realName, hash, new ZResponse<NetstudyloginzhongwangReply>(NetstudyloginzhongwangReply.class, getActivity(), "") {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                ToastUtil.toastLong("" + msg);
            }

            @Override
            public void onSuccess(Response response, NetstudyloginzhongwangReply reply) {

                // A non-null reply opens the returned url in the shared toolbar web screen, with
                // isneedlogin set to false.
                if (null != reply) {
                    Intent intent = new Intent(mActivity, AppsCommonToolBarWebActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", reply.url);
                    intent.putExtra("isneedlogin", false);
                    startActivity(intent);
                }
            }
        });
    }
}
