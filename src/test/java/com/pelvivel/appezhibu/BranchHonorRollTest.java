/*
 * Checks that the branch honour screen is declared in the manifest and lists the signed-in
 * member's branch honours without another branch's. It also checks that the list fills the
 * window's width and that tapping an honour starts its detail screen with that honour's id. A
 * second test makes the screen again, as a turn would, and checks that its container still holds a
 * single child. Each test first reaches the personal centre, and the @After method closes the app,
 * pass or fail.
 */
package com.pelvivel.appezhibu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.appezhibu.activity.ZBHonorActivity;
import com.pelvivel.appezhibu.activity.ZBHonorDetailActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The branch honour roll (started by its manifest entry) lists the signed-in member's branch's stored honours; one opens with its detail. */
@RunWith(RobolectricTestRunner.class)
public class BranchHonorRollTest {

    @After
    public void closeTheApp() {
        // Runs after every test, even a failed one, so the next test starts without this one's
        // screens.
        AppRun.close();
    }

    @Test
    public void theBranchsHonoursAreListedAndOneOpens() {
        MyRun.personalCentre();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZBHonorActivity.class);
        // A non-null result shows that the manifest declares the honour screen, since the test
        // starts it only through this intent.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        Activity roll = AppRun.build(ZBHonorActivity.class, intent);
        // The lambda gives null until the title shows and the screen's texts once it does, so
        // texts holds everything on screen at that moment.
        List<String> texts = AppRun.waitFor("先进基层党组织", () -> {
            List<String> t = AppRun.texts(roll.getWindow().getDecorView());
            return t.contains("先进基层党组织") ? t : null;
        });
        // The whole text list is the failure message, so a stray honour shows what else was on
        // screen.
        assertFalse(texts.toString(), texts.contains("其他支部的荣誉"));
        // The roll's list lies on screen as wide as the window.
        android.view.View page = AppRun.onScreen(roll.findViewById(com.pelvivel.ezhibu.R.id.fl_container));
        assertEquals(roll.getWindow().getDecorView().getWidth(), page.getWidth());
        android.view.View row = find(roll.getWindow().getDecorView(), "先进基层党组织");
        while (!row.hasOnClickListeners()) row = (android.view.View) row.getParent();
        row.performClick();
        Intent opened = AppRun.started(roll, ZBHonorDetailActivity.class.getName());
        assertEquals(ZBHonorDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen learns which honour to load only from this extra, so the row must pass
        // its honour's id.
        assertEquals("hn1", opened.getStringExtra("id"));
        Activity detail = AppRun.build(ZBHonorDetailActivity.class, opened);
        // The detail counts as loaded only once it shows the title, the issuer and the date
        // together.
        AppRun.waitFor("the honour's detail", () -> AppRun.texts(detail.getWindow().getDecorView()).containsAll(List.of("先进基层党组织", "市委", "2026-07-01")) ? true : null);
        // The detail lies on screen as wide as the window.
        android.view.View shown = AppRun.onScreen(detail.findViewById(com.pelvivel.ezhibu.R.id.fl_container));
        assertEquals(detail.getWindow().getDecorView().getWidth(), shown.getWidth());
    }

    /** Turned (the screen made again), the roll shows its list once, not a new one over the old. */
    @Test
    public void theRollShowsOnceAfterTheScreenTurns() {
        MyRun.personalCentre();
        ActivityController<ZBHonorActivity> controller = Robolectric.buildActivity(ZBHonorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZBHonorActivity.class));
        try {
            // setup runs create, start and resume, and recreate then destroys the screen and
            // builds it again. A page added again on each create would leave two children in the
            // container.
            controller.setup().recreate();
            Activity roll = controller.get();
            AppRun.waitFor("先进基层党组织", () -> AppRun.texts(roll.getWindow().getDecorView()).contains("先进基层党组织") ? true : null);
            assertEquals(1, ((android.view.ViewGroup) roll.findViewById(com.pelvivel.ezhibu.R.id.fl_container)).getChildCount());
        } finally {
            // In finally, so the controller is torn down even when the assertion fails.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals the given string, or
     * null. contentEquals compares characters only, so styled text still matches, and unlike
     * EzbRun.find it does not skip hidden views.
     */
    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View hit = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }
}
