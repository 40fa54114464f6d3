/*
 * Plays one course video and shows its details, an optional specialist panel and a paged comment
 * list. onCreate needs both the "id" and "subjectId" extras; initViews then builds the tabs for
 * that subject and requests the course detail through ApiRequests. courseDetail is null until it
 * is set, and the play button, the share icon and loadSpecialist each do nothing while it is null.
 * Comment pages are requested through loadComments from the list callbacks a and b, and arrive in
 * showComments. The player and a screen wake lock follow onResume and onPause, and all request
 * handles are cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BasePlayerActivity;
import com.pelvolin.lighthouse.module.adapter.ZaoZhuangCommentAdapter;
import com.pelvolin.lighthouse.module.http.ApiRequests;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangCommentListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangCourseDetailReply;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangCourseSpecialListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zplayer.library.ZPlayer;

import java.util.List;

@ActivityParam(isShowToolBar = true, isImmerse = false)
public class DYJYZaoZhuangCourseVideoPlayActivity extends BasePlayerActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, ZPlayer.e, ZRecyclerView.b_2
{
    /**
     * Also used as the wake-lock tag in onResume.
     */
    private static String                   TAG            = "DYJYZaoZhuangCourseVideoPlayActivity";
    ImageView                               coverImage;
    ImageView                               playButton;
    private RelativeLayout                  playerControl;
    TextView                                timeView, dateView, unitView, contentView, titleView;
    private TabLayout                       tabLayout;
    private ZPlayer                         player;
    ImageView                               headerImage;
    TextView                                nameView, positionView, specialistUnitView, specialistInfoView;
    /**
     * Its text and icon depend on the subject: one pair for "ct-002", another pair for every other
     * subject.
     */
    private TextView                        changedView;//节目类型或者制作单位
    private ScrollView                      videoInfoScroll, specialistScroll;
    ZRecyclerView                           commentList;
    private RelativeLayout                  commentLayout;
    private String                          courseId;
    String                                  subjectId;
    private String                          subjectTitle;
    private PowerManager.WakeLock           wakeLock;
    /**
     * Null until a course detail is stored. Every reader in this class checks for null first.
     */
    ZaoZhuangCourseDetailReply.DataBean     courseDetail;
    ZaoZhuangCommentAdapter                 commentAdapter;
    /**
     * Page number sent with comment requests. It starts at 0 and a() sets it to 1.
     */
    int                                     commentPage    = 0;
    /**
     * Slot 0 holds the course detail request, slot 1 the specialist request and slot 2 the comment
     * list request. All three are cancelled together in onDestroy.
     */
    private String[]                        requestHandles = new String[3];

    private void initViews()
    {
        playButton = findView(R.id.iv_play);
        timeView = findView(R.id.tv_time);
        dateView = findView(R.id.tv_date);
        unitView = findView(R.id.tv_unit);
        contentView = findView(R.id.tv_conten);
        changedView = findView(R.id.tv_changed);
        coverImage = findView(R.id.iv_video_cover);
        titleView = findView(R.id.tv_title);
        tabLayout = findView(R.id.tabs);
        headerImage = findView(R.id.iv_header);
        nameView = findView(R.id.tv_name);
        positionView = findView(R.id.tv_position);
        specialistUnitView = findView(R.id.tv_specialist_unit);
        specialistInfoView = findView(R.id.tv_specialist_info_value);
        videoInfoScroll = findView(R.id.sv_video_info);
        specialistScroll = findView(R.id.sv_specialist_info);
        commentList = findView(R.id.pullLoadMoreRecyclerView);
        commentLayout = findView(R.id.rl_comment);

        commentList.c(LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null));//添加空白View
        commentList.setIsProceeConflict(true);
        // Registers this activity, whose a and b methods below start comment loads.
        commentList.a(this);
        commentList.c(false);
        commentList.h(); // 先刷下

        commentLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // Tab count and order depend on the subject. "ct-002" gets info, specialist and comments;
        // all others get info and comments. onTabSelected(tab) relies on these same positions.
        if ("ct-002".equals(subjectId))
        {
            for (int i = 0; i < 3; i++)
            {
                TabLayout.Tab tab = tabLayout.newTab();
                if (i == 0)
                {
                    tab.setText("视频信息");
                }
                else if (i == 1)
                {
                    tab.setText("专家信息");
                }
                else if (i == 2)
                {
                    tab.setText("视频评论");
                }
                tabLayout.addTab(tab);
            }
            changedView.setText("节目类型");
            changedView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zaozhuang_program, 0, 0, 0);
        }
        else
        {
            for (int i = 0; i < 2; i++)
            {
                TabLayout.Tab tab = tabLayout.newTab();
                if (i == 0)
                {
                    tab.setText("视频信息");
                }
                else if (i == 1)
                {
                    tab.setText("视频评论");
                }
                tabLayout.addTab(tab);
            }
            changedView.setText("制作单位");
            changedView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zaozhuang_unit, 0, 0, 0);
        }

        loadCourseDetail();
        // Attached only after the tabs exist, so TabLayout's automatic selection of the first
        // added tab does not reach onTabSelected. The panels start with whatever visibility the
        // layout gives them.
        tabLayout.addOnTabSelectedListener(this);
    }

    private void loadCourseDetail()
    {
        requestHandles[0] = ApiRequests.getCourseDetail(courseId, new CourseDetailCallback(this, ZaoZhuangCourseDetailReply.class));
    }

    final void loadSpecialist()
    {
        // The specialist key comes from courseDetail.specialist, so the detail must be loaded
        // first. With no detail or no key, no request is made.
        if (courseDetail != null)
        {
            String specialist = courseDetail.specialist;
            if (specialist != null)
            {
                if (specialist != null)
                {
                    requestHandles[1] = ApiRequests.getSpecialist(specialist, new SpecialistCallback(this, ZaoZhuangCourseSpecialListReply.class));
                }
            }
        }
    }

    @Override
    protected void onRightIconClick()
    {
        super.onRightIconClick();
        // Sharing happens only once a detail with a share URL is present. Otherwise the click does
        // nothing beyond the base class behaviour.
        if (courseDetail != null)
        {
            String shareurl = courseDetail.shareUrl;
            if (shareurl != null)
            {
                ShareSocialMgr.showShare(activity, courseDetail.courseName, "", shareurl, "https://share.example/img/wx-icon.png");
            }
        }
    }

    @Override
    protected ZPlayer createPlayer()
    {
        player = findView(R.id.view_player);
        playerControl = findView(R.id.rl_player_control);
        playerControl.setVisibility(View.VISIBLE);
        // Uses the same width-derived height as the course list banner: a 1080 px wide screen
        // gives 644 px.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContext.context) * 400 / 670;
        // Chained player settings. The last call passes this activity, which implements ZPlayer.e.
        player.b(true).d(false).c(true).e(false).a(new VideoPlayerTouchListener(this)).c("fitParent").a(this);

        return player;
    }

    @Override
    public void onBackPressed()
    {
        // Back finishes the screen directly, without calling super.onBackPressed.
        activity.finish();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_play:
                // Playback needs the player, a loaded detail and its SD path. Until all three
                // exist, a tap is ignored.
                if (player == null || courseDetail == null || courseDetail.sdPath == null)
                {
                    return;
                }
                player.a(courseDetail.sdPath);
                // The control overlay made visible in createPlayer is hidden once the path has
                // been handed to the player.
                playerControl.setVisibility(View.GONE);
                break;
            case R.id.rl_comment:
                // Passes the course id under "id", the extra the add-comment screen requires
                // before it will stay open.
                ActivityUtil.startActivity(activity, DYJYZaoZhuangAddCommentActivity.class ,"id",courseId);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_coursevideoplay);
        if (extras != null)
        {
            courseId = extras.getString("id");
            subjectId = extras.getString("subjectId");
            subjectTitle = extras.getString("subjectTitle");
        }

        // Both ids are required: courseId for every request and subjectId for the tab layout.
        // Without them the screen closes before any view is set up.
        if (courseId == null || subjectId == null)
        {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        setRightIcon(R.drawable.icon_zaozhuang_video_share);
        setToolbarTitle(subjectTitle);
        initViews();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_dyjy_zaozhuang_coursevideoplay;
    }

    @Override
    protected void onDestroy()
    {
        // Requests are cancelled first, then player.c() runs if a player exists, and only then
        // does the base teardown run.
        RequestCanceller.cancel(requestHandles);
        if (player != null)
        {
            player.c();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (player != null)
        {
            player.d();
        }
        if (wakeLock != null)
        {
            // Releases the lock taken in onResume, so the screen may dim again while the activity
            // is paused.
            wakeLock.release();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (player != null)
        {
            player.e();
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A new lock is created on every resume and paired with the release in onPause.
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright. ON_AFTER_RELEASE restarts the
        // screen timeout on release, so the screen does not turn off at once.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
        wakeLock.acquire();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // What a position means depends on the subject and matches the tabs built in initViews.
        // For "ct-002", 0 is info, 1 is specialist and 2 is comments. Otherwise 0 is info and 1 is
        // comments, and the specialist panel stays hidden.
        if ("ct-002".equals(subjectId))
        {
            int selectTab = tabLayout.getSelectedTabPosition();
            if (selectTab == 0)
            {
                videoInfoScroll.setVisibility(View.VISIBLE);
                specialistScroll.setVisibility(View.GONE);
                commentList.setVisibility(View.GONE);
                commentLayout.setVisibility(View.GONE);
            }
            else if (selectTab == 1)
            {
                videoInfoScroll.setVisibility(View.GONE);
                specialistScroll.setVisibility(View.VISIBLE);
                commentList.setVisibility(View.GONE);
                commentLayout.setVisibility(View.GONE);
            }
            else if (selectTab == 2)
            {
                videoInfoScroll.setVisibility(View.GONE);
                specialistScroll.setVisibility(View.GONE);
                commentList.setVisibility(View.VISIBLE);
                // The add-comment bar is shown only together with the comment list.
                commentLayout.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            int selectTab = tabLayout.getSelectedTabPosition();
            if (selectTab == 0)
            {
                videoInfoScroll.setVisibility(View.VISIBLE);
                specialistScroll.setVisibility(View.GONE);
                commentList.setVisibility(View.GONE);
                commentLayout.setVisibility(View.GONE);
            }
            else if (selectTab == 1)
            {
                videoInfoScroll.setVisibility(View.GONE);
                specialistScroll.setVisibility(View.GONE);
                commentList.setVisibility(View.VISIBLE);
                commentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void loadComments(final int mode)
    {
        // The request uses the current commentPage. The mode goes only to the callback.
        requestHandles[2] = ApiRequests.getCommentList(courseId, commentPage, new CommentListCallback(this, ZaoZhuangCommentListReply.class, mode));
    }

    public void showComments(List<ZaoZhuangCommentListReply.DataBean.DataListBean> resultList, boolean isMore)
    {
        // The adapter is made on the first reply and then kept. isMore true hands the results to
        // b, false hands them to a.
        if (commentAdapter == null)
        {
            commentAdapter = new ZaoZhuangCommentAdapter(activity);
            commentList.setAdapter(commentAdapter);
        }
        if (isMore)
        {
            commentAdapter.b(resultList);
        }
        else
        {
            commentAdapter.a(resultList);
        }
    }


    @Override
    public void a()
    {
        // Starts the comment list over: page 1, the no-more flag cleared, then a mode 0 load.
        commentPage = 1;
        commentList.setNoMore(false);
        loadComments(0);
    }

    @Override
    public void b()
    {
        // Loads with the current commentPage and mode 1. commentPage is not changed here.
        loadComments(1);
    }

    /**
     * Methods c to f are empty, so those callbacks have no effect in this activity.
     */
    @Override
    public void c()
    {

    }

    @Override
    public void d()
    {

    }

    @Override
    public void e()
    {

    }

    @Override
    public void f()
    {

    }
}
