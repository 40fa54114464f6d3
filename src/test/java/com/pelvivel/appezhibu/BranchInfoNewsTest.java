package com.pelvivel.appezhibu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.appezhibu.activity.LearnRecordShareActivity;
import com.pelvivel.appezhibu.activity.XXDTActivity;
import com.pelvivel.appezhibu.fragment.XXDTFragment4;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.bean.ezb.EzbLearningRecordShareBean;
import com.pelvivel.ezhibu.R;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 71 (issue 50): 学习动态, started by its action with no extras as the branch panel's 信息动态
 * starts it, opens with its four pages; its 支部分享 page lists the signed-in member's branch's
 * stored shares, and its add button opens the share form.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchInfoNewsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theBranchSharePageListsTheStoredShares() {
        Activity centre = MyRun.personalCentre();
        centre.startActivity(new Intent(centre.getPackageName() + ".hs.act.slbapp.XXDTActivity"));
        Activity news = AppRun.next(centre, XXDTActivity.class);
        assertTrue(AppRun.texts(news.findViewById(R.id.tl)).containsAll(Arrays.asList("最新", "通知公告", "党务公开", "支部分享")));

        // The share filter shows on 支部分享 only.
        assertFalse(news.findViewById(R.id.iv_shareFilter).isShown());
        MyRun.tapText(news.findViewById(R.id.tl), "支部分享");
        // The pager's slide to the page ends (this test draws no frames to run it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        news.findViewById(R.id.vp).computeScroll();
        AppRun.onScreen(news.findViewById(R.id.iv_shareFilter), 24);
        AppRun.onScreen(news.findViewById(R.id.iv_back));
        View page = MyRun.fragment(news, XXDTFragment4.class).getView();
        RecyclerView list = page.findViewById(R.id.baserecycleview_recycler_view1);
        List<String> listed = AppRun.waitFor("the shares", () -> {
            List<String> out = new ArrayList<>();
            for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((EzbLearningRecordShareBean) o).getTitle());
            return out.isEmpty() ? null : out;
        });
        List<String> stored = new ArrayList<>();
        for (JsonElement e : AppRun.server().store.list("ezbShares")) {
            JsonObject o = e.getAsJsonObject();
            if ("org-1001".equals(o.get("branchId").getAsString()) && !o.get("isPrivate").getAsBoolean()) stored.add(o.get("title").getAsString());
        }
        assertTrue(stored.contains("学习心得"));
        assertEquals(stored, listed);
        // The stored share is a recommended one: its row shows 推荐.
        AppRun.waitFor("the share's row", () -> AppRun.texts(page).containsAll(Arrays.asList("学习心得", "张三", "第一党支部", "推荐")));
        AppRun.onScreen(list.getChildAt(0));

        View add = AppRun.onScreen(page.findViewById(R.id.iv_addShare), 24);
        MyRun.tap(add);
        AppRun.started(news, LearnRecordShareActivity.class.getName());
    }
}
