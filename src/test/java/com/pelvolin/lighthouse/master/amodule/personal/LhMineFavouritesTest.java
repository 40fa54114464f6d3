/*
 * Robolectric test of the favourites screen for a signed-in member: it checks the books, contents
 * and videos tabs and the book rows' edit-mode look, then deletes one video and checks the server
 * store.
 */
package com.pelvolin.lighthouse.master.amodule.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.gson.JsonArray;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhMineFavouritesTest {
    /**
     * Copy of the store's video collects, taken before the deletion; the teardown restores the
     * list from it.
     */
    private JsonArray stored;

    @After
    public void closeTheApp() {
        MineRun.close();
        AppRun.close();
        // The live list is emptied and refilled in place, so the store keeps the same array
        // object.
        JsonArray collects = AppRun.server().store.list("lhmineVideoCollects");
        while (collects.size() > 0) collects.remove(0);
        collects.addAll(stored);
    }

    /** The favourite books (their rows wrap, edit mode greys a row), contents and videos are listed; a video checked in edit mode and deleted is gone. */
    @Test
    public void aFavouriteVideoRemovedIsGone() {
        stored = AppRun.server().store.list("lhmineVideoCollects").deepCopy();
        Activity main = MineRun.signedIn();
        MineRun.tap(main, "我的收藏");
        CollectActivity collect = MineRun.started(CollectActivity.class, main);
        MineRun.tab(collect, "书籍");
        MineRun.shown(collect, "求是");
        MineRun.tap(collect, "编辑");
        View book = MineRun.view(collect, "求是");
        while (book.getId() != R.id.rl_item_reader) book = (View) book.getParent();
        // In edit mode a book row's background is the grey 0xfff1f1f1, and its check icon shows.
        assertEquals(0xfff1f1f1, ((ColorDrawable) book.getBackground()).getColor());
        assertEquals(View.VISIBLE, book.findViewById(R.id.iv_collect_check).getVisibility());
        // A row under half its list's height shows that book rows wrap their content instead of
        // filling the list.
        assertTrue("a book row wraps its content", book.getHeight() < ((View) book.getParent()).getHeight() / 2);
        MineRun.tab(collect, "内容");
        MineRun.shown(collect, "学习贯彻党的二十大精神宣讲");
        MineRun.tab(collect, "视频");
        MineRun.shown(collect, "支部书记谈党建");
        MineRun.tap(collect, "编辑");
        View row = MineRun.view(collect, "红色家书诵读");
        while (row.getId() != R.id.rl_item_news) row = (View) row.getParent();
        // Checking the icon inside the 红色家书诵读 row selects that video for 删除.
        MyRun.tap(row.findViewById(R.id.iv_collect_check));
        MineRun.tap(collect, "删除");
        // Polled until exactly one collect is left in the store.
        AppRun.waitFor("the removal", () -> AppRun.server().store.list("lhmineVideoCollects").size() == 1 ? true : null);
        // The one left is lhmine-v2, so the checked row's entry was the one removed.
        assertEquals("lhmine-v2", AppRun.server().store.list("lhmineVideoCollects").get(0).getAsJsonObject().getAsJsonObject("video").get("id").getAsString());
    }
}
