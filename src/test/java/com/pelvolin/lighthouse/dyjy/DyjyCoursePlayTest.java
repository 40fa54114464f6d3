package com.pelvolin.lighthouse.dyjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseRankActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DyjyCoursePlayTest {

    @After
    public void closeTheApp() {
        JsonArray plays = AppRun.server().store.list("lhEduCoursePlays");
        while (plays.size() > 0) plays.remove(0);
        JsonArray kept = AppRun.server().store.list("lhVideoCollects");
        while (kept.size() > 0) kept.remove(0);
        LhEduRun.close();
    }

    /** A topic-garden course opens the player with the course's detail; playing it stores the user's play. */
    @Test
    public void aCourseOpensThePlayerAndItsPlayIsStored() {
        DYJYMainActivity home = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        LhEduRun.shown(home, "发展党员工作流程");
        LhEduRun.tapId(home.findViewById(R.id.layout_ztyd_fourItem), R.id.layot_1);
        DYJYCourseVideoPlayActivity player = LhEduRun.started(home, DYJYCourseVideoPlayActivity.class);
        LhEduRun.shown(player, "中共山东省委党校");
        LhEduRun.shown(player, "解读新时代党的建设总要求。");
        assertNotNull("the play button's art", ((ImageView) player.findViewById(R.id.iv_play)).getDrawable());
        // The player lies within the screen, its play button over it at a tappable size.
        AppRun.onScreen(player.findViewById(R.id.view_player));
        AppRun.onScreen(player.findViewById(R.id.iv_play), 24);
        LhEduRun.tapId(player.getWindow().getDecorView(), R.id.iv_play);
        JsonArray plays = AppRun.waitFor("the stored play", () -> {
            JsonArray p = AppRun.server().store.list("lhEduCoursePlays");
            return p.size() > 0 ? p : null;
        });
        assertEquals("5101", plays.get(0).getAsJsonObject().get("courseId").getAsString());
    }

    /** A course of the ranking opens the course player with the course's detail and special. */
    @Test
    public void aRankedCourseOpensThePlayerWithItsDetail() {
        DYJYMainActivity home = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        LhEduRun.shown(home, "发展党员工作流程");
        MyRun.tapText(home.findViewById(R.id.layout_texttoppart), "更多");
        DYJYCourseRankActivity rank = LhEduRun.started(home, DYJYCourseRankActivity.class);
        LhEduRun.tap(rank, "新时代党的建设总要求");
        DYJYCourseDetailVideoPlayActivity player = LhEduRun.started(rank, DYJYCourseDetailVideoPlayActivity.class);
        LhEduRun.shown(player, "中共山东省委党校");
        LhEduRun.shown(player, "学习贯彻党的二十大精神");
        // The player lies within the screen, its play button over it at a tappable size.
        View video = AppRun.onScreen(player.findViewById(R.id.view_player));
        AppRun.onScreen(player.findViewById(R.id.iv_play), 24);
        // 关闭, 收藏 and 分享 lie in one row directly over the player; 关闭 closes the player.
        View row = AppRun.onScreen(player.findViewById(R.id.ll_bottom));
        int[] rowAt = new int[2], videoAt = new int[2];
        row.getLocationInWindow(rowAt);
        video.getLocationInWindow(videoAt);
        assertEquals(rowAt[1] + row.getHeight(), videoAt[1]);
        AppRun.onScreen(player.findViewById(R.id.iv_share), 24);
        android.widget.TextView collect = AppRun.onScreen((android.widget.TextView) player.findViewById(R.id.iv_collect));
        // 收藏 keeps the course (by its classification) among the member's favourites and shows selected in its own colour.
        int plain = collect.getCurrentTextColor();
        MyRun.tapText(row, "收藏");
        com.google.gson.JsonObject kept = AppRun.waitFor("the stored favourite course", () -> {
            for (com.google.gson.JsonElement e : AppRun.server().store.list("lhVideoCollects")) {
                if ("course".equals(e.getAsJsonObject().get("kind").getAsString())) return e.getAsJsonObject();
            }
            return null;
        });
        assertEquals("c-1", kept.get("id").getAsString());
        AppRun.waitFor("收藏 selected", () -> collect.isSelected() ? true : null);
        assertTrue(plain != collect.getCurrentTextColor());
        MyRun.tap(AppRun.onScreen(player.findViewById(R.id.iv_finish), 24));
        assertTrue(player.isFinishing());
    }
}
