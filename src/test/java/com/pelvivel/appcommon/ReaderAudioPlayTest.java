/*
 * Sets up Robolectric so the chapter's audio URL has a known length, overlays may be drawn and the
 * player service is bound. It then opens the reader and feeds its web view the bridge messages
 * that ask the app to play one chapter. It follows the floating mini player ("musicFloat") into
 * PlayerActivity, checks the toast from the play-mode button, and closes the mini player. The
 * checks read the static playing state of PlayManager and the float that EasyFloat keeps by tag.
 */
package com.pelvivel.appcommon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lzf.easyfloat.EasyFloat;
import com.pelvivel.appcommon.musicplayer.activity.PlayerActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.appmusicplayer.R;
import com.pelvolin.appmusicplayer.player.MusicPlayerService;
import com.pelvolin.appmusicplayer.player.PlayManager;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A book's reader page hands a chapter to the app's player, which plays it; its mini player opens the playing screen. */
@RunWith(RobolectricTestRunner.class)
public class ReaderAudioPlayTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aChapterFromTheReaderPlaysAndOpensThePlayingScreen() {
        String track = AppRun.server().baseUrl() + "/audio/chapter-1.mp3";
        // The track gets a duration of 180000 ms (three minutes) and a preparation delay of 0.
        // Without registered info, the shadow media player has nothing to play for this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // The mini player is a system overlay, so Settings.canDrawOverlays must report true.
        ShadowSettings.setCanDrawOverlays(true);
        // The system binds the player service (Robolectric binds none by itself).
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate. The next line makes any
        // bindService call to this component receive the service's own binder.
        MusicPlayerService service = Robolectric.setupService(MusicPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class),
                service.onBind(new Intent(app, MusicPlayerService.class)));

        Activity reader = CoreRun.reader();
        WebView page = AppRun.waitFor("the reader page", () -> CoreRun.first(reader.getWindow().getDecorView(), WebView.class));
        // These two URLs are given in the order the page's bridge sends them: first a notice that
        // a message is queued, then the queue itself as the reply to _fetchQueue. The queue holds
        // one playWindow message whose list holds the one chapter, with the track as its file.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://__QUEUE_MESSAGE__/");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/[{\"handlerName\":\"playWindow\",\"data\":"
                + "{\"curPos\":0,\"curPro\":0,\"detail\":{\"list\":[{\"issueId\":\"1\",\"issueName\":\"第一章 资产者和无产者\","
                + "\"resourceName\":\"共产党宣言\",\"file\":\"" + track + "\",\"jpg\":\"\"}]}}}]");

        // getFloatView returns null until the float with this tag exists.
        View mini = AppRun.waitFor("the mini player", () -> EasyFloat.getFloatView("musicFloat"));
        // Playing alone is not enough here: the mini player must also show the chapter's name.
        AppRun.waitFor("the chapter playing", () -> PlayManager.isPlaying() && AppRun.texts(mini).contains("第一章 资产者和无产者"));
        mini.findViewById(R.id.musicplayer_control_info).performClick();
        Activity playing = MyRun.started(reader, PlayerActivity.class);
        CoreRun.shown(playing, "第一章 资产者和无产者");
        // Its controls sit below its title bar; the mode button turns list loop into single repeat.
        View bar = playing.findViewById(com.pelvivel.common.R.id.toolbar);
        View mode = playing.findViewById(com.pelvivel.common.R.id.playModeIv);
        // The lambda waits for layout: both views need a height, and the mode button's on-screen
        // top must be at or below the bar's bottom edge.
        AppRun.waitFor("the controls below the title bar", () -> {
            int[] at = new int[2];
            mode.getLocationOnScreen(at);
            return bar.getHeight() > 0 && mode.getHeight() > 0 && at[1] >= bar.getBottom();
        });
        mode.performClick();
        // The toast read here is the one raised by the click just before it.
        assertEquals("单曲循环", ShadowToast.getTextOfLatestToast());

        // The mini player's close stops the chapter.
        mini.findViewById(R.id.close).performClick();
        // After the close, the test waits for both playback to stop and the float to be removed.
        AppRun.waitFor("the player to stop", () -> !PlayManager.isPlaying() && EasyFloat.getFloatView("musicFloat") == null);
    }
}
