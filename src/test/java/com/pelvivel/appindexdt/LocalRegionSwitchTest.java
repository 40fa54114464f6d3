package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The local page's 地区切换 app opens the region switch; a city opens its districts and OK names the pick. */
@RunWith(RobolectricTestRunner.class)
public class LocalRegionSwitchTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aDistrictIsChosenThroughItsCity() {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "本地");
        HomeRun.tap(main, "地区切换");
        Activity region = AppRun.next(main, RegionSwitchingAct.class);
        assertTrue(region.toString(), region instanceof RegionSwitchingAct);
        // The first level is the province's cities under the province's name.
        for (String text : java.util.Arrays.asList("济南市", "山东省", "青岛市")) HomeRun.shown(region, text);
        // The picker's page lies on screen as wide as the window.
        View page = AppRun.onScreen(region.findViewById(R.id.item_0));
        assertEquals(region.getWindow().getDecorView().getWidth(), page.getWidth());
        HomeRun.tap(region, "济南市");
        HomeRun.shown(region, "历下区");
        HomeRun.shown(region, "市中区");
        // Confirming names the deepest pick.
        HomeRun.tap(region, "历下区");
        region.findViewById(R.id.tv_ok).performClick();
        AppRun.waitFor("the toast 历下区", () -> "历下区".equals(toast()));
        // The back arrow shows and closes the screen.
        ImageView back = region.findViewById(R.id.iv_back);
        assertNotNull(back.getDrawable());
        back.performClick();
        assertTrue(region.isFinishing());
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", AppRun.texts(t.getView()));
    }
}
