/*
 * Seeds the server's leave store with the member's own leave, leave waiting for the member's
 * approval and a draft, then drives the leave pages in one run. It searches and filters the
 * approval tab, approves through the opinion dialog, filters the member's own tab, fills the
 * cancellation form with a picked file and date, submits the draft and files a new leave. A second
 * test fills the older leave form without an attachment. Private helpers find views by text or
 * hint through depth-first walks, bring them onto the screen and reopen filter menus until a new
 * dialog shows.
 */
package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.AppointAskForLeaveActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity.CancellationofleaveActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity.DailyApprovalActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity.DailyLeaveDetailsActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity.DailyManagementMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity.LeaveActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.fragment.DailymLaunchFragment;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.fragment.DailymPmyapprovalFragment;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        // The leave filed by the first test is created by the app, not by the leave helper, so it
        // is removed here by its reason text.
        AppRun.server().store.list("pelrirexLeaves").remove(AppRun.server().store.find("pelrirexLeaves", "reason", "陪同家人就医"));
    }

    /**
     * Parses the JSON, adds it to the leave store through ModuleRun.store and returns the object,
     * so a test can later read fields that the app has changed, as it does with asked and draft.
     */
    private static JsonObject leave(String json) {
        JsonObject leave = StandInServer.GSON.fromJson(json, JsonObject.class);
        ModuleRun.store("pelrirexLeaves", leave);
        return leave;
    }

    /** The leave tile lists the member's own leave and, on its second tab, the leave waiting for the member's approval, which is approved through 审批意见; the lists' filters open; a type filter and a name search narrow them; a draft is submitted and a new leave filed. */
    @Test
    public void theLeaveListsShowMyLeaveAndTheLeaveToApprove() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        // The member's own pending personal leave, with the province member as auditor, listed on
        // the 我发起的 tab.
        leave("{\"id\":\"lv-1\",\"idCardHash\":\"hash-u-1001\",\"memberName\":\"张三\",\"reason\":\"回乡处理家中急事\",\"status\":\"AUDITING\","
                + "\"status_dict\":\"待审核\",\"vacationType\":\"PERSONAL\",\"vacationType_dict\":\"事假\",\"vacationDays\":2,\"startTime\":\"2026-12-21\","
                + "\"endTime\":\"2026-12-22\",\"submitTime\":\"2026-12-15 09:00\",\"auditorIdCardHash\":\"hash-u-9001\"}");
        // Another applicant's leave whose auditor is this member, so it lands on 待我审批; its status
        // is checked again after the approval.
        JsonObject asked = leave("{\"id\":\"lv-2\",\"idCardHash\":\"hash-u-2001\",\"memberName\":\"李四\",\"teamName\":\"王家村驻村工作组\",\"reason\":\"就医\",\"status\":\"AUDITING\","
                + "\"status_dict\":\"待审核\",\"vacationType\":\"SICK\",\"vacationType_dict\":\"病假\",\"vacationDays\":1,\"startTime\":\"2026-12-18\","
                + "\"endTime\":\"2026-12-18\",\"submitTime\":\"2026-12-14 10:00\",\"auditorIdCardHash\":\"hash-u-1001\"}");
        // The member's draft, dated with times and with an empty logs list; once submitted it must
        // come back AUDITING with the province member as auditor.
        JsonObject draft = leave("{\"id\":\"lv-3\",\"idCardHash\":\"hash-u-1001\",\"memberName\":\"张三\",\"teamId\":\"t-1\",\"teamName\":\"历城区第一书记工作队\","
                + "\"reason\":\"参加子女家长会\",\"status\":\"DRAFT\",\"status_dict\":\"草稿\",\"vacationType\":\"PERSONAL\",\"vacationType_dict\":\"事假\","
                + "\"vacationDays\":1,\"startTime\":\"2026-12-28 00:00:00\",\"endTime\":\"2026-12-28 00:00:00\",\"createApplyTime\":\"2026-12-15 08:00:00\",\"logs\":[]}");
        // An approved sick leave of the member, the one that opens the cancellation form.
        leave("{\"id\":\"lv-4\",\"idCardHash\":\"hash-u-1001\",\"memberName\":\"张三\",\"reason\":\"发烧就医休养\",\"status\":\"AUDITPASS\","
                + "\"status_dict\":\"审核通过\",\"vacationType\":\"SICK\",\"vacationType_dict\":\"病假\",\"vacationDays\":1,\"startTime\":\"2026-12-16 00:00:00\","
                + "\"endTime\":\"2026-12-16 00:00:00\",\"submitTime\":\"2026-12-15 07:00\",\"auditorIdCardHash\":\"hash-u-9001\",\"logs\":[]}");
        // A second leave waiting for this member, of another applicant, team and type, so both the
        // name search and the type filter have a row to hide.
        leave("{\"id\":\"lv-5\",\"idCardHash\":\"hash-u-3001\",\"memberName\":\"王五\",\"teamName\":\"李家庄驻村工作组\",\"reason\":\"探亲\",\"status\":\"AUDITING\","
                + "\"status_dict\":\"待审核\",\"vacationType\":\"PERSONAL\",\"vacationType_dict\":\"事假\",\"vacationDays\":1,\"startTime\":\"2026-12-19\","
                + "\"endTime\":\"2026-12-19\",\"submitTime\":\"2026-12-14 11:00\",\"auditorIdCardHash\":\"hash-u-1001\"}");
        // The province member is stored so that the submitted draft and the new leave can name an
        // auditor above the team.
        ModuleRun.store("lhPelrirexMembers", StandInServer.GSON.fromJson("{\"idCardHash\":\"hash-u-9001\",\"name\":\"王科长\",\"roleList\":"
                + "[{\"teamId\":\"t-0\",\"teamCode\":\"37\",\"teamName\":\"省派工作队总队\",\"roleName\":\"ROLE_TEAM_WEB_PROVINCE\"}]}", JsonObject.class));
        ModuleRun.click(home.findViewById(R.id.tv_manager));
        DailyManagementMainActivity leave = MyRun.started(home, DailyManagementMainActivity.class);
        ModuleRun.shown(leave, "回乡处理家中急事");
        ModuleRun.tap(leave, "待我审批");
        ModuleRun.shown(leave, "派驻地：王家村驻村工作组");
        // A name search lists that applicant's leave only; 病假 lists the sick leave only.
        View asking = MyRun.fragment(leave, DailymPmyapprovalFragment.class).getView();
        ((EditText) asking.findViewById(R.id.edt_search)).setText("王五");
        ModuleRun.click(asking.findViewById(R.id.iv_search));
        // The search for 王五 must leave only lv-5's team line; lv-2's must go.
        lists(asking, "派驻地：李家庄驻村工作组", "派驻地：王家村驻村工作组");
        ((EditText) asking.findViewById(R.id.edt_search)).setText("");
        // Clearing the text and searching again restores the whole list, which the next line waits
        // for before the type filter is tried.
        ModuleRun.click(asking.findViewById(R.id.iv_search));
        AppRun.waitFor("the whole list", () -> AppRun.texts(asking).contains("派驻地：王家村驻村工作组") ? Boolean.TRUE : null);
        // The 筛选 filter opens a dialog; picking 病假 leaves lv-2, the only sick leave on this tab.
        MyRun.tapText(menu(asking, "筛选").getWindow().getDecorView(), "病假");
        lists(asking, "派驻地：王家村驻村工作组", "派驻地：李家庄驻村工作组");
        // The member approves the leave asked of them: it is passed and leaves the list.
        ModuleRun.tap(leave, "派驻地：王家村驻村工作组");
        DailyApprovalActivity approval = MyRun.started(leave, DailyApprovalActivity.class);
        ModuleRun.shown(approval, "就医");
        // The values have their labels; the opinion is picked through 审批意见's field.
        ModuleRun.shown(approval, "请假理由");
        ModuleRun.shown(approval, "审批意见");
        // The opinion field is found by its hint, scrolled into sight, and clicked to open its
        // choice dialog.
        ModuleRun.click(hinted(approval, "请选择审批意见"));
        MyRun.tapText(AppRun.waitFor("the opinions", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "同意");
        assertEquals("同意", ((TextView) approval.findViewById(R.id.tv_spyj)).getText().toString());
        ModuleRun.tap(approval, "提交");
        MyRun.tapText(AppRun.waitFor("the submit question", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        // The leave counts as approved on screen once its team line has left the approval tab.
        AppRun.waitFor("the approved leave gone", () -> AppRun.texts(MyRun.fragment(leave, DailymPmyapprovalFragment.class).getView())
                .contains("派驻地：王家村驻村工作组") ? null : Boolean.TRUE);
        // asked is read again here, so the approval must have reached the stored leave.
        assertEquals("AUDITPASS", asked.get("status").getAsString());
        // The page's type filter, reading 病假 now, takes 全部: the other kinds come back.
        MyRun.tapText(menu(asking, "病假").getWindow().getDecorView(), "全部");
        ModuleRun.shown(leave, "派驻地：李家庄驻村工作组");
        // The member's own leave: the type filter shows the kinds; the status filter keeps the drafts only.
        ModuleRun.tap(leave, "我发起的");
        View mine = MyRun.fragment(leave, DailymLaunchFragment.class).getView();
        MyRun.tapText(menu(mine, "请假类型").getWindow().getDecorView(), "病假");
        // lv-4 is the member's only sick leave, so it stays and the personal lv-1 goes.
        lists(mine, "发烧就医休养", "回乡处理家中急事");
        // The approved sick leave opens the cancellation form, whose 提交 is a button a finger can tap.
        ModuleRun.tap(leave, "发烧就医休养");
        Activity cancel = MyRun.started(leave, CancellationofleaveActivity.class);
        ModuleRun.shown(cancel, "发烧就医休养");
        // tall asserts the save button is shown and at least 48dp high.
        tall(cancel.findViewById(R.id.tv_save));
        // The 备案表 file attached first, 销假时间 (under the file) is still reached and picked.
        shadowOf(cancel.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        ModuleRun.click(seen(cancel.findViewById(R.id.iv_add_bab)));
        // Takes the activity's started-for-result intents one by one and returns the first whose
        // class name ends in LFilePickerActivity; others are skipped, and a null result keeps the
        // wait going.
        ShadowActivity.IntentForResult picker = AppRun.waitFor("the file picker", () -> {
            for (ShadowActivity.IntentForResult i = shadowOf(cancel).getNextStartedActivityForResult(); i != null; i = shadowOf(cancel).getNextStartedActivityForResult()) {
                if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().endsWith("LFilePickerActivity")) return i;
            }
            return null;
        });
        // The picker's answer is handed back as a paths list holding one document path.
        shadowOf(cancel).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", new java.util.ArrayList<>(java.util.List.of("/sdcard/请销假备案表.docx"))));
        // The date field lies below the attachment, so it must still be reachable once the file
        // row has been added.
        ModuleRun.click(hinted(cancel, "请选择销假时间"));
        MyRun.tapText(AppRun.waitFor("the date wheel", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        // Confirming the wheel's default date must write a date shaped like yyyy-MM-dd.
        assertTrue(((TextView) cancel.findViewById(R.id.tv_xj)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        // The list page's status filter set to 草稿 drops the approved sick leave.
        MyRun.tapText(menu(mine, "状态").getWindow().getDecorView(), "草稿");
        AppRun.waitFor("no sick drafts", () -> AppRun.texts(mine).contains("发烧就医休养") ? null : Boolean.TRUE);
        // With 草稿 still set, the type filter now labelled 病假 is switched to 事假; pending lv-1 stays
        // hidden because it is not a draft.
        MyRun.tapText(menu(mine, "病假").getWindow().getDecorView(), "事假");
        assertEquals("事假", ((TextView) mine.findViewById(R.id.seclect_group)).getText().toString());
        AppRun.waitFor("the drafts alone", () -> AppRun.texts(mine).contains("回乡处理家中急事") ? null : Boolean.TRUE);
        // The member's draft is submitted from its detail: it waits for the team above (王科长).
        ModuleRun.tap(leave, "参加子女家长会");
        DailyLeaveDetailsActivity detail = MyRun.started(leave, DailyLeaveDetailsActivity.class);
        ModuleRun.shown(detail, "参加子女家长会");
        tall(detail.findViewById(R.id.tv_save));
        ModuleRun.tap(detail, "提交");
        // The wait takes only a showing dialog, so an earlier dismissed dialog cannot be taken for
        // the submit question.
        MyRun.tapText(AppRun.waitFor("the submit question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null).getWindow().getDecorView(), "确定");
        AppRun.waitFor("the submitted leave", () -> "AUDITING".equals(draft.get("status").getAsString()) ? Boolean.TRUE : null);
        // The submitted draft's auditor is the province member stored at the start.
        assertEquals("hash-u-9001", draft.get("auditorIdCardHash").getAsString());
        // A new leave is filled in and submitted: stored for the approver.
        MyRun.tap(leave.getToolBarRightBtn());
        LeaveActivity form = MyRun.started(leave, LeaveActivity.class);
        ((EditText) form.findViewById(R.id.edt_name)).setText("张三");
        // Typing the name makes the form fill in the member's team; the wait holds until that text
        // arrives.
        AppRun.waitFor("the member's team", () -> "历城区第一书记工作队".contentEquals(((TextView) form.findViewById(R.id.edt_job)).getText()) ? Boolean.TRUE : null);
        ModuleRun.click(form.findViewById(R.id.tv_sf));
        MyRun.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "工作队员");
        ((EditText) form.findViewById(R.id.edt_phoe)).setText("13800000001");
        MyRun.input(form.getWindow().getDecorView(), "请填写派出单位").setText("省委组织部");
        ModuleRun.click(form.findViewById(R.id.tv_sfwbj));
        MyRun.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否");
        ModuleRun.click(hinted(form, "请填写请假天数"));
        Dialog days = ShadowDialog.getLatestDialog();
        // The days dialog's input is the first EditText inside it; 2 is typed and then confirmed.
        editText(days.getWindow().getDecorView()).setText("2");
        MyRun.tapText(days.getWindow().getDecorView(), "确定");
        // The checkbox sharing the county-level label's parent is ticked, which must show up as
        // agreeTypeCounty 1 on the filed leave.
        View level = LhComRun.laidOut(form, "县级工作队同意");
        MyRun.tap(((View) level.getParent()).findViewById(R.id.checkbox));
        ModuleRun.click(form.findViewById(R.id.tv_type));
        MyRun.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "事假");
        ((TextView) form.findViewById(R.id.tv_start_time)).setText("2026-12-29");
        hinted(form, "请选择请假结束日期").setText("2026-12-30");
        // Only checks that the process field is found and lies on the screen.
        hinted(form, "请选择请假流程");
        MyRun.input(form.getWindow().getDecorView(), "请填写请假期间活动地址").setText("济南市历下区");
        MyRun.input(form.getWindow().getDecorView(), "请填写请假理由").setText("陪同家人就医");
        tall(form.findViewById(R.id.tv_save));
        ModuleRun.tap(form, "提交");
        MyRun.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The filed leave is found by its reason, the value the after-method also removes it by.
        JsonObject filed = AppRun.waitFor("the filed leave", () -> AppRun.server().store.find("pelrirexLeaves", "reason", "陪同家人就医"));
        assertEquals("AUDITING", filed.get("status").getAsString());
        assertEquals("1", filed.get("agreeTypeCounty").getAsString());
        assertEquals("hash-u-9001", filed.get("auditorIdCardHash").getAsString());
    }

    /** The older leave form (its list's add button opens it with a bare intent) takes what is typed into its inputs and picked in its fields; with no attachment it asks for one. */
    @Test
    public void theOlderLeaveFormTakesItsEntries() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        // AppRun.build starts the older form with a bare intent, as its list's add button does.
        AppointAskForLeaveActivity form = AppRun.build(AppointAskForLeaveActivity.class, new Intent(home, AppointAskForLeaveActivity.class));
        View screen = form.getWindow().getDecorView();
        MyRun.input(screen, "请填写姓名").setText("张三");
        ModuleRun.click(hinted(form, "请选择身份"));
        MyRun.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "队员");
        MyRun.input(screen, "请填写联系方式").setText("13800000001");
        MyRun.input(screen, "请填写派出单位").setText("省委组织部");
        ModuleRun.click(hinted(form, "请选择请假类型"));
        MyRun.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "事假");
        hinted(form, "请选择请假开始日期").setText("2026-12-29");
        hinted(form, "请选择请假结束日期").setText("2026-12-30");
        hinted(form, "请填写请假天数").setText("2");
        hinted(form, "请选择请假流程");
        MyRun.input(screen, "请填写请假期间活动地址").setText("济南市历下区");
        MyRun.input(screen, "请填写请假理由").setText("陪同家人就医");
        ModuleRun.click(seen(form.findViewById(R.id.tv_save)));
        // With no attachment, saving answers with a toast asking for one instead of filing; the
        // wait ends on that exact toast text.
        AppRun.waitFor("the attachment asked for", () -> "请填添加附件".equals(ShadowToast.getTextOfLatestToast()) ? Boolean.TRUE : null);
    }

    /** The page's list comes to hold the one text and not the other. */
    private static void lists(View page, String shown, String gone) {
        // The texts are read twice per try, and the wait ends only when both checks hold at once.
        AppRun.waitFor(shown + " without " + gone, () -> AppRun.texts(page).contains(shown) && !AppRun.texts(page).contains(gone) ? Boolean.TRUE : null);
    }

    /** The shown button is 48dp high (the host measures text a pixel a character wide; its 320x470dp window ends above the forms' foot). */
    private static void tall(View button) {
        // Pixels are compared with 48dp rounded at the display density; at density 2, for example,
        // the button needs at least 96px.
        assertTrue(button.getHeight() + "px high", button.isShown() && button.getHeight() >= Math.round(48 * button.getResources().getDisplayMetrics().density));
    }

    /** The menu that the page's filter of that word opens, tapped (checked to lie on the screen) until its choices have come. */
    private static Dialog menu(View page, String word) {
        // The page lies where its pager scrolled it (the host draws no frames, so a pager's smooth scroll never ends): shown and sized.
        View filter = AppRun.waitFor(word, () -> withText(page, word));
        // The filter must be shown with a nonzero size, so the click below lands on a view a user
        // could reach.
        assertTrue(word + " is " + filter.getWidth() + "x" + filter.getHeight(), filter.isShown() && filter.getWidth() > 0 && filter.getHeight() > 0);
        // The dialog that existed before the click is remembered so it is not mistaken for the
        // menu.
        Dialog before = ShadowDialog.getLatestDialog();
        return AppRun.waitFor(word + "'s menu", () -> {
            // The click is repeated on every try until a new, showing dialog appears.
            ModuleRun.click(filter);
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown != before && shown.isShowing() ? shown : null;
        });
    }

    /**
     * Depth-first search for the first visible TextView whose text equals the word; a view that is
     * not VISIBLE hides its whole subtree.
     */
    private static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The form's shown text view with that hint, scrolled into sight as a user does and checked to lie on the screen. */
    private static TextView hinted(Activity form, String hint) {
        // Waits until a view with the hint is found, then passes it through seen.
        return seen(AppRun.waitFor(hint, () -> withHint(form.getWindow().getDecorView(), hint)));
    }

    private static <V extends View> V seen(V view) {
        // Asks the view's parents to scroll its whole rectangle into sight at once, with no
        // animation, before onScreen checks where it lies.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return AppRun.onScreen(view);
    }

    /**
     * Matches the hint the way withText matches text; String.valueOf turns a null hint into the
     * text null, so the comparison needs no null check.
     */
    private static TextView withHint(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && hint.contentEquals(String.valueOf(((TextView) view).getHint()))) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withHint(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Unlike the other walks, this one ignores visibility and returns the first EditText in
     * depth-first order, or null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
