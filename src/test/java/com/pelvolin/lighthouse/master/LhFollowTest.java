package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.activity.FollowActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.FollowAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhFollowTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** The portal marquee's button opens the follow column, which lists the column's stored news. */
    @Test
    public void theFollowColumnListsItsNews() {
        MainActivity main = LhShellRun.shell();
        View portal = main.getFragByPosition(0).getView();
        LhShellRun.shown(main, portal, "全省组织部长会议召开");
        // The marquee's own 更多 (the app row holds another).
        TextView more = portal.findViewById(R.id.iv_button);
        assertEquals("更多", more.getText().toString());
        MyRun.tap(more);
        FollowActivity follow = MyRun.started(main, FollowActivity.class);
        LhShellRun.lists(follow, FollowAdapter.class, "全省组织部长会议召开", "基层党组织书记轮训启动");
        // Each row wraps its news, so the second one shows below the first.
        LhShellRun.shown(follow, follow.getWindow().getDecorView(), "基层党组织书记轮训启动");
    }
}
