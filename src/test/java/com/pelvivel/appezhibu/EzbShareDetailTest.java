/*
 * Drives the app from the personal centre into one share's detail screen and checks that screen
 * against the server's stored record. The first row of the share list is tapped by its text. The
 * detail screen must then show the text, the branch name and the stored like count, with the count
 * bar laid out below the text. A tap on 点赞 must set the record's favourStatus and raise
 * favourCount by one. The static below helper compares screen positions and is also used by the
 * publish test.
 */
package com.pelvivel.appezhibu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvivel.appezhibu.activity.myShare.MyShareDetailActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.ezhibu.R;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A share opened from "我的分享" shows its text and counts; a like is stored. */
@RunWith(RobolectricTestRunner.class)
public class EzbShareDetailTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aShareShowsItsTextAndTakesALike() {
        Activity shares = EzbShareRun.myShares();
        // Waits until the recycler exists and has bound a holder for position 0; returning null
        // keeps the wait going.
        RecyclerView list = AppRun.waitFor("the first share", () -> {
            RecyclerView r = shares.findViewById(R.id.baserecycleview_recycler_view1);
            return r != null && r.findViewHolderForAdapterPosition(0) != null ? r : null;
        });
        // The row opens on a tap on its text.
        MyRun.tapText(list.findViewHolderForAdapterPosition(0).itemView, "学习党章的一点体会：坚持理论联系实际。");
        Activity detail = MyRun.started(shares, MyShareDetailActivity.class);
        AppRun.waitFor("the share and its branch", () -> AppRun.texts(detail.getWindow().getDecorView()).containsAll(List.of("学习党章的一点体会：坚持理论联系实际。", "第一党支部")));
        JsonObject share = AppRun.server().store.find("ezbShares", "id", "share-1");
        // The count is read before the like, so the final wait can expect exactly likes + 1.
        int likes = share.get("favourCount").getAsInt();
        TextView shown = detail.findViewById(R.id.tv_like);
        AppRun.waitFor("the counts", () -> String.valueOf(likes).contentEquals(shown.getText()));
        // The text sits above the count bar, not under it.
        AppRun.waitFor("the count bar below the text", () -> below(detail.findViewById(R.id.ll_like), detail.findViewById(R.id.tv_content)));
        ModuleRun.tap(detail, "点赞");
        AppRun.waitFor("the like counted", () -> share.get("favourStatus").getAsBoolean() && share.get("favourCount").getAsInt() == likes + 1);
    }

    /** Whether the first view starts below the second one's end on the screen. */
    static boolean below(View lower, View upper) {
        int[] a = new int[2];
        int[] b = new int[2];
        lower.getLocationOnScreen(a);
        upper.getLocationOnScreen(b);
        // A zero-height upper view would let almost any position pass, so it counts as not laid
        // out yet; for example, upper at y=100 with height 50 needs lower at y of at least 150.
        return upper.getHeight() > 0 && a[1] >= b[1] + upper.getHeight();
    }
}
