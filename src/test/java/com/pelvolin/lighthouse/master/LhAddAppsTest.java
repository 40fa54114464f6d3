/*
 * Opens the app square's add screen from an app banner after signing in, and checks its list of
 * other apps. From there it opens the city list and checks the search hint and that typing a name
 * narrows two cities to one. It also checks that a row holds only a letter and a city name.
 * Picking that city returns it to the add screen, which then lists three apps. Ticking one app and
 * confirming stores its id on the server, and teardown empties the server's added-apps collection.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.appsquare.activity.AddAppsListActivity;
import com.pelvolin.lighthouse.master.amodule.appsquare.activity.CityListActivity;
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

    /** The "添加" app asks for sign-in, lists the other apps, lists a picked city's apps too, and keeps the one ticked for the user. */
    @Test
    public void theTickedAppIsKeptForTheUser() {
        SlbLoginNewActivity login = LhMainRun.openBanner(LhMainRun.appBanner("添加", "NATIVE", "", ""), SlbLoginNewActivity.class);
        LhRun.signIn(login);
        AddAppsListActivity add = MyRun.started(login, AddAppsListActivity.class);
        AddAppsListAdapter apps = LhMainRun.adapter(add, AddAppsListAdapter.class);
        List<String> names = new ArrayList<>();
        // The adapter starts empty and fills once the server replies, so the wait returns null
        // until data arrives. The names are then collected in list order.
        for (AllOtherAppsListReply.DatalistBean a : AppRun.waitFor("the apps", () -> apps.getDatas().isEmpty() ? null : apps.getDatas())) names.add(a.name);
        assertEquals(Arrays.asList("党费收缴", "志愿服务"), names);
        // 查看其他城市应用: the city list opens, and the picked city's apps join the list.
        LhRun.tap(add, "查看其他城市应用");
        CityListActivity cities = MyRun.started(add, CityListActivity.class);
        ListView list = cities.findViewById(R.id.lv_city_list);
        assertEquals(2, list.getAdapter().getCount());
        // Its search box narrows the cities by name.
        EditText search = cities.findViewById(R.id.et_search);
        assertEquals("请输入城市名称或拼音", search.getHint().toString());
        search.setText("枣庄");
        assertEquals(1, list.getAdapter().getCount());
        search.setText("");
        // Clearing the search brings back both cities, so position 1 is the second row again.
        View zaozhuang = list.getAdapter().getView(1, null, list);
        // A row holds its letter and its city, not another copy of the screen.
        assertEquals(Arrays.asList("Z", "枣庄市"), AppRun.texts(zaozhuang));
        assertEquals(null, zaozhuang.findViewById(R.id.tv_current_city));
        // Clicking the row finishes the city list with a result, which the next lines forward by
        // hand to the add screen.
        list.performItemClick(zaozhuang, 1, 1);
        assertTrue(cities.isFinishing());
        shadowOf(add).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        LhRun.shown(add, "枣庄市");
        // With the picked city's apps joined to the first two, the list holds three.
        AppRun.waitFor("the city's apps", () -> apps.getDatas().size() == 3 ? apps.getDatas() : null);
        LhRun.tap(add, "志愿服务");
        MyRun.tap(add.findViewById(R.id.tv_verify));
        JsonObject kept = AppRun.waitFor("the kept apps", () -> {
            JsonArray added = AppRun.server().store.list("lhm3AddedApps");
            return added.size() > 0 ? added.get(0).getAsJsonObject() : null;
        });
        // Only the ticked app's id is kept, as a one-element JSON array.
        assertEquals("[\"lhm3-a2\"]", kept.get("appIds").toString());
    }
}
