/*
 * Opens the big classroom's exchange garden from its home page and waits for the post adapter to
 * fill. It then checks that exactly the two expected post names are listed, in order.
 */
package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertEquals;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktFriendCircleActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktFriendCircleListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DtdktFriendCircleTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The exchange garden lists the posts that are not deleted, newest first. */
    @Test
    public void theGardenListsThePostsNewestFirst() {
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "自我革命的历史逻辑");
        LhEduRun.tap(home, "交流园地");
        DtdktFriendCircleActivity list = LhEduRun.started(home, DtdktFriendCircleActivity.class);
        DtdktFriendCircleListAdapter adapter = LhEduRun.adapter(list, DtdktFriendCircleListAdapter.class);
        // Returns null until at least one post is in the adapter. The assertion then compares the
        // whole list, so an extra post or a different order fails the test.
        List<String> names = AppRun.waitFor("the list", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(a -> n.add(a.postName));
            return n.isEmpty() ? null : n;
        });
        assertEquals(List.of("支部学习交流分享", "学习自我革命的几点体会"), names);
    }
}
