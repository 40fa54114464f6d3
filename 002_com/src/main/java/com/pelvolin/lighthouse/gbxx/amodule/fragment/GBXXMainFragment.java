/*
 * Drives a home screen that fills its sections from five HTTP requests run one after another:
 * organisation info, notices, course resource types, course ranking, then time ranking. Each of
 * these is started from the previous request's onFinished callback rather than its onSuccess. The
 * chain starts from a posted runnable when the view is created and again on every pull-to-refresh,
 * and only its last step clears the refresh indicator. A separate request, outside the chain,
 * decides whether to show the zhongwangyuan card; if so, it stores realName and hash for the login
 * button and loads class_hour for the archive button. One onClick switch handles the toolbar, card
 * and scan clicks.
 */
package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.util.PermissionUtil;
import com.pelvolin.lighthouse.common.widget.CircleChart;
import com.pelvolin.lighthouse.common.widget.TextTopPartLayout;
import com.pelvolin.lighthouse.common.widget.TextTopPartLayout.TextTopPartEntity;
import com.pelvolin.lighthouse.common.widget.VideoPartFourItemLayout;
import com.pelvolin.lighthouse.common.widget.VideoPartFourItemLayout.VideoPartContent;
import com.pelvolin.lighthouse.common.widget.VideoPartFourItemLayout.VideoPartTab;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXCourseFilterActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXCourseRankActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXNoticeDetailActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXNoticeListActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXTimeRankActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.ZhongWangDanActivity;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.biz.GBXXUrlMgr;
import com.pelvolin.lighthouse.gbxx.consts.GbxxConst;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseRankReply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse.gbxx.http.entity.GbxxInfoReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.NoticeListReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.TimeRankReply;
import com.pelvolin.lighthouse.gbxx.util.GBXXActivitySkipUtil;
import com.pelvolin.lighthouse.gbxx.util.UnClickAbleUtil;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.pelvolin.lighthouse.lorlevex.activity.NetsudyCaptureActivity;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetstudyloginzhongwangReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetstudyzhongwangReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.TotalHoursReply;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class GBXXMainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shows two pages: course ranking entries (type 0) filled by requestCourseRankList and time
     * ranking entries (type 1) filled by requestTimeRankList.
     */
    private       TextTopPartLayout      textTopPartLayout;
    private       TextTopPartLayout      textNotice;
    private       VideoPartFourItemLayout xxzykPart;//学习资源库
    /**
     * One slot per chained request, indexed by its position in the chain (0 = info through 4 =
     * time ranking), so onDestroy can cancel all of them with a single call.
     */
    private       String[] requestTag = new String[5];
    private       TextView dangan, login;
    private       ZSwipeRefreshLayout zswiperefresh;
    /**
     * realName and hash are written only when requestzhongwang gets data with isCela true, and are
     * later sent by zhongwanglogin; class_hour is written by requestTotalHours and passed on by
     * the archive button. Until those replies arrive, all three stay null.
     */
    public        String              realName, hash, class_hour;
    private       CardView            zhongwangyuan;
    private       CircleChart         chart;
    private       TextView            tv_all_class_hour;
    private       TextView            toolbarTtile;
    private       TextView            toolbarBtnLeft;
    private       TextView            toolbarBtnRight;
    /**
     * Request code handed to startActivityForResult when the scan screen is opened after the
     * camera permission is granted.
     */
    private       int                 REQUEST_CODE_SCAN = 0x0400;

    /**
     * Attaches an empty arguments Bundle; nothing in this class reads arguments back.
     */
    public static GBXXMainFragment newInstance() {
        Bundle         args     = new Bundle();
        GBXXMainFragment fragment = new GBXXMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        // Layout resource that the getView(id) lookups in createView resolve against.
        return R.layout.fragment_gbxx_main;
    }

    @Override
    public void onDestroy() {
        // Cancels the five chained requests by the tags they stored, before the base class tears
        // down, so their callbacks do not go on to touch views of a destroyed fragment.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Runs first so the toolbar is padded for the status bar before any other view set-up.
        resizeHeaderLayout();
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        toolbarBtnLeft.setOnClickListener(this);
        toolbarTtile = getView(R.id.toolbar_title);
        toolbarBtnRight = getView(R.id.toolbar_btn_right);
        toolbarBtnRight.setOnClickListener(this);
        zswiperefresh = getView(R.id.zswiperefresh);
        zhongwangyuan = getView(R.id.zhongwangyuan);
        chart = getView(R.id.chart);
        tv_all_class_hour = getView(R.id.tv_all_class_hour);
        chart.setRoundColor(Color.parseColor("#E60000"));
        getView(R.id.toolbar_scan).setOnClickListener(this);
        getView(R.id.iv_net_study).setOnClickListener(this);
        // Refresh layout setting turned on before the refresh listener is attached.
        zswiperefresh.setIsProceeConflict(true);
        // A pull-to-refresh restarts the whole five-step chain from its first request;
        // requestzhongwang is not re-run here.
        zswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGbxxInfo();
            }
        });
        toolbarTtile.setText("干部学习");
        xxzykPart = getView(R.id.layout_xxzyk_fourItem);
        xxzykPart.setShowBottomMore(true);
        xxzykPart.setTitle("学习资源库");
        textTopPartLayout = getView(R.id.layout_texttoppart);
        textNotice = getView(R.id.layout_notice);
        textNotice.setXueshiVisibility(View.GONE);
        textNotice.setKejianText("通知公告");
        login = getView(R.id.login);
        dangan = getView(R.id.dangan);
        login.setOnClickListener(this);
        dangan.setOnClickListener(this);
        // Posting defers the first refresh until createView and super.createView have returned, so
        // the indicator is shown and the chain starts on the next main-loop pass instead of during
        // view creation.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                zswiperefresh.setRefreshing(true);
                requestGbxxInfo();
            }
        });
        UmengAnalyzeMrg.analyzeModuleBrowseStart("gbxx");
        super.createView(savedInstanceState);

        // Applied to the root view now, and again after each chained step once that step has
        // filled its section.
        UnClickAbleUtil.setUnClickDigui(getView());
        // Runs alongside the refresh chain, not as one of its steps, and its tag is not kept in
        // requestTag.
        requestzhongwang();
    }

    /**
     * 若是中网测试者，则显示干部中网卡
     */
    private void requestzhongwang() {
        LorlevexApiMgr.getiscale(new ZResponse<NetstudyzhongwangReply>(NetstudyzhongwangReply.class) {
            @Override
            public void onSuccess(Response response, NetstudyzhongwangReply resObj) {
                // The card stays hidden unless data is present and isCela is true. Only in that
                // case are realName and hash stored and the total-hours request made, so
                // requestTotalHours never runs for other users.
                if (resObj.data != null) {
                    if (resObj.data.isCela) {
                        zhongwangyuan.setVisibility(View.VISIBLE);
                        hash = resObj.data.hash;
                        realName = resObj.data.realName;
                        requestTotalHours();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // The empty-string concatenation makes the toast text "null" instead of passing a
                // null message.
                ToastUtil.toastLong("" + error);
            }
        });
    }

    /**
     * 查询中网及格课时
     */
    private void requestTotalHours() {
        // This request, unlike the chained ones, passes the activity and a loading message to
        // ZResponse.
        LorlevexApiMgr.getTotalHours(new ZResponse<TotalHoursReply>(TotalHoursReply.class, getActivity(), "加载中...") {
            @Override
            public void onSuccess(Response response, TotalHoursReply resObj) {
                if (resObj.data != null) {
                    // Shows the reply's data as text and keeps the same value in class_hour for
                    // the archive screen.
                    tv_all_class_hour.setText(resObj.data + "");//设置总及格课时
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
     * 获得干部中网的登录地址
     */
    private void zhongwanglogin() {
        // Uses realName and hash as last set by requestzhongwang. If the login button is pressed
        // before that reply arrives, both are still null.
        LorlevexApiMgr.getcelalogin(realName, hash, new ZResponse<NetstudyloginzhongwangReply>(NetstudyloginzhongwangReply.class, getActivity(), "加载中...") {
            @Override
            public void onSuccess(Response response, NetstudyloginzhongwangReply resObj) {
                if (resObj != null) {
                    // Opens the returned url in the shared web activity with an empty title and
                    // isneedlogin set to false.
                    Intent intent1 = new Intent(mActivity, AppsCommonToolBarWebActivity.class);
                    intent1.putExtra("title", "");
                    intent1.putExtra("url", resObj.url);
                    intent1.putExtra("isneedlogin", false);
                    startActivity(intent1);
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
     * Adds the status bar height both as top padding and to the toolbar height, so the original
     * content area keeps its size below the status bar. For example, with a 56 px toolbar and a 24
     * px status bar, the height becomes 80 with 24 of top padding. This relies on the layout
     * height being a fixed pixel value and not a size constant.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab     = getView(R.id.rl_toolbar);
        int            statusBar = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBar, 0, 0);
        rlTab.getLayoutParams().height += statusBar;
    }

    /**
     * 获取干部信息，保存干部的orgCode、orgId、orgName
     */
    private void requestGbxxInfo() {
        // First link of the chain. The org fields are static in GbxxConst, so they are shared
        // beyond this fragment and are overwritten on every refresh.
        requestTag[0] = GBXXApiMgr.requestGbxxInfo(new ZResponse<GbxxInfoReply>(GbxxInfoReply.class) {
            @Override
            public void onSuccess(Response response, GbxxInfoReply resObj) {
                GbxxConst.orgCode = resObj.orgCode;
                GbxxConst.orgId = resObj.orgId;
                GbxxConst.orgName = resObj.orgName;
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onFinished() {
                super.onFinished();
                requestNoticeList();
            }
        });
    }


    /**
     * 请求通知列表，查询数据展示出来
     */
    private void requestNoticeList() {
        requestTag[1] = GBXXApiMgr.getMainPageNoticeList(new ZResponse<NoticeListReply>(NoticeListReply.class) {

            @Override
            public void onSuccess(Response response, NoticeListReply resObj) {
                // With null data, an empty list is still passed and page 0 is selected, so a
                // refresh with no notices clears what was shown before.
                List<TextTopPartEntity> listTextTopPartContent = new ArrayList<>();
                TextTopPartEntity       item;
                if (resObj.data != null) {
                    for (NoticeListReply.ListBean dataBean : resObj.data) {
                        item = new TextTopPartEntity();
                        item.title = dataBean.announcementTitle;
                        item.id = dataBean.announcementId;
                        listTextTopPartContent.add(item);
                    }
                }
                textNotice.setKejianDatas(listTextTopPartContent);
                textNotice.switchPage(0);
                // Listeners are attached again on every successful reply, replacing the ones set
                // by the previous refresh.
                textNotice.setOnViewMoreClickListener(new TextTopPartLayout.OnViewMoreClickListener() {
                    @Override
                    public void onClick(int curPage) {
                        Intent intent = new Intent(mActivity, GBXXNoticeListActivity.class);
                        startActivity(intent);
                    }
                });
                textNotice.setOnItemClickListener(new TextTopPartLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int page, TextTopPartEntity entity) {
                        Intent intent = new Intent(mActivity, GBXXNoticeDetailActivity.class);
                        // Passes the announcementId stored in the entity's id, which the detail
                        // screen receives under the key "id".
                        intent.putExtra("id", entity.id);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onFinished() {
                super.onFinished();
                UnClickAbleUtil.setUnClickDigui(getView());
                requestCourseResourceTypeList();
            }
        });
    }

    /**
     * 请求课件资源类型
     */
    public void requestCourseResourceTypeList() {
        // Third link of the chain; its tag goes into slot 2.
        requestTag[2] = GBXXApiMgr.getCourseResourceTypeList(true, false, 0, new ZResponse<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceTypeReply resObj) {
                // A null list leaves the section as it was and attaches no listeners, while
                // onFinished still moves the chain on.
                if (resObj.list == null) {
                    return;
                }
                //课件分类集合
                List<VideoPartTab> listVideoPartTab = new ArrayList<>();
                VideoPartTab item;
                VideoPartContent content;
                for (CourseResourceTypeReply.Type type : resObj.list) {
                    item = new VideoPartTab();
                    item.tabTitle = type.classificationName;//类型名称
                    item.tabId = type.classificationId;//类型ID
                    listVideoPartTab.add(item);

                    // A tab gets a content list only when its course list is non-empty; otherwise
                    // listContent is left unset on the new tab.
                    if (type.outCourceRe != null && type.outCourceRe.size() > 0) {
                        item.listContent = new ArrayList<>();
                        for (CourseResourceTypeReply.DataBean dataBean : type.outCourceRe) {
                            content = new VideoPartContent();
                            // The screenshot path is turned into a full URL through GBXXUrlMgr,
                            // and the whole reply bean is kept in extObj alongside the id and
                            // title.
                            content.imgUrl = GBXXUrlMgr.getFullImageUrl(dataBean.screenShotPath);
                            content.title = dataBean.courseName;
                            content.id = dataBean.courseId;
                            content.extObj = dataBean;
                            item.listContent.add(content);
                        }
                    }
                }

                xxzykPart.setDataList(listVideoPartTab);
                xxzykPart.setOnViewMoreClickListener(new VideoPartFourItemLayout.OnViewMoreClickListener() {
                    /**
                     * 点击更多，跳转到学习资源库页面
                     */
                    @Override
                    public void onClick() {

                        // The size check avoids indexing an empty list. The type id comes from the
                        // currently selected tab: with tabs of ids 3 and 7 and position 1
                        // selected, typeId is 7.
                        if (listVideoPartTab.size() > 0) {
                            Intent intent = new Intent(mActivity, GBXXCourseFilterActivity.class);
                            intent.putExtra("typeId", listVideoPartTab.get(xxzykPart.getCurTabPosition()).tabId);
                            intent.putExtra("title", "学习资源库");
                            startActivity(intent);
                        }
                    }
                });
                xxzykPart.setOnMoreClickListener(new VideoPartFourItemLayout.onMoreClickListener() {
                    @Override
                    public void onClick() {
                        // Opens the same filter screen but without a typeId, so no tab is
                        // preselected there.
                        if (listVideoPartTab.size() > 0) {
                            Intent intent = new Intent(mActivity, GBXXCourseFilterActivity.class);
                            intent.putExtra("title", "学习资源库");
                            startActivity(intent);
                        }
                    }
                });
                xxzykPart.setOnItemClickListener(new VideoPartFourItemLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(VideoPartContent videoPartContent) {
                        // Uses the course id kept in the content item and the context cast to an
                        // Activity.
                        GBXXActivitySkipUtil.skipToCourseDetail(((Activity) getContext()), "学习资源库", videoPartContent.id);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onFinished() {
                super.onFinished();
                UnClickAbleUtil.setUnClickDigui(getView());
                requestCourseRankList();
            }
        });
    }

    /**
     * 请求课件排行榜
     */
    private void requestCourseRankList() {
        // Fourth link; fills the first page of textTopPartLayout.
        requestTag[3] = GBXXApiMgr.getMainPageCourseRankList(new ZResponse<CourseRankReply>(CourseRankReply.class) {

            @Override
            public void onSuccess(Response response, CourseRankReply resObj) {
                List<TextTopPartEntity> listTextTopPartContent = new ArrayList<>();
                TextTopPartEntity       item;
                // Unlike the notice reply, data is iterated here without a null check.
                for (CourseRankReply.DataBean dataBean : resObj.data) {
                    item = new TextTopPartEntity();
                    item.type = 0;
                    item.title = dataBean.courseTitle;
                    item.id = dataBean.courseId;
                    listTextTopPartContent.add(item);
                }
                textTopPartLayout.setKejianDatas(listTextTopPartContent);
                textTopPartLayout.switchPage(0);
                textTopPartLayout.setOnViewMoreClickListener(new TextTopPartLayout.OnViewMoreClickListener() {
                    @Override
                    public void onClick(int curPage) {
                        // The page shown when "more" is pressed picks the target: page 0 opens the
                        // course ranking, any other page opens the time ranking.
                        Intent intent = new Intent(mActivity, curPage == 0 ? GBXXCourseRankActivity.class : GBXXTimeRankActivity.class);
                        startActivity(intent);
                    }
                });
                textTopPartLayout.setOnItemClickListener(new TextTopPartLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int page, TextTopPartEntity entity) {
                        // Only course entries open a detail screen; time entries carry a nickname
                        // as their id, so page 1 clicks do nothing.
                        if (page == 0) {
                            GBXXActivitySkipUtil.skipToCourseDetail(mActivity, "课件排行", entity.id);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
                UnClickAbleUtil.setUnClickDigui(getView());
                requestTimeRankList();
            }
        });
    }

    /**
     * 请求时长排行榜
     */
    private void requestTimeRankList() {
        // Last link; fills the second page of the same layout that requestCourseRankList filled.
        requestTag[4] = GBXXApiMgr.getMainPageTimeRankList(new ZResponse<TimeRankReply>(TimeRankReply.class) {

            @Override
            public void onSuccess(Response response, TimeRankReply resObj) {
                List<TextTopPartEntity> listTextTopPartContent = new ArrayList<>();
                TextTopPartEntity       item;
                for (TimeRankReply.DataBean dataBean : resObj.data) {
                    item = new TextTopPartEntity();
                    item.type = 1;
                    // For time entries, the id field holds the nickname and the title holds the
                    // hours as text; for example, a value of 12 becomes "12".
                    item.id = dataBean.nickName;
                    item.title = String.valueOf(dataBean.hours);
                    listTextTopPartContent.add(item);
                }
                textTopPartLayout.setXueshiDatas(listTextTopPartContent);
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Only the final link clears the refresh indicator, so it stays visible until all
                // five requests have finished.
                zswiperefresh.setRefreshing(false);
                UnClickAbleUtil.setUnClickDigui(getView());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                zhongwanglogin();
                break;
            case R.id.dangan:
                Intent intent1 = new Intent(getActivity(), ZhongWangDanActivity.class);
                // Passes class_hour as loaded by requestTotalHours; this is null if that request
                // never ran or has not returned yet.
                intent1.putExtra("class_hour", class_hour);//传及格总课时过去
                startActivity(intent1);
                break;
            case R.id.toolbar_btn_left:
                // Closes the host activity rather than popping the fragment.
                mActivity.finish();
                break;
            case R.id.toolbar_btn_right:
                // Same target as the section's "more" link, with no typeId.
                Intent intent2 = new Intent(mActivity, GBXXCourseFilterActivity.class);
                intent2.putExtra("title", "学习资源库");
                startActivity(intent2);
                break;
            case R.id.iv_net_study:
                startActivity(new Intent(mActivity, LorlevexVideoPlayActivity.class));
                break;
            case R.id.toolbar_scan:
                // The capture screen opens only after PermissionHelper reports the camera
                // permission as granted; on denial, a toast names the denied permission.
                if (PermissionUtil.checkPermisson(getContext(), Manifest.permission.CAMERA))
                    PermissionHelper.requestCameraPermission(getContext(), new PermissionsResultAction() {

                        @Override
                        public void onGranted() {
                            Intent intentScan = new Intent(mActivity, NetsudyCaptureActivity.class);
                            startActivityForResult(intentScan, REQUEST_CODE_SCAN);
                        }

                        @Override
                        public void onDenied(String permission) {
                            PermissionUtil.showToast(getContext(), permission);
                        }
                    });
                break;
        }
    }
}
