package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.DisPatchMainActivity;
import com.pelvolin.lighthouse.pelrirex.fragment.DisPatchMyReceiveFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** Job 45: the dispatch tile lists the work items sent to the team; its second tab the ones it sent. */
    @Test
    public void theDispatchListsShowReceivedAndSentItems() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_dispatch));
        DisPatchMainActivity dispatch = MyRun.started(home, DisPatchMainActivity.class);
        ModuleRun.shown(dispatch, "核实脱贫户收入台账");
        List<String> received = AppRun.texts(MyRun.fragment(dispatch, DisPatchMyReceiveFragment.class).getView());
        assertTrue(received.toString(), received.contains("核实脱贫户收入台账"));
        assertFalse(received.toString(), received.contains("协助开展产业对接"));
        ModuleRun.tap(dispatch, "我发出的");
        ModuleRun.shown(dispatch, "协助开展产业对接");
    }
}
