/*
 * Moves a player's view between its page container and a floating window for picture-in-picture,
 * and reacts to the player's PiP and casting callbacks. bind must run first: it stores the player,
 * the container and layout params the view returns to, and the activity used for the permission
 * check and navigation, and the other methods use these without null checks. onPipStart asks for
 * the overlay permission if it is missing and otherwise calls enterPip, which moves the player
 * view into floatView and stops playback; exitPip undoes this while the app is in the foreground
 * and releases the player otherwise. The inPip flag keeps enter and exit from running twice.
 */
package pip2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.pelvolin.frame.app.AppContext;
import com.pelvolin.lighthouse.common.touping.DeviceListActivitys;
import com.pelvolin.lighthouse10.common.video.FloatView;
import com.pelvolin.lighthouse.common.video.PipControlView;
import com.melvinor.libscreen.manager.ControlManager;

import cast.CastCallback;

import app.util.ClickGuard;

import listener.PipStartListener;
import listener.PipStopListener;

public abstract class BasePipController<T extends PipPlayer> implements PipStartListener, PipStopListener {
    /**
     * Request code for the overlay settings screen launched by onPipStart, so its result can be
     * recognised.
     */
    private static final int REQUEST_OVERLAY_PERMISSION = 10000;

    protected int status = -1;
    protected final FloatView floatView;
    protected T player;
    private ViewGroup parentContainer;
    private ViewGroup.LayoutParams layoutParams;
    private Activity activity;
    protected Class activityClass;
    public boolean inPip;
    private PipControlView controlView;

    protected BasePipController() {
        floatView = new FloatView(AppContext.getContext(), 0, 0);
    }

    private void removeFromParent(View view) {
        ViewParent parentView = view.getParent();
        if (parentView != null) {
            ((ViewGroup) parentView).removeView(view);
        }
    }

    private void stopCasting() {
        ControlManager.getInstance().stop();
        listenForCastStop();
    }

    @Override
    public void onPipStart() {
        // The floating window needs the overlay permission; ask for it first
        if (!Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            // enterPip is not called on this branch; the window appears only on a later onPipStart
            // or enterPip call.
            activity.startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
        } else {
            enterPip();
        }
    }

    @Override
    public void onOpenDevices() {
        // When ClickGuard.canClick() returns false the tap is ignored; otherwise casting stops and
        // the screen manager is reset before the device list opens.
        if (ClickGuard.canClick()) {
            stopCasting();
            com.melvinor.libscreen.manager.ScreenManager.getInstance().reset();
            Intent intent = new Intent(activity, DeviceListActivitys.class);
            activity.startActivity(intent);
        }
    }

    public void bind(T player, ViewGroup parent, ViewGroup.LayoutParams layoutParams, Activity activity) {
        this.player = player;
        this.parentContainer = parent;
        this.layoutParams = layoutParams;
        this.activity = activity;
    }

    public void togglePlayback(boolean resume) {
        if (resume) {
            player.play();
        } else {
            player.stop();
        }
    }

    public void enterPip() {
        if (inPip) return;
        // The view must leave its current parent before floatView can add it, since an Android
        // View can have only one parent.
        removeFromParent(player.getView());
        floatView.addView(player.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams matchParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A new control view is created on each entry and added after the player view.
        controlView = new PipControlView(AppContext.getContext());
        controlView.setHideActivity(activity);
        floatView.addView(controlView, matchParent);
        player.disablePipMode();
        floatView.show();
        // togglePlayback(false) calls player.stop(), not pause().
        togglePlayback(false);
        inPip = true;
    }

    public void exitPip() {
        if (!inPip) return;
        inPip = false;
        floatView.dismiss();
        removeFromParent(player.getView());
        // In the foreground the view goes back into the container with the layout params saved by
        // bind and playback resumes; otherwise it is not re-attached.
        if (AppUtils.isAppForeground()) {
            parentContainer.addView(player.getView(), layoutParams);
            togglePlayback(true);
            player.enablePipMode();
        } else {
            // The player is released only when the app is in the background.
            player.release();
        }
    }

    private void listenForCastStop() {
        ControlManager.getInstance().setStopCallback(new CastCallback() {
            @Override
            public void onSuccess() {
                // On a successful stop the shared cast state is set to STOPED.
                ControlManager.getInstance().setCastState(ControlManager.CastState.STOPED);
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void onStopCasting() {
        stopCasting();
    }

    public void exit() {
        exitPip();
    }

    public Class getActivityClass() {
        return activityClass;
    }

    public int getStatus() {
        // Asked of the player on each call rather than kept in a field.
        return player.getPlaybackState();
    }

    public void setActivityClass(Class activityClass) {
        this.activityClass = activityClass;
    }

    public void pausePlayer() {
        player.pause();
    }
}
