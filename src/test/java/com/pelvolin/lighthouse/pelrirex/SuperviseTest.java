package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseMainActivity;
import com.pelvolin.lighthouse.pelrirex.fragment.SuperviseMyReceiveFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuperviseTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** Job 46: the supervise tile lists the orders sent to the team; its second tab the ones the team sent. */
    @Test
    public void theSuperviseListsShowReceivedAndSentOrders() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_question));
        SuperviseMainActivity supervise = MyRun.started(home, SuperviseMainActivity.class);
        ModuleRun.shown(supervise, "督办：冬季困难群众走访慰问");
        List<String> received = AppRun.texts(MyRun.fragment(supervise, SuperviseMyReceiveFragment.class).getView());
        assertTrue(received.toString(), received.contains("派单单位：省派工作队总队"));
        assertFalse(received.toString(), received.contains("督办：章丘区产业项目申报"));
        assertFalse(received.toString(), received.contains("督办：王家村道路硬化进度"));
        ModuleRun.tap(supervise, "我发出的");
        ModuleRun.shown(supervise, "督办：王家村道路硬化进度");
    }
}
