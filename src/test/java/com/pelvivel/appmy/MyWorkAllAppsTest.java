/*
 * Walks from the personal centre to the all-apps screen through its 更多 tile, then checks three
 * things: the app groups it lists, that an app added in the editor is saved to the stored my-apps
 * list, and that the editor still shows its tabs when the server's edit list fails. Every test
 * starts with allApps. The helpers shown and find search the window's view tree for a text. The
 * app run is closed after each test, but the server is shared across tests, so the failing route
 * is put back in a finally block.
 */
package com.pelvivel.appmy;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.fenlei2.FenleiAct2BjyyAct;
import com.pelvivel.appcommon.fenlei2.FenleiAct2BjyyAct2;
import com.pelvivel.appcommon.fenlei2.FenleiAct2BjyyUtils;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/** Personal centre → my-space 更多 tile: all app groups; 编辑 there edits my apps. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkAllAppsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theMoreTileOpensAllAppGroups() {
        Activity all = allApps();
        // The test makes no assertion itself; it relies on shown waiting for each of the five
        // labels in turn.
        for (String text : Arrays.asList("学习教育", "我的应用", "省级应用", "党费缴纳", "在线考试")) shown(all, text);
    }

    @Test
    public void anAppAddedInTheEditorIsSavedToMyApps() {
        Activity all = allApps();
        // On the all-apps screen tv_bc is the 编辑 entry, which starts the editor
        // FenleiAct2BjyyAct2.
        all.findViewById(com.pelvivel.common.R.id.tv_bc).performClick();
        Activity editor = MyRun.started(all, FenleiAct2BjyyAct2.class);
        // Waiting for the 三会一课 tab first means the editor's content is present before its rows are
        // searched.
        shown(editor, "三会一课");
        // The add control tv2 is looked up inside the parent of the 党费缴纳 label, so the tap hits
        // that app's row and not the first tv2 in the window.
        View name = AppRun.waitFor("党费缴纳", () -> find(editor.getWindow().getDecorView(), "党费缴纳"));
        ((View) name.getParent()).findViewById(com.pelvivel.common.R.id.tv2).performClick();
        // Saving writes the chosen apps under FenleiAct2BjyyUtils.TAG_ONE in MMKV, which the next
        // two lines read with an empty default so the read is never null.
        MyRun.tap(editor.findViewById(com.pelvivel.common.R.id.tv_bc));
        // The save can land after the tap, so this waits until a101 is stored before asserting
        // that a103 is there too.
        AppRun.waitFor("my apps saved", () -> MmkvUtils.getInstance().get_common(FenleiAct2BjyyUtils.TAG_ONE, "").contains("a101"));
        assertTrue(MmkvUtils.getInstance().get_common(FenleiAct2BjyyUtils.TAG_ONE, "").contains("a103"));
    }

    @Test
    public void theEditorStillShowsItsTabsWhenTheEditListFails() throws Exception {
        Activity all = allApps();
        String editList = "/gwapi/workbench/api/workbench/v2/myapp/edit/all";
        // The server lives for the whole run: its handler is put back after this test.
        Method registered = StandInServer.class.getDeclaredMethod("registered", String.class);
        // registered is private on StandInServer, so reflection reads the handler now bound to the
        // path and keeps it for the finally block.
        registered.setAccessible(true);
        StandInServer.Handler original = (StandInServer.Handler) registered.invoke(AppRun.server(), editList);
        // Every request to the edit-list path now answers 500, so the editor receives a failed
        // list.
        AppRun.server().route(editList, req -> StandInServer.fail(500, "服务繁忙"));
        try {
            all.findViewById(com.pelvivel.common.R.id.tv_bc).performClick();
            Activity editor = MyRun.started(all, FenleiAct2BjyyAct2.class);
            shown(editor, "三会一课");
        } finally {
            // This is restored in finally so later tests sharing the server don't see the 500,
            // even when the wait above fails.
            AppRun.server().route(editList, original);
        }
    }

    /**
     * Opens the personal centre and finds the visible 更多 text. It then climbs parents until it
     * reaches the view held directly by a RecyclerView, so the click goes to the list item rather
     * than the bare label. The loop assumes the label sits inside a RecyclerView. Returns the
     * started FenleiAct2BjyyAct.
     */
    private static Activity allApps() {
        Activity main = MyRun.personalCentre();
        View more = AppRun.waitFor("the 更多 tile", () -> find(main.getWindow().getDecorView(), "更多"));
        while (!(more.getParent() instanceof RecyclerView)) more = (View) more.getParent();
        more.performClick();
        return MyRun.started(main, FenleiAct2BjyyAct.class);
    }

    /**
     * Waits until the window's texts include text, then returns the whole text list from that
     * moment; the supplier gives null until then.
     */
    private static List<String> shown(Activity activity, String text) {
        return AppRun.waitFor(text, () -> {
            List<String> t = AppRun.texts(activity.getWindow().getDecorView());
            return t.contains(text) ? t : null;
        });
    }

    /**
     * Depth-first search for the first shown TextView whose text equals text exactly.
     * contentEquals also matches styled CharSequence text, and isShown skips hidden copies of the
     * label. Returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
