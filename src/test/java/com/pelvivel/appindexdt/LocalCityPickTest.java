package com.pelvivel.appindexdt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The local page's city opens the city popup from the stored catalogue; a district of another city switches the page there. */
@RunWith(RobolectricTestRunner.class)
public class LocalCityPickTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aCitysDistrictIsPickedAndThePageFollows() {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "本地");
        HomeRun.shown(main, "济南市基层党建工作推进会召开");
        String picks = MmkvUtils.getInstance().get_common("AreaDataList", "");
        try {
            HomeRun.tap(main, "济南市本级");
            // The catalogue's cities, the saved district's city open on its districts.
            PopRun.shown("济南市");
            PopRun.shown("历下区");
            PopRun.shown("青岛市");
            // The panel has a background of its own over the grey page behind.
            assertNotNull(((View) PopRun.view(R.id.fl_city).getParent().getParent()).getBackground());
            PopRun.tap("青岛市");
            PopRun.shown("市南区");
            PopRun.shown("青岛市本级");
            PopRun.tap("市南区");
            PopRun.shown("青岛市>市南区");
            // The picked place and its 切换 lie above the city and district lists, within the screen.
            AppRun.onScreen(PopRun.view(R.id.shd_switch));
            PopRun.tap("切换");
            HomeRun.shown(main, "市南区");
            HomeRun.shown(main, "青岛市人才工作会议召开");
            // The city's banner shows for the picked district and opens its article.
            HomeRun.tap(main, "青岛市党员志愿服务月启动");
            assertTrue(HomeRun.article(main).contains("青岛市党员志愿服务月启动"));
            assertTrue(MmkvUtils.getInstance().get_common("AreaDataList", "").startsWith("[{\"label\":\"市南区\""));
        } finally {
            MmkvUtils.getInstance().set_common("AreaDataList", picks);
        }
    }
}
