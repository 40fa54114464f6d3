/*
 * Holds one shared video view that can move into a floating window. The constructor creates the
 * view on the application context and registers it with VideoViewManager under "pip". It also
 * builds the float controller and window. show detaches the view, attaches the float controller
 * with the current states and displays the window; hide removes the window. While floating is set,
 * pause, resume and release do nothing, and isPlaying reports false.
 */
package pip;

import com.pelvolin.lighthouse.common.basevideoview.controller.FloatController;
import com.pelvolin.lighthouse10.common.video.FloatView;
import com.pelvivel.libutils.app.BaseApp;

import com.melvinor.libscreen.entity.RemoteItem1;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class PipManager {

    private int position = -1;
    private String videoId;
    private final FloatView floatView;//浮窗
    private final FloatController controller;
    private final VideoView videoView;
    private Class targetClass;
    private String url;
    private String title;
    private String subtitle;
    private boolean floating;
    private static PipManager instance;

    public PipManager() {
        videoView = new VideoView(BaseApp.get());
        VideoViewManager.instance().add(videoView, "pip");
        controller = new FloatController(BaseApp.get());
        floatView = new FloatView(BaseApp.get(), 0, 0);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds: 3725000 gives 01:02:05. Hours are not
     * wrapped.
     */
    private String formatDuration(long time) {
        int s = (int) (time / 1000);
        int seconds = s % 60;
        int m = s / 60;
        int minutes = m % 60;
        int h = s / 3600;
        return String.format("%02d:%02d:%02d", h, minutes, seconds);
    }

    /**
     * Creates the instance on the first call; the constructor stays public, so other instances can
     * still be made.
     */
    public static PipManager getInstance() {
        if (instance == null) {
            synchronized (PipManager.class) {
                if (instance == null) {
                    instance = new PipManager();
                }
            }
        }
        return instance;
    }

    public void pause(){
        if(floating) return;
        videoView.pause();
    }

    /**
     * Does nothing while floating, so hide must run first. It detaches the view, drops its
     * controller and clears position and targetClass.
     */
    public void release(){
        if(floating)return;
        VideoViewUtils.removeViewFormParent(videoView);
        videoView.release();
        videoView.setVideoController(null);
        position = -1;
        targetClass = null;
    }

    public void resume(){
        if(floating) return;
        videoView.resume();
    }

    public void setVideoInfo(String title,String url,String subtitle,String videoId) {
        this.title = title;
        this.url = url;
        this.subtitle = subtitle;
        this.videoId = videoId;
    }

    public void show(){
        if(floating) return;
        VideoViewUtils.removeViewFormParent(videoView);
        videoView.setVideoController(controller);
        // Copying the states lets the controller show the current play state at once.
        controller.setPlayState(videoView.getCurrentPlayState());
        controller.setPlayerState(videoView.getCurrentPlayerState());
        floatView.addView(videoView);
        floatView.show();
        floating = true;
    }

    public void hide() {
        if(!floating) return;
        floatView.removeFromWindow();
        // The video view is left detached with the float controller still set, so callers must
        // re-add it.
        VideoViewUtils.removeViewFormParent(videoView);
        floating = false;
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public RemoteItem1 createPlayInfo() {
        // The full duration, not the current position, is formatted. Position is sent as 0, with a
        // fixed resolution and videoId in three slots.
        long curPosition = videoView.getDuration();
        String duration = formatDuration(curPosition);
        return new RemoteItem1(title, subtitle, url, 0L, duration, "1920x1068",videoId,videoId,videoId);
    }

    public boolean isFloating() {
        return floating;
    }

    public boolean isPlaying() {
        if(floating) return false;
        return videoView.isPlaying();
    }

    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }
}
