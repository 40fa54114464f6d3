/*
 * Tests the personal tab's links to the trainee's classes, collected courses and ideas. Each test
 * goes through open, which starts from the app, enters the college, switches to 个人, taps the link
 * and returns the screen it starts. rows waits for that screen's list adapter to hold data.
 * CollegeRun.each then reduces the rows to one field each, so names and their order can be
 * compared with the fake server's stored items.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassDetialActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexCourseDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyClassListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyCollectListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyQuestionActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMyClassListAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMyCollectCourseListAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexQuestionListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The personal tab's links to the trainee's own items. */
@RunWith(RobolectricTestRunner.class)
public class CollegeMineTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /**
     * waitFor polls findViewById until the tab has put the link in place; MyRun.started then
     * returns the screen of the given class that the tap started.
     */
    private static <T extends Activity> T open(int link, Class<T> screen) {
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "个人");
        MyRun.tap(AppRun.waitFor("the link", () -> college.findViewById(link)));
        return MyRun.started(college, screen);
    }

    /**
     * The lambda returns null while the adapter is empty, so waitFor keeps polling; a list that
     * stays empty fails by waiting rather than by comparing.
     */
    private static <T> List<T> rows(Activity screen, Class<? extends com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter<T>> type) {
        com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter<T> adapter = LhRun.adapter(screen, type);
        return AppRun.waitFor("the rows", () -> adapter.getDatas().isEmpty() ? null : adapter.getDatas());
    }

    /** My classes of this year, with the year's counts; a class's title opens it. */
    @Test
    public void myClassesListThisYearsClassesWithTheirCounts() {
        // Only the one class of this year is expected, so the list is compared with a one-item
        // list.
        LorlevexMyClassListActivity mine = open(R.id.zkeyvalue_class, LorlevexMyClassListActivity.class);
        assertEquals(Collections.singletonList("学习贯彻党的二十届四中全会精神专题班"), CollegeRun.each(rows(mine, LorlevexMyClassListAdapter.class), c -> c.tbtpName));
        // The counts are the list's head row (the screen's layout holds stray copies of its views).
        TextView classes = mine.findViewById(R.id.pullLoadMoreRecyclerView).findViewById(R.id.tv_class_num);
        // "1" matches the single class listed above.
        AppRun.waitFor("the count", () -> "1".contentEquals(classes.getText()));
        // Tapping the class's title text is expected to open the class detail screen.
        LhRun.tap(mine, "学习贯彻党的二十届四中全会精神专题班");
        MyRun.started(mine, LorlevexClassDetialActivity.class);
    }

    /** My collected courses, latest collected first, each with its length as its page gives it. */
    @Test
    public void myCollectionsListTheCollectedCoursesLatestFirst() {
        LorlevexMyCollectListActivity mine = open(R.id.zkeyvalue_collect, LorlevexMyCollectListActivity.class);
        // The more recently collected course comes first.
        assertEquals(Arrays.asList("深入学习党的二十届四中全会精神", "中国共产党纪律处分条例解读"), CollegeRun.each(rows(mine, LorlevexMyCollectCourseListAdapter.class), c -> c.name));
        // c-1's content lasts 3600 seconds: 60 minutes in the list and on the course's page.
        AppRun.onScreen(CollegeRun.shownText(mine, "时长：60分钟    学时：2.0"));
        CollegeRun.tapRow(mine, "深入学习党的二十届四中全会精神");
        LorlevexCourseDetailActivity course = MyRun.started(mine, LorlevexCourseDetailActivity.class);
        TextView length = course.findViewById(R.id.tv_classtime_value);
        AppRun.waitFor("the course's length", () -> "60分钟".contentEquals(length.getText()));
        // The length must also be visible on the course page once it is scrolled to, not only set
        // on the view.
        AppRun.onScreen(AppRun.scrolledTo(length));
    }

    /** My ideas, newest first. */
    @Test
    public void myIdeasListTheStoredIdeasNewestFirst() {
        LorlevexMyQuestionActivity mine = open(R.id.personal_question_btn, LorlevexMyQuestionActivity.class);
        // The newer idea is first.
        assertEquals(Arrays.asList("学时统计有延迟", "希望增加课程字幕"), CollegeRun.each(rows(mine, LorlevexQuestionListAdapter.class), c -> c.title));
    }
}
