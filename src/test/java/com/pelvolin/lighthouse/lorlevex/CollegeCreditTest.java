/*
 * Tests the training class's credit statistics page and the honours list behind it against the
 * server store. A test may add one record, a handed-in exam result or a certificate, and keeps it
 * in a field so the @After method removes it. Each test reaches the page the same way: from the
 * training home it scrolls 学分统计 into sight, taps it, and waits on the page's lists as they load.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexCreditStatisticsActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyHonorListActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMyHonorAdapter;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CollegeCreditTest {
    /**
     * Exam result added by theCreditStatisticsShowTheClassHoursAndCourses; null when none was
     * added.
     */
    private JsonObject handedIn;
    /**
     * Certificate added by one of the honour tests; null when none was added.
     */
    private JsonObject webCertificate;

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
        // The very object added is removed, so records the store held before stay in place.
        if (handedIn != null) AppRun.server().store.list("lorlevex2ExamResults").remove(handedIn);
        if (webCertificate != null) AppRun.server().store.list("lorlevexCertificates").remove(webCertificate);
    }

    /** The training class's credit statistics: its hours, the courses in study and the finished ones, a line each. */
    @Test
    public void theCreditStatisticsShowTheClassHoursAndCourses() {
        // A result for exam ex-1 under the trainee's account makes that exam's class appear under
        // my tests.
        handedIn = StandInServer.GSON.fromJson("{\"examId\":\"ex-1\",\"ssoAccount\":\"13800000001\",\"score\":80,\"time\":\"2026-12-12 10:30:00\",\"useTime\":900}", JsonObject.class);
        AppRun.server().store.add("lorlevex2ExamResults", handedIn);
        LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
        // The links lie below the class's details: 学分统计 is scrolled into sight as a user does and must be on the screen.
        View link = CollegeRun.shownText(training, "学分统计");
        AppRun.scrolledTo(link);
        LhRun.tap(training, "学分统计");
        LorlevexCreditStatisticsActivity credits = MyRun.started(training, LorlevexCreditStatisticsActivity.class);
        TextView hours = credits.findViewById(R.id.tv_all_class_hour);
        // The page's total hours must read 3.0.
        AppRun.waitFor("the hours", () -> "3.0".contentEquals(hours.getText()));
        // Two finished courses and one in study, each one text line.
        AppRun.waitFor("the courses", () -> AppRun.texts(credits.findViewById(R.id.ll_record_finish)).size() == 2
                && AppRun.texts(credits.findViewById(R.id.ll_record_going)).size() == 1);
        assertEquals(Collections.singletonList("基层党组织建设实务"), AppRun.texts(credits.findViewById(R.id.ll_record_going)));
        assertEquals(Arrays.asList("深入学习党的二十届四中全会精神", "中国共产党纪律处分条例解读"), AppRun.texts(credits.findViewById(R.id.ll_record_finish)));
        // LhEduRun.stacked is asked whether the finished courses lie one per line in the window.
        assertTrue("the finished courses a line each", LhEduRun.stacked(credits.getWindow().getDecorView(), credits.findViewById(R.id.ll_record_finish)));
        // My handed-in exam by its class, and my two newest certificates by their issue dates.
        AppRun.waitFor("my tests and honours", () -> AppRun.texts(credits.findViewById(R.id.ll_my_record)).size() == 1
                && AppRun.texts(credits.findViewById(R.id.ll_my_honor)).size() == 2);
        assertEquals(Collections.singletonList("学习贯彻党的二十届四中全会精神专题班"), AppRun.texts(credits.findViewById(R.id.ll_my_record)));
        // Two honour lines, newest issue date first, each a date followed by a comma.
        assertEquals(Arrays.asList("2026-12-05,", "2026-12-01,"), AppRun.texts(credits.findViewById(R.id.ll_my_honor)));
    }

    /** A certificate that the server sends without remarks shows its issue date alone, not the word null. */
    @Test
    public void anHonourWithoutRemarksShowsItsDateAlone() {
        // This certificate has no remarks key at all, unlike the one in the next test, whose
        // remarks is an empty string.
        webCertificate = StandInServer.GSON.fromJson("{\"id\":\"ct-h96-no-remarks\",\"ssoAccount\":\"13800000001\",\"name\":\"无备注证书样例\",\"tbtpName\":\"无备注证书样例\","
                + "\"certificateType\":\"NC_WEB\",\"issuedDate\":\"2026-12-19\",\"hours\":\"1.0\",\"peopleName\":\"张三\",\"orgName\":\"省直机关工委\",\"orgCode\":\"37\","
                + "\"certUrl\":\"\",\"publishMonth\":\"2026-12\"}", JsonObject.class);
        AppRun.server().store.add("lorlevexCertificates", webCertificate);
        LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
        View link = CollegeRun.shownText(training, "学分统计");
        AppRun.scrolledTo(link);
        LhRun.tap(training, "学分统计");
        LorlevexCreditStatisticsActivity credits = MyRun.started(training, LorlevexCreditStatisticsActivity.class);
        // Still two lines: the added certificate, as the newest, comes first, and the list keeps
        // its count of two.
        AppRun.waitFor("my honours", () -> AppRun.texts(credits.findViewById(R.id.ll_my_honor)).size() == 2);
        // Each line is the date and a comma with nothing after it; a missing remark read as the
        // word null would follow the comma.
        assertEquals(Arrays.asList("2026-12-19,", "2026-12-05,"), AppRun.texts(credits.findViewById(R.id.ll_my_honor)));
    }

    /** 我的荣誉's 更多 lists every certificate by its title, also one of neither the graduation nor the excellence kind. */
    @Test
    public void myHonoursListACertificateOfAnotherKindByItsName() {
        // This certificate is of type NC_WEB with empty remarks and is found in the list by its
        // name.
        webCertificate = StandInServer.GSON.fromJson("{\"id\":\"ct-g6-web\",\"ssoAccount\":\"13800000001\",\"name\":\"网上学习证书样例六\",\"tbtpName\":\"网上学习证书样例六\","
                + "\"certificateType\":\"NC_WEB\",\"issuedDate\":\"2026-11-02\",\"hours\":\"2.0\",\"peopleName\":\"张三\",\"orgName\":\"省直机关工委\",\"orgCode\":\"37\","
                + "\"certUrl\":\"\",\"publishMonth\":\"2026-11\",\"remarks\":\"\"}", JsonObject.class);
        AppRun.server().store.add("lorlevexCertificates", webCertificate);
        LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
        View link = CollegeRun.shownText(training, "学分统计");
        AppRun.scrolledTo(link);
        LhRun.tap(training, "学分统计");
        LorlevexCreditStatisticsActivity credits = MyRun.started(training, LorlevexCreditStatisticsActivity.class);
        // The 更多 view is waited for until it is found before it is tapped.
        MyRun.tap(AppRun.waitFor("我的荣誉's 更多", () -> credits.findViewById(R.id.my_honor_more)));
        LorlevexMyHonorListActivity honours = MyRun.started(credits, LorlevexMyHonorListActivity.class);
        LorlevexMyHonorAdapter list = LhRun.adapter(honours, LorlevexMyHonorAdapter.class);
        // Four certificates: those already stored plus the one added here.
        AppRun.waitFor("the certificates", () -> list.getDatas().size() == 4);
        View rows = honours.findViewById(R.id.pullLoadMoreRecyclerView);
        // The adapter's data being in does not mean its rows show, so the rows' texts are waited
        // on until the added certificate's issue-date line appears.
        AppRun.waitFor("the rows", () -> AppRun.texts(rows).contains("颁发日期：2026-11-02"));
        // The message prints every row text when the name is missing.
        assertTrue(AppRun.texts(rows).toString(), AppRun.texts(rows).contains("网上学习证书样例六"));
    }
}
