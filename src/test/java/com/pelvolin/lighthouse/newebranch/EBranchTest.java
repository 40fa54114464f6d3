package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixAnnouncementDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixAnnouncementListActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOpenPublicSearchActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixPublicDetailActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EBranchTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** The e-branch of the signed-in user's branch (org-1001), opened from its home banner. */
    static NewBrisaNixMainActivity eBranch() {
        Activity main = ModuleRun.signedInMain("山东e支部");
        ModuleRun.tap(main, "山东e支部");
        return MyRun.started(main, NewBrisaNixMainActivity.class);
    }

    /** The banner checks the branch is opened; its home names the (honoured) branch and lists the branch's own notices, the pinned one first; one opens; 更多 lists them all. */
    @Test
    public void theBannerOpensTheBranchHomeWithItsNotices() {
        NewBrisaNixMainActivity branch = eBranch();
        // The title names the branch, with the honour icon of an honoured branch.
        CharSequence title = AppRun.waitFor("the honoured branch's name", () -> {
            CharSequence t = ((TextView) branch.findViewById(R.id.tv_branch_name)).getText();
            return t instanceof Spanned && ((Spanned) t).getSpans(0, t.length(), ImageSpan.class).length > 0 ? t : null;
        });
        assertTrue(title.toString(), title.toString().startsWith("第一党支部"));
        List<String> texts = ModuleRun.shown(branch, "• 关于召开十二月主题党日活动的通知");
        assertTrue(texts.toString(), texts.indexOf("• 支部党费收缴提醒") >= 0 && texts.indexOf("• 支部党费收缴提醒") < texts.indexOf("• 关于召开十二月主题党日活动的通知"));
        assertFalse(texts.toString(), texts.contains("第二党支部学习安排"));
        ModuleRun.tap(branch, "• 关于召开十二月主题党日活动的通知");
        NewBrisaNixAnnouncementDetailActivity notice = MyRun.started(branch, NewBrisaNixAnnouncementDetailActivity.class);
        ModuleRun.shown(notice, "请全体党员于12月20日上午到党员活动室参加主题党日活动。");
        // 更多 lists all the branch's notices.
        ModuleRun.tap(branch, "更多");
        ModuleRun.shown(MyRun.started(branch, NewBrisaNixAnnouncementListActivity.class), "支部党费收缴提醒");
    }

    /** The brief tab shows the stored branch name and introduction. */
    @Test
    public void theBriefTabShowsTheBranch() {
        NewBrisaNixMainActivity branch = eBranch();
        // The bottom bar's label is readable (textsize_small).
        TextView label = AppRun.onScreen(AppRun.waitFor("the 支部简介 tab", () -> zTab(branch.getWindow().getDecorView(), "支部简介")));
        assertTrue(label.getTextSize() + "px", label.getTextSize() >= 11 * branch.getResources().getDisplayMetrics().scaledDensity);
        com.pelvolin.lighthouse.LhRun.chooseTab(branch, "支部简介");
        ModuleRun.shown(branch, "第一党支部现有党员12名，设支部书记1名、组织委员1名、宣传委员1名。");
        ModuleRun.shown(branch, "第一党支部");
    }

    /** The public-notice tab lists the branch's public notices; one opens; 搜索 finds it by a word. */
    @Test
    public void thePublicTabListsThePublicNotices() {
        NewBrisaNixMainActivity branch = eBranch();
        ModuleRun.tap(branch, "党务公开");
        ModuleRun.shown(branch, "2026年度发展党员公示");
        // The bar with 搜索 lies on top, the list under it.
        assertTrue("the bar above the list", top(AppRun.onScreen(BranchRun.drawn(branch, "搜索")))
                < top(AppRun.onScreen(BranchRun.drawn(branch, "2026年度发展党员公示"))));
        // 返回 and 搜索 are drawn whole within the bar.
        View bar = (View) BranchRun.drawn(branch, "搜索").getParent();
        whole(bar.findViewById(R.id.toolbar_btn_left));
        whole(bar.findViewById(R.id.toolbar_btn_right));
        BranchRun.tapRow(branch, "2026年度发展党员公示");
        NewBrisaNixPublicDetailActivity notice = MyRun.started(branch, NewBrisaNixPublicDetailActivity.class);
        ModuleRun.shown(notice, "拟发展李明同志为预备党员，公示期5个工作日。");
        // 搜索 finds the public notices by a word of their title.
        ModuleRun.tap(branch, "搜索");
        NewBrisaNixOpenPublicSearchActivity search = MyRun.started(branch, NewBrisaNixOpenPublicSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("发展");
        ModuleRun.tap(search, "搜索");
        BranchRun.shown(search, "2026年度发展党员公示");
        // The search bar (back arrow, field, 搜索) lies on top, the results under it.
        assertTrue("the search bar above the results", top(AppRun.onScreen(search.findViewById(R.id.tv_search)))
                < top(AppRun.onScreen(BranchRun.drawn(search, "2026年度发展党员公示"))));
        AppRun.onScreen(search.findViewById(R.id.iv_return));
        for (int id : new int[] {R.id.iv_return, R.id.et_search, R.id.tv_search}) whole(search.findViewById(id));
    }

    /** The view on screen and not cut off by its parents. */
    private static void whole(View view) {
        AppRun.onScreen(view);
        Rect shown = new Rect();
        boolean whole = view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
        assertTrue(view + " shows " + shown + " of " + view.getWidth() + "x" + view.getHeight(), whole);
    }

    private static int top(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The honour tab lists the branch's honours. */
    @Test
    public void theHonourTabListsTheHonours() {
        NewBrisaNixMainActivity branch = eBranch();
        ModuleRun.tap(branch, "光荣榜");
        ModuleRun.shown(branch, "表彰张三同志在2025年度的突出表现。");
        View text = BranchRun.drawn(branch, "表彰张三同志在2025年度的突出表现。");
        View row = text;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        View page = row;
        while (page.findViewById(R.id.toolbar_btn_left) == null) page = (View) page.getParent();
        whole(page.findViewById(R.id.toolbar_btn_left));
        // The row is its picture (the row's width, its placeholder drawn), its people and its text, and no more.
        android.widget.ImageView picture = AppRun.onScreen(row.findViewById(R.id.iv_pic), 48);
        assertTrue(picture.getDrawable() != null);
        assertEquals(picture.getHeight() + row.findViewById(R.id.rl_person).getHeight() + text.getHeight(), row.getHeight());
        // The honoured person's name stands under his picture.
        View face = AppRun.onScreen(row.findViewById(R.id.iv_single_pic)), name = AppRun.onScreen(row.findViewById(R.id.tv_single_name));
        assertTrue("张三".contentEquals(((TextView) name).getText()) && top(name) >= top(face) + face.getHeight());
    }

    private static TextView zTab(android.view.View view, String label) {
        if (view instanceof com.zcolin.gui.ZTabView.ZTab && label.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            TextView found = zTab(((android.view.ViewGroup) view).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }
}
