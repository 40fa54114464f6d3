package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.appsquare.activity.AddAppsListActivity;
import com.pelvolin.lighthouse.master.amodule.appsquare.adapter.AddAppsListAdapter;
import com.pelvolin.lighthouse.master.http.entity.AllOtherAppsListReply;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhAddAppsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
        JsonArray added = AppRun.server().store.list("lhm3AddedApps");
        while (added.size() > 0) added.remove(0);
    }

    /** Job 30: the "添加" app asks for sign-in, lists the other apps, and keeps the one ticked for the user. */
    @Test
    public void theTickedAppIsKeptForTheUser() {
        SlbLoginNewActivity login = LhMainRun.openBanner(LhMainRun.appBanner("添加", "NATIVE", "", ""), SlbLoginNewActivity.class);
        LhRun.signIn(login);
        AddAppsListActivity add = MyRun.started(login, AddAppsListActivity.class);
        AddAppsListAdapter apps = LhMainRun.adapter(add, AddAppsListAdapter.class);
        List<String> names = new ArrayList<>();
        for (AllOtherAppsListReply.DatalistBean a : AppRun.waitFor("the apps", () -> apps.getDatas().isEmpty() ? null : apps.getDatas())) names.add(a.name);
        assertEquals(Arrays.asList("党费收缴", "志愿服务"), names);
        LhRun.tap(add, "志愿服务");
        MyRun.tap(add.findViewById(R.id.tv_verify));
        JsonObject kept = AppRun.waitFor("the kept apps", () -> {
            JsonArray added = AppRun.server().store.list("lhm3AddedApps");
            return added.size() > 0 ? added.get(0).getAsJsonObject() : null;
        });
        assertEquals("[\"lhm3-a2\"]", kept.get("appIds").toString());
    }
}
