/*
 * Robolectric test that signs in and then builds the creations list straight from an intent whose
 * action is the package name plus a fixed suffix. It waits for the expected resource title and
 * checks that another member's resource is absent. It then walks up from the title's text view to
 * its RecyclerView row, taps the row, and waits for the detail screen to show the same title. On
 * both screens the fragment_item_0 page must be as wide as the window.
 */
package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.appmy.work.activity.MyCreateActivity;
import com.pelvivel.appmy.work.activity.MyCreateInfoActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My creations (started by their manifest action) list the member's stored resources; one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyCreateTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theMembersResourcesAreListedAndOneOpens() {
        // personalCentre is called here only to sign in; the main screen it returns is not used.
        MyRun.personalCentre();
        Activity list = AppRun.build(MyCreateActivity.class, new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyCreateActivity"));
        List<String> texts = AppRun.waitFor("the resources", () -> {
            List<String> t = AppRun.texts(list.getWindow().getDecorView());
            // Returning null while the title is missing keeps the wait going. Once the title is
            // there, the whole text list is returned for the next assertion.
            return t.contains("主题党日活动照片") ? t : null;
        });
        assertFalse(texts.toString(), texts.contains("别人的资源"));
        // The list's page lies on screen as wide as the window.
        View page = AppRun.onScreen(list.findViewById(R.id.fragment_item_0));
        assertEquals(list.getWindow().getDecorView().getWidth(), page.getWidth());
        View row = find(list.getWindow().getDecorView(), "主题党日活动照片");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        MyRun.tap(row);
        Activity detail = MyRun.started(list, MyCreateInfoActivity.class);
        // The ternary gives null, not false, while the title is missing from the detail screen.
        AppRun.waitFor("the detail", () -> AppRun.texts(detail.getWindow().getDecorView()).contains("主题党日活动照片") ? true : null);
        // The detail's page lies on screen as wide as the window.
        View shown = AppRun.onScreen(detail.findViewById(R.id.fragment_item_0));
        assertEquals(detail.getWindow().getDecorView().getWidth(), shown.getWidth());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text, or
     * null. It is the same search as MyRun.find.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // The loop condition also checks the ViewGroup type, so a view with no children runs no
        // iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }
}
