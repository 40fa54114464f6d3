package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.touping.DeviceListActivitys;
import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsListSiteAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.qhdj.AppRun;
import com.zplayer.library.ZPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhVideoTest {

    @After
    public void closeTheApp() {
        AppRun.server().store.list("lhVideoCollects").remove(favourite());
        DtPIPManager.getInstance().stopFloatWindow();
        ShadowSettings.setCanDrawOverlays(false);
        AppRun.close();
        LhMainRun.restore();
    }

    /** A video banner (media type 1) opens the player with the stored video's title, source and plays; its 小窗 floats the video, its 投屏 lists the devices. */
    @Test
    public void aVideoBannerShowsTheStoredVideo() {
        JsonObject banner = LhMainRun.banner("党章学习视频", "0");
        banner.addProperty("id", "lv-1");
        banner.addProperty("media_type", "1");
        VideoPlayActivity player = LhMainRun.openBanner(banner, VideoPlayActivity.class);
        List<String> texts = LhMainRun.shown(player, "讲习所第一讲：党章学习");
        assertEquals(true, texts.contains("来源：灯塔讲习所") && texts.contains("128次播放") && texts.contains("收藏"));
        // The head view holds the title, plays, origin and share only: the page's one player is the only player.
        LhComRun.laidOut(player, "128次播放");
        assertEquals(1, players(player.getWindow().getDecorView()));
        // The player lies above the recommended list, within the screen, its play button over it.
        View video = AppRun.onScreen(player.findViewById(R.id.view_player));
        assertTrue(video.getBottom() <= player.findViewById(R.id.recyclerview_recommend).getTop());
        AppRun.onScreen(player.findViewById(R.id.iv_play), 24);
        // 关闭, 收藏 and 分享 lie in the one row over the player, which lies directly under it; 分享 opens the share panel.
        View row = AppRun.onScreen(player.findViewById(R.id.ll_bottom));
        assertEquals(top(row) + row.getHeight(), top(video));
        for (int id : new int[]{R.id.iv_finish, R.id.iv_collect, R.id.iv_share}) {
            View control = id == R.id.iv_collect ? AppRun.onScreen(player.findViewById(id)) : AppRun.onScreen(player.findViewById(id), 24);
            assertTrue(top(control) >= top(row) && top(control) + control.getHeight() <= top(row) + row.getHeight());
        }
        player.findViewById(R.id.iv_share).performClick();
        AlertDialog panel = AppRun.waitFor("the share panel", () -> (AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals("分享到", shadowOf(panel).getTitle().toString());
        panel.dismiss();
        // The page's player shows 小窗 and 投屏: with the overlay right, 小窗 opens the float window; 投屏 the device list.
        ShadowSettings.setCanDrawOverlays(true);
        ModuleRun.click(AppRun.onScreen(LhShellRun.shown(player, player.getWindow().getDecorView(), "小窗")));
        DtPIPManager pip = DtPIPManager.getInstance();
        assertTrue(pip.isStartFloatWindow());
        pip.stopFloatWindow();
        ModuleRun.click(AppRun.onScreen(LhShellRun.shown(player, player.getWindow().getDecorView(), "投屏")));
        MyRun.started(player, DeviceListActivitys.class);
    }

    /** A video's page recommends the other video of its column. */
    @Test
    public void aVideoRecommendsTheOtherVideoOfItsColumn() {
        JsonObject banner = LhMainRun.banner("党章学习视频", "0");
        banner.addProperty("id", "lv-1");
        banner.addProperty("media_type", "1");
        VideoPlayActivity player = LhMainRun.openBanner(banner, VideoPlayActivity.class);
        LhMainRun.shown(player, "讲习所第二讲：基层治理");
    }

    /** Signed in, a video's 收藏 is kept as the member's favourite and shows selected in its own colour; the video opened again from its banner shows it collected. */
    @Test
    public void aFavouriteVideoStaysCollectedWhenReopened() {
        JsonObject banner = LhMainRun.banner("党章学习视频", "0");
        banner.addProperty("id", "lv-1");
        banner.addProperty("media_type", "1");
        Activity main = LhMainRun.tapBannerSignedIn(banner);
        VideoPlayActivity player = MyRun.started(main, VideoPlayActivity.class);
        LhMainRun.shown(player, "128次播放");
        TextView collect = AppRun.onScreen((TextView) player.findViewById(R.id.iv_collect));
        assertFalse(collect.isSelected());
        int plain = collect.getCurrentTextColor();
        MyRun.tapText(player.findViewById(R.id.ll_bottom), "收藏");
        JsonObject kept = AppRun.waitFor("the stored favourite", LhVideoTest::favourite);
        assertEquals("13800000001", kept.get("username").getAsString());
        AppRun.waitFor("收藏 selected", () -> collect.isSelected() ? true : null);
        assertNotEquals(plain, collect.getCurrentTextColor());
        MyRun.tap(AppRun.onScreen(player.findViewById(R.id.iv_finish), 24));

        LhMainRun.tapShown(main, "党章学习视频");
        VideoPlayActivity again = MyRun.started(main, VideoPlayActivity.class);
        LhMainRun.shown(again, "128次播放");
        AppRun.waitFor("收藏 shown collected", () -> again.findViewById(R.id.iv_collect).isSelected() ? true : null);
    }

    private static JsonObject favourite() {
        for (com.google.gson.JsonElement e : AppRun.server().store.list("lhVideoCollects")) {
            JsonObject c = e.getAsJsonObject();
            if ("video".equals(c.get("kind").getAsString()) && "lv-1".equals(c.get("id").getAsString())) return c;
        }
        return null;
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static int players(View view) {
        int n = view instanceof ZPlayer ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += players(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    /** A video column banner (operation 2) lists the column's stored videos, newest first. */
    @Test
    public void aVideoColumnBannerListsItsVideos() {
        JsonObject banner = LhMainRun.banner("灯塔讲习所专栏", "2");
        banner.addProperty("link_channel_id", "7001");
        VideoListActivity column = LhMainRun.openBanner(banner, VideoListActivity.class);
        LhMainRun.shown(column, "讲习所第二讲：基层治理");
        List<String> titles = new ArrayList<>();
        for (NewsBean n : LhMainRun.adapter(column, NewsListSiteAdapter.class).getDatas()) titles.add(n.title);
        assertEquals(Arrays.asList("讲习所第二讲：基层治理", "讲习所第一讲：党章学习"), titles);
    }
}
