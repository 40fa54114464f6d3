/*
 * Checks the personal centre's share list against the server's store. The adapter's contents must
 * equal, in order, the stored shares of branch org-1001. The private mark must sit only on the row
 * stored as private. The first row's menu must make a share private and then delete it, with each
 * change seen both in the store and on screen. The test edits the shared ezbShares list, so a
 * snapshot taken when the test object is built is written back after each run. The mark and choose
 * helpers find rows by adapter position, and choose drives the row menu through the latest dialog.
 */
package com.pelvivel.appezhibu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.bean.ezb.LearnRecordShareItemBean;
import com.pelvivel.ezhibu.R;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The personal centre's "我的分享" lists the member's stored shares, private ones too. */
@RunWith(RobolectricTestRunner.class)
public class EzbShareListTest {

    /**
     * The deep copy is taken at construction, before the test edits the list, so the after-hook
     * restores the original records rather than the edited ones.
     */
    private final JsonArray seeded = AppRun.server().store.list("ezbShares").deepCopy();

    @After
    public void closeTheApp() {
        AppRun.close();
        JsonArray shares = AppRun.server().store.list("ezbShares");
        while (shares.size() > 0) shares.remove(0);
        shares.addAll(seeded);
    }

    @Test
    public void myShareListsTheStoredShares() {
        Activity shares = EzbShareRun.myShares();
        List<String> listed = AppRun.waitFor("the shares", () -> {
            RecyclerView r = shares.findViewById(R.id.baserecycleview_recycler_view1);
            List<String> out = new ArrayList<>();
            for (Object o : ((BaseQuickAdapter<?, ?>) r.getAdapter()).getData()) out.add(((LearnRecordShareItemBean) o).getContent());
            // An empty list returns null, so the wait continues until the adapter holds data.
            return out.isEmpty() ? null : out;
        });
        List<String> stored = new ArrayList<>();
        for (JsonElement e : AppRun.server().store.list("ezbShares")) {
            JsonObject o = e.getAsJsonObject();
            // Only shares of branch org-1001 belong in the list, so records of other branches are
            // dropped before the comparison below.
            if ("org-1001".equals(o.get("branchId").getAsString())) stored.add(o.get("content").getAsString());
        }
        assertTrue(stored.containsAll(Arrays.asList("学习党章的一点体会：坚持理论联系实际。", "读《习近平谈治国理政》第四卷笔记。")));
        // List equality compares order too, so the screen must show the shares in store order.
        assertEquals(stored, listed);
        // The share rows wrap their content, so both shares show at once.
        AppRun.waitFor("the title and both shares", () -> AppRun.texts(shares.getWindow().getDecorView()).containsAll(Arrays.asList("我的分享", "学习党章的一点体会：坚持理论联系实际。", "读《习近平谈治国理政》第四卷笔记。")));
        // The share stored private shows its mark; the public one shows none.
        AppRun.onScreen(AppRun.waitFor("the private mark", () -> mark(shares, 1)));
        assertNull(mark(shares, 0));
        // A row's menu icon makes the share private, then deletes it.
        JsonObject first = AppRun.server().store.find("ezbShares", "id", "share-1");
        // Row 0 is share-1 in store order, so the menu action on the first row must change this
        // stored record.
        choose(shares, "设为私密");
        AppRun.waitFor("the share made private", () -> first.get("isPrivate").getAsBoolean());
        AppRun.onScreen(AppRun.waitFor("the new private mark", () -> mark(shares, 0)));
        choose(shares, "删除分享");
        // Both conditions must hold: the record is gone from the store and its text is gone from
        // the list.
        AppRun.waitFor("the share deleted", () -> AppRun.server().store.find("ezbShares", "id", "share-1") == null
                && !AppRun.texts(shares.getWindow().getDecorView()).contains("学习党章的一点体会：坚持理论联系实际。"));
    }

    /** The 私密 mark shown in the row at the position, or null. */
    private static View mark(Activity shares, int position) {
        RecyclerView r = shares.findViewById(R.id.baserecycleview_recycler_view1);
        RecyclerView.ViewHolder row = r.findViewHolderForAdapterPosition(position);
        // A row that is not laid out has no holder, which gives null here just as a public share
        // does.
        return row == null ? null : EzbRun.find(row.itemView, "私密");
    }

    /** Taps the first row's menu icon (24dp, on the screen) and picks the option. */
    private static void choose(Activity shares, String option) {
        RecyclerView r = shares.findViewById(R.id.baserecycleview_recycler_view1);
        MyRun.tap(AppRun.onScreen(AppRun.waitFor("the first row", () -> r.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.iv_type), 24));
        MyRun.tapText(AppRun.waitFor(option, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a dialog that is showing and already contains the option counts, so a dialog
            // left from the previous choice is not tapped.
            return d != null && d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains(option) ? d.getWindow().getDecorView() : null;
        }), option);
    }
}
