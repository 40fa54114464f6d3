/*
 * Tests the class-details screen and the class list of the college section against records kept in
 * the server's store. Tests edit store records: tb-1's comStatus, the study records, and an added
 * class tb-p with its enrollment. The @After method puts these back so the tests stay independent
 * of each other. signedUpClass opens class tb-1 from the college home and is shared with
 * CollegeClassChatTest, while courses walks one tab of the details pager to its loaded course
 * list.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassDataActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassDetialActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassNoticeListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassPeopleActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorleVexClassShareImageActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.SurveyQuestionnaireWebActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexClassPeopleListAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexClassSearchFilterListAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexCourseListAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.MuClassAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.NetStduyClassDataAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.NetStduyClassNoticeAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.VPAdapter;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollegeClassTest {

    /**
     * The app is closed before the store is restored, so no screen is still loading while records
     * change under it.
     */
    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
        // The property is removed rather than reset, which leaves tb-1 as it was before
        // aSignedUpClassOpensOnItsDetails added comStatus 1.
        AppRun.server().store.find("lhLorlevexClasses", "id", "tb-1").remove("comStatus");
        if (records != null) {
            com.google.gson.JsonArray list = AppRun.server().store.list("lorlevexStudyRecords");
            while (list.size() > 0) list.remove(0);
            list.addAll(records);
            // Clearing the copy makes a later test that never touched the study records skip this
            // restore.
            records = null;
        }
        // Undoes aPassCodeClassIsSignedUpWithItsCode: the copied class tb-p and the enrollment its
        // sign-up stored are taken out of their lists.
        AppRun.server().store.list("lhLorlevexClasses").remove(AppRun.server().store.find("lhLorlevexClasses", "id", "tb-p"));
        AppRun.server().store.list("lorlevexEnrollments").remove(AppRun.server().store.find("lorlevexEnrollments", "tbtpId", "tb-p"));
    }

    /**
     * Copy of lorlevexStudyRecords, set only by aClassListsItsOwnCoursesOfEachKind; null means
     * there is nothing to restore.
     */
    private com.google.gson.JsonArray records;

    /**
     * Opens the college home, taps the class row by its title, and returns the details activity
     * only once its title text has loaded, so callers act on a screen whose data has arrived;
     * package-private so CollegeClassChatTest can reuse it.
     */
    static LorlevexClassDetialActivity signedUpClass() {
        LorlevexMainActivity college = CollegeRun.college();
        CollegeRun.tapRow(college, "学习贯彻党的二十届四中全会精神专题班");
        LorlevexClassDetialActivity detail = MyRun.started(college, LorlevexClassDetialActivity.class);
        TextView title = detail.findViewById(R.id.tv_title);
        // The title view exists before the data comes in, so waiting on its text is what marks the
        // details as loaded.
        AppRun.waitFor("the class", () -> "学习贯彻党的二十届四中全会精神专题班".contentEquals(title.getText()));
        return detail;
    }

    /** A class the trainee signed up for opens from the home page on its details, with its compulsory courses by their groups (comStatus 1), its notices, members and materials. */
    @Test
    public void aSignedUpClassOpensOnItsDetails() {
        // comStatus 1 switches the details to the grouped view of compulsory courses that
        // MuClassAdapter lists below.
        AppRun.server().store.find("lhLorlevexClasses", "id", "tb-1").addProperty("comStatus", 1);
        LorlevexClassDetialActivity detail = signedUpClass();
        TextView state = detail.findViewById(R.id.tv_sigin);
        AppRun.waitFor("the sign-up state", () -> "已报名".contentEquals(state.getText()));
        MuClassAdapter groups = LhRun.adapter(detail, MuClassAdapter.class);
        // Two groups are expected, and the second of them holds a single course.
        AppRun.waitFor("the compulsory courses' groups", () -> groups.getDatas().size() == 2);
        assertEquals(Arrays.asList("理论学习", "实务能力"), CollegeRun.each(groups.getDatas(), g -> g.name));
        assertEquals(Collections.singletonList("基层党组织建设实务"), CollegeRun.each(groups.getDatas().get(1).children, c -> c.name));
        // The notices' row shows from the start; its 更多 takes taps once the notices are in the marquee.
        AppRun.waitFor("the running notices", () -> ((ViewGroup) detail.findViewById(R.id.marqueeView)).getChildCount() > 0);
        // iv_button is the 更多 of the notices' row; it is tapped only after the marquee has
        // children.
        MyRun.tap(detail.findViewById(R.id.iv_button));
        NetStduyClassNoticeAdapter notices = LhRun.adapter(MyRun.started(detail, LorlevexClassNoticeListActivity.class), NetStduyClassNoticeAdapter.class);
        AppRun.waitFor("the notices", () -> notices.getDatas().size() == 2);
        assertEquals(Arrays.asList("关于专题班结业考试安排的通知", "专题班开班通知"), CollegeRun.each(notices.getDatas(), n -> n.title));
        // Each of the three links starts its own activity from the details, and the list adapter
        // is read from that started activity.
        LhRun.tap(detail, "班级成员");
        LorlevexClassPeopleListAdapter members = LhRun.adapter(MyRun.started(detail, LorlevexClassPeopleActivity.class), LorlevexClassPeopleListAdapter.class);
        AppRun.waitFor("the members", () -> members.getDatas().size() == 1);
        assertEquals(Collections.singletonList("张三"), CollegeRun.each(members.getDatas(), m -> m.realName));
        LhRun.tap(detail, "班级资料");
        NetStduyClassDataAdapter materials = LhRun.adapter(MyRun.started(detail, LorlevexClassDataActivity.class), NetStduyClassDataAdapter.class);
        AppRun.waitFor("the materials", () -> materials.getDatas().size() == 1);
        assertEquals(Collections.singletonList("专题班学习手册.pdf"), CollegeRun.each(materials.getDatas(), m -> m.fileName));
    }

    /** A class without groups (comStatus and eleStatus 0) lists its own compulsory courses under 必修课程 and its own elective ones under 选修课程. */
    @Test
    public void aClassListsItsOwnCoursesOfEachKind() {
        // The trainee has not begun the compulsory course: its row reads 0 learnt.
        records = AppRun.server().store.list("lorlevexStudyRecords").deepCopy();
        // With c-4's record removed the trainee has no progress on that course, so its row must
        // read 已学习:0.
        AppRun.server().store.list("lorlevexStudyRecords").remove(AppRun.server().store.find("lorlevexStudyRecords", "courseId", "c-4"));
        LorlevexMainActivity college = CollegeRun.college();
        CollegeRun.tapRow(college, "基层党组织书记能力提升班");
        LorlevexClassDetialActivity detail = MyRun.started(college, LorlevexClassDetialActivity.class);
        // This class has no groups, so courses reads the tab's own course list.
        assertEquals(Collections.singletonList("新时代党的建设总要求"), courses(detail, "必修课程"));
        // The course's row gives its cover a visible size (the page leaves its course pager no room in the small test window).
        View cover = ((View) CollegeRun.shownText(detail, "已学习:0").getParent()).findViewById(R.id.iv_cover);
        float dp = cover.getResources().getDisplayMetrics().density;
        // Compared in pixels: 48 times the density, e.g. at density 2.0 both sides must be at
        // least 96 px.
        org.junit.Assert.assertTrue("the cover is " + cover.getWidth() + "x" + cover.getHeight() + " px", cover.getWidth() >= 48 * dp && cover.getHeight() >= 48 * dp);
        assertEquals(Collections.singletonList("中国共产党纪律处分条例解读"), courses(detail, "选修课程"));
    }

    /** A class signed up for by its pass code (organizerType 3) asks for the code, the input above 确定, and stores the sign-up; its row then reads 已报名 and opens the class. */
    @Test
    public void aPassCodeClassIsSignedUpWithItsCode() {
        // A deep copy of tb-2 is edited and added as the new class tb-p, so tb-2 itself stays
        // unchanged.
        com.google.gson.JsonObject byCode = AppRun.server().store.find("lhLorlevexClasses", "id", "tb-2").deepCopy();
        byCode.addProperty("id", "tb-p");
        byCode.addProperty("tbtpName", "党务干部报名码专题班");
        byCode.addProperty("organizerType", 3);
        byCode.addProperty("passCode", "8866");
        AppRun.server().store.add("lhLorlevexClasses", byCode);
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "班级");
        LorlevexClassSearchFilterListAdapter classes = LhRun.adapter(college, LorlevexClassSearchFilterListAdapter.class);
        // Three rows: the two stored classes and tb-p, which the assertion below expects at
        // position 2.
        AppRun.waitFor("the classes", () -> classes.getDatas().size() == 3);
        assertEquals("党务干部报名码专题班", classes.getDatas().get(2).tbtpName);
        // The status text of the row is tapped, not the row; that is what starts the sign-up.
        MyRun.tap(CollegeRun.row(college, LorlevexClassSearchFilterListAdapter.class, 2).findViewById(R.id.tv_status));
        android.app.Dialog dialog = AppRun.waitFor("the pass-code dialog", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            // The latest dialog counts only once it shows and holds the code input, so any other
            // dialog shown first is passed over.
            return d != null && d.isShowing() && d.findViewById(R.id.edt_code) != null ? d : null;
        });
        android.widget.EditText code = AppRun.onScreen((android.widget.EditText) dialog.findViewById(R.id.edt_code));
        View ok = AppRun.onScreen(dialog.findViewById(R.id.btn_ok), 48);
        int[] codeAt = new int[2], okAt = new int[2];
        code.getLocationInWindow(codeAt);
        ok.getLocationInWindow(okAt);
        // Window coordinates: the input's bottom edge must not pass the top of 确定, e.g. an input
        // at y 100 with height 40 needs 确定 at y 140 or lower.
        org.junit.Assert.assertTrue("the input above 确定", codeAt[1] + code.getHeight() <= okAt[1]);
        // The typed code matches the passCode 8866 set on tb-p above.
        code.setText("8866");
        MyRun.tap(ok);
        // The lambda yields the stored enrollment or null, so the wait ends only once the sign-up
        // is in the store.
        AppRun.waitFor("the stored sign-up", () -> AppRun.server().store.find("lorlevexEnrollments", "tbtpId", "tb-p"));
        // The row is fetched anew on each poll rather than held from before the sign-up.
        View signedUp = AppRun.waitFor("the class's row reading 已报名", () -> {
            View row = CollegeRun.row(college, LorlevexClassSearchFilterListAdapter.class, 2);
            return "已报名".contentEquals(((TextView) row.findViewById(R.id.tv_status)).getText()) ? row : null;
        });
        MyRun.tap(signedUp);
        TextView title = MyRun.started(college, LorlevexClassDetialActivity.class).findViewById(R.id.tv_title);
        AppRun.waitFor("the class", () -> "党务干部报名码专题班".contentEquals(title.getText()));
    }

    /** The course names of the tab of that title, once tapped and loaded. */
    private static List<String> courses(LorlevexClassDetialActivity detail, String tab) {
        // Starts at the text view showing the tab's title and climbs its parents to the
        // TabLayout.TabView, the view that takes the tap.
        View title = CollegeRun.shownText(detail, tab);
        while (!(title instanceof TabLayout.TabView)) title = (View) title.getParent();
        MyRun.tap(AppRun.onScreen(title));
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // The page is the fragment the VPAdapter gives for the pager's current index after the
        // tap.
        Fragment page = ((VPAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        ZRecyclerView list = page.getView().findViewById(R.id.listView);
        LorlevexCourseListAdapter courses = AppRun.waitFor("the courses of " + tab, () -> {
            // Until the list's adapter is a ConcatAdapter holding a non-empty
            // LorlevexCourseListAdapter the poll returns null and keeps waiting; the first such
            // adapter is returned.
            if (!(list.getRecyclerView().getAdapter() instanceof ConcatAdapter)) return null;
            for (Object a : ((ConcatAdapter) list.getRecyclerView().getAdapter()).getAdapters()) {
                if (a instanceof LorlevexCourseListAdapter && !((LorlevexCourseListAdapter) a).getDatas().isEmpty()) return (LorlevexCourseListAdapter) a;
            }
            return null;
        });
        // Course names in the adapter's order.
        return CollegeRun.each(courses.getDatas(), c -> c.name);
    }

    /** The class's share image is its stored QR code, shared through the share panel. */
    @Test
    public void aClassIsSharedByItsQrCode() {
        LorlevexClassDetialActivity detail = signedUpClass();
        LhRun.tap(detail, "班级分享");
        LorleVexClassShareImageActivity share = MyRun.started(detail, LorleVexClassShareImageActivity.class);
        // The share page is handed the QR-code file named by the class id tb-1.
        assertEquals("https://wlpx.dtdjzx.gov.cn/files/qrcode/tb-1.png", share.getIntent().getStringExtra("url"));
        LhRun.tap(share, "分享给好友");
        // The share panel is the latest AlertDialog, and its title 分享到 identifies it.
        AlertDialog panel = AppRun.waitFor("the share panel", () -> (AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals("分享到", org.robolectric.Shadows.shadowOf(panel).getTitle().toString());
    }

    /** 班级简介 reads the class's compulsory and elective courses' counts and hours and its members. */
    @Test
    public void theClassInfoCountsItsCoursesAndMembers() {
        LorlevexClassDetialActivity detail = signedUpClass();
        TextView state = detail.findViewById(R.id.tv_sigin);
        // Waiting for 已报名 makes sure the details have loaded before 班级简介 is tapped.
        AppRun.waitFor("the sign-up state", () -> "已报名".contentEquals(state.getText()));
        LhRun.tap(detail, "班级简介");
        com.pelvolin.lighthouse.lorlevex.activity.LorlevexSpecialClassDetailActivity info = MyRun.started(detail, com.pelvolin.lighthouse.lorlevex.activity.LorlevexSpecialClassDetailActivity.class);
        // Each line reads a count and summed hours: 2门3.5学时 for the compulsory courses, 1门1.0学时
        // for the elective ones, and 1人 for the members.
        AppRun.onScreen(CollegeRun.shownText(info, "2门3.5学时"));
        AppRun.onScreen(CollegeRun.shownText(info, "1门1.0学时"));
        AppRun.onScreen(CollegeRun.shownText(info, "1人"));
    }

    /** The class's open questionnaire is offered on its details and opens the survey page of that class. */
    @Test
    public void theOpenQuestionnaireIsOffered() {
        LorlevexClassDetialActivity detail = signedUpClass();
        // Opening the details raises the questionnaire invitation by itself; the wait takes the
        // first showing dialog that holds dialog_okbutton.
        android.app.Dialog invitation = AppRun.waitFor("the invitation", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialog_okbutton) != null ? d : null;
        });
        MyRun.tap(invitation.findViewById(R.id.dialog_okbutton));
        SurveyQuestionnaireWebActivity survey = MyRun.started(detail, SurveyQuestionnaireWebActivity.class);
        // Only the url's ending is checked here; the next test checks the whole url against the
        // server's base.
        assertEquals(true, survey.getIntent().getStringExtra("url").endsWith("/content#/h5Question?classid=tb-1"));
    }

    /** In the release build the questionnaire's 去填写 opens the survey page on the server's own address, not on a private debug host. */
    @Test
    public void theQuestionnaireOpensOnTheServersAddress() {
        LorlevexClassDetialActivity detail = signedUpClass();
        android.app.Dialog invitation = AppRun.waitFor("the invitation", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialog_okbutton) != null ? d : null;
        });
        // The button is tapped by its text 去填写, searched within the dialog's own window.
        MyRun.tapText(invitation.getWindow().getDecorView(), "去填写");
        SurveyQuestionnaireWebActivity survey = MyRun.started(detail, SurveyQuestionnaireWebActivity.class);
        // The url must start with the server's base url, so a survey page on any other host fails.
        assertEquals(AppRun.server().baseUrl() + "/content#/h5Question?classid=tb-1", survey.getIntent().getStringExtra("url"));
    }
}
