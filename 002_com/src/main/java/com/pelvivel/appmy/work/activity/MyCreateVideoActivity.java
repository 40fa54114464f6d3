/*
 * Shows one of the user's created video resources and plays it in a video view that is shared with
 * a floating picture-in-picture window. onCreate finds the views and attaches a
 * StandardVideoController to the "pip" video view. It then reads values stored in MMKV to decide
 * whether to take back a video already in the floating window or start fresh, and asks
 * MyCreateInfoPresenter for the detail. onMyCreateSuccess fills the text, thumbnail and PIPManager
 * data. Lifecycle calls are forwarded to PIPManager, and the screen can hand playback to the
 * floating window or stop casting and open the device list.
 */
package com.pelvivel.appmy.work.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.basevideoview.BaseVideoActivity;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.common.touping.DeviceListActivitys;
import com.pelvolin.lighthouse.common.util.MultiClickUtils;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appmy.R;
import com.pelvivel.biz2.bean.work.MyCreateListBean;
import com.pelvivel.biz2.presenter.work.MyCreateInfoPresenter;
import com.pelvivel.biz2.view.work.MyCreateView;
import com.melvinor.libscreen.callback.ControlCallback;
import com.melvinor.libscreen.manager.ClingManager;
import com.melvinor.libscreen.manager.ControlManager;
import com.melvinor.libscreen.mmkv.MmkvUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 我的创作 -视频
 */
@ActivityParam(isImmerse = false,isShowToolBar = false)
public class MyCreateVideoActivity extends BaseVideoActivity implements View.OnClickListener , MyCreateView {


    private ImageView iv_touping1;
    private RichTextView rich_text;
    private TextView tv_title;
    private TextView tv_type;
    private TextView tv_time;
    private NestedScrollView ns_count;
    private FSNavBar navbar;
    private ConstraintLayout top;
    /**
     * Created and bound in onCreate; onDestroy releases it before the activity is torn down.
     */
    private MyCreateInfoPresenter myCreateInfoPresenter;

    private ImageView iv_fullscreen;

    private PIPManager mPIPManager;
    private VideoView videoView;


    private StandardVideoController controller;
    private FrameLayout playerContainer;
    private ImageView startPlay;
    private ImageView ivReplay;
    private ImageView thumb;

    /**
     * Stays null until onMyCreateSuccess runs, which is why switchNextVideo checks it before
     * touching addrList.
     */
    private MyCreateListBean.MyCreateBean myCreateBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_create_pic1;
    }
    /**
     * Read from the MMKV key "StartFloatWindowtype"; the value "wdcz" is the one this activity
     * writes at the end of onCreate.
     */
    private String StartFloatWindowtype;
    /**
     * Resource id sent to the presenter: either the intent extra "id" or, when a floating video
     * from this screen is taken back, the stored "PIPManagerid".
     */
    private String id_2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myCreateInfoPresenter = new MyCreateInfoPresenter();
        myCreateInfoPresenter.onCreate(this);
        top = findViewById(R.id.top);
        ns_count = findViewById(R.id.ns_count);
        navbar = findViewById(R.id.nav_bar);
        tv_title = findViewById(R.id.tv_title);
        tv_type = findViewById(R.id.tv_type);
        tv_time = findViewById(R.id.tv_time);
        rich_text = findViewById(R.id.rich_text);
        navbar.getLeftImageView().setOnClickListener(this);

        playerContainer = findViewById(R.id.player_container);
        mPIPManager = PIPManager.getInstance();
        // The video view is fetched from the manager under the key "pip" rather than created here,
        // so later branches either keep its current state or release it.
        videoView = getVideoViewManager().get("pip");
        controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("资源详情", false);

        // These buttons belong to the controller's default components, so they can only be found
        // after addDefaultControlComponent has added them.
        startPlay = controller.findViewById(R.id.start_play);
        ivReplay = controller.findViewById(R.id.iv_replay);
        thumb = controller.findViewById(R.id.thumb);

        iv_fullscreen = findViewById(R.id.iv_fullscreen);
        iv_touping1 = findViewById(R.id.iv_touping1);

        iv_fullscreen.setOnClickListener(this);
        iv_touping1.setOnClickListener(this);

        startPlay.setOnClickListener(this);
        ivReplay.setOnClickListener(this);

        videoView.setScreenScaleType(0);
        videoView.setVideoController(controller);
        StartFloatWindowtype = MmkvUtils.getInstance().get_common("StartFloatWindowtype");
        // Decision table: no stored type, or no floating window running, means a first visit with
        // the intent id. A running window opened by another screen ("wdcz" not matched) has its
        // video released before this screen claims PIPManager. A running "wdcz" window with a
        // stored id is taken back.
        if (null != StartFloatWindowtype && !"".equals(StartFloatWindowtype)) {
            String PIPManagerid;
            if (mPIPManager.isStartFloatWindow()) {
                if(StartFloatWindowtype.equals("wdcz")){
                    PIPManagerid = MmkvUtils.getInstance().get_common("PIPManagerid");

                    // Only null is checked, so an empty stored id still takes the take-back
                    // branch.
                    if(null != PIPManagerid){
                        mPIPManager.stopFloatWindow();
                        id_2 = MmkvUtils.getInstance().get_common("PIPManagerid");

                        // Copies the player and play states into the new controller so its buttons
                        // match a video that was already playing or paused in the floating window.
                        controller.setPlayerState(videoView.getCurrentPlayerState());
                        controller.setPlayState(videoView.getCurrentPlayState());
                    }else{
                        videoView.release();
                        mPIPManager.stopFloatWindow();
                        mPIPManager.setActClass(MyCreateVideoActivity.class);
                        id_2 = getIntent().getStringExtra("id");
                    }
                }else {
                    //当前正在播放的视频不是activity
                    videoView.release();
                    mPIPManager.stopFloatWindow();
                    mPIPManager.setActClass(MyCreateVideoActivity.class);
                    id_2 = getIntent().getStringExtra("id");
                }
            } else {
                mPIPManager.setActClass(MyCreateVideoActivity.class);
                //第一次走
                id_2 = getIntent().getStringExtra("id");
            }
        } else {
            mPIPManager.setActClass(MyCreateVideoActivity.class);
            //第一次走
            id_2 = getIntent().getStringExtra("id");
        }
        // The request and the two MMKV writes run on every path. A later launch while the floating
        // window is open therefore finds "wdcz" and this id and can take the video back.
        myCreateInfoPresenter.getData("/grzq/api/v1/inter/branchResource/detail",id_2);
        MmkvUtils.getInstance().set_common("PIPManagerid",id_2);
        MmkvUtils.getInstance().set_common("StartFloatWindowtype", "wdcz");

        // Height is width × 400 / 670 in integer arithmetic. For example, a 1080 px screen gives
        // 432000 / 670 = 644 px.
        playerContainer.addView(videoView);
        //调整播放器大小
        playerContainer.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;
    }

    private void switchNextVideo() {
        // Does nothing until onMyCreateSuccess has set myCreateBean. Its addrList must not be
        // empty; only the first address is played.
        if (myCreateBean == null) {
            return;
        }
        videoView.setUrl(myCreateBean.addrList.get(0));
        videoView.start();

        mPIPManager.setDataPictureTP(myCreateBean.title, myCreateBean.resourceContent, myCreateBean.id, myCreateBean.addrList.get(0));

    }


    @Override
    public void onClick(View view) {
        // start_play and iv_play both start the first address, iv_replay restarts the current
        // video, and iv_fullscreen moves playback into the floating window.
        if (view.getId() == R.id.iv_play) {
            switchNextVideo();
        } else if (view.getId() == R.id.iv_left) {
            finish();
        } else if (view.getId() == R.id.iv_fullscreen) {
            startFloatWindow();
        } else if (view.getId() == R.id.start_play) {
            switchNextVideo();
        } else if (view.getId() == R.id.iv_replay) {
            videoView.replay(true);
        }else if (view.getId() == R.id.iv_touping1) {
            // The cast flow only continues when isFastClick returns true; a false result drops the
            // click.
            if (!MultiClickUtils.isFastClick()) {
                //点击过快
            } else {
                stop();
                ClingManager.getInstance().startClingService();
                startActivity(new Intent(this, DeviceListActivitys.class));
            }
        }
    }
    /**
     * The screen-cast callback is unregistered first, then the stop request is sent.
     */
    private void stop() {
        ControlManager.getInstance().unInitScreenCastCallback();
        stopCast();
    }

    private void stopCast() {
        ControlManager.getInstance().stopCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                // On success the shared ControlManager state is set to STOPED, so other users of
                // ControlManager see that casting has ended.
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
    @Override
    public void onMyCreateSuccess(MyCreateListBean bean) {
        // bean.data must not be null and addrList must have at least one entry: index 0 is used
        // for both the PIPManager data and the Glide thumbnail.
        myCreateBean = bean.data;
        tv_title.setText(myCreateBean.title);
        tv_type.setText("视频");
        tv_time.setText(myCreateBean.createTime);
        rich_text.setRichTextWithBar(myCreateBean.resourceContent);
        PIPManager.getInstance().setDataPictureTP(myCreateBean.title, myCreateBean.resourceContent, myCreateBean.id,myCreateBean.addrList.get(0));
        GlideUtils.INSTANCE.loadLarge(this, myCreateBean.addrList.get(0) ,thumb);

    }

    @Override
    public void onMyCreateNodata(String msg) {

    }

    @Override
    public void onMyCreateFail(String msg) {

    }

    @Override
    public String getIdentifier() {
        // Returns null for this view's identifier.
        return null;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback pause and resume follow the activity's visibility through PIPManager.
        mPIPManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPIPManager.resume();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, and PIPManager is reset after it.
        if(myCreateInfoPresenter != null){
            myCreateInfoPresenter.onDestory();
        }
        super.onDestroy();
        mPIPManager.reset();
    }

    @Override
    public void onBackPressed() {
        // When PIPManager consumes the back press, the activity stays open and the stored
        // "PIPManagerid" is removed, so onCreate's take-back branch no longer sees this id.
        if (mPIPManager.onBackPress()) {
            MmkvUtils.getInstance().remove_common("PIPManagerid");
            return;
        }
        super.onBackPressed();
    }


    /**
     * 开启悬浮窗
     */
    public void startFloatWindow() {
        // From API 23 the overlay permission must be granted in system settings. Without it, the
        // settings screen for this package opens with request code 10000, and onActivityResult
        // continues from there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {//没有悬浮窗权限,去开启悬浮窗权限
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 10000);
        } else {
            mPIPManager.startFloatWindow();
            mPIPManager.resume();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (requestCode) {
                // The permission is checked again because the settings screen can be left without
                // granting it; in that case nothing happens.
                case 10000://悬浮窗权限
                    if (Settings.canDrawOverlays(this)) {//已经获得了悬浮窗权限,开启悬浮窗
                        mPIPManager.startFloatWindow();
                        mPIPManager.resume();
                        finish();
                    }
                    break;
            }
        }
    }

}
