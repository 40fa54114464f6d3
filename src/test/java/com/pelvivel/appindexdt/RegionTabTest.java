/*
 * Drives the region picker to a city and checks what the regional tab then shows from the fake
 * server's store. ServiceHallTest shares the static pick helper and also calls this closeTheApp.
 * The cleanup must therefore undo everything a pick leaves: three MMKV keys and the stored region
 * selection. The second test trims the stored navigation list to two top-level entries and
 * restores it in a finally block, so that later tests see the full list again.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pelvivel.appcommon.fenlei2.FenleiAct2BjyyAct;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.appindexdt.index.activity.DtFragmentRegionAct;
import com.pelvivel.appindexdt.one.DtFragment112;
import com.pelvivel.appindexdt.one.DtFragmentCityList;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.appregion.activity.RegionSelecteAct;
import com.pelvivel.biz2.bean.CityListBean;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Iterator;
import java.util.List;

/** With 济南市 picked in the region picker, the regional tab shows that city's carousel, apps and news. */
@RunWith(RobolectricTestRunner.class)
public class RegionTabTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        for (String key : new String[]{"city", "userregion", "userregionBean"}) MmkvUtils.getInstance().remove_common(key);
        AppRun.server().store.list("regionSelections").remove(AppRun.server().store.find("regionSelections", "userId", ""));
    }

    /** From the app's start, picks the city in the region picker (opened by its action) and saves it. */
    static void pick(String city) {
        // The app is started first. The picker is then opened through its implicit action, and
        // ScrRun.open asserts that the manifest resolves that action.
        HomeRun.main();
        Activity picker = ScrRun.open(RegionSelecteAct.class, new Intent("com.pelvolin.qhdj.hs.act.slbapp.RegionSelecteAct"));
        HomeRun.tap(picker, city);
        HomeRun.tap(picker, "确定");
        // Waits until the picker finishes, which it does once 确定 has saved the pick.
        AppRun.waitFor("the pick saved", picker::isFinishing);
    }

    @Test
    public void thePickedCitysBannerAppsAndNewsShow() {
        pick("济南市");
        Activity tab = ScrRun.open(DtFragmentRegionAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentRegionAct.class));
        for (String text : new String[]{"济南市", "济南市党员志愿服务月启动", "党群服务"}) HomeRun.shown(tab, text);
        // listed returns null until the first quick-adapter list under the fragment's view has
        // data, so waitFor keeps polling until then.
        List<?> apps = AppRun.waitFor("the apps", () -> ScrRun.listed(HomeRun.fragment(tab, DtFragment112.class).requireView()));
        assertEquals("泉城党员之家", ((MkFCateBean) apps.get(0)).getText_content());
        // The app row's "all apps" image shows and opens the full app list.
        ImageView all = HomeRun.fragment(tab, DtFragment112.class).requireView().findViewById(R.id.iv_bdyy11);
        assertNotNull(all.getDrawable());
        all.performClick();
        MyRun.started(tab, FenleiAct2BjyyAct.class);
        List<?> news = AppRun.waitFor("the news", () -> ScrRun.listed(HomeRun.fragment(tab, DtFragmentCityList.class).requireView()));
        // The store holds exactly one news item for 济南市.
        assertEquals(1, news.size());
        assertEquals("济南市召开组织工作会议", ((CityListBean.ListBean) news.get(0)).title);
    }

    /** With only two top categories stored, the regional tab builds two tabs instead of failing. */
    @Test
    public void twoTopCategoriesMakeTwoTabs() {
        JsonArray navigation = AppRun.server().store.list("navigation");
        // Keeps a copy of the entries before trimming, so the finally block can put the same
        // objects back.
        JsonArray all = new JsonArray();
        all.addAll(navigation);
        try {
            pick("济南市");
            synchronized (AppRun.server().store) {
                // Counts only top-level entries. Because of the &&, top is raised only for a
                // navigationtop entry. With four such entries, the counts run 1, 2, 3, 4, and the
                // third and fourth are removed through the iterator.
                int top = 0;
                for (Iterator<JsonElement> it = navigation.iterator(); it.hasNext(); ) {
                    if ("navigationtop".equals(it.next().getAsJsonObject().get("level").getAsString()) && ++top > 2) it.remove();
                }
            }
            // The list is trimmed after the pick but before the tab opens, so the tab loads only
            // the trimmed list.
            Activity tab = ScrRun.open(DtFragmentRegionAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentRegionAct.class));
            HomeRun.shown(tab, "济南市要闻");
            assertEquals(2, ((ViewPager) tab.findViewById(R.id.vp_df1)).getAdapter().getCount());
        } finally {
            synchronized (AppRun.server().store) {
                while (navigation.size() > 0) navigation.remove(0);
                navigation.addAll(all);
            }
        }
    }
}
