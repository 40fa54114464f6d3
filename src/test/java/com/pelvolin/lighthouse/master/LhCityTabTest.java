/*
 * Covers the city tab that the portal shows to a signed-in member whose branch record carries a
 * particular orgCode. cityTab sets that code on the nebBranches record org-1001, signs in through
 * ModuleRun, builds MainActivity and taps the 枣庄 tab. The teardown puts the code back to 37010101
 * and removes what a test added. From that tab the tests read the city news and open a topic, open
 * a 党建时空 course to like and comment on it, rebind a liked comment row, and use the 乡村振兴课堂 menu to
 * search and list comments. Helpers find the showing popup or dialog, a ViewPager, and text
 * outside banners.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYZaoZhuangCommentAdapter;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMyCommentActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangAddCommentActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangCourseListActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangCourseVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangMainActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangSearchActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.ZaoZhuangNewsListSiteAdapter;
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.SpecialSubjectActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZBanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhCityTabTest {

    /**
     * Topic news the first test adds to lhcityNews; null in the other tests, so the teardown
     * removes it only when it was added.
     */
    private JsonObject topicNews;

    @After
    public void closeTheApp() {
        AppRun.close();
        // Removes the same object that was added, leaving the rest of the list as it was.
        if (topicNews != null) AppRun.server().store.list("lhcityNews").remove(topicNews);
        ModuleRun.restore();
        // Runs after every test, whether or not cityTab changed the code, so org-1001 always ends
        // with orgCode 37010101.
        AppRun.server().store.find("nebBranches", "branchId", "org-1001").addProperty("orgCode", "37010101");
    }

    /** A member of a Zaozhuang branch gets the city tab on the portal, with the city's stored news and course columns; a topic's news opens the topic's channels. */
    @Test
    public void aZaozhuangMemberSeesTheCityTab() {
        // A news item with operation "1" and a link_channel_id; when tapped, the test expects it
        // to start SpecialSubjectActivity instead of an article page.
        topicNews = new JsonObject();
        topicNews.addProperty("id", "lhc-n9");
        topicNews.addProperty("channel_id", "1001147");
        topicNews.addProperty("title", "专题：灯塔公务员");
        topicNews.addProperty("channel", "枣庄要闻");
        topicNews.addProperty("date_time", "2026-12-01");
        topicNews.addProperty("operation", "1");
        topicNews.addProperty("link_channel_id", "1000313");
        topicNews.addProperty("media_type", "0");
        topicNews.addProperty("img_url", "");
        // Added before cityTab builds the portal, so the news fetched for the tab can include it.
        AppRun.server().store.add("lhcityNews", topicNews);
        MainActivity main = cityTab();
        View portal = main.getFragByPosition(0).getView();
        LhShellRun.lists(main, ZaoZhuangNewsListSiteAdapter.class, "枣庄市召开基层党建工作推进会", "薛城区开展主题党日活动");
        LhShellRun.shown(main, portal, "乡村振兴课堂");
        LhShellRun.tap(main, portal, "专题：灯塔公务员");
        SpecialSubjectActivity topic = MyRun.started(main, SpecialSubjectActivity.class);
        // Two labels are checked on the topic screen, which shows its channels loaded and not just
        // that the activity started.
        LhShellRun.shown(topic, topic.getWindow().getDecorView(), "政策解读");
        LhShellRun.shown(topic, topic.getWindow().getDecorView(), "咨询电话");
    }

    /** The city tab's 党建时空 column lists its courses; one opens with its specialist and comments, and a comment written on it is stored. */
    @Test
    public void aCityCourseShowsItsSpecialistAndCommentsAndTakesAComment() {
        MainActivity main = cityTab();
        // Tapping the column label in the portal fragment starts the course list.
        LhShellRun.tap(main, main.getFragByPosition(0).getView(), "党建时空");
        DYJYZaoZhuangCourseListActivity courses = MyRun.started(main, DYJYZaoZhuangCourseListActivity.class);
        View decor = courses.getWindow().getDecorView();
        // The lambda lays out the decor at 1080 by 1920 on each attempt and searches only outside
        // banners, so a banner title with the same course name is never returned.
        View row = AppRun.waitFor("the course row", () -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            return outsideBanner(decor, "党建时空：红色枣庄");
        });
        // This course belongs to the other column, so finding it outside the banners would mean
        // the list is not limited to 党建时空.
        assertNull("another column's course", outsideBanner(decor, "乡村振兴课堂第一讲"));
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        MyRun.tap(row);
        DYJYZaoZhuangCourseVideoPlayActivity course = MyRun.started(courses, DYJYZaoZhuangCourseVideoPlayActivity.class);
        LhShellRun.shown(course, course.getWindow().getDecorView(), "王建国");
        LhShellRun.shown(course, course.getWindow().getDecorView(), "讲得很生动，受益匪浅。");
        // The player lies within the screen, its play button over it at a tappable size.
        AppRun.onScreen(course.findViewById(R.id.view_player));
        AppRun.onScreen(course.findViewById(R.id.iv_play), 24);
        // A like of the comment is stored once and counted.
        View page = course.getWindow().getDecorView();
        // ll_comment_num is waited for because the comment rows may be bound after the course page
        // starts.
        MyRun.tap(AppRun.waitFor("the like", () -> page.findViewById(R.id.ll_comment_num)));
        JsonArray likes = AppRun.server().store.list("lhcityCommentLikes");
        JsonObject like = AppRun.waitFor("the stored like", () -> likes.size() > 0 ? likes.get(likes.size() - 1).getAsJsonObject() : null);
        // Removed from the store at once so later tests start without this like; the assertions
        // below still read the removed object.
        likes.remove(like);
        // The like must name comment lhc-cm1.
        assertEquals("lhc-cm1", like.get("commentId").getAsString());
        // Waits until tv_do reads 1, so the count is updated on screen and not only stored.
        AppRun.waitFor("the liked count", () -> "1".contentEquals(((TextView) page.findViewById(R.id.tv_do)).getText()));
        MyRun.tapText(page, "添加评论");
        DYJYZaoZhuangAddCommentActivity comment = MyRun.started(course, DYJYZaoZhuangAddCommentActivity.class);
        ((EditText) comment.findViewById(R.id.et_content)).setText("很受教育");
        MyRun.tapText(comment.getWindow().getDecorView(), "提交");
        JsonArray comments = AppRun.server().store.list("lhcityComments");
        // Takes the last stored comment only when its text is the one typed, so an earlier comment
        // at the end of the list is not mistaken for it.
        JsonObject stored = AppRun.waitFor("the stored comment", () -> comments.get(comments.size() - 1).getAsJsonObject().get("comment").getAsString().equals("很受教育")
                ? comments.get(comments.size() - 1).getAsJsonObject() : null);
        comments.remove(stored);
        // The stored comment must carry the id of the opened course, lhc-c1.
        assertEquals("lhc-c1", stored.get("courseId").getAsString());
    }

    /** A liked comment stays liked, with its count, when its row is bound again (as scrolling back to it does). */
    @Test
    public void aLikedCommentStaysLikedWhenItsRowIsBoundAgain() {
        MainActivity main = cityTab();
        LhShellRun.tap(main, main.getFragByPosition(0).getView(), "党建时空");
        DYJYZaoZhuangCourseListActivity courses = MyRun.started(main, DYJYZaoZhuangCourseListActivity.class);
        View decor = courses.getWindow().getDecorView();
        View row = AppRun.waitFor("the course row", () -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            return outsideBanner(decor, "党建时空：红色枣庄");
        });
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        MyRun.tap(row);
        DYJYZaoZhuangCourseVideoPlayActivity course = MyRun.started(courses, DYJYZaoZhuangCourseVideoPlayActivity.class);
        View page = course.getWindow().getDecorView();
        MyRun.tap(AppRun.waitFor("the like", () -> page.findViewById(R.id.ll_comment_num)));
        JsonArray likes = AppRun.server().store.list("lhcityCommentLikes");
        // The stored like is removed at once; this test checks only the row after it is bound
        // again.
        likes.remove(AppRun.waitFor("the stored like", () -> likes.size() > 0 ? likes.get(likes.size() - 1).getAsJsonObject() : null));
        AppRun.waitFor("the liked count", () -> "1".contentEquals(((TextView) page.findViewById(R.id.tv_do)).getText()));
        // notifyDataSetChanged makes the adapter bind its rows again, as scrolling back would; the
        // measure and layout that follow run that binding at the page's current size.
        LhEduRun.adapter(course, DYJYZaoZhuangCommentAdapter.class).notifyDataSetChanged();
        page.measure(View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(page.getHeight(), View.MeasureSpec.EXACTLY));
        page.layout(0, 0, page.getWidth(), page.getHeight());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_do)).getText().toString());
        // A disabled like view shows that the rebound row keeps the liked state and does not take
        // a second like.
        assertFalse(page.findViewById(R.id.ll_comment_num).isEnabled());
    }

    /** The 乡村振兴课堂 column's menu searches by the stored producers and program types, and lists the member's own comments. */
    @Test
    public void theMicroPartySchoolSearchesByTypeAndListsMyComments() {
        MainActivity main = cityTab();
        LhShellRun.tap(main, main.getFragByPosition(0).getView(), "乡村振兴课堂");
        final DYJYZaoZhuangMainActivity school = MyRun.started(main, DYJYZaoZhuangMainActivity.class);
        // The right toolbar button opens a PopupWindow menu; popup() waits for it to show before
        // its 搜索 entry is tapped.
        MyRun.tap(school.getToolBarRightBtn());
        MyRun.tapText(popup().getContentView(), "搜索");
        DYJYZaoZhuangSearchActivity search = MyRun.started(school, DYJYZaoZhuangSearchActivity.class);
        MyRun.tap(search.findViewById(R.id.tv_type_list));
        // menu returns only the known producer and type names found in the dialog, in the order
        // AppRun.texts gives them, so other dialog texts do not affect the comparison.
        assertEquals(Arrays.asList("枣庄市委组织部", "薛城区委组织部"), menu("枣庄市委组织部"));
        ViewPager pager = AppRun.waitFor("the pages", () -> pager(school.getWindow().getDecorView()));
        // Moving the school's pager to page 1 before opening search again makes the next menu
        // offer program types instead of producers.
        pager.setCurrentItem(1);
        MyRun.tap(school.getToolBarRightBtn());
        MyRun.tapText(popup().getContentView(), "搜索");
        DYJYZaoZhuangSearchActivity types = MyRun.started(school, DYJYZaoZhuangSearchActivity.class);
        MyRun.tap(types.findViewById(R.id.tv_type_list));
        assertEquals(Arrays.asList("乡村振兴", "产业兴旺"), menu("乡村振兴"));
        MyRun.tap(school.getToolBarRightBtn());
        MyRun.tapText(popup().getContentView(), "我的评论");
        DYJYMyCommentActivity mine = MyRun.started(school, DYJYMyCommentActivity.class);
        // The member's comment and the course it was made on are both expected on the comments
        // screen.
        LhShellRun.shown(mine, mine.getWindow().getDecorView(), "讲得透彻，很有启发。");
        LhShellRun.shown(mine, mine.getWindow().getDecorView(), "乡村振兴课堂第一讲");
        // Its menu's 全部 lists all of them again.
        MyRun.tap(mine.getToolBarRightBtn());
        MyRun.tapText(popup().getContentView(), "全部");
        LhShellRun.shown(mine, mine.getWindow().getDecorView(), "讲得透彻，很有启发。");
    }

    /**
     * The latest popup window known to the application's shadow, returned only while it is showing
     * so an earlier dismissed menu is not reused.
     */
    private static PopupWindow popup() {
        return AppRun.waitFor("the menu", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        });
    }

    /** The texts of the shown menu dialog, once it holds the first one. */
    private static List<String> menu(String first) {
        // Waits for the latest dialog that is showing and already contains the first expected
        // text, so a dialog still being filled is not read early.
        Dialog d = AppRun.waitFor("the menu", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && AppRun.texts(latest.getWindow().getDecorView()).contains(first) ? latest : null;
        });
        List<String> texts = new ArrayList<>(AppRun.texts(d.getWindow().getDecorView()));
        // retainAll keeps the order and any repeats of the kept texts but drops everything outside
        // the four names, such as titles or buttons.
        texts.retainAll(Arrays.asList("枣庄市委组织部", "薛城区委组织部", "乡村振兴", "产业兴旺"));
        return texts;
    }

    private static ViewPager pager(View view) {
        // Depth-first search that checks the view itself before its children in index order and
        // returns the first ViewPager met, or null when there is none.
        if (view instanceof ViewPager) return (ViewPager) view;
        // The instanceof check in the loop condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = pager(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The shown text view with the text that is not in a banner (whose titles repeat the course names). */
    private static View outsideBanner(View view, String text) {
        // Hidden views and whole ZBanner subtrees are skipped, so neither a banner title nor a
        // hidden copy of the text can match.
        if (view instanceof ZBanner || view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled text with the same characters also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = outsideBanner(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The portal of a signed-in member of a Zaozhuang branch with its city tab selected. */
    private static MainActivity cityTab() {
        // The branch's orgCode is changed before sign-in so the portal built afterwards offers the
        // 枣庄 tab the lambda below waits for; the teardown sets the code back.
        AppRun.server().store.find("nebBranches", "branchId", "org-1001").addProperty("orgCode", "000002000008000004001");
        ModuleRun.signedInMain("山东e支部");
        // Built from an explicit intent after sign-in, so the portal opens with the member already
        // signed in.
        MainActivity main = AppRun.build(MainActivity.class, new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName()));
        TabLayout tabs = main.getFragByPosition(0).getView().findViewById(R.id.tabs);
        TabLayout.Tab city = AppRun.waitFor("枣庄", () -> {
            for (int i = 0; i < tabs.getTabCount(); i++) if (tabs.getTabAt(i).getText() != null && "枣庄".contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i);
            return null;
        });
        // Tapping the tab's view selects it; callers then search the portal fragment for the
        // city's content.
        MyRun.tap(city.view);
        return main;
    }
}
