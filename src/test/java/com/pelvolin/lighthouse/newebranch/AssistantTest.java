/*
 * Walks from the e-branch main screen to the communication page, opens the assistant row and
 * checks the announcement list and its detail page. The assistant row is found with listening,
 * because the same id also belongs to a view that takes no taps. The second test first adds an
 * untitled announcement to the module store. After each test, closeTheApp calls AppRun.close and
 * then ModuleRun.restore.
 */
package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisanixUpgradeAssistantActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisanixUpgradeAssistantDetailActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssistantTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** The view of that id that listens for taps (the list's header, not the page's own view of the same id). */
    static View listening(View view, int id) {
        // Depth-first, parent before children: the first view in tree order with both the id and a
        // click listener wins. A view with the id but no listener is passed over, and its children
        // are still searched.
        if (view.getId() == id && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = listening(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        // Null means no listening view with that id yet; the waitFor callers take null as "keep
        // polling".
        return null;
    }

    /** The communication page's assistant row lists the assistant's announcements, newest first; one opens. */
    @Test
    public void theAssistantListsItsAnnouncementsAndOneOpens() {
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.tap(branch, "互动交流");
        NewBrisaNixContainerActivity talk = MyRun.started(branch, NewBrisaNixContainerActivity.class);
        // The row may not be attached at first, so the search is retried until listening returns a
        // view.
        ModuleRun.click(AppRun.waitFor("the assistant row", () -> listening(talk.getWindow().getDecorView(), R.id.goto_update)));
        NewBrisanixUpgradeAssistantActivity assistant = MyRun.started(talk, NewBrisanixUpgradeAssistantActivity.class);
        List<String> texts = ModuleRun.shown(assistant, "e支部新增学习测试功能");
        // Compares positions among the shown texts, so the upgrade-notes announcement must be
        // listed below the newer one. If it is missing, indexOf gives -1 and the check fails; a
        // missing first title would already have failed inside shown.
        assertTrue(texts.toString(), texts.indexOf("e支部消息通知升级说明") > texts.indexOf("e支部新增学习测试功能"));
        ModuleRun.tap(assistant, "e支部新增学习测试功能");
        NewBrisanixUpgradeAssistantDetailActivity detail = MyRun.started(assistant, NewBrisanixUpgradeAssistantDetailActivity.class);
        ModuleRun.shown(detail, "e支部新增学习测试功能");
    }
    /** An assistant announcement without a title opens with an empty title, not the word "null". */
    @Test
    public void anUntitledAnnouncementOpensWithAnEmptyTitle() {
        // The object has no title property at all, so the detail screen gets nothing for its
        // title.
        JsonObject note = new JsonObject();
        note.addProperty("announcementId", "as-untitled");
        note.addProperty("type", "1");
        note.addProperty("announcementContent", "支部助手无标题说明");
        note.addProperty("publishTime", "4102444800000");
        note.addProperty("version", "1");
        // Stored before the branch screen opens, so the assistant list fetched later includes it.
        ModuleRun.store("nebAssistantNotes", note);
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.tap(branch, "互动交流");
        NewBrisaNixContainerActivity talk = MyRun.started(branch, NewBrisaNixContainerActivity.class);
        ModuleRun.click(AppRun.waitFor("the assistant row", () -> listening(talk.getWindow().getDecorView(), R.id.goto_update)));
        NewBrisanixUpgradeAssistantActivity assistant = MyRun.started(talk, NewBrisanixUpgradeAssistantActivity.class);
        ModuleRun.tap(assistant, "支部助手无标题说明");
        NewBrisanixUpgradeAssistantDetailActivity detail = MyRun.started(assistant, NewBrisanixUpgradeAssistantDetailActivity.class);
        WebView page = detail.findViewById(R.id.web_content);
        // Waits until the WebView has been loaded through loadDataWithBaseURL, so the title is
        // read only after the detail screen has filled itself in.
        AppRun.waitFor("the announcement's page", () -> shadowOf(page).getLastLoadDataWithBaseURL());
        // The missing title must show as an empty string, not as the text of a null value.
        assertEquals("", ((TextView) detail.findViewById(R.id.titlename)).getText().toString());
    }
}
