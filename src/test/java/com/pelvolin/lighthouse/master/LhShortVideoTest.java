package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.adapter.SmallVideoListAdapter;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.OnLineVideoActivity;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.SmallVideoListActivity;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.SmallVideoSearchActivity;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LhShortVideoTest {

    @After
    public void closeTheApp() {
        for (String list : new String[] {"lhm3VideoLikes", "lhmineVideoCollects"}) {
            JsonArray stored = AppRun.server().store.list(list);
            for (int i = stored.size() - 1; i >= 0; i--) {
                if ("lhm3-sv2".equals(stored.get(i).getAsJsonObject().getAsJsonObject("video").get("id").getAsString())) stored.remove(i);
            }
        }
        AppRun.close();
        LhMainRun.restore();
    }

    /** Job 47: the short-video app (dtws) asks for sign-in, then lists the stored short videos, newest first; its search finds by text, and a found video's like and favourite are stored. */
    @Test
    public void theShortVideosAreListedNewestFirst() {
        SlbLoginNewActivity login = LhMainRun.openBanner(LhMainRun.appBanner("灯塔微视", "NATIVE", "dtws", ""), SlbLoginNewActivity.class);
        LhRun.signIn(login);
        SmallVideoListActivity list = MyRun.started(login, SmallVideoListActivity.class);
        SmallVideoListAdapter videos = LhMainRun.adapter(list, SmallVideoListAdapter.class);
        List<String> names = new ArrayList<>();
        for (SmallVideoListReply.DatalistBean v : AppRun.waitFor("the videos", () -> videos.getDatas().isEmpty() ? null : videos.getDatas())) names.add(v.name);
        assertEquals(Arrays.asList("党员志愿者在行动", "村里的新变化"), names);

        // The search lists only the videos that hold the text; the picked one's like and favourite are stored.
        MyRun.tap(list.getToolBarRightBtn());
        SmallVideoSearchActivity search = MyRun.started(list, SmallVideoSearchActivity.class);
        // A search with no result shows the list's empty notice and no views of other screens.
        ((EditText) search.findViewById(R.id.et_search)).setText("没有这样的视频");
        AppRun.onScreen(search.findViewById(R.id.tv_search));
        MyRun.tapText((View) search.findViewById(R.id.et_search).getParent(), "搜索");
        LhComRun.laidOut(search, "暂无数据");
        List<String> none = AppRun.texts(search.getWindow().getDecorView());
        assertEquals(Collections.emptyList(), none.stream().filter(s -> s.equals("小窗") || s.equals("投屏") || s.equals("全屏") || s.matches("\\d+年\\d+月")).collect(Collectors.toList()));
        ((EditText) search.findViewById(R.id.et_search)).setText("志愿者");
        MyRun.tapText((View) search.findViewById(R.id.et_search).getParent(), "搜索");
        SmallVideoListAdapter found = LhMainRun.adapter(search, SmallVideoListAdapter.class);
        List<String> hits = new ArrayList<>();
        for (SmallVideoListReply.DatalistBean v : AppRun.waitFor("the found videos", () -> found.getDatas().isEmpty() ? null : found.getDatas())) hits.add(v.name);
        assertEquals(Collections.singletonList("党员志愿者在行动"), hits);
        View item = LhMainRun.find(search.getWindow().getDecorView(), "党员志愿者在行动");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        MyRun.tap(item);
        OnLineVideoActivity player = MyRun.started(search, OnLineVideoActivity.class);
        // The paging list may not lay its page out under Robolectric, so the player is taken from the screen.
        View likes = AppRun.waitFor("the like button", () -> {
            View shown = (View) currentPlayer(player);
            return shown == null ? null : LhMainRun.find(shown, "♡ 25");
        });
        MyRun.tap(AppRun.onScreen(likes));
        AppRun.waitFor("the stored like", () -> AppRun.server().store.list("lhm3VideoLikes").size() > 0 ? true : null);
        MyRun.tap(((ViewGroup) likes.getParent()).getChildAt(1));
        JsonObject collected = AppRun.waitFor("the stored favourite", () -> {
            for (JsonElement e : AppRun.server().store.list("lhmineVideoCollects")) {
                if ("lhm3-sv2".equals(e.getAsJsonObject().getAsJsonObject("video").get("id").getAsString())) return e.getAsJsonObject();
            }
            return null;
        });
        assertEquals("13800000001", collected.get("username").getAsString());
    }

    private static Object currentPlayer(OnLineVideoActivity player) {
        try {
            java.lang.reflect.Field f = OnLineVideoActivity.class.getDeclaredField("currentPlayer");
            f.setAccessible(true);
            return f.get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
