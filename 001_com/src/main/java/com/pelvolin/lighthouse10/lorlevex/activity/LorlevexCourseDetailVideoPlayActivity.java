/*
 * Shows one course's video with a paged list of related video courses, and keeps the user's study
 * position in step with a server and a local store. loadCourseInfo sets the resume point to the
 * larger of the locally saved seconds and the server's studyTimes, then fills the header views.
 * Tapping play or picking a list item starts playback from that point. While playing, two Handler
 * loops share playPositionSeconds: one uploads it every updateIntervalMillis, the other saves it
 * locally every five seconds. Courses with studyStatus 2 or recordStatus 1 skip every server
 * report, and each request id is kept in requestIds so pending calls can be cancelled together.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import api.UrlUtils;
import api3.LorlevexApiRequests;
import api3.StudyTimeStore;
import app.constants.AppConstants;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.launch.ShareHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse10.master.entity.UserInfo;
import lorlevex.adapter.SubCourseListAdapter;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCourseInfoReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexVideoUpdateTimeReply;
import pip.PipManager;
import pip2.CastPipController;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zplayer.library.ZPlayer;

import java.util.List;

import okhttp3.Response;

/**
 * Also implements ZPlayer.p_2: of its four callbacks, b and e move the player to
 * getCurrentPlaySecond, and c and d do nothing.
 */
public class LorlevexCourseDetailVideoPlayActivity extends BaseVideoPlayActivity
      implements View.OnClickListener, ZPlayer.p_2
{
   private ImageView coverImage;
   private ZRecyclerView recommendRecyclerView;
   private TextView teacherText;
   private TextView teacherNoteText;
   private TextView titleText;
   private TextView belongText;
   private TextView releaseDateText;
   private TextView durationText;
   private TextView studyHoursText;
   private ImageView playButton;
   private ImageView examButton;
   private SubCourseListAdapter recommendAdapter;
   private RelativeLayout playerControlLayout;
   /**
    * Latest course detail from loadCourseInfo; uploadPlayProgress, initData and the onClick
    * branches do nothing while it is null.
    */
   private LorlevexSubCourseListReply.DataBean courseInfo;
   /**
    * Copies of courseInfo's status pair, taken in loadCourseInfo; initData reads these copies
    * rather than courseInfo.
    */
   private int studyStatus;
   private int recordStatus;
   private List<LorlevexSubCourseListReply.DataBean> subCourseList;
   private int totalElements;
   private String courseId;
   private String className;
   /**
    * Slots 0, 2, 4, 5 and 7 are written by loadCourseInfo, loadSubCourses, uploadPlayProgress,
    * submitStudyComplete and submitPlayRecord; a newer request overwrites its slot's older id, and
    * the whole array goes to RequestHelper.cancelRequests.
    */
   private String[] requestIds = new String[8];
   /**
    * Next page requested by loadSubCourses; reset to 0 on refresh and advanced only while fewer
    * items than totalElements are shown.
    */
   private int pageIndex = 0;
   /**
    * Position the server last accepted; 0 means none yet, which makes isValidPlayPosition accept
    * any position.
    */
   private long lastRecordedSeconds;
   private long updateIntervalMillis = 10000L;
   /**
    * Held in seconds and multiplied by 1000 wherever the player is seeked.
    */
   private long playPositionSeconds;        // 播放位置
   private boolean hasStartedPlayback;
   private boolean isPlayCompleted;        // 是否播放完成
   private boolean isBackPressed = false;
   private boolean isFirstLoad = true;     // 默认第一次加载
   private int selectedIndex = -1;
   private com.zcolin.gui.a_2 loadingDialog;
   private Handler updateHandler = new Handler();
   /**
    * Each run uploads and then re-posts itself, so the loop lasts until removeCallbacks; posting
    * it again without removing first would start a second parallel loop.
    */
   private Runnable updateRunnable = new Runnable()
   {
      public void run() {
         LorlevexCourseDetailVideoPlayActivity.this.uploadPlayProgress();
         LorlevexCourseDetailVideoPlayActivity.this.updateHandler.postDelayed(LorlevexCourseDetailVideoPlayActivity.this.updateRunnable, LorlevexCourseDetailVideoPlayActivity.this.updateIntervalMillis);
      }

   };
   private final long heartbeatIntervalMillis = 5000L;
   private Handler heartbeatHandler = new Handler();
   /**
    * Saves the position locally every 5000 ms, independent of whether the server upload succeeds.
    */
   private Runnable heartbeatRunnable = new Runnable()
   {
      public void run() {
         LorlevexCourseDetailVideoPlayActivity.this.saveLocalProgress();
         LorlevexCourseDetailVideoPlayActivity.this.heartbeatHandler.postDelayed(LorlevexCourseDetailVideoPlayActivity.this.heartbeatRunnable, 5000L);
      }

   };

   @Override
   protected int getLayoutId()
   {
      return R.layout.activity_lorlevex_sub_course_detail_video_play;
   }

   /**
    * Binds the layout views, builds the list header, wires all click and list callbacks, then
    * sizes and configures the ZPlayer taken from the layout and returns it.
    */
   @Override
   protected ZPlayer createPlayer()
   {
      playButton = (ImageView) getView(R.id.iv_play);
      final ZPlayer videoPlayer = (ZPlayer) getView(R.id.view_player);
      coverImage = (ImageView) getView(R.id.iv_video_cover);
      playerControlLayout = (RelativeLayout) getView(R.id.rl_player_control);
      recommendRecyclerView = (ZRecyclerView) getView(R.id.recyclerview_recommend);
      // The header is a separately inflated layout, so its views are looked up on headView instead
      // of through getView.
      final LinearLayout headView = (LinearLayout) LayoutInflater.from(this.mActivity).inflate(
            R.layout.lorlevex_sub_course_detail_list_header_view, null);

      teacherText = (TextView) headView.findViewById(R.id.tv_teacher);
      teacherNoteText = (TextView) headView.findViewById(R.id.tv_teacher_note);
      titleText = (TextView) headView.findViewById(R.id.tv_title);
      belongText = (TextView) headView.findViewById(R.id.tv_belong_value);
      releaseDateText = (TextView) headView.findViewById(R.id.tv_release_value);
      durationText = (TextView) headView.findViewById(R.id.tv_duration_value);
      studyHoursText = (TextView) headView.findViewById(R.id.tv_study_hours_value);
      examButton = (ImageView) headView.findViewById(R.id.iv_exam);
      examButton.setOnClickListener(this);

      playButton.setOnClickListener(this);

      teacherNoteText.setOnClickListener(this);
      belongText.setOnClickListener(this);
      recommendAdapter = new SubCourseListAdapter();
      recommendRecyclerView.setAdapter(recommendAdapter);
      recommendRecyclerView.J(true);
      recommendRecyclerView.p(headView);
      // Any PipManager window is hidden and released before this player is configured.
      PipManager.getInstance().hide();
      PipManager.getInstance().release();
      recommendAdapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2
            <LorlevexSubCourseListReply.DataBean>()
      {
         @Override
         public void onItemClick(View view, int position, LorlevexSubCourseListReply.DataBean item) {
            // Clearing isFirstLoad makes reloadData start the new course at once instead of
            // waiting for the play button.
            LorlevexCourseDetailVideoPlayActivity.this.isFirstLoad = false;
            LorlevexCourseDetailVideoPlayActivity.this.selectedIndex = -1;
            // Resetting to 0 keeps the first report for the new course from being compared with
            // the old course's last accepted seconds.
            LorlevexCourseDetailVideoPlayActivity.this.lastRecordedSeconds = 0;
            //先 获得课程ID
            LorlevexCourseDetailVideoPlayActivity.this.courseId = item.id;
            //后 获取课程信息
            LorlevexCourseDetailVideoPlayActivity.this.loadCourseInfo();
         }

      });

      recommendRecyclerView.V(new ZRecyclerView.d_2()
      {
         @Override
         public void onRefresh() {
            // A refresh starts the list again from page 0 and re-enables loading more.
            LorlevexCourseDetailVideoPlayActivity.this.pageIndex = 0;
            LorlevexCourseDetailVideoPlayActivity.this.recommendRecyclerView.setNoMore(false);
            LorlevexCourseDetailVideoPlayActivity.this.loadSubCourses(0);

            //播放时不刷新课程信息
            if (!videoPlayer.o0()) {
               loadCourseInfo();
            }
         }

         @Override
         public void onLoadMore() {
            // Load-more passes 1 so the next page is appended rather than replacing the list.
            LorlevexCourseDetailVideoPlayActivity.this.loadSubCourses(1);
         }

      });

      recommendRecyclerView.A();
      // Height follows the screen width at a 400:670 ratio; a 1080 px width gives 1080 * 400 / 670
      // = 644 px after integer division.
      videoPlayer.getLayoutParams().height = ScreenUtil.getScreenWidth(this.mActivity) * 400 / 670;

      videoPlayer.G0(true).P0(false)
            .O0(false)
            .N0(true)
            .Q0(false)
            .H0(new ZPlayer.n_2()
            {
               @Override
               public void a(boolean full) {
                  LorlevexCourseDetailVideoPlayActivity.this.getWindow().clearFlags(1);
               }

            })
            .r0(new Runnable()
            {
               @Override
               public void run() {
                  // Progress is uploaded before submitStudyComplete, so the last position is sent
                  // before the end record.
                  videoPlayer.K0();
                  LorlevexCourseDetailVideoPlayActivity.this.uploadPlayProgress();
                  LorlevexCourseDetailVideoPlayActivity.this.submitStudyComplete();

               }

            })
            .v0(new ZPlayer.q_2()
            {
               @Override
               public void onPrepared() {
                  // When the player reports onPrepared, isFirstLoad is cleared and a start record
                  // is sent for this course.
                  LorlevexCourseDetailVideoPlayActivity.this.isFirstLoad = false;
                  //上报播放记录
                  LorlevexCourseDetailVideoPlayActivity.this.submitPlayRecord();

               }

            })
            .M0("fitParent")
            .I0(this);
      return videoPlayer;
   }

   @Override
   protected void onToolBarRightBtnClick() {
      super.onToolBarRightBtnClick();
      // With AppConstants.storeKey set, the share title is an invitation sentence naming it;
      // otherwise it is the course name.
      String title = "";
      if (AppConstants.storeKey != null) {
         title = "我正在灯塔-干部学习网参加" + AppConstants.storeKey + ",邀请你一起来参加";
      } else {
         title = this.courseInfo.name;
      }
      // Reads courseInfo.name, which loadCourseInfo sets before it shows the "分享" text on this
      // button; the link carries the current courseId.
      ShareHelper.shareWithoutQqAndQzone(this.mActivity, title, this.courseInfo.name,
            HttpUrlLorlevex.SHARE_BASE + "/#/contentShare?id=" + this.courseId,
            "https://app.example/img/wx-icon.png");
   }

   @Override
   protected void onCreate(@Nullable Bundle instance) {
      super.onCreate(instance);

      // Three guards run in order: login, then the ROLE_NC_WEB role, then a courseId from the
      // bundle; failing any one shows a toast and finishes.
      if (!UserSession.isLogin()) {
         ToastUtil.toastShort("请先登录...");
         finish();
         return;
      }
      UserInfo userInfo = UserSession.getUserInfo();
      boolean hasPrivlege = false;
      // The loop does not stop at the first match; any matching role grants access.
      for (UserInfo.Role role : userInfo.roles) {
         if (role.roleName.equals("ROLE_NC_WEB")) {
            hasPrivlege = true;
         }
      }
      if (!hasPrivlege) {
         ToastUtil.toastShort("没有权限");
         finish();
         return;
      }

      if (this.mBundle != null) {
         this.courseId = this.mBundle.getString("courseId");
         this.className = this.mBundle.getString("className");
      }
      // A missing courseId also covers a null mBundle, since the field then keeps its null
      // default.
      if (this.courseId == null) {
         ToastUtil.toastShort("数据传递错误!");
         this.finish();
      } else {
         ActivityRouter.registerActivity(LorlevexCourseDetailVideoPlayActivity.class);
      }
   }

   /**
    * Sends the end-of-study record; on success both loops stop and the local seconds are cleared,
    * so a later load resumes from the server's studyTimes alone.
    */
   private void submitStudyComplete() {
      // 已学习完成的课程不再提交
      if (courseInfo.studyStatus == 2 ||
            courseInfo.recordStatus == 1) {
         return;
      } else {

         requestIds[5] = LorlevexApiRequests.endPlayRecord(courseId, new ZResponse<LorlevexVideoUpdateTimeReply>
               (LorlevexVideoUpdateTimeReply.class)
         {
            @Override
            public void onError(int errcode, String msg) {
               ToastUtil.toastShort(msg);
            }

            @Override
            public void onSuccess(Response response, LorlevexVideoUpdateTimeReply lorlevexVideoUpdateTimeReply) {
               // 移除定时上报播放进度任务
               updateHandler.removeCallbacks(updateRunnable);
               heartbeatHandler.removeCallbacks(heartbeatRunnable);
               StudyTimeStore.getInstance().clearStudyTime(LorlevexCourseDetailVideoPlayActivity.this.courseId);
               // RESULT_OK tells the caller the study state changed.
               mActivity.setResult(Activity.RESULT_OK);
            }
         });
      }
   }

   /**
    * After a course switch (isFirstLoad false) playback starts straight away; on the first load
    * the user starts it with the play button.
    */
   private void reloadData() {
      initData();
      if (!isFirstLoad) {
         // 直接播放
         playVideo();
      }
   }

   /**
    * Loads the current course into the player at playPositionSeconds and restarts both progress
    * loops.
    */
   private void playVideo() {
      String path = courseInfo.resourcePath;
      if (this.videoPlayer == null ||
            TextUtils.isEmpty(path)) {
         // Without a player or a path, the play button is hidden and the cover shows the
         // placeholder.
         playButton.setVisibility(View.INVISIBLE);
         coverImage.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
         return;
      }
      playButton.setVisibility(View.VISIBLE);
      if (path != null) {
         // Spaces are URL-encoded, so "my clip.mp4" becomes "my%20clip.mp4".
         path = path.replace(" ", "%20");
      }
      // Absolute http or https paths are used as they are; any other path is appended to a fixed
      // video base URL.
      if (path.startsWith("http://") || path.startsWith("https://")) {
         videoPlayer.B0(path);
         // The int cast applies before the multiply, so 750 s becomes a 750000 ms seek.
         videoPlayer.E0((int) playPositionSeconds * 1000, false);
      } else {
         videoPlayer.B0("http://video.example/dyjy/video/" + path);
         videoPlayer.E0((int) playPositionSeconds * 1000, false);
      }
      playerControlLayout.setVisibility(View.GONE);
      // 移除定时上报播放进度任务
      updateHandler.removeCallbacks(updateRunnable);
      // Removing before posting leaves exactly one loop of each kind running after a course
      // switch.
      heartbeatHandler.removeCallbacks(heartbeatRunnable);
      updateHandler.postDelayed(updateRunnable, updateIntervalMillis);
      heartbeatHandler.postDelayed(heartbeatRunnable, 5000L);
   }

   /**
    * Fills the header from courseInfo; an exception is printed and swallowed, so a failure midway
    * leaves the remaining views unchanged.
    */
   private void initData() {
      try {
         if (courseInfo == null) {
            return;
         }
         // L0 is called only for courses not yet finished by the status pair.
         if (studyStatus != 2 &&
               recordStatus != 1) {
            videoPlayer.L0();
         }
         playerControlLayout.setVisibility(View.VISIBLE);
         this.setToolbarTitle("" + this.courseInfo.name);
         // The course name is stored under the key "calssname".
         SPUtil.putString("calssname", "" + this.courseInfo.name);
         titleText.setText("" + this.courseInfo.name);
         ImageLoaderUtils.displayImage(mActivity, UrlUtils.getFullUrl(courseInfo.courseCover), coverImage);
         teacherText.setText(courseInfo.teacher);
         teacherNoteText.setText(courseInfo.teacherProfile);
         titleText.setText(courseInfo.name);
         belongText.setText(courseInfo.introduction);
         releaseDateText.setText(courseInfo.publishDate);
         durationText.setText(courseInfo.courseDuration + "分钟");
         studyHoursText.setText(courseInfo.creditHour + "学时");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   protected void onToolBarLeftBtnClick() {
      this.onBackPressed();
   }

   @Override
   public void b() {
      videoPlayer.setPosition(getCurrentPlaySecond());
   }

   @Override
   public void c() {
   }

   @Override
   public void d() {
   }

   @Override
   public void e() {
      videoPlayer.setPosition(getCurrentPlaySecond());
   }

   /**
    * Returns the later of the recorded position and the player's current position, in seconds.
    */
   private int getCurrentPlaySecond() {
      int second = 0;
      // 用户拖动的不算
      try {
         // The comparison is in milliseconds: with 200 s recorded, a player at 150000 ms gives
         // 200, while 260000 ms gives 260.
         if ((playPositionSeconds * 1000) > videoPlayer.getCurrentPosition()) {
            second = (int) playPositionSeconds;
         } else {
            second = videoPlayer.getCurrentPosition()/1000;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return second;
   }


   /**
    * Fetches course detail; onFinished runs the setup only if courseInfo is non-null, which
    * includes a value left from an earlier load.
    */
   private void loadCourseInfo() {
      requestIds[0] = LorlevexApiRequests.getCourseInfo(courseId, new ZResponse<LorlevexCourseInfoReply>(
            LorlevexCourseInfoReply.class)
      {
         @Override
         public void onSuccess(Response response, LorlevexCourseInfoReply courseInfoReply) {
            try {
               courseInfo = courseInfoReply.data;
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         @Override
         public void onFinished() {
            super.onFinished();
            if (LorlevexCourseDetailVideoPlayActivity.this.courseInfo != null) {
               LorlevexCourseDetailVideoPlayActivity.this.setToolbarRightBtnText("分享");
               // The exam button is shown only when the course has an assessementId.
               if (TextUtils.isEmpty(LorlevexCourseDetailVideoPlayActivity.this.courseInfo.assessementId)) {
                  LorlevexCourseDetailVideoPlayActivity.this.examButton.setVisibility(View.GONE);
               } else {
                  LorlevexCourseDetailVideoPlayActivity.this.examButton.setVisibility(View.VISIBLE);
               }
               videoPlayer.L0();
               // The local value comes from StudyTimeStore, which the heartbeat loop fills.
               playPositionSeconds = StudyTimeStore.getInstance().getStudyTime(LorlevexCourseDetailVideoPlayActivity.this.courseId);
               Log.d("timerecord", "本地存储时间" + playPositionSeconds);
               studyStatus = LorlevexCourseDetailVideoPlayActivity.this.courseInfo.studyStatus;
               recordStatus = LorlevexCourseDetailVideoPlayActivity.this.courseInfo.recordStatus;

               // 和服务器端对比，取最大值
               long courseStudyTime = LorlevexCourseDetailVideoPlayActivity.this.courseInfo.studyTimes;
               // Keeps the larger of local and server seconds: local 120 with server 90 resumes at
               // 120, local 30 with server 90 resumes at 90.
               if (playPositionSeconds > courseStudyTime) {
                  playPositionSeconds = playPositionSeconds;
               } else {
                  playPositionSeconds = courseStudyTime;
               }
               // Finished courses get K0 and the rest get L0, using the same status pair that
               // stops reporting.
               if (studyStatus == 2 ||
                     recordStatus == 1) {
                  videoPlayer.K0();
               } else {
                  videoPlayer.L0();
               }
               // Filling views and possibly auto-playing happen only after the resume position is
               // set, so playback starts from it.
               reloadData();
            }
         }

         @Override
         public void onError(int errcode, String msg) {
            ToastUtil.toastShort(msg);
         }

      });
   }


   /**
    * The flag is set before the upload, so an upload error while leaving shows no dialog.
    */
   @Override
   public void onBackPressed() {
      super.onBackPressed();
      isBackPressed = true;
      uploadPlayProgress();
   }

   /**
    * Routes clicks from the teacher note, the course introduction, the play button and the exam
    * button; the two text views open a dialog with the full text.
    */
   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.tv_teacher_note) {
         if (courseInfo != null) {
            com.zcolin.gui.a_2.e(this).g(courseInfo.teacherProfile).show();
         }

      } else if (id == R.id.tv_belong_value) {
         if (courseInfo != null) {
            com.zcolin.gui.a_2.e(this).g(courseInfo.introduction).show();
         }

      } else if (id == R.id.iv_play) {
         if (videoPlayer == null || courseInfo == null) {
            return;
         }
         String path = courseInfo.resourcePath;
         if (path != null) {
            // The encoded path is written back into courseInfo, so later calls such as playVideo
            // see it already encoded.
            courseInfo.resourcePath = path.replace(" ", "%20");
            if (courseInfo.resourcePath.startsWith("http://") || courseInfo.resourcePath.startsWith("https://")) {
               // Starts from the resume position in milliseconds, with the same
               // absolute-or-base-URL rule as playVideo.
               videoPlayer.A0(courseInfo.resourcePath, (int) playPositionSeconds * 1000);
            } else {
               videoPlayer.A0("http://video.example/dyjy/video/" + courseInfo.resourcePath, (int) playPositionSeconds * 1000);
            }
            playerControlLayout.setVisibility(View.GONE);

            // The loops are posted only on the first tap, so repeated taps do not stack extra
            // loops.
            if (!hasStartedPlayback) {
               updateHandler.postDelayed(updateRunnable, updateIntervalMillis);
               heartbeatHandler.postDelayed(heartbeatRunnable, 5000L);
               hasStartedPlayback = true;
            }

            mActivity.setResult(Activity.RESULT_OK);

            //设置边看边投
            CastPipController.getInstance()
                  .setSession(courseInfo.resourceContent, courseInfo.resourceContent, 0.0, "123123", courseInfo
                        .resourcePath);
         }
      } else if (id == R.id.iv_exam) {
         // The exam opens only when courseInfo has an assessementId.
         if (courseInfo == null || TextUtils.isEmpty(courseInfo.assessementId)) {
            ToastUtil.toastShort("无随堂测试");
            return;
         }
         // LorlevexAnswerActivity receives a Bundle under "data" with type "exam" and the
         // assessment id under "ExamId".
         Intent intent = new Intent(this, LorlevexAnswerActivity.class);
         Bundle bundle = new Bundle();
         bundle.putString("type", "exam");
         bundle.putString("ExamId", courseInfo.assessementId);
         intent.putExtra("data", bundle);
         this.startActivity(intent);

      }
   }

   /**
    * Sends the start-of-play record once the player reports onPrepared; finished courses are
    * skipped and a success needs no handling.
    */
   public void submitPlayRecord() {
      // 已学习完成无需再上报
      if (courseInfo.studyStatus == 2 ||
            courseInfo.recordStatus == 1) {
         return;
      } else {
         requestIds[7] = LorlevexApiRequests.startPlayRecord(courseId, courseInfo.resourceType, new ZResponse
               <BaseReplyBeanLorlevex>
               (BaseReplyBeanLorlevex.class)
         {
            @Override
            public void onError(int errcode, String msg) {
               ToastUtil.toastShort(msg);
            }

            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex baseReplyBean) {
            }
         });
      }
   }

   /**
    * Reports playPositionSeconds to the server when the course is unfinished and the position
    * passes isValidPlayPosition.
    */
   public void uploadPlayProgress() {
      if (courseInfo == null ||
            courseInfo.studyStatus == 2 ||
            courseInfo.recordStatus == 1) {
         return;
      }
      try {
         if (!isValidPlayPosition()) {
            return;
         }
         // The value is captured so onSuccess records the seconds that were sent, even if the
         // field changes before the reply.
         final long seconds = playPositionSeconds;
         requestIds[4] = LorlevexApiRequests.reportCourseProgress(courseId, seconds, new ZResponse<LorlevexVideoUpdateTimeReply>
               (LorlevexVideoUpdateTimeReply.class)
         {
            @Override
            public void onError(int errcode, String msg) {
               if (videoPlayer != null) {
                  videoPlayer.Z0();
               }
               // After back is pressed the error is dropped, so no dialog appears over a closing
               // screen.
               if (isBackPressed) {
                  return;
               }
               try {
                  // Any earlier dialog is dismissed first so repeated failures do not stack
                  // dialogs.
                  if (loadingDialog != null && loadingDialog.isShowing()) {
                     loadingDialog.dismiss();
                  }
                  loadingDialog = com.zcolin.gui.a_2.e(LorlevexCourseDetailVideoPlayActivity.this);
                  // The dialog cannot be cancelled; confirming it stops both loops, cancels every
                  // tracked request and closes the screen.
                  loadingDialog.d(new com.zcolin.gui.c_2.c_3()
                  {
                     @Override
                     public boolean submit() {
                        updateHandler.removeCallbacks(updateRunnable);
                        heartbeatHandler.removeCallbacks(heartbeatRunnable);
                        RequestHelper.cancelRequests(LorlevexCourseDetailVideoPlayActivity.this.requestIds);
                        finish();
                        return true;
                     }

                  }).g(msg).setIsCancelAble(false).show();
               } catch (Exception ex) {
                  ex.printStackTrace();
               }
            }

            @Override
            public void onSuccess(Response response, LorlevexVideoUpdateTimeReply upload) {
               // The next upload must then report a later position, or isValidPlayPosition rejects
               // it.
               lastRecordedSeconds = seconds;
            }
         });
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Writes the refreshed position to StudyTimeStore for this course, skipping an empty courseId
    * or a position of 0 or less.
    */
   private void saveLocalProgress() {
      // Called for its side effect of refreshing playPositionSeconds from the player; the returned
      // result is ignored.
      isValidPlayPosition();
      if (TextUtils.isEmpty(courseId) || playPositionSeconds <= 0) {
         return;
      }
      StudyTimeStore.getInstance().saveStudyTime(playPositionSeconds, courseId);
   }

   /**
    * Refreshes playPositionSeconds from the player once it is past 0, as a side effect, then clamps it to the course
    * length. courseDuration is in minutes, so 12.5 gives a 750 s cap. Once playback is marked
    * complete, the position is forced to that cap.
    */
   private boolean isValidPlayPosition() {
      // A reading of 0 s keeps the previous value, so the resume position set before playback
      // starts is kept.
      long currentSeconds = videoPlayer.getCurrentPosition() / 1000;
      if (currentSeconds > 0) {
         playPositionSeconds = currentSeconds;
      }
      long duration = (long) (courseInfo.courseDuration * 60.0F);
      if (isPlayCompleted || playPositionSeconds > duration) {
         playPositionSeconds = duration;
      }
      // Nothing accepted yet, or a position of 0, is always allowed.
      if (playPositionSeconds == 0 ||
            lastRecordedSeconds == 0) {
         return true;
      }
      // 非法的时间
      if (playPositionSeconds <= lastRecordedSeconds ||
            playPositionSeconds > (duration + 60L)) {
         // A position that has not passed the last accepted value is refused: with 300 accepted,
         // 300 is refused and 310 is allowed.
         return false;
      }
      return true;
   }

   public void onResume() {
      super.onResume();
      if (videoPlayer != null) {
         videoPlayer.x0();
      }
   }

   public void onPause() {
      super.onPause();
      if (videoPlayer != null) {
         videoPlayer.u0();
         // Progress is also uploaded whenever the screen pauses, as long as a player exists.
         uploadPlayProgress();
      }
   }

   @Override
   protected void onStop() {
      super.onStop();
      if (videoPlayer != null) {
         videoPlayer.Z0();
      }
   }

   /**
    * Timers and pending requests are stopped before super.onDestroy so no callback runs against
    * the destroyed screen.
    */
   protected void onDestroy() {
      if (videoPlayer != null) {
         videoPlayer.s0();
      }
      updateHandler.removeCallbacks(updateRunnable);
      heartbeatHandler.removeCallbacks(heartbeatRunnable);
      RequestHelper.cancelRequests(requestIds);
      super.onDestroy();
   }

   /**
    * Loads a page of 20 video courses; dataSourceType 0 replaces the list and any other value
    * appends.
    */
   public void loadSubCourses(final int dataSourceType) {
      requestIds[2] = LorlevexApiRequests.getSubCourseList(this.pageIndex, 20, AppConstants.storeName, "VIDEO", null,
            new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class)
            {
               @Override
               public void onFinished() {
                  super.onFinished();
                  // onSuccess stores the page and onError clears subCourseList, so onFinished only
                  // adds items after a non-empty successful page.
                  if (LorlevexCourseDetailVideoPlayActivity.this.subCourseList != null &&
                        !LorlevexCourseDetailVideoPlayActivity.this.subCourseList.isEmpty()) {
                     LorlevexCourseDetailVideoPlayActivity.this.setRecommendList(LorlevexCourseDetailVideoPlayActivity.this
                           .subCourseList, dataSourceType == 0);
                     // With totalElements 45, pages of 20 give 20 and 40 items, which advance
                     // pageIndex, then 45, which reaches the total and calls S instead.
                     if (LorlevexCourseDetailVideoPlayActivity.this.recommendAdapter.getItemCount() >= LorlevexCourseDetailVideoPlayActivity.this
                           .totalElements &&
                           LorlevexCourseDetailVideoPlayActivity.this.recommendAdapter.getItemCount() != 0) {
                        LorlevexCourseDetailVideoPlayActivity.this.recommendRecyclerView.S(
                              true,
                              20,
                              LorlevexCourseDetailVideoPlayActivity.this.recommendAdapter.getDatas()
                        );
                     } else {
                        ++LorlevexCourseDetailVideoPlayActivity.this.pageIndex;
                     }
                  }
                  LorlevexCourseDetailVideoPlayActivity.this.recommendRecyclerView.W();
               }

               @Override
               public void onSuccess(Response response, LorlevexSubCourseListReply courseListReply) {
                  if (courseListReply != null) {
                     // totalElements is replaced by each reply's count.
                     LorlevexCourseDetailVideoPlayActivity.this.subCourseList = courseListReply.datalist;
                     LorlevexCourseDetailVideoPlayActivity.this.totalElements = courseListReply.totalelements;
                  }
               }

               @Override
               public void onError(int errcode, String msg) {
                  LorlevexCourseDetailVideoPlayActivity.this.subCourseList = null;
                  // A failed refresh sets the adapter's data to null, while a failed load-more
                  // passes null to addDatas.
                  LorlevexCourseDetailVideoPlayActivity.this.setRecommendList(null, dataSourceType == 0);
               }

            });
   }

   /**
    * Creates and attaches the adapter first if it is missing, then replaces or appends its data.
    */
   public void setRecommendList(List<LorlevexSubCourseListReply.DataBean> list, boolean replace) {
      if (recommendAdapter == null) {
         recommendAdapter = new SubCourseListAdapter();
         recommendRecyclerView.setAdapter(recommendAdapter);
      }
      if (replace) {
         recommendAdapter.setDatas(list);
      } else {
         recommendAdapter.addDatas(list);
      }
   }
}
