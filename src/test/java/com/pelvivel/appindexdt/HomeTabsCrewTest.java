package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.three.DTCrewFragment;
import com.pelvivel.appmy.MyRun;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The 动态 tab's crew page shows the stand-in's org-work types, each with its channels' news. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsCrewTest {

    private final JsonObject mine = new JsonObject();

    @After
    public void closeTheApp() {
        AppRun.close();
        rows().remove(mine);
    }

    private static JsonArray rows() {
        return AppRun.server().store.find("hometabsOrgChannels", "channelId", "2101").getAsJsonArray("result");
    }

    @Test
    public void theOrgTypesShowTheirChannelsNews() {
        mine.addProperty("id", "hw73");
        mine.addProperty("title", "支部开展主题党日活动");
        mine.addProperty("channel_id", "2101");
        mine.addProperty("link_url", "");
        rows().add(mine);
        Activity main = HomeRun.main();
        HomeRun.tab(main, "动态");
        for (String text : Arrays.asList("第一党支部召开组织生活会", "组织建设", "队伍建设", "支部工作动态")) shown(main, text);
        // The channel's title row shows 更多 and its arrow; the row opens the channel's news list.
        View row = (View) titled(main.getWindow().getDecorView(), "支部工作动态").getParent();
        TextView more = row.findViewById(R.id.tv_more);
        assertTrue(more.isShown() && "更多".contentEquals(more.getText()));
        assertNotNull(((ImageView) row.findViewById(R.id.iv_arrow)).getDrawable());
        row.performClick();
        NewsMoreAct list = MyRun.started(main, NewsMoreAct.class);
        assertEquals("支部工作动态", list.getIntent().getStringExtra("title"));
        // It lists my channel's rows.
        shown(list, "支部开展主题党日活动");
        // The second type's page lists only its own channel; its tab title is grey on the light page.
        // The types' strip is as wide as the window; the second type's title lies on it (once the pager's slide to the tab ends).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.baserecycleview_viewpager3).computeScroll();
        View strip = AppRun.onScreen(HomeRun.fragment(main, DTCrewFragment.class).requireView().findViewById(R.id.tablayout), 44);
        assertEquals(main.getWindow().getDecorView().getWidth(), strip.getWidth());
        TextView team = AppRun.onScreen((TextView) titled(strip, "队伍建设"));
        assertEquals(0xFF666666, team.getCurrentTextColor());
        HomeRun.tap(main, "队伍建设");
        shown(main, "年轻干部能力提升班结业");
        shown(main, "干部教育");
        // A row opens its article.
        HomeRun.tap(main, "年轻干部能力提升班结业");
        String article = HomeRun.article(main);
        assertTrue(article, article.contains("年轻干部能力提升班结业"));
    }

    /** The shown text view with that text. */
    private static View titled(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = titled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Like HomeRun.shown, letting time pass: each channel page loads through the refresh layout's animated auto-refresh. */
    private static List<String> shown(Activity activity, String text) {
        return AppRun.waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
            return texts.contains(text) ? texts : null;
        });
    }
}
