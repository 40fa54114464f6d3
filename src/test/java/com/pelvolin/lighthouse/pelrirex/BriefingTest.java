package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.qktb.BriefingOhterActivity;
import com.pelvolin.lighthouse.pelrirex.activity.qktb.BriefingOhterDetailActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BriefingTest {
    private JsonArray read;

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        if (read != null) read.remove(new JsonPrimitive("t-1"));
    }

    /** Job 61: 情况通报 lists the briefings sent to the team; opening one shows it and marks it read for the team. */
    @Test
    public void theTeamsBriefingsListAndOpenOneIsRead() {
        JsonObject briefing = AppRun.server().store.find("pelrirexBriefings", "id", "pb-1");
        read = briefing.getAsJsonArray("readTeams");
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_qktb));
        BriefingOhterActivity list = MyRun.started(home, BriefingOhterActivity.class);
        List<String> texts = ModuleRun.shown(list, "十一月驻村工作情况通报");
        assertFalse(texts.toString(), texts.contains("关于部分工作队考勤问题的通报"));
        ModuleRun.tap(list, "十一月驻村工作情况通报");
        BriefingOhterDetailActivity detail = MyRun.started(list, BriefingOhterDetailActivity.class);
        ModuleRun.shown(detail, "发出单位：省派工作队总队");
        AppRun.waitFor("the briefing read by the team", () -> read.contains(new JsonPrimitive("t-1")) ? read : null);
    }
}
