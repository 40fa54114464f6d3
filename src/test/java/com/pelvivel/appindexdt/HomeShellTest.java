package com.pelvivel.appindexdt;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.pelvivel.appindexdt.index.fragment.ShouyeFragment;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.lighthouse.LhRun;
import com.pelvivel.appsearch.SearchListActivity;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.master.amodule.main.activity.SearchActivity;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** The home shell shows its bottom tabs, each opening the page of its name, and none of the agreement dialog's check box and buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    /**
     * These are fields so that teardown can remove the very objects that a test added to the
     * store.
     */
    private final JsonObject policy = new JsonObject(), rule = new JsonObject(), hit = new JsonObject();

    @After
    public void closeTheApp() {
        // JUnit runs this after each test, failing ones too, so the stored rows do not reach later
        // tests.
        AppRun.close();
        AppRun.server().store.list("news").remove(policy);
        AppRun.server().store.list("lhmZcfgkNews").remove(rule);
        AppRun.server().store.list("lhm2SiteNews").remove(hit);
    }

    @Test
    public void theShellHoldsItsTabsOnly() {
        Activity main = HomeRun.main();
        HomeRun.shown(main, "教育活动");
        // A null lookup means the agreement dialog's check box and cancel button are absent from
        // the main screen's views.
        for (int id : new int[]{R.id.rad_agreement, R.id.btn_cancle}) assertNull(main.findViewById(id));
        // The page takes the screen and the bar lies at its bottom.
        HomeRun.tap(main, "党员教育");
        View bar = AppRun.onScreen(main.findViewById(R.id.startpath_shouye_bottom_bar));
        View content = main.findViewById(android.R.id.content);
        // The gap between the content's bottom and the bar's bottom must be less than one bar
        // height: content 800, bar bottom 790 and height 56 gives a gap of 10, which passes.
        assertTrue(bottom(bar) + " of " + bottom(content), bottom(content) - bottom(bar) < bar.getHeight());
        HomeRun.tap(AppRun.onScreen(HotBooksRun.find(bar, "个人专区")), "个人专区");
        // The same check runs again after switching to 个人专区, with the bar re-confirmed on screen.
        assertTrue(bottom(bar) + " of " + bottom(content), bottom(content) - bottom(AppRun.onScreen(bar)) < bar.getHeight());
        // Each tab, tapped by its name, shows the page of its name and its 24dp icon.
        tabShows(main, "学习资源", com.pelvivel.appindexdt.xxzy.DtFragmentxxzy.class);
        tabShows(main, "党员教育", com.pelvivel.appindexdt.dyjy.DtFragmentdyjy.class);
        tabShows(main, "灯塔党建在线", com.pelvivel.appindexdt.three.DtFragment3.class);
        tabShows(main, "教育活动", com.pelvivel.appindexdt.jyhd.fragment.DtFragmentJyhd.class);
        tabShows(main, "个人专区", PersonCenterFragment.class);
    }

    @Test
    public void theLearningEducationAndActivityPagesSearchMyRows() {
        // The three rows are stored before the main screen opens, so the pages that load them can
        // list them.
        policy.addProperty("id", "zc67");
        policy.addProperty("title", "基层党建：党支部工作条例");
        policy.addProperty("channel_id", "1000947");
        AppRun.server().store.add("news", policy);
        rule.addProperty("id", "zf73");
        rule.addProperty("title", "党员发展工作细则");
        rule.addProperty("site_id", "3107");
        rule.addProperty("link_url", "");
        rule.addProperty("date_time", "2026-12-16");
        AppRun.server().store.add("lhmZcfgkNews", rule);
        hit.addProperty("id", "sj73");
        hit.addProperty("title", "第一书记的驻村笔记");
        hit.addProperty("link_url", "");
        AppRun.server().store.add("lhm2SiteNews", hit);
        Activity main = HomeRun.main();
        // waitFor hands back the bar once the lookup stops returning null.
        ViewGroup bar = AppRun.waitFor("the bottom bar", () -> main.findViewById(R.id.startpath_shouye_bottom_bar));
        // 学习资源: its inner tabs, and its search lists my articles.
        HomeRun.tap(bar, "学习资源");
        View learning = HomeRun.fragment(main, com.pelvivel.appindexdt.xxzy.DtFragmentxxzy.class).requireView();
        for (String tab : Arrays.asList("视频资源", "音频资源", "图书资料", "政策法规")) AppRun.onScreen(HotBooksRun.find(learning, tab));
        // A hit opens its article.
        SearchActivity results = searchLists(main, learning);
        HomeRun.tap(results, "第一书记的驻村笔记");
        assertTrue(HomeRun.article(results).contains("第一书记的驻村笔记"));
        // 政策法规, tapped by its word, lists my stored policy row on screen.
        HomeRun.tap(learning, "政策法规");
        ViewPager pager = learning.findViewById(R.id.baserecycleview_viewpager2);
        // 政策法规 is the fourth inner tab, so the pager rests at scrollX = 3 × width (480 wide gives
        // 1440); computeScroll steps the slide because no frames are drawn.
        AppRun.waitFor("the pager at 政策法规", () -> { pager.computeScroll(); return pager.getScrollX() == 3 * pager.getWidth(); });
        AppRun.onScreen(AppRun.waitFor("my policy row", () -> HotBooksRun.find(learning, "基层党建：党支部工作条例")));
        // The number is the dp size checked, as for the 24dp icons.
        AppRun.onScreen(learning.findViewById(R.id.et_zcfgksearch), 48);
        // Its 其他 tab lists my policy article, which opens.
        HomeRun.tap(learning, "其他");
        ViewPager policies = HomeRun.fragment(main, com.pelvivel.appindexdt.xxzy.fragment.ZcfgkFragment1.class).requireView().findViewById(R.id.viewpager);
        // The check expects 其他 to be the fourth page of the policy library's own pager.
        AppRun.waitFor("the pager at 其他", () -> { policies.computeScroll(); return policies.getScrollX() == 3 * policies.getWidth(); });
        AppRun.onScreen(AppRun.waitFor("my 其他 row", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // it loads through the refresh layout's animated auto-refresh
            return HotBooksRun.find(policies, "党员发展工作细则");
        }));
        HomeRun.tap(policies, "党员发展工作细则");
        assertTrue(HomeRun.article(main).contains("党员发展工作细则"));
        // Its search finds my policy article, which opens.
        learning.findViewById(R.id.et_zcfgksearch).performClick();
        // Tapping the search field starts the policy library screen; MyRun.started returns it.
        ZCFGKActivity library = MyRun.started(main, ZCFGKActivity.class);
        ((EditText) library.findViewById(com.pelvolin.lighthouse.R.id.et_search)).setText("细则");
        MyRun.tapText(library.getWindow().getDecorView(), "搜索");
        HomeRun.tap(library, "党员发展工作细则");
        assertTrue(HomeRun.article(library).contains("党员发展工作细则"));
        // 党员教育 and 教育活动: their inner tabs, and their search lists my articles.
        HomeRun.tap(bar, "党员教育");
        View education = HomeRun.fragment(main, com.pelvivel.appindexdt.dyjy.DtFragmentdyjy.class).requireView();
        for (String tab : Arrays.asList("课程", "师资", "阵地", "班级")) AppRun.onScreen(HotBooksRun.find(education, tab));
        // 课程's web page: its close and more marks are 24dp; more opens the page's menu.
        View course = HomeRun.fragment(main, com.pelvivel.appcommon.web.fragment.DyjjAgentWebFragment.class).requireView();
        AppRun.onScreen(course.findViewById(R.id.iv_finish), 24);
        AppRun.onScreen(course.findViewById(R.id.iv_more), 24).performClick();
        // The popup is null or hidden until the tap has shown it, so this returns null until then
        // and waitFor keeps polling.
        android.widget.PopupWindow menu = AppRun.waitFor("the page's menu", () -> {
            android.widget.PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        });
        assertTrue(AppRun.texts(menu.getContentView()).contains("刷新"));
        menu.dismiss();
        searchLists(main, education);
        HomeRun.tap(bar, "教育活动");
        View activities = HomeRun.fragment(main, com.pelvivel.appindexdt.jyhd.fragment.DtFragmentJyhd.class).requireView();
        for (String tab : Arrays.asList("学习身边榜样", "党课开讲啦", "我和我的支部")) AppRun.onScreen(HotBooksRun.find(activities, tab));
        searchLists(main, activities);
    }

    /** 党员教育's course page asks for the signed-in user; a page of another site that it goes on to gets none. */
    @Test
    public void onlyTheCoursePagesSiteGetsTheUser() {
        Activity main = HomeRun.main();
        // The action string starts the login screen; the test waits until the signed-in user is
        // stored under userInfo.
        main.startActivity(new Intent("com.pelvolin.qhdj.hs.act.slbapp.SlbLoginActivity"));
        LhRun.signIn(MyRun.started(main, SlbLoginNewActivity.class));
        AppRun.waitFor("the signed-in user", () -> MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class));
        HomeRun.tap(main.findViewById(R.id.startpath_shouye_bottom_bar), "党员教育");
        View course = HomeRun.fragment(main, com.pelvivel.appcommon.web.fragment.DyjjAgentWebFragment.class).requireView();
        WebView page = webView(course);
        // The first loaded URL is the course page's address.
        String url = AppRun.waitFor("the page", () -> shadowOf(page).getLastLoadedUrl());
        // The client's page-finished step is called by hand because the shadow web view does not
        // run it.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        String answer = askForTheUser(page, url, "cb-1");
        assertTrue(answer, answer.contains("张三"));
        // A page on another host still gets its callback answered, but the answer must not hold
        // the user's name.
        answer = askForTheUser(page, "https://news.example.org/page.html", "cb-2");
        assertTrue(answer, answer.contains("cb-2") && !answer.contains("张三"));
    }

    /**
     * The page shown at pageUrl asks for the signed-in user; gives the answer that comes back.
     * Robolectric's web view reports its last load, the bridge's own scripts too, as its address,
     * so the page is loaded again between the app's fetch of the queue and the page's question.
     */
    private static String askForTheUser(WebView page, String pageUrl, String callbackId) {
        // This URL tells the bridge that messages are queued; the client then loads its own
        // queue-fetch script, which becomes the web view's last address.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://__QUEUE_MESSAGE__/");
        // Reloading restores pageUrl as the address, so the bridge judges the question by the page
        // rather than by its script.
        page.loadUrl(pageUrl);
        // The return URL carries one getUserInfo message with the given callbackId as a JSON
        // array.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/[{\"handlerName\":\"getUserInfo\",\"callbackId\":\"" + callbackId + "\"}]");
        // The answer is the first later load whose text holds callbackId, so a stale load from an
        // earlier question is not taken.
        return AppRun.waitFor("the answer", () -> {
            String js = shadowOf(page).getLastLoadedUrl();
            return js.contains(callbackId) ? js : null;
        });
    }

    /** The web view under the view. */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        // Depth-first in child order, so the first web view found wins; a leaf that is not a web
        // view gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The page's search bar opens the list search screen, where 第一书记 is typed and 搜索 tapped; that
     * starts the results screen, which is returned for the caller to tap.
     */
    private static SearchActivity searchLists(Activity main, View page) {
        AppRun.onScreen(page.findViewById(R.id.view_search)).performClick();
        SearchListActivity search = MyRun.started(main, SearchListActivity.class);
        ((EditText) search.findViewById(com.pelvivel.appsearch.R.id.edit_query1)).setText("第一书记");
        MyRun.tapText(search.getWindow().getDecorView(), "搜索");
        SearchActivity results = MyRun.started(search, SearchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // it searches half a second after opening
        // Waits until this result text is laid out on the results screen.
        LhComRun.laidOut(results, "驻村第一书记走访困难群众");
        return results;
    }

    private static void tabShows(Activity main, String name, Class<? extends Fragment> page) {
        ViewGroup bar = main.findViewById(R.id.startpath_shouye_bottom_bar);
        // The label is looked up before the tap, while the bar is sure to hold it.
        View label = HotBooksRun.find(bar, name);
        HomeRun.tap(bar, name);
        View item = label;
        while (item.getParent() != bar) item = (View) item.getParent();
        AppRun.onScreen(item.findViewById(R.id.iv_imgurl), 24);
        // The first visible child page of the home fragment decides the result; a wrong or unshown
        // page gives null, so polling goes on until the named page shows.
        AppRun.waitFor(name + "'s page", () -> {
            for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(ShouyeFragment.class.getName())
                    .getChildFragmentManager().getFragments()) {
                if (tab.isVisible()) return page.isInstance(tab) && tab.getView().isShown() ? true : null;
            }
            return null;
        });
    }

    /**
     * Bottom edge in window coordinates: a view at y = 700 with height 100 gives 800, so views in
     * different parents compare directly.
     */
    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }
}
