/*
 * Robolectric tests that put the user's courses, classes and special subjects into the test
 * server's store, then go from the personal centre through the learning centre to each list screen
 * and check which items the list shows. Each test calls store before page, so the data is there
 * when the screen loads. page then finds the fragment, and shown waits for that fragment's adapter
 * to hold rows. The classes test also lays the year picker's list out by hand so that its rows can
 * be tapped.
 */
package com.pelvivel.appstudycenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.personcenter.LearningCenterActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.appstudycenter.activity.MyNewClassAct;
import com.pelvivel.appstudycenter.activity.MyNewCoursesAct;
import com.pelvivel.appstudycenter.activity.MyNewSpecialAct;
import com.pelvivel.appstudycenter.fragment.PartyMemberClassFragment;
import com.pelvivel.appstudycenter.fragment.PartyMemberCourseFragment;
import com.pelvivel.appstudycenter.fragment.SpecialFragment;
import com.pelvivel.appstudycenter.widget.YearPopWindow;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The learning centre's lists of the signed-in user's courses, classes and special subjects. */
@RunWith(RobolectricTestRunner.class)
public class MyStudyListsTest {
    /**
     * The current year as text: store tags every item with it, and the classes test taps it and
     * takes one less as last year (a year Y gives Y - 1).
     */
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    @After
    public void closeTheApp() {
        // JUnit runs this after every test, pass or fail, so no screen from one test stays open
        // into the next.
        AppRun.close();
    }

    @Test
    public void coursesInStudyOfThisYear() {
        // Three courses of this year, two with status 1 and one with status 2; the count of two
        // below expects only the status-1 ones to be listed as in study.
        store("myCourses", "courseName", "studyStatus", "党史学习", "1", "党章学习", "1", "理论学习", "2");
        // The same in-study status, but the returned item is tagged with an old year; the count of
        // two expects it to stay off this year's list.
        store("myCourses", "courseName", "studyStatus", "往年课程", "1").addProperty("year", "2001");
        Fragment page = page(com.pelvivel.appindexdt.R.id.tv_course, MyNewCoursesAct.class, PartyMemberCourseFragment.class);
        assertEquals(2, shown(page).size());
        TextView sum = page.getView().findViewById(R.id.kcsum);
        // The total label may change after the rows appear, so it is waited for rather than read
        // once.
        AppRun.waitFor("相关课程：2个", () -> "相关课程：2个".contentEquals(sum.getText()));
        assertEquals("请输入课程名称", ((TextView) page.getView().findViewById(R.id.et_search)).getHint().toString());
        // The 干部网络学院 tab lists the signed-in trainee's cadre-college course in study.
        android.view.ViewGroup decor = (android.view.ViewGroup) page.requireActivity().getWindow().getDecorView();
        // Searches the activity's whole decor view, not just the fragment's view, for the tab
        // text.
        MyRun.tapText(decor, "干部网络学院");
        // The lambda gives null until the course name appears, which makes waitFor poll again.
        AppRun.waitFor("the cadre course", () -> AppRun.texts(decor).contains("基层党组织建设实务") ? true : null);
    }

    @Test
    public void classesGoingOnThisYear() {
        // Two classes of this year in different states; only one row is expected, so only one of
        // the two states counts as going on.
        store("myClasses", "className", "classStatusEnum", "第一期党员培训班", "HOLDING", "第二期党员培训班", "HOLDOVER");
        String last = String.valueOf(Integer.parseInt(YEAR) - 1);
        // Last year's class in the same state is kept off the first list, and it is what the
        // picker brings up later.
        store("myClasses", "className", "classStatusEnum", "往年党员培训班", "HOLDING").addProperty("year", last);
        Fragment page = page(com.pelvivel.appindexdt.R.id.tv_class, MyNewClassAct.class, PartyMemberClassFragment.class);
        assertEquals(1, shown(page).size());
        assertEquals("请输入班级名称", ((TextView) page.getView().findViewById(R.id.et_search)).getHint().toString());
        // The year picker's 确定 lists last year's classes.
        android.view.ViewGroup decor = (android.view.ViewGroup) page.requireActivity().getWindow().getDecorView();
        // The text of the current year opens the year picker.
        MyRun.tapText(decor, YEAR);
        // Only the decor view's direct children are checked; null means not there yet.
        View picker = AppRun.waitFor("the year picker", () -> { // shown in view mode, over the screen
            for (int i = 0; i < decor.getChildCount(); i++) if (decor.getChildAt(i) instanceof YearPopWindow) return decor.getChildAt(i);
            return null;
        });
        RecyclerView years = picker.findViewById(R.id.recyclerView);
        // List rows exist only after layout, so the year list is measured and laid out at 1080 by
        // 1920; without this, tapText finds no row for last year.
        years.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        years.layout(0, 0, 1080, 1920);
        // Last year's row is selected first, and the button then confirms the choice.
        MyRun.tapText(years, last);
        MyRun.tapText(picker, "确定");
        AppRun.waitFor("last year's class", () -> AppRun.texts(page.getView()).contains("往年党员培训班") ? true : null);
    }

    @Test
    public void specialSubjectsInStudy() {
        // Status is stored as the text false or true; with one row expected, only one of the two
        // values counts as in study.
        store("mySubjects", "name", "status", "学习二十大专题", "false", "党纪学习专题", "true");
        Fragment page = page(com.pelvivel.appindexdt.R.id.tv_special, MyNewSpecialAct.class, SpecialFragment.class);
        assertEquals(1, shown(page).size());
    }

    /** Stores items of the user for this year, two values a row; gives the last one. */
    private static JsonObject store(String collection, String nameField, String stateField, String... rows) {
        // rows alternates a name and a state: four values make two items, an odd count throws
        // ArrayIndexOutOfBoundsException at rows[i + 1], and no rows adds nothing and returns
        // null.
        JsonObject item = null;
        for (int i = 0; i < rows.length; i += 2) {
            item = new JsonObject();
            // Every item belongs to the signed-in test user, so that user's list screens can find
            // it.
            item.addProperty("username", "13800000001");
            item.addProperty("year", YEAR);
            item.addProperty(nameField, rows[i]);
            item.addProperty(stateField, rows[i + 1]);
            // A new object for each pair, so a change to the returned object affects only the last
            // item.
            AppRun.server().store.add(collection, item);
        }
        return item;
    }

    /** Personal centre → learning centre → the link → the first page of that type on its screen. */
    private static Fragment page(int link, Class<? extends Activity> screen, Class<? extends Fragment> type) {
        // Opens the personal centre, taps its learning-centre entry, waits for that screen, taps
        // the link and then waits for the list screen to start.
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_xxzl));
        Activity centre = MyRun.started(main, LearningCenterActivity.class);
        MyRun.tap(centre.findViewById(link));
        Activity list = MyRun.started(centre, screen);
        // Fragments can attach late or sit inside other fragments, so the search is repeated until
        // first finds one.
        return AppRun.waitFor(type.getSimpleName(), () -> first(((FragmentActivity) list).getSupportFragmentManager().getFragments(), type));
    }

    /**
     * Depth-first search that counts a matching fragment only once its view exists; it gives null
     * when nothing matches.
     */
    private static Fragment first(java.util.List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) return f;
            // Only an added fragment's child manager is read, because reading it before the
            // fragment attaches throws IllegalStateException.
            Fragment child = f.isAdded() ? first(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static java.util.List<?> shown(Fragment page) {
        return AppRun.waitFor("the list", () -> {
            // A missing recycler view, a missing adapter or an empty list all give null, so the
            // wait continues instead of returning an empty list.
            RecyclerView r = page.getView().findViewById(R.id.baserecycleview_recycler_view1);
            BaseQuickAdapter<?, ?> a = r == null ? null : (BaseQuickAdapter<?, ?>) r.getAdapter();
            return a != null && !a.getData().isEmpty() ? a.getData() : null;
        });
    }
}
