package com.pelvolin.lighthouse.dtdkt;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassHourRecordListActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassHourStatisticsActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;


@RunWith(RobolectricTestRunner.class)
public class DtdktClassHourTest {

    private JsonObject result;
    private JsonObject course;
    private JsonObject study;

    @After
    public void closeTheApp() {
        LhEduRun.close();
        if (result != null) AppRun.server().store.list("lhDtdktExamResults").remove(result);
        if (course != null) AppRun.server().store.list("lhDtdktSubCourses").remove(course);
        if (study != null) AppRun.server().store.list("lhDtdktStudy").remove(study);
    }

    /** A finished course of whole hours and minutes (no decimal point) shows them whole in the finished courses' list. */
    @Test
    public void aFinishedCourseShowsWholeHoursAndMinutesWhole() {
        course = new JsonObject();
        course.addProperty("id", "2603291");
        course.addProperty("courseName", "整数学时的结业课程");
        course.addProperty("courseDesc", "");
        course.addProperty("speaker", "王教授");
        course.addProperty("courseDuration", "125");
        course.addProperty("courseHours", "10");
        course.addProperty("screenshotPath", "dkt/s2.jpg");
        course.addProperty("sdPath", "");
        course.addProperty("publishTime", "2026-03-04");
        course.addProperty("publishMonth", "202603");
        course.addProperty("publishFlag", "1");
        course.addProperty("sort", "9");
        AppRun.server().store.add("lhDtdktSubCourses", course);
        study = new JsonObject();
        study.addProperty("userId", "hash-u-1001");
        study.addProperty("courseId", "2603291");
        study.addProperty("studyStatus", 2);
        study.addProperty("studyTimes", 7500);
        AppRun.server().store.add("lhDtdktStudy", study);
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "自我革命的历史逻辑");
        Intent finished = new Intent(home, DtdktClassHourRecordListActivity.class).putExtra("Title", "已完成的课程").putExtra("Month", "202603");
        DtdktClassHourRecordListActivity records = AppRun.build(DtdktClassHourRecordListActivity.class, finished);
        LhEduRun.shown(records, "整数学时的结业课程");
        LhEduRun.shown(records, "学时  10学时");
        LhEduRun.shown(records, "时长  125分钟");
    }

    /** The class-hour link opens the month's statistics, with the course the user has finished (studyStatus 2) and its hours, his stored practice test and his place in the ranking; the course opens from its record. */
    @Test
    public void theStatisticsShowTheMonthsFinishedCourse() {
        result = new JsonObject();
        result.addProperty("id", "er-test");
        result.addProperty("userId", "hash-u-1001");
        result.addProperty("examId", "ex-2");
        result.addProperty("useTime", "120");
        result.addProperty("totalScore", 10);
        result.addProperty("rightCount", 1);
        result.addProperty("wrongCount", 0);
        result.addProperty("submitTime", "2026-02-21 10:00:00");
        AppRun.server().store.add("lhDtdktExamResults", result);
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "自我革命的历史逻辑");
        // The links lie below the player: 学时统计 is scrolled into sight as a user does and must be on the screen.
        ArrayList<View> links = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(links, "学时统计", View.FIND_VIEWS_WITH_TEXT);
        // (its scroll view is scrolled to it: a smooth scroll does not move without drawn frames)
        // (and again until the link is laid out on the screen: the page still lays out as its replies come in)
        View link = links.get(0);
        View scroller = link;
        while (!(scroller instanceof androidx.core.widget.NestedScrollView)) scroller = (View) scroller.getParent();
        AppRun.onScreen(scroller);
        View page = scroller;
        AppRun.waitFor("学时统计 on the screen", () -> {
            page.scrollTo(0, link.getTop());
            try {
                return AppRun.onScreen(link);
            } catch (AssertionError notYet) {
                return null;
            }
        });
        AppRun.onScreen(link);
        LhEduRun.tap(home, "学时统计");
        DtdktClassHourStatisticsActivity stats = LhEduRun.started(home, DtdktClassHourStatisticsActivity.class);
        LhEduRun.shown(stats, "全面从严治党的实践要求");
        LhEduRun.shown(stats, "3月");
        LhEduRun.shown(stats, "0.5学时");
        AppRun.waitFor("the finished course", () -> AppRun.texts(stats.findViewById(R.id.ll_record_finish)).contains("全面从严治党的实践要求") ? true : null);
        // My handed-in practice test and my place in the month's ranking.
        LhEduRun.shown(stats, "二月模拟测试");
        LhEduRun.shown(stats, "2026年03月，“灯塔大课堂”学习您在全省排第3名");
        // Each part's 更多 opens its full list: the finished courses' one here.
        LhEduRun.tap(stats, "更多");
        LhEduRun.started(stats, DtdktClassHourRecordListActivity.class);
        // The finished course opens from its record (a sub-course that is still stored).
        LhEduRun.tap(stats, "全面从严治党的实践要求");
        DtdktClassHourRecordListActivity records = LhEduRun.started(stats, DtdktClassHourRecordListActivity.class);
        LhEduRun.tap(records, "播放");
        LhEduRun.started(records, DtdktCourseDetailVideoPlayActivity.class);
    }
}
