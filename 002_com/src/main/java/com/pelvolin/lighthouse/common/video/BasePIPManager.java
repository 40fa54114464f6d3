/*
 * Moves a player view between its activity layout and a floating window and back, and drives
 * screen casting for that player. setmVideoView must run first: it stores the player, its original
 * parent, layout params and activity, which the later calls read. startFloatWindow and
 * stopFloatWindow flip mIsShowing, and other methods read that flag to skip repeat calls or to
 * leave a floating video alone. The player's picture-in-picture callbacks enter here and either
 * open the window or stop casting before opening the device list.
 */
package com.pelvolin.lighthouse.common.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.blankj.utilcode.util.ViewUtils;
import com.pelvolin.frame.app.AppUtils;
import com.pelvolin.lighthouse.common.touping.DeviceListActivitys;
import com.pelvolin.lighthouse.common.util.MultiClickUtils;
import com.pelvolin.lighthouse10.common.video.FloatView;
import com.melvinor.libscreen.callback.ControlCallback;
import com.melvinor.libscreen.manager.ClingManager;
import com.melvinor.libscreen.manager.ControlManager;
import com.zplayer.library.OnPictureInPictureListener;
import com.zplayer.library.OnPictureInPictureListener1;

/**
 * Function：画中画管理类
 */
public abstract class BasePIPManager<T extends IVideoInterface> implements OnPictureInPictureListener, OnPictureInPictureListener1 {

    /**
     * -1 means no position is set; reset puts it back to -1.
     */
    protected int mPlayingPosition = -1;
    /**
     * Built once in the constructor with the application context, so the same floating container
     * is reused for every window session.
     */
    protected final FloatView mFloatView;
    protected T mVideoView;
    protected Class mActClass;
    private Activity videoActivity;
    private PipControlView pipControlView;
    public boolean mIsShowing;

    private ViewGroup mParentView;
    private ViewGroup.LayoutParams videoLayoutParams;


    protected BasePIPManager() {
        mFloatView = new FloatView(AppUtils.get(), 0, 0);
    }

    /**
     * 设置VideoView容器
     * **/
    public void setmVideoView(T videoView, ViewGroup parentView, ViewGroup.LayoutParams videoLayoutParams, Activity videoActivity) {
        mVideoView = videoView;
        this.mParentView = parentView;
        this.videoLayoutParams = videoLayoutParams;
        this.videoActivity = videoActivity;
    }

    public void startFloatWindow() {
        if (mIsShowing) {
            return;
        }
        // 1、移除View
        removeFromParent(mVideoView.getVideoView());
        // The player view has just been detached, because Android lets a view have only one
        // parent. These full-size params are used for the overlay control view; the video gets its
        // own full-size params.
        ViewGroup.LayoutParams mFloatParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 2、将VideoView加载到画中画容器里
        mFloatView.addView(mVideoView.getVideoView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A new control view is made for each session. It is added after the video, so it is drawn
        // on top. It receives the activity so its skip button can start activities.
        pipControlView = new PipControlView(AppUtils.get());
        pipControlView.setHideActivity(videoActivity);
        mFloatView.addView(pipControlView, mFloatParams);
        // The player's TP button and its own controls are hidden while floating; stopFloatWindow
        // shows both again.
        mVideoView.sethidefullTP();
        // 3、添加到WindowManager中
        mFloatView.addToWindow();
        showControlView(false);
        mIsShowing = true;
    }

    public void stopFloatWindow() {
        if (!mIsShowing) {
            return;
        }
        // The flag is cleared first, so a repeated call returns at once.
        mIsShowing = false;
        mFloatView.removeFromWindow();
        removeFromParent(mVideoView.getVideoView());
        removeFromParent(pipControlView);
        pipControlView = null;

        // The player goes back into its original parent with the saved layout params only when the
        // app is in the foreground; otherwise it stays detached. onVideoDestory runs in both
        // cases.
        if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            mParentView.addView(mVideoView.getVideoView(), videoLayoutParams);
            showControlView(true);
            mVideoView.setshowfullTP();
        }
        mVideoView.onVideoDestory();
    }

    public void setPlayingPosition(int position) {
        mPlayingPosition = position;
    }

    public int getPlayingPosition() {
        return mPlayingPosition;
    }

    public void pause() {
        if (mVideoView != null) {
            mVideoView.onVideoPause();
        }
    }

    public void resume() {
        if (mVideoView != null) {
            mVideoView.onVideoResume();
        }
    }

    public void reset() {
        if (mIsShowing) {
            return;
        }
        // Skipped while the window is open, so a floating video keeps playing.
        mVideoView.onVideoRelease();
        mPlayingPosition = -1;
        mActClass = null;
    }

    public boolean isStartFloatWindow() {
        return mIsShowing;
    }

    public void setActClass(Class cls) {
        mActClass = cls;
    }

    public Class getActClass() {
        return mActClass;
    }

    public void RomActClass() {
        mActClass = null;
    }

    /**
     * Does nothing for a view without a parent; otherwise the parent is cast to ViewGroup.
     */
    private void removeFromParent(View view) {
        ViewParent viewParent = view.getParent();
        if (viewParent != null) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            viewGroup.removeView(view);
        }
    }

    public int getPlayState() {
        return mVideoView.getPlayState();
    }

    public void finishVideoActivity() {
        stopFloatWindow();
    }

    @Override
    public void onPictureInPicture() {
        // From API 23, drawing over other apps needs a runtime grant. Without it, the settings
        // screen for this package opens with request code 10000 and no window starts in this call,
        // so the window must be triggered again after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(videoActivity)) {
                final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + videoActivity.getPackageName()));
                videoActivity.startActivityForResult(intent, 10000);
            } else {
                //开始悬浮窗
                startFloatWindow();
            }
        } else {
            //开始悬浮窗
            startFloatWindow();
        }
    }

    @Override
    public void onPictureInPictureTP() {
        // Acts only when isFastClick returns true. It then stops any cast, starts the cling
        // service and opens the device list from the video activity.
        if (MultiClickUtils.isFastClick()) {
            stop();
            ClingManager.getInstance().startClingService();
            videoActivity.startActivity(new Intent(videoActivity, DeviceListActivitys.class));
        }
    }

    @Override
    public void onPictureInPictureTPFinish() {
        stop();
    }

    private void stop() {
        // The cast callback is unregistered before the stop request is sent.
        ControlManager.getInstance().unInitScreenCastCallback();
        stopCast();
    }

    private void stopCast() {

        // On success only the cast state is set to STOPED; errors are ignored.
        ControlManager.getInstance().stopCast(new ControlCallback() {
            @Override
            public void onSuccess() {

                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });

    }

    public void showControlView(boolean show) {
        if (show) {
            mVideoView.showControlView();
        } else {
            mVideoView.hideControlView();
        }
    }

    public void togglePlay() {
        mVideoView.togglePlay();
    }
}
