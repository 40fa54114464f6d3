package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.PoliciesMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.policysystem.fragment.PolicieFragment;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;
import com.zcolin.gui.ZViewPager;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PoliciesTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** The policies' "more" link lists the province policy answers and the province's policy documents, the last answer reachable under the level tabs; the level 市 switches to the city's answers. */
    @Test
    public void thePolicyListShowsTheProvinceAnswers() {
        for (int i = 1; i <= 19; i++) {
            ModuleRun.store("pelrirexPolicies", StandInServer.GSON.fromJson("{\"id\":\"pp-t" + i + "\",\"type\":\"province\",\"title\":\"驻村帮扶政策解答第" + i + "号\","
                    + "\"content\":\"解答。\",\"releaseTime\":\"2026-09-" + (10 + i) + " 09:00:00\"}", JsonObject.class));
        }
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_policy_more));
        PoliciesMainActivity list = MyRun.started(home, PoliciesMainActivity.class);
        ModuleRun.shown(list, "省派第一书记管理办法解读");
        ModuleRun.shown(list, "山东省选派第一书记管理办法");
        ModuleRun.shown(list, "驻村工作队考勤管理制度");
        // The pager takes the room under the level tabs: the province page's list, scrolled to its end, shows its last (oldest) answer inside the window.
        RecyclerView rows = AppRun.waitFor("the province answers", () -> {
            for (Fragment page : list.getSupportFragmentManager().getFragments()) {
                if (page instanceof PolicieFragment && page.getView() != null && AppRun.texts(page.getView()).contains("省派第一书记管理办法解读")) {
                    return ((ZRecyclerView) page.getView().findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
                }
            }
            return null;
        });
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        View last = AppRun.waitFor("the last answer", () -> withText(rows, "驻村帮扶政策解答第1号"));
        int[] at = new int[2];
        AppRun.onScreen(last).getLocationInWindow(at);
        assertTrue("the last answer ends at " + (at[1] + last.getHeight()) + " in a window " + last.getRootView().getHeight() + " high",
                at[1] + last.getHeight() <= last.getRootView().getHeight());
        // The level 市, tapped in its group, switches to the city page with the city's answer (the host draws no frames, so the pager's page is checked, not its scrolled place).
        View city = AppRun.onScreen(withText(list.findViewById(R.id.tab_policy), "市"));
        ModuleRun.click(city);
        ZViewPager pager = list.findViewById(R.id.zviewpager);
        AppRun.waitFor("the city page", () -> pager.getCurrentItem() == 1 ? Boolean.TRUE : null);
        ModuleRun.shown(list, "济南市驻村帮扶资金使用说明");
        assertEquals(R.id.btn_policy_city, ((android.widget.RadioGroup) list.findViewById(R.id.tab_policy)).getCheckedRadioButtonId());
    }

    /** At 1080x1920 a level's first 20 answers fit the pager, so the list cannot scroll; a pull up at its end lists answer 21. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPullUpListsTheAnswersPastTheFirstTwenty() {
        for (int i = 1; i <= 23; i++) {
            ModuleRun.store("pelrirexPolicies", StandInServer.GSON.fromJson(String.format("{\"id\":\"pp-m%02d\",\"type\":\"province\",\"title\":\"我的政策解答%02d\","
                    + "\"content\":\"解答。\",\"releaseTime\":\"2026-11-%02d 09:00:00\"}", i, i, 30 - i), JsonObject.class));
        }
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_policy_more));
        PoliciesMainActivity list = MyRun.started(home, PoliciesMainActivity.class);
        RecyclerView rows = AppRun.waitFor("the province answers", () -> {
            for (Fragment page : list.getSupportFragmentManager().getFragments()) {
                if (page instanceof PolicieFragment && page.getView() != null && AppRun.texts(page.getView()).contains("我的政策解答20")) {
                    return ((ZRecyclerView) page.getView().findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
                }
            }
            return null;
        });
        assertFalse("20 answers fit", rows.canScrollVertically(1));
        // A finger drawn up over the list's end, then lifted.
        int[] at = new int[2];
        rows.getLocationInWindow(at);
        float x = at[0] + rows.getWidth() / 2f, y = at[1] + rows.getHeight() - 20;
        long t = SystemClock.uptimeMillis();
        View window = list.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - 300, 0));
        AppRun.onScreen(AppRun.waitFor("answer 21", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return withText(rows, "我的政策解答21");
        }));
    }

    /** The pager has one page per level and the documents' page, and no page past the documents' page. */
    @Test
    public void thePagerEndsAtTheDocumentsPage() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_policy_more));
        PoliciesMainActivity list = MyRun.started(home, PoliciesMainActivity.class);
        ModuleRun.shown(list, "山东省选派第一书记管理办法");
        ZViewPager pager = list.findViewById(R.id.zviewpager);
        int last = pager.getAdapter().getCount() - 1;
        assertEquals("省派第一书记县制度选编", String.valueOf(pager.getAdapter().getPageTitle(last)));
    }

    private static View withText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
