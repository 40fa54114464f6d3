package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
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

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** Job 82: the branch home's 更多 of the friend circle lists the stand-in's posts of its channel, newest first. */
    @Test
    public void theFriendCircleListsThePosts() {
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        View more = AppRun.waitFor("the friend circle's more", () -> branch.findViewById(com.pelvolin.lighthouse.R.id.tv_plan_more));
        assertEquals("更多", ((TextView) more).getText().toString());
        ModuleRun.click(more);
        NewBrisaNixContainerActivity circle = MyRun.started(branch, NewBrisaNixContainerActivity.class);
        List<String> texts = ModuleRun.shown(circle, "第一党支部开展冬季义务植树活动");
        assertTrue(texts.toString(), texts.indexOf("党员志愿者走进社区开展便民服务") >= 0
                && texts.indexOf("党员志愿者走进社区开展便民服务") < texts.indexOf("第一党支部开展冬季义务植树活动"));
        assertFalse(texts.toString(), texts.contains("其他频道的稿件"));
    }
}
