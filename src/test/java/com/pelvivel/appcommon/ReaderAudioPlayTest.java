package com.pelvivel.appcommon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lzf.easyfloat.EasyFloat;
import com.pelvivel.appcommon.musicplayer.activity.PlayerActivity;
import com.pelvivel.appcommon.web.activity.ListeningWebActivity;
import com.pelvivel.appindexdt.main.fragment.NavMainBookFragment;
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
import org.robolectric.shadows.util.DataSource;

/** Job 85: a book's reader page hands a chapter to the app's player, which plays it; its mini player opens the playing screen. */
@RunWith(RobolectricTestRunner.class)
public class ReaderAudioPlayTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aChapterFromTheReaderPlaysAndOpensThePlayingScreen() {
        String track = AppRun.server().baseUrl() + "/audio/chapter-1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), new ShadowMediaPlayer.MediaInfo(180000, 0));
        ShadowSettings.setCanDrawOverlays(true);
        // The system binds the app's player service (Robolectric binds nothing by itself).
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerService service = Robolectric.setupService(MusicPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class),
                service.onBind(new Intent(app, MusicPlayerService.class)));

        Activity main = CoreRun.main();
        CoreRun.tab(main, "要闻");
        CoreRun.fragment(main, NavMainBookFragment.class).requireView().findViewById(com.pelvivel.appindexdt.R.id.tv_more).performClick();
        Activity library = AppRun.next(main);
        // A category's "more" lists its books; a book opens the reader.
        CoreRun.tapText(library, "马列经典");
        View row = CoreRun.find(library.getWindow().getDecorView(), "马列经典");
        while (row.findViewById(com.pelvivel.appindexdt.R.id.tv_more) == null) row = (View) row.getParent();
        row.findViewById(com.pelvivel.appindexdt.R.id.tv_more).performClick();
        Activity books = AppRun.next(library);
        CoreRun.tapText(books, "资本论");
        Activity reader = MyRun.started(books, ListeningWebActivity.class);
        WebView page = AppRun.waitFor("the reader page", () -> CoreRun.first(reader.getWindow().getDecorView(), WebView.class));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://__QUEUE_MESSAGE__/");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/[{\"handlerName\":\"playWindow\",\"data\":"
                + "{\"curPos\":0,\"curPro\":0,\"detail\":{\"list\":[{\"issueId\":\"1\",\"issueName\":\"第一章 资产者和无产者\","
                + "\"resourceName\":\"共产党宣言\",\"file\":\"" + track + "\",\"jpg\":\"\"}]}}}]");

        View mini = AppRun.waitFor("the mini player", () -> EasyFloat.getFloatView("musicFloat"));
        AppRun.waitFor("the chapter playing", () -> PlayManager.isPlaying() && AppRun.texts(mini).contains("第一章 资产者和无产者"));
        mini.findViewById(R.id.musicplayer_control_info).performClick();
        Activity playing = MyRun.started(reader, PlayerActivity.class);
        CoreRun.shown(playing, "第一章 资产者和无产者");

        // The mini player's close stops the chapter.
        mini.findViewById(R.id.close).performClick();
        AppRun.waitFor("the player to stop", () -> !PlayManager.isPlaying() && EasyFloat.getFloatView("musicFloat") == null);
    }
}
