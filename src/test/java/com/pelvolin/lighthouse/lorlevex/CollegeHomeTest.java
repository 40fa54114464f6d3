package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;

import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexHotClassListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexClassListHomeAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSpecialListHomeAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.NetStduyHotClassAdapter;
import com.pelvolin.lighthouse.lorlevex.fragment.LorlevexHomeFragment;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.biz.DxjyjdApiMgr;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexDxjyReply;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class CollegeHomeTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
        AppRun.server().store.object("lorlevexSite").addProperty("learnCount", 8650);
        AppRun.server().store.find("lorlevexArticles", "id", "ar-1").addProperty("top", true);
    }

    /** The college opens on its home page: the ongoing classes, the first special columns, the site's learner count and the hot classes; its bar, its pull, its classes' tab and 更多 work. */
    @Test
    public void theHomePageShowsTheOngoingClassesColumnsAndTotals() {
        LorlevexMainActivity college = CollegeRun.college();
        LorlevexClassListHomeAdapter classes = LhRun.adapter(college, LorlevexClassListHomeAdapter.class);
        AppRun.waitFor("the ongoing classes", () -> classes.getDatas().size() == 2);
        assertEquals(Arrays.asList("学习贯彻党的二十届四中全会精神专题班", "基层党组织书记能力提升班"), CollegeRun.each(classes.getDatas(), c -> c.tbtpName));
        LorlevexSpecialListHomeAdapter specials = LhRun.adapter(college, LorlevexSpecialListHomeAdapter.class);
        AppRun.waitFor("the columns", () -> specials.getDatas().size() == 2);
        assertEquals(Arrays.asList("习近平新时代中国特色社会主义思想", "党纪学习教育"), CollegeRun.each(specials.getDatas(), c -> c.name));
        TextView studies = college.findViewById(R.id.tv_studys);
        AppRun.waitFor("the site's totals", () -> "8650".contentEquals(studies.getText()));
        // The notices on top run in the marquee in a dark colour, readable on the light page.
        ViewGroup marquee = college.findViewById(R.id.marqueeView);
        TextView notice = AppRun.waitFor("the running notices", () -> marquee.getChildCount() > 0 ? (TextView) marquee.getChildAt(0) : null);
        assertEquals(0xFF333333, notice.getCurrentTextColor());
        // The hot classes list the courses by their clicks.
        ImageView hotClasses = college.findViewById(R.id.iv_hot_class);
        assertNotNull(hotClasses.getDrawable());
        MyRun.tap(hotClasses);
        LorlevexHotClassListActivity hot = MyRun.started(college, LorlevexHotClassListActivity.class);
        NetStduyHotClassAdapter hotCourses = LhRun.adapter(hot, NetStduyHotClassAdapter.class);
        AppRun.waitFor("the hot courses", () -> hotCourses.getDatas().size() == 4);
        assertEquals(Arrays.asList("新时代党的建设总要求", "深入学习党的二十届四中全会精神", "基层党组织建设实务", "中国共产党纪律处分条例解读"),
                CollegeRun.each(hotCourses.getDatas(), c -> c.name));
        // The trainee's partner-college account shows its panel; its login is stored and opens the college with the ticket.
        AppRun.waitFor("the partner-college panel", () -> college.findViewById(R.id.zhongwangyuan).getVisibility() == View.VISIBLE);
        AppRun.onScreen(college.findViewById(R.id.login));
        LhRun.tap(college, "进入中网院");
        AppsCommonToolBarWebActivity page = MyRun.started(college, AppsCommonToolBarWebActivity.class);
        com.google.gson.JsonArray logins = AppRun.server().store.list("lorlevexCelaLogins");
        JsonObject login = logins.get(logins.size() - 1).getAsJsonObject();
        assertEquals("cela-5f2e9a", login.get("hash").getAsString());
        assertEquals("https://www.celap.example/applogin?ticket=" + login.get("ticket").getAsString(), page.getIntent().getStringExtra("url"));
        // The education bases (热度最高, 距离最近) by clicks and by distance; AMap's fix is not rebuilt, so the position is given.
        List<String> byClicks = new ArrayList<>(), byDistance = new ArrayList<>();
        DxjyjdApiMgr.hotJyjd(36.66, 117.0, bases(byClicks));
        DxjyjdApiMgr.nearJyjd(36.66, 117.0, bases(byDistance));
        AppRun.waitFor("the bases", () -> byClicks.size() == 3 && byDistance.size() == 3 ? true : null);
        assertEquals(Arrays.asList("胶东革命纪念馆", "沂蒙革命纪念馆", "济南战役纪念馆"), byClicks);
        assertEquals(Arrays.asList("济南战役纪念馆", "沂蒙革命纪念馆", "胶东革命纪念馆"), byDistance);
        // The home's bar lies on top with 返回 and 扫一扫 (CollegeScanTest follows 扫一扫), the page below it.
        View home = MyRun.fragment(college, LorlevexHomeFragment.class).requireView();
        View back = AppRun.onScreen(shown(home, "返回"));
        AppRun.onScreen(shown(home, "扫一扫"));
        SwipeRefreshLayout pull = AppRun.onScreen(home.findViewById(R.id.zswiperefresh), 200);
        assertTrue("the bar above the page", top(back) + back.getHeight() <= top(pull));
        // The bottom bar spans the window, its labels on one line each.
        View tabs = college.findViewById(R.id.view_tabview);
        assertEquals(college.getWindow().getDecorView().getWidth(), tabs.getWidth());
        assertEquals(1, ((TextView) AppRun.onScreen(shown(tabs, "班级"))).getLineCount());
        // Its labels are readable (textsize_small) and its icons 24dp; the home (the middle logo) is selected, so 班级 and 课程 share the unselected colour.
        TextView classTab = (TextView) shown(tabs, "班级"), courseTab = (TextView) shown(tabs, "课程");
        float sp = college.getResources().getDisplayMetrics().scaledDensity, dp = college.getResources().getDisplayMetrics().density;
        assertTrue(classTab.getTextSize() / sp + "sp", classTab.getTextSize() >= 11 * sp);
        assertTrue(classTab.getCompoundDrawables()[1].getBounds().height() >= Math.round(24 * dp));
        assertEquals(classTab.getCurrentTextColor(), courseTab.getCurrentTextColor());
        // Pulled down from its top, the page loads again: the site's new totals show, and the one
        // notice left on top stays still.
        AppRun.waitFor("the first load's end", () -> !pull.isRefreshing());
        AppRun.server().store.object("lorlevexSite").addProperty("learnCount", 8651);
        AppRun.server().store.find("lorlevexArticles", "id", "ar-1").addProperty("top", false);
        pullDown(college, pull);
        AppRun.waitFor("the new totals", () -> "8651".contentEquals(studies.getText()));
        AppRun.waitFor("the lone notice", () -> marquee.getChildCount() == 1 ? true : null);
        assertFalse("the lone notice flips", ((ViewFlipper) marquee).isFlipping());
        // The classes' title row: its tab 已经举办 lists the ended class on the home.
        View ended = shown(home.findViewById(R.id.tab_class), "已经举办");
        while (!(ended instanceof TabLayout.TabView)) ended = (View) ended.getParent();
        MyRun.tap(AppRun.onScreen(inSight(ended)));
        AppRun.waitFor("the ended class", () -> classes.getDatas().size() == 1 && "2025年度党员冬训班".equals(classes.getDatas().get(0).tbtpName));
        AppRun.onScreen(inSight(shown(home.findViewById(R.id.rcl_class), "2025年度党员冬训班")));
        // Each column's cover spans its row at a visible height, a tap target on screen.
        androidx.recyclerview.widget.RecyclerView columns = college.findViewById(R.id.rcl_special);
        View cover = AppRun.waitFor("the first column's row", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            androidx.recyclerview.widget.RecyclerView.ViewHolder h = columns.findViewHolderForAdapterPosition(0);
            return h == null ? null : h.itemView.findViewById(R.id.iv_pic);
        });
        AppRun.onScreen(inSight(cover), 48);
        assertEquals(columns.getWidth(), cover.getWidth());
        // Its 更多 shows the classes tab.
        MyRun.tap(AppRun.onScreen(inSight(shown((View) home.findViewById(R.id.tab_class).getParent(), "更多"))));
        ViewPager pages = college.findViewById(R.id.view_pager);
        assertEquals(0, pages.getCurrentItem());
        // The bottom bar's 班级 is selected now: its label's colour sets it apart from 课程.
        assertTrue(classTab.isSelected());
        assertTrue(classTab.getCurrentTextColor() != courseTab.getCurrentTextColor());
        // Back on the home by the bottom bar's middle logo, 返回 closes the college.
        MyRun.tap(((ViewGroup) tabs).getChildAt(2));
        assertEquals(2, pages.getCurrentItem());
        MyRun.tap(AppRun.onScreen(shown(home, "返回")));
        assertTrue(college.isFinishing());
    }

    /** The shown text view with that text under root, once the layout passes have run. */
    private static View shown(View root, String text) {
        return AppRun.waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return find(root, text);
        });
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view, scrolled into sight as a user does. */
    private static View inSight(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return view;
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** A finger put on the view near its top and drawn 1000 px down the window, then lifted. */
    private static void pullDown(android.app.Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + 50;
        long t = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + 50 * i, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, x, y + 1000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Let go past the pull distance, the spinner shows and moves to its place; the drawn frame
        // that ends that move tells the page to load. Robolectric ends a view's animation without
        // that call (robolectric/robolectric#5375), so the test makes it as the frame does.
        assertTrue("the spinner shows", ((SwipeRefreshLayout) view).isRefreshing());
        View spinner = ((ViewGroup) view).getChildAt(1);
        try {
            java.lang.reflect.Method end = spinner.getClass().getMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ZResponse<LorlevexDxjyReply> bases(List<String> names) {
        return new ZResponse<LorlevexDxjyReply>(LorlevexDxjyReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexDxjyReply reply) {
                reply.datalist.forEach(b -> names.add(b.name));
            }
        };
    }
}
