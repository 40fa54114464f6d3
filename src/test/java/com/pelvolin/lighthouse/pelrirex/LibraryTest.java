/*
 * Robolectric tests that open two lists from the work team's home screen, check that published
 * titles show while a draft title does not, then open one title's detail screen. ModuleRun.click,
 * tap and shown drive the screens and wait for texts to appear, so each check runs only after the
 * list has loaded. The after-step closes the app and rolls back the store changes recorded through
 * ModuleRun.
 */
package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.documentation.DocumentationDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.documentation.DocumentationListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.learning.LearingDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.learning.LearningListActvity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @After
    public void closeTheApp() {
        // ModuleRun keeps its undo steps in a static list, so restore must run after every test;
        // otherwise one test's store changes and undo steps carry over into the next.
        AppRun.close();
        ModuleRun.restore();
    }

    /** The documents tile lists the published reference documents; its search icon finds them by title. */
    @Test
    public void theDocumentTileListsThePublishedDocuments() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        // Before tapping, click moves the clock past MultiClickUtils' one-second tap guard, which
        // may still hold a tap from an earlier test, and it idles the main looper afterwards.
        ModuleRun.click(home.findViewById(R.id.tv_file_manager));
        DocumentationListActivity list = MyRun.started(home, DocumentationListActivity.class);
        ModuleRun.shown(list, "驻村工作队工作手册（2026年版）");
        List<String> texts = ModuleRun.shown(list, "乡村振兴重点帮扶政策汇编");
        // texts holds every text shown at the moment the other title appeared, so the draft's
        // absence is checked against the loaded list.
        assertFalse(texts.toString(), texts.contains("驻村考核办法（征求意见稿）"));
        ModuleRun.tap(list, "乡村振兴重点帮扶政策汇编");
        DocumentationDetailActivity detail = MyRun.started(list, DocumentationDetailActivity.class);
        assertTrue(ModuleRun.shown(detail, "2026-10-15 09:00").contains("乡村振兴重点帮扶政策汇编"));
        // The search icon (now drawn) searches the titles for the words typed.
        ImageView search = list.findViewById(R.id.iv_search);
        assertNotNull(search.getDrawable());
        ((EditText) list.findViewById(R.id.edt_search)).setText("手册");
        ModuleRun.click(search);
        // While the policy collection title, which lacks 手册, is still shown, the lambda returns
        // null and waitFor keeps polling; it returns TRUE only once the search has removed that
        // title.
        AppRun.waitFor("the search result", () -> AppRun.texts(list.getWindow().getDecorView()).contains("乡村振兴重点帮扶政策汇编") ? null : Boolean.TRUE);
        ModuleRun.shown(list, "驻村工作队工作手册（2026年版）");
    }

    /** The study-exchange picture lists the team's published exchanges, not its drafts. */
    @Test
    public void theLearningPictureListsThePublishedExchanges() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        assertNotNull(((ImageView) home.findViewById(R.id.iv_learing)).getDrawable());
        ModuleRun.click(home.findViewById(R.id.iv_learing));
        LearningListActvity list = MyRun.started(home, LearningListActvity.class);
        List<String> texts = ModuleRun.shown(list, "历城区工作队学习全会精神心得");
        assertFalse(texts.toString(), texts.contains("学习交流草稿"));
        ModuleRun.tap(list, "历城区工作队学习全会精神心得");
        LearingDetailActivity detail = MyRun.started(list, LearingDetailActivity.class);
        assertTrue(ModuleRun.shown(detail, "2026-11-25 09:00:00").contains("历城区工作队学习全会精神心得"));
    }
}
