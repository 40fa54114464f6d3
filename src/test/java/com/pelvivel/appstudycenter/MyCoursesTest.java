package com.pelvivel.appstudycenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.personcenter.LearningCenterActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.appstudycenter.activity.MyNewCoursesAct;
import com.pelvivel.appstudycenter.fragment.PartyMemberCourseFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theLearningCentreListsThisYearsCoursesInStudy() {
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String[][] courses = {{"党史学习", "1", year}, {"党章学习", "1", year}, {"理论学习", "2", year}, {"往年课程", "1", "2001"}};
        for (String[] c : courses) {
            JsonObject course = new JsonObject();
            course.addProperty("username", "13800000001");
            course.addProperty("courseName", c[0]);
            course.addProperty("studyStatus", c[1]);
            course.addProperty("year", c[2]);
            AppRun.server().store.add("myCourses", course);
        }
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_xxzl));
        Activity centre = MyRun.started(main, LearningCenterActivity.class);
        MyRun.tap(centre.findViewById(com.pelvivel.appindexdt.R.id.tv_course));
        Activity page = MyRun.started(centre, MyNewCoursesAct.class);
        PartyMemberCourseFragment first = AppRun.waitFor("the course page", () -> {
            for (Fragment host : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (f instanceof PartyMemberCourseFragment && f.getView() != null) return (PartyMemberCourseFragment) f;
                }
            }
            return null;
        });
        BaseQuickAdapter<?, ?> list = AppRun.waitFor("the courses", () -> {
            RecyclerView r = first.getView().findViewById(R.id.baserecycleview_recycler_view1);
            BaseQuickAdapter<?, ?> a = r == null ? null : (BaseQuickAdapter<?, ?>) r.getAdapter();
            return a != null && !a.getData().isEmpty() ? a : null;
        });
        assertEquals(2, list.getData().size());
        assertEquals("相关课程：2个", ((TextView) first.getView().findViewById(R.id.kcsum)).getText().toString());
    }
}
