package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 26: the local page's 地区切换 app opens the region switch, which walks down the region tree. */
@RunWith(RobolectricTestRunner.class)
public class LocalRegionSwitchTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aCityOfTheProvinceOpensItsDistricts() {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "本地");
        HomeRun.tap(main, "地区切换");
        Activity region = AppRun.next(main);
        assertTrue(region.toString(), region instanceof RegionSwitchingAct);
        // The first level is the province's cities under the province's name.
        List<String> cities = HomeRun.shown(region, "济南市");
        assertTrue(cities.toString(), cities.contains("山东省") && cities.contains("青岛市"));
        HomeRun.tap(region, "济南市");
        List<String> districts = HomeRun.shown(region, "历下区");
        assertTrue(districts.toString(), districts.contains("市中区"));
    }
}
