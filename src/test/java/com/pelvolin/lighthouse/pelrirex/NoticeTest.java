package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.AppointNoticeActivity;
import com.pelvolin.lighthouse.pelrirex.fragment.NoticeListFragment;
import com.pelvolin.lighthouse10.pelrirex.activity.PELRIREXNoticeSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.fragment.NoticeMyFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** The notices "more" link lists the notices other teams sent to the team; its search bar finds them by title; its second tab (no search bar) the ones it sent. */
    @Test
    public void theNoticeListsShowReceivedAndSentNotices() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_notice_more));
        AppointNoticeActivity notices = MyRun.started(home, AppointNoticeActivity.class);
        ModuleRun.shown(notices, "冬季安全生产工作提示");
        List<String> received = AppRun.texts(MyRun.fragment(notices, NoticeListFragment.class).getView());
        assertTrue(received.toString(), received.contains("关于报送十二月帮扶计划的通知"));
        assertFalse(received.toString(), received.contains("本周村级例会安排"));
        // The received tab's search bar (with its 筛选) finds notices by title; the sent tab has none.
        View tab = MyRun.fragment(notices, NoticeListFragment.class).getView();
        assertTrue(received.toString(), received.contains("筛选"));
        ((EditText) tab.findViewById(R.id.edt_search)).setText("安全");
        ModuleRun.click(tab.findViewById(R.id.iv_search));
        AppRun.waitFor("the search result", () -> AppRun.texts(tab).contains("关于报送十二月帮扶计划的通知") ? null : Boolean.TRUE);
        // 筛选 opens the team picker at the team's own level.
        ModuleRun.tap(notices, "筛选");
        ModuleRun.shown(MyRun.started(notices, PELRIREXNoticeSelectExecutorListActivity.class), "王家村驻村工作组");
        ModuleRun.tap(notices, "我发出的");
        ModuleRun.shown(notices, "本周村级例会安排");
        assertFalse(AppRun.texts(MyRun.fragment(notices, NoticeMyFragment.class).getView()).contains("筛选"));
    }
}
