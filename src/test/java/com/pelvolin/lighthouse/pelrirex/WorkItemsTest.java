package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.AddWorkActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.ReturnActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.fragment.WorkAddFragment;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.fragment.WorkPublicFragment;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.fragment.WorkReceiverFragment;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WorkItemsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        AppRun.server().store.list("pelrirexEvents").remove(AppRun.server().store.find("pelrirexEvents", "title", "王家村路灯安装完成"));
    }

    /** The practical-work tile lists the published items (not the ones still in review); one opens; a new item is handed in (提交); my items and the received ones narrow to one state by 筛选 (未审核 and 已审核 to the rows of that word); a received item's 退回 opens its return form. */
    @Test
    public void thePublishedWorkItemsListAndOneOpens() {
        // An item I reviewed, waiting at the team above (state 2, auditState 0).
        JsonObject reviewed = AppRun.server().store.find("pelrirexEvents", "id", "pe-2").deepCopy();
        reviewed.addProperty("id", "pe-reviewed");
        reviewed.addProperty("title", "李家庄村道硬化完工");
        reviewed.addProperty("auditState", 0);
        ModuleRun.store("pelrirexEvents", reviewed);
        // Second rows: one more item waiting for my review, one more published item.
        stored("pe-waiting", "赵家湾便民桥修缮", 2, false);
        stored("pe-published", "李家庄卫生室翻新完工", 3, false);
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_wwqzbss));
        WorkMainActivity work = MyRun.started(home, WorkMainActivity.class);
        ModuleRun.shown(work, "王家村自来水管网改造完工");
        List<String> published = AppRun.texts(MyRun.fragment(work, WorkPublicFragment.class).getView());
        // The team filter is the province's only: none for this county member.
        assertFalse("the team filter shows on 已发布的信息", MyRun.fragment(work, WorkPublicFragment.class).getView().findViewById(R.id.iv_work_fil).isShown());
        assertFalse(published.toString(), published.contains("李家庄冬季取暖设施检修"));
        titledRows(MyRun.fragment(work, WorkPublicFragment.class).getView(), "李家庄卫生室翻新完工");
        ModuleRun.tap(work, "王家村自来水管网改造完工");
        WorkDetailActivity detail = MyRun.started(work, WorkDetailActivity.class);
        ModuleRun.shown(detail, "创建时间：2026-12-03 08:30");
        // A new item of the team is handed in (提交): stored for review by the team above.
        ModuleRun.tap(work, "新增");
        AddWorkActivity add = MyRun.started(work, AddWorkActivity.class);
        ((EditText) add.findViewById(R.id.edt_title)).setText("王家村路灯安装完成");
        ((EditText) add.findViewById(R.id.edt_content)).setText("新装路灯40盏。");
        ModuleRun.tap(add, "提交");
        MyRun.tapText(AppRun.waitFor("the submit question", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        JsonObject item = AppRun.waitFor("the stored item", () -> AppRun.server().store.find("pelrirexEvents", "title", "王家村路灯安装完成"));
        assertEquals("2", item.get("state").getAsString());
        assertEquals("hash-u-1001", item.get("applyUser").getAsString());
        // 我填报的 lists it; its 筛选 (草稿) leaves it out, as it waits for review, and lists my two drafts.
        stored("pe-draft-1", "王家村垃圾清运点建设", 1, true);
        stored("pe-draft-2", "王家村文化广场修整", 1, true);
        titledRows(screened(work, WorkAddFragment.class, "我填报的", "草稿", "王家村路灯安装完成"), "王家村垃圾清运点建设");
        // 我收到的's 筛选 (未审核) leaves out the published item; the one in review is sent back through 退回: its form's 提交 is a 48dp button (the host measures text a pixel a character wide).
        View received = screened(work, WorkReceiverFragment.class, "我收到的", "未审核", "王家村自来水管网改造完工");
        assertTrue(AppRun.texts(received).contains("李家庄冬季取暖设施检修"));
        titledRows(received, "李家庄冬季取暖设施检修");
        assertEquals(Collections.singleton("未审核"), states(received));
        assertFalse("the team filter shows on 我收到的", received.findViewById(R.id.iv_work_fil).isShown());
        ModuleRun.tap(work, "退回");
        ReturnActivity back = MyRun.started(work, ReturnActivity.class);
        android.view.View submit = AppRun.onScreen(back.findViewById(R.id.tv_save));
        assertTrue(submit.getHeight() + "px high", submit.getHeight() >= Math.round(48 * submit.getResources().getDisplayMetrics().density));
        // 已审核 lists the item I reviewed, and only rows of that word.
        screened(work, WorkReceiverFragment.class, "我收到的", "已审核", "李家庄冬季取暖设施检修");
        AppRun.waitFor("李家庄村道硬化完工", () -> AppRun.texts(received).contains("李家庄村道硬化完工") ? true : null);
        assertEquals(Collections.singleton("已审核"), states(received));
    }

    /** For a member of the province team: the team filter stands on 已发布的信息 and on 我收到的. */
    @Test
    public void theProvinceFiltersTheWorkItemsByTeam() {
        AppointMainActivity home = WorkTeamTest.provinceHome();
        ModuleRun.click(AppRun.waitFor("the work tile", () -> home.findViewById(R.id.tv_wwqzbss)));
        WorkMainActivity work = MyRun.started(home, WorkMainActivity.class);
        AppRun.scrolledTo(page(work, WorkPublicFragment.class, "已发布的信息").findViewById(R.id.iv_work_fil));
        AppRun.scrolledTo(page(work, WorkReceiverFragment.class, "我收到的").findViewById(R.id.iv_work_fil));
    }

    /** 我填报的's 筛选 label shows the state picked (草稿), not 筛选. */
    @Test
    public void theFilterLabelShowsThePickedState() {
        stored("pe-mine-review", "王家村村部围墙粉刷", 2, true);
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_wwqzbss));
        View mine = screened(MyRun.started(home, WorkMainActivity.class), WorkAddFragment.class, "我填报的", "草稿", "王家村村部围墙粉刷");
        assertEquals("草稿", ((TextView) mine.findViewById(R.id.tv_screen)).getText().toString());
    }

    /** A copy of the item waiting for my review (pe-2) as another item of that state, or as one of mine that nobody reviews, kept until the test ends. */
    private static void stored(String id, String title, int state, boolean mine) {
        JsonObject item = AppRun.server().store.find("pelrirexEvents", "id", "pe-2").deepCopy();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("state", state);
        if (mine) {
            item.remove("auditUser");
            item.addProperty("applyUser", "hash-u-1001");
        }
        ModuleRun.store("pelrirexEvents", item);
    }

    /**
     * Once the page lists the item: each row opens with its title, and the row's other shown words (its buttons
     * 退回 / 编辑 ..., team, state, time), each scrolled onto the screen, stand below it and above the next row's title.
     */
    private static void titledRows(View page, String item) {
        AppRun.waitFor(item, () -> AppRun.texts(page).contains(item) ? true : null);
        RecyclerView list = ((ZRecyclerView) page.findViewById(R.id.recyclerView)).getRecyclerView();
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ViewGroup row = (ViewGroup) AppRun.scrolledTo(row(list, i));
            if (row.findViewById(R.id.tv_title) == null) continue; // the list's header or footer
            rows++;
            TextView title = AppRun.scrolledTo(row.findViewById(R.id.tv_title));
            for (int c = 0; c < row.getChildCount(); c++) {
                View word = row.getChildAt(c);
                if (word == title || !word.isShown() || ((TextView) word).length() == 0) continue;
                int at = top(AppRun.scrolledTo(word));
                // The next item's title, where laid out (else it lies off screen below this row).
                RecyclerView.ViewHolder next = list.findViewHolderForAdapterPosition(i + 1);
                View nextTitle = next == null ? null : next.itemView.findViewById(R.id.tv_title);
                int below = nextTitle == null ? Integer.MAX_VALUE : top(nextTitle);
                String where = "row " + i + ": " + ((TextView) word).getText() + " at y " + at + ", its title " + title.getText() + " at y " + top(title) + ", the next title at y " + below;
                assertTrue(where, at >= top(title) + title.getHeight() && at + word.getHeight() <= below);
            }
        }
        assertTrue(rows + " rows", rows >= 2);
        list.scrollToPosition(0); // back to the first row, as the page was
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The list's row at that position, laid out. */
    private static View row(RecyclerView list, int at) {
        return AppRun.waitFor("row " + at, () -> {
            list.scrollToPosition(at);
            return list.findViewHolderForAdapterPosition(at) == null ? null : list.findViewHolderForAdapterPosition(at).itemView;
        });
    }

    /** The state words of all the page's rows, each scrolled to and drawn on screen. */
    private static Set<String> states(View page) {
        RecyclerView list = ((ZRecyclerView) page.findViewById(R.id.recyclerView)).getRecyclerView();
        Set<String> out = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView state = row(list, i).findViewById(R.id.tv_state);
            if (state != null) out.add(AppRun.scrolledTo(state).getText().toString());
        }
        list.scrollToPosition(0); // back to the first row, as the page was
        return out;
    }

    /** Opens the tab's page once it lists the item, taps its drawn filter label (筛选, or the state picked last) and picks the state; the page then leaves the item out. */
    private static View screened(WorkMainActivity work, Class<? extends Fragment> page, String tab, String state, String item) {
        View shown = page(work, page, tab);
        AppRun.waitFor(item, () -> AppRun.texts(shown).contains(item) ? true : null);
        ModuleRun.click(AppRun.onScreen(shown.findViewById(R.id.tv_screen)));
        Dialog menu = AppRun.waitFor("the states", () -> ShadowDialog.getLatestDialog() instanceof ZDialogMenu && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        MyRun.tapText(menu.getWindow().getDecorView(), state);
        AppRun.waitFor("no " + item, () -> AppRun.texts(shown).contains(item) ? null : true);
        return shown;
    }

    /** Taps the tab by its drawn label and gives its page once the pager shows it. */
    private static View page(WorkMainActivity work, Class<? extends Fragment> page, String tab) {
        ArrayList<View> found = new ArrayList<>();
        work.getWindow().getDecorView().findViewsWithText(found, tab, View.FIND_VIEWS_WITH_TEXT);
        ModuleRun.click((View) AppRun.onScreen(found.get(0)).getParent()); // the tab's label lies in its tab view, which takes the tap
        View shown = MyRun.fragment(work, page).getView();
        ViewPager pager = work.findViewById(R.id.viewpager);
        AppRun.waitFor("the page shown", () -> { pager.computeScroll(); return pager.getScrollX() == shown.getLeft() ? true : null; });
        return shown;
    }
}
