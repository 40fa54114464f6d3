/*
 * Shows one course video with its details, an optional specialist panel and a paged comment list,
 * and lets the user play, comment on and share it. On create it reads the course and subject ids
 * from the launch bundle and builds two or three tabs, depending on whether the subject id is
 * "ct-002". It then starts the course detail request, and when that request finishes it chains the
 * specialist request, using the specialist id taken from the detail. Comments load separately
 * through the pull-refresh list, with mPage as the next page to fetch. Play, share and the
 * specialist lookup all read courseDetailData, so they act only after it arrives, and a screen
 * wake lock is held between onResume and onPause.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYZaoZhuangCommentAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangCommentListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangCourseDetailReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangCourseSpecialListReply;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zplayer.library.ZPlayer;

import java.util.List;

import okhttp3.Response;

@ActivityParam(isImmerse = false, isShowToolBar = true)
public class DYJYZaoZhuangCourseVideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener,
                                                                                            TabLayout.OnTabSelectedListener,
                                                                                            ZPlayer.OnNetChangeListener,
                                                                                            ZRecyclerView.PullLoadMoreListener {
    private static String TAG = "DYJYZaoZhuangCourseVideoPlayActivity";

    private ImageView ivPlay;
    private TextView  tvTime;
    private TextView  tvDate;
    private TextView  tvUnit;
    private TextView  tvConten;
    private TextView  tvChanged;
    private TextView  tvTitle;
    private TabLayout tabs;
    private TextView  tvSpecialistInfoValue;
    private ScrollView svSpecialistInfo;
    private ZRecyclerView               zRecyclerView;
    private DYJYZaoZhuangCommentAdapter mRecyclerViewAdapter;
    /**
     * Page number sent with the next comment request; onRefresh sets it to 1, and each successful
     * page that leaves more comments increments it.
     */
    private int mPage = 0;
    private ImageView ivHeader;
    private TextView  tvName;
    private TextView  tvPosition;
    private TextView  tvSpecialistUnit;
    private ZPlayer   player;
    private RelativeLayout rlComment;
    private String              courseId;
    private String              subjectId;   //课程所属专题id ct-002:节目
    private String              subjectTitle;
    /**
     * Course detail from the first request; it stays null until the reply arrives, or for good if
     * the request fails, and play, share and the specialist request all return early while it is
     * null.
     */
    private ZaoZhuangCourseDetailReply.DataBean courseDetailData;

    private RelativeLayout rlPlayControl;
    private ScrollView     svVideoInfo;
    private ImageView      ivVideoCover;

    /**
     * Replaced with a new lock on each onResume and released in onPause.
     */
    private PowerManager.WakeLock mWakeLock;        //自动亮屏幕

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_coursevideoplay);

        // subjectTitle may stay null and is passed to the toolbar title as is.
        if (mBundle != null) {
            courseId = mBundle.getString("id");
            subjectId = mBundle.getString("subjectId");
            subjectTitle = mBundle.getString("subjectTitle");
        }
        // Without a course id or subject id nothing can be requested, so the activity finishes
        // before any view is bound or any request is made.
        if (courseId == null || subjectId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_zaozhuang_video_share);

        setToolbarTitle(subjectTitle);
        initRes();

        // Registers this activity class with the picture-in-picture manager held in dtPIPManager.
        dtPIPManager.setActClass(DYJYZaoZhuangCourseVideoPlayActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        //选中则一直保持亮着
        PowerManager pManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A fresh screen-bright lock is created on every resume; onPause releases the lock stored
        // here, which is the one from the most recent resume.
        mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
        mWakeLock.acquire();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels by the tags of the detail, specialist and comment requests; slots for requests
        // never started are still null.
        ZHttp.cancelRequest(requestTag);
        if (player != null) {
            player.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of going through the base class back handling.
        mActivity.finish();
    }

    @Override
    protected int getContentViewId() {
        // Same layout that onCreate passes to setContentView.
        return R.layout.activity_dyjy_zaozhuang_coursevideoplay;
    }

    private void initRes() {
        ivPlay = (ImageView) getView(R.id.iv_play);
        tvTime = (TextView) getView(R.id.tv_time);
        tvDate = (TextView) getView(R.id.tv_date);
        tvUnit = (TextView) getView(R.id.tv_unit);
        tvConten = (TextView) getView(R.id.tv_conten);
        tvChanged = (TextView) getView(R.id.tv_changed);
        ivVideoCover = (ImageView) getView(R.id.iv_video_cover);
        tvTitle = (TextView) getView(R.id.tv_title);
        tabs = (TabLayout) getView(R.id.tabs);
        ivHeader = (ImageView) getView(R.id.iv_header);
        tvName = (TextView) getView(R.id.tv_name);
        tvPosition = (TextView) getView(R.id.tv_position);
        tvSpecialistUnit = (TextView) getView(R.id.tv_specialist_unit);
        tvSpecialistInfoValue = (TextView) getView(R.id.tv_specialist_info_value);
        svVideoInfo = (ScrollView) getView(R.id.sv_video_info);
        svSpecialistInfo = (ScrollView) getView(R.id.sv_specialist_info);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        rlComment = (RelativeLayout) getView(R.id.rl_comment);

        //每次请求完成显示相应的View
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(this);
        zRecyclerView.setIsShowNoMore(false);
        // Starts a pull refresh on the list; this activity is its pull and load-more listener.
        zRecyclerView.refreshWithPull();

        rlComment.setOnClickListener(this);

        // Subject "ct-002" gets three tabs, including specialist info, and its label beside the
        // unit text reads program type. Other subjects get two tabs and a production unit label.
        // The tab positions here must match the index checks in onTabSelected.
        if ("ct-002".equals(subjectId)) {
            for (int i = 0; i < 3; i++) {
                TabLayout.Tab tab = tabs.newTab();
                if (i == 0) tab.setText("视频信息");
                else if (i == 1) tab.setText("专家信息");
                else if (i == 2) tab.setText("视频评论");
                tabs.addTab(tab);
            }
            tvChanged.setText("节目类型");
            tvChanged.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zaozhuang_program, 0, 0, 0);
        }
        else {
            for (int i = 0; i < 2; i++) {
                TabLayout.Tab tab = tabs.newTab();
                if (i == 0) tab.setText("视频信息");
                else if (i == 1) tab.setText("视频评论");
                tabs.addTab(tab);
            }
            tvChanged.setText("制作单位");
            tvChanged.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zaozhuang_unit, 0, 0, 0);
        }

        requestCourseResources();

        // The listener is added after the tabs, so the first tab being selected as it is added
        // does not reach onTabSelected; the initial panel visibility comes from the layout.
        tabs.addOnTabSelectedListener(this);
    }

    /**
     * Slot 0 is the course detail, 1 the specialist and 2 the comment list; each holds the tag
     * returned by the latest call of that request.
     */
    private String[] requestTag = new String[3];

    //课程详情
    private void requestCourseResources() {
        // The play button gets its click listener only once the detail arrives, so taps before
        // then do nothing.
        requestTag[0] = DYJYApiMgr.getZaoZhuangCourseDetail(courseId, new ZResponse<ZaoZhuangCourseDetailReply>(ZaoZhuangCourseDetailReply.class) {
            @Override
            public void onSuccess(Response response, ZaoZhuangCourseDetailReply resObj) {
                // Any exception while binding is caught and printed. Fields already set stay, and
                // later ones stay empty.
                try {
                    if (resObj != null && resObj.data != null) {
                        courseDetailData = resObj.data;
                        ivPlay.setOnClickListener(DYJYZaoZhuangCourseVideoPlayActivity.this::onClick);
                        ImageLoaderUtils.displayImage(mActivity, courseDetailData.screenshotPath, ivVideoCover, R.drawable.bg_placeholder);
                        tvTitle.setText(courseDetailData.courseName == null ? null : courseDetailData.courseName.trim());
                        tvTime.setText(courseDetailData.courseDuration);
                        // createTime is formatted as a Chinese year-month-day date.
                        tvDate.setText(CalendarUtil.getDateTime(courseDetailData.createTime, "yyyy年MM月dd日"));
                        // The unit line shows the program name for "ct-002" and the producer name
                        // otherwise, falling back to "未知" when the value is null or empty.
                        if ("ct-002".equals(subjectId)) {
                            String unit = "未知";
                            tvUnit.setText(TextUtils.isEmpty(courseDetailData.programName) ? unit : courseDetailData.programName);
                        }
                        else {
                            String unit = "未知";
                            tvUnit.setText(TextUtils.isEmpty(courseDetailData.manufactureName) ? unit : courseDetailData.manufactureName);
                        }
                        // The description arrives as HTML; Html.fromHtml parses it and toString
                        // keeps only the text, dropping markup and styling.
                        tvConten.setText(TextUtils.isEmpty(courseDetailData.courseDesc) ? null : Html.fromHtml(courseDetailData.courseDesc)
                                .toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The specialist request runs from onFinished, so it starts after the detail call
                // whether that call succeeded or failed. On failure courseDetailData is null and
                // the call returns at once.
                requestSpecialistResources();
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    //请求专家详情
    private void requestSpecialistResources() {
        // The specialist id comes from the course detail, so this needs the detail request to have
        // stored it.
        if (courseDetailData == null || courseDetailData.specialist == null) return;

        String specialist = courseDetailData.specialist;
        if (specialist == null) return;

        requestTag[1] = DYJYApiMgr.getZaoZhuangCourseSpecialistDetail(specialist, new ZResponse<ZaoZhuangCourseSpecialListReply>
                (ZaoZhuangCourseSpecialListReply.class) {
            @Override
            public void onSuccess(Response response, ZaoZhuangCourseSpecialListReply resObj) {
                // Fills the specialist tab views with the reply's photo, name, duty, work unit and
                // introduction.
                if (resObj != null && resObj.data != null) {
                    ImageLoaderUtils.displayCircleImage(mActivity, resObj.data.iconUrl, ivHeader, R.drawable.icon_dyjy_zaozhuang_header);
                    tvName.setText(resObj.data.specialistName);
                    tvPosition.setText(resObj.data.duty);
                    tvSpecialistUnit.setText(resObj.data.workUnit);
                    tvSpecialistInfoValue.setText(resObj.data.introduction);
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    /**
     * 获取评论的列表
     *
     * @param type 0：刷新  1：加载更多
     */
    public void requestVideoCommentResources(int type) {
        // Requests the page in mPage; the counter moves only after a successful reply that leaves
        // more items, so a failed load-more asks for the same page again.
        requestTag[2] = DYJYApiMgr.getZaoZhuangCommentList(courseId, mPage, new ZResponse<ZaoZhuangCommentListReply>
                (ZaoZhuangCommentListReply.class) {
            @Override
            public void onSuccess(Response response, ZaoZhuangCommentListReply resObj) {
                if (resObj.data != null && resObj.data.dataList != null) {
                    setDataToRecyclerView(resObj.data.dataList, type == 0);

                    // Stops paging once the list holds at least total items. For example, with
                    // total 25, a first page of 15 gives 15 < 25, so mPage goes from 1 to 2; a
                    // second page of 10 makes 25 >= 25 and marks the list as having no more.
                    if (mRecyclerViewAdapter.getItemCount() >= resObj.data.total) {
                        zRecyclerView.setNoMore(true, 15, mRecyclerViewAdapter.getDatas());
                    }
                    else {
                        mPage++;
                    }
                }
                else {
                    // An empty reply still goes through setDataToRecyclerView, so the adapter is
                    // created and, on a refresh, the previous list is replaced.
                    setDataToRecyclerView(null, type == 0);
                }
            }

            @Override
            public void onError(int code, String error) {
                // A failure is handled like an empty reply.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, ending the refresh or load-more indicator either
                // way.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    /**
     * Creates the adapter on the first reply; isClear true replaces the list (refresh), and false
     * appends to it (load more).
     */
    public void setDataToRecyclerView(List<ZaoZhuangCommentListReply.DataBean.DataListBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYZaoZhuangCommentAdapter(mActivity);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        }
        else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    @Override
    protected ZPlayer initPlayer() {
        // Binds the player view and shows the overlay with the cover and play button until
        // playback starts.
        player = (ZPlayer) getView(R.id.view_player);
        rlPlayControl = (RelativeLayout) getView(R.id.rl_player_control);
        rlPlayControl.setVisibility(View.VISIBLE);
        // Stops any floating picture-in-picture window and resets that manager before this page's
        // player is set up.
        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();
        // The height is the screen width times 400/670 in integer math; for example, a 1080 px
        // wide screen gives 432000 / 670 = 644 px.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 400 / 670;
        player.setNetChangeListener(true)//设置监听手机网络
              .setShowTopControl(false)//设置不使用内置的顶部操作栏
              .setShowCenterfullTP(false)//设置不使用内置的竖屏时候全屏播放按钮
              .setShowCenterControl(true)//设置使用内置的播放暂停按钮
              .setSupportGesture(false)//设置不支持手势处理
              .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                  @Override
                  public void onFullScreen(boolean isFullScreen) {
                      // Entering or leaving full screen both clear the flag that allows locking
                      // while the screen is on.
                      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                  }
              }).setScaleType("fitParent").setOnNetChangeListener(this);
        return player;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // Needs the course detail and its sdPath; otherwise the tap is ignored.
                if (player == null || courseDetailData == null || courseDetailData.sdPath == null) {
                    return;
                }
                player.play(courseDetailData.sdPath);
                rlPlayControl.setVisibility(View.GONE);

                // Hands the course name, description and video path to DtPIPManager after playback
                // starts.
                DtPIPManager.getInstance().setDataPictureTP(courseDetailData.courseName, courseDetailData.courseDesc, 0, "123123", courseDetailData.sdPath);
                break;
            case R.id.rl_comment:
                // Opens the add-comment screen with the course id under "id".
                ActivityUtil.startActivity(mActivity, DYJYZaoZhuangAddCommentActivity.class, "id", courseId);
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if ("ct-002".equals(subjectId)) {//节目
            // Reads the position from the TabLayout rather than from the tab argument; the comment
            // button is shown only together with the comment list.
            int selectedTabPosition = tabs.getSelectedTabPosition();
            if (selectedTabPosition == 0) {//视频信息
                svVideoInfo.setVisibility(View.VISIBLE);
                svSpecialistInfo.setVisibility(View.GONE);
                zRecyclerView.setVisibility(View.GONE);
                rlComment.setVisibility(View.GONE);
            }
            else if (selectedTabPosition == 1) {//专家信息
                svVideoInfo.setVisibility(View.GONE);
                svSpecialistInfo.setVisibility(View.VISIBLE);
                zRecyclerView.setVisibility(View.GONE);
                rlComment.setVisibility(View.GONE);
            }
            else if (selectedTabPosition == 2) {//视频评论
                svVideoInfo.setVisibility(View.GONE);
                svSpecialistInfo.setVisibility(View.GONE);
                zRecyclerView.setVisibility(View.VISIBLE);
                rlComment.setVisibility(View.VISIBLE);
            }
        }
        else {//专题
            // Without the specialist tab, position 1 is the comment list.
            int selectedTabPosition = tabs.getSelectedTabPosition();
            if (selectedTabPosition == 0) {//视频信息
                svVideoInfo.setVisibility(View.VISIBLE);
                svSpecialistInfo.setVisibility(View.GONE);
                zRecyclerView.setVisibility(View.GONE);
                rlComment.setVisibility(View.GONE);
            }
            else if (selectedTabPosition == 1) {//视频评论
                svVideoInfo.setVisibility(View.GONE);
                svSpecialistInfo.setVisibility(View.GONE);
                zRecyclerView.setVisibility(View.VISIBLE);
                rlComment.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Network changes reported by the player need no action here.
     */
    @Override
    public void onWifi() {

    }

    @Override
    public void onMobile() {

    }

    @Override
    public void onDisConnect() {

    }

    @Override
    public void onNoAvailable() {

    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1 and clears the no-more state before replacing the
        // list.
        mPage = 1;
        zRecyclerView.setNoMore(false);
        requestVideoCommentResources(0);
    }

    @Override
    public void onLoadMore() {
        // Appends the page in mPage, which the last successful reply already advanced.
        requestVideoCommentResources(1);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Sharing needs the detail and its share URL; before the detail arrives the button does
        // nothing.
        if (courseDetailData == null || courseDetailData.shareUrl == null) return;
        // The share image is a fixed path under the image base URL, and the share text is empty.
        String imgUrl = HttpUrlMaster.BASE_IMG_URL + "/r/cms/qilu/qilu/common/img/wx-icon.png";
        ShareSocialMgr.showShare(mActivity,
                courseDetailData.courseName,
                "",
                courseDetailData.shareUrl,
                imgUrl);
    }
}
