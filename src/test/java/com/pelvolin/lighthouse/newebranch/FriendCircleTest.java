/*
 * Drives the branch home's friend-circle section under Robolectric. A post is seeded through
 * ModuleRun.store before the e-branch opens, so the home's list already holds it. The test then
 * checks the header layout, follows 更多 to a container activity, and checks that list's order and
 * channel. The after-step closes the app and restores module state, which the seeded post changed.
 */
package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FriendCircleTest {

    /**
     * Runs after each test, so the post stored here does not reach the next test's data.
     */
    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** The branch home shows the newest posts of the friend circle on screen, under its header (back arrow and branch name); its 更多 lists the stand-in's posts of its channel, newest first. */
    @Test
    public void theFriendCircleListsThePosts() {
        // The post is stored before EBranchTest.eBranch() is called, so it is already there when
        // the home builds its friend list.
        JsonObject mine = new JsonObject();
        mine.addProperty("id", "nfp-mine");
        mine.addProperty("channel_id", "1000165");
        mine.addProperty("title", "第一党支部走访慰问老党员");
        mine.addProperty("channel", "友伴圈");
        mine.addProperty("date_time", "2026-12-14");
        mine.addProperty("appPlay", "0");
        mine.addProperty("img_url", "");
        mine.addProperty("media_type", "0");
        ModuleRun.store("nebFriendPosts", mine);
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        // The home scrolls: its friend list shows all its rows (it does not scroll itself).
        View post = BranchRun.drawn(branch, "第一党支部走访慰问老党员");
        // The friend list does not scroll itself, so the home is scrolled to the post first; the
        // header checks after this rely on on-screen positions.
        AppRun.scrolledTo(post);
        View header = AppRun.onScreen(branch.findViewById(R.id.rl_banner));
        // The back arrow and the branch name must both be direct children of rl_banner, so they
        // stand in one header.
        assertEquals(header, AppRun.onScreen(branch.findViewById(R.id.toolbar_left), 24).getParent());
        assertEquals(header, AppRun.onScreen(branch.findViewById(R.id.tv_branch_name)).getParent());
        // This waits because the more link is looked up until it appears, not read once.
        View more = AppRun.waitFor("the friend circle's more", () -> branch.findViewById(R.id.tv_plan_more));
        assertEquals("更多", ((TextView) more).getText().toString());
        ModuleRun.click(more);
        NewBrisaNixContainerActivity circle = MyRun.started(branch, NewBrisaNixContainerActivity.class);
        List<String> texts = ModuleRun.shown(circle, "第一党支部开展冬季义务植树活动");
        // The >= 0 guard matters: a missing text gives indexOf -1, which would otherwise pass the
        // < comparison. Newest first means this post comes before the tree-planting post.
        assertTrue(texts.toString(), texts.indexOf("党员志愿者走进社区开展便民服务") >= 0
                && texts.indexOf("党员志愿者走进社区开展便民服务") < texts.indexOf("第一党支部开展冬季义务植树活动"));
        // A post from another channel must not appear in this channel's list.
        assertFalse(texts.toString(), texts.contains("其他频道的稿件"));
    }
}
