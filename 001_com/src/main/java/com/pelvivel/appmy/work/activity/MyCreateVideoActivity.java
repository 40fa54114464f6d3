/*
 * Plays one user-created video resource fetched by id and shows its title, type, creation time and
 * rich-text body. It can also move playback into a floating window, or stop playback and open the
 * cast device list. onCreate picks the id source from the StartFloatWindowtype and PIPManagerid
 * keys in ConfigStore and from PipManager's floating state. It then requests the detail through
 * MyCreateInfoPresenter and stores this screen's id and the "wdcz" type for the next launch.
 * onMyCreateSuccess keeps the returned bean, which switchNextVideo later uses to start playback.
 */
package com.pelvivel.appmy.work.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.util.ClickGuard;
import com.pelvolin.frame.util.ScreenUtil;

import cast.CastCallback;
import config.ConfigStore;

import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse10.common.basevideoview.BaseVideoActivity;
import com.pelvolin.lighthouse10.common.touping.DeviceListActivitys;
import com.pelvolin.lighthouse10.common.widget.richtext.RichTextView;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appmy.R;
import com.pelvivel.biz2.bean.work.MyCreateListBean;
import com.pelvivel.biz2.presenter.work.MyCreateInfoPresenter;
import com.pelvivel.biz2.view.work.MyCreateView;
import com.melvinor.libscreen.manager.ControlManager;
import com.melvinor.libscreen.manager.DeviceManager;

import pip.PipManager;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

@ActivityParam(isImmerse = false, isShowToolBar = false)
public class MyCreateVideoActivity extends BaseVideoActivity
        implements View.OnClickListener, MyCreateView {

    private TextView tv_title, tv_type, tv_time;
    private StandardVideoController controller;
    private RichTextView rich_text;
    private ImageView thumb, startPlay, ivReplay, iv_fullscreen;
    private VideoView videoView;
    private FrameLayout playerContainer;
    private MyCreateInfoPresenter myCreateInfoPresenter;
    /**
     * Detail id requested in onCreate, taken from the intent's "id" extra or from the stored
     * PIPManagerid.
     */
    private String id;
    /**
     * Null until onMyCreateSuccess runs; switchNextVideo checks for that, but other readers do
     * not.
     */
    private MyCreateListBean.MyCreateBean myCreateBean;
    private FSNavBar navbar;
    private ImageView iv_touping1;
    private ConstraintLayout top;
    private NestedScrollView ns_count;

    /**
     * Stops playback on the cast device through ControlManager, then asks it to stop casting.
     */
    private void stop() {
        ControlManager.getInstance().stopPlay();
        stopCast();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_create_pic1;
    }

    @Override
    public String getIdentifier() {
        return null;
    }

    private void switchNextVideo() {
        // Does nothing until onMyCreateSuccess has set myCreateBean. Its addrList must not be
        // empty; only the first address is played.
        if (myCreateBean == null) {
            return;
        }
        videoView.setUrl(myCreateBean.addrList.get(0));
        videoView.start();
        mPIPManager.setVideoInfo(myCreateBean.title,
                myCreateBean.resourceContent, myCreateBean.id, myCreateBean.addrList.get(0));
    }

    private PipManager mPIPManager;
    private String StartFloatWindowtype;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code startFloatWindow uses for the overlay-permission screen; if
        // the permission is still missing, nothing happens and this screen stays open.
        if (requestCode == 10000) {
            if (Settings.canDrawOverlays(this)) {
                mPIPManager.show();
                mPIPManager.resume();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the floating player is playing, back only removes the stored PIPManagerid and
        // leaves this screen open; otherwise back works as usual.
        if (mPIPManager.isPlaying()) {
            ConfigStore.getInstance().remove("PIPManagerid");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // The play button and the controller's start button both play the first address of the
        // loaded resource.
        if (view.getId() == R.id.iv_play) {
            switchNextVideo();
        } else if (view.getId() == R.id.iv_left) {
            finish();
        } else if (view.getId() == R.id.iv_fullscreen) {
            startFloatWindow();
        } else if (view.getId() == R.id.start_play) {
            switchNextVideo();
        } else if (view.getId() == R.id.iv_replay) {
            videoView.d(true);
        } else if (view.getId() == R.id.iv_touping1) {
            // Runs only when ClickGuard.check() returns true, and stops local playback and casting
            // before the device search starts and DeviceListActivitys opens.
            if (ClickGuard.check()) {
                stop();
                DeviceManager.getInstance().startSearch();
                startActivity(new Intent(this, DeviceListActivitys.class));
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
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

        mPIPManager = PipManager.getInstance();
        videoView = getVideoViewManager().b("pip");
        controller = new StandardVideoController(this);


        controller.N("资源详情", false);
        startPlay = controller.findViewById(R.id.start_play);
        ivReplay = controller.findViewById(R.id.iv_replay);
        thumb = controller.findViewById(R.id.thumb);

        iv_fullscreen = findViewById(R.id.iv_fullscreen);
        iv_touping1 = findViewById(R.id.iv_touping1);

        iv_fullscreen.setOnClickListener(this);
        iv_touping1.setOnClickListener(this);
        startPlay.setOnClickListener(this);
        ivReplay.setOnClickListener(this);

        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        videoView.setVideoController(controller);



        StartFloatWindowtype = ConfigStore.getInstance().get("StartFloatWindowtype");

        // With no stored type this is a fresh launch: this class becomes the floating player's
        // target and the id comes from the intent.
        if (StartFloatWindowtype == null || "".equals(StartFloatWindowtype)) {
            mPIPManager.setTargetClass(MyCreateVideoActivity.class);
            id = getIntent().getStringExtra("id");
        } else {

            if (mPIPManager.isFloating()) {
                // A floating player left by this screen ("wdcz") with a stored id is taken back:
                // the window is hidden, its id reused, and the controller set to the running
                // player's player and play states.
                if (StartFloatWindowtype.equals("wdcz")) {

                    if (ConfigStore.getInstance().get("PIPManagerid") != null) {
                        mPIPManager.hide();
                        id = ConfigStore.getInstance().get("PIPManagerid");
                        controller.setPlayerState(videoView.getCurrentPlayerState());
                        controller.setPlayState(videoView.getCurrentPlayState());
                    } else {
                        // Without a stored id here, and for any other type at the matching else
                        // below, the floating window is hidden and this class becomes the target
                        // with the intent's id.
                        videoView.t();
                        mPIPManager.hide();

                        mPIPManager.setTargetClass(MyCreateVideoActivity.class);

                        id = getIntent().getStringExtra("id");
                    }
                } else {

                    videoView.t();
                    mPIPManager.hide();

                    mPIPManager.setTargetClass(MyCreateVideoActivity.class);

                    id = getIntent().getStringExtra("id");
                }
            } else {
                mPIPManager.setTargetClass(MyCreateVideoActivity.class);
                id = getIntent().getStringExtra("id");
            }

        }


        myCreateInfoPresenter.getData("/gwapi/ezb/api/v1/inter/branchResource/detail", id);
        // Stored so a later launch can tell the floating window came from this screen and reuse
        // this id.
        ConfigStore.getInstance().put("PIPManagerid", id);
        ConfigStore.getInstance().put("StartFloatWindowtype", "wdcz");
        playerContainer.addView(videoView);
        int width = ScreenUtil.getScreenWidth(mActivity);
        // Keeps a 670:400 width-to-height ratio; for example, a 1080-pixel-wide screen gives 1080
        // * 400 / 670 = 644 after integer division.
        int height = width * 400 / 670;
        playerContainer.getLayoutParams().height = height;

    }


    @Override
    protected void onDestroy() {

        // The presenter is released before super.onDestroy and the floating player after it.
        if (myCreateInfoPresenter != null) {
            myCreateInfoPresenter.onDestory();
        }

        super.onDestroy();
        mPIPManager.release();
    }

    @Override
    public void onMyCreateSuccess(MyCreateListBean myCreateListBean) {


        // Expects non-null data with at least one address; the first address goes to PipManager
        // and is also loaded as the thumbnail image.
        myCreateBean = myCreateListBean.data;

        tv_title.setText(myCreateBean.title);
        tv_type.setText("视频");
        tv_time.setText(myCreateBean.createTime);
        rich_text.setRichTextWithBar(myCreateBean.resourceContent);


        PipManager.getInstance().setVideoInfo(myCreateBean.title,
                myCreateBean.resourceContent, myCreateBean.id, myCreateBean.addrList.get(0));

        GlideUtils.INSTANCE.loadLarge(this, myCreateBean.addrList.get(0), thumb);

    }

    @Override
    public void onMyCreateFail(String s) {

    }

    @Override
    public void onMyCreateNodata(String s) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Activity pause and resume are passed on to PipManager.
        mPIPManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPIPManager.resume();
    }

    public void startFloatWindow() {
        if (!Settings.canDrawOverlays(this)) {
            //若未授权则请求权限
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 10000);
        } else {
            // With permission already granted, the floating player is shown and resumed and this
            // activity finishes; onActivityResult runs the same steps once permission is granted.
            mPIPManager.show();
            mPIPManager.resume();
            finish();
        }
    }


    /**
     * 停止投屏
     */
    private void stopCast() {
        // On success the cast state is recorded as STOPED; errors are ignored.
        ControlManager.getInstance().stopCast(new CastCallback() {
            @Override
            public void onSuccess() {
                ControlManager.getInstance().setCastState(ControlManager.CastState.STOPED);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

}
