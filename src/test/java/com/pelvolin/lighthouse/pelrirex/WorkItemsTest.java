package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertFalse;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.fragment.WorkPublicFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkItemsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** Job 62: the practical-work tile lists the published items (not the ones still in review); one opens. */
    @Test
    public void thePublishedWorkItemsListAndOneOpens() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_wwqzbss));
        WorkMainActivity work = MyRun.started(home, WorkMainActivity.class);
        ModuleRun.shown(work, "王家村自来水管网改造完工");
        List<String> published = AppRun.texts(MyRun.fragment(work, WorkPublicFragment.class).getView());
        assertFalse(published.toString(), published.contains("李家庄冬季取暖设施检修"));
        ModuleRun.tap(work, "王家村自来水管网改造完工");
        WorkDetailActivity detail = MyRun.started(work, WorkDetailActivity.class);
        ModuleRun.shown(detail, "创建时间：2026-12-03 08:30");
    }
}
