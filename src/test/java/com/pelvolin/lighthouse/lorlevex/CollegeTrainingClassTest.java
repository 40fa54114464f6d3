/*
 * Tests of the training class home, which opens from the first page of the college home's banner.
 * The package-visible trainingHome is also used by CollegeTrainingExamTest. It waits for the
 * banner's ViewPager to have a page and taps that first page. It returns once the class name shows
 * the trainee's ongoing class. The tests then check the disabled sign-up button and count a share
 * in the server store. pager searches the banner's view tree for the ViewPager the banner holds.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorleVexClassShareDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollegeTrainingClassTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /**
     * Returns only after the class name has loaded, so callers can tap the screen's buttons right
     * away.
     */
    static LorlevexVideoPlayActivity trainingHome() {
        LorlevexMainActivity college = CollegeRun.college();
        // view_banner may be a wrapper, so pager digs for the ViewPager; the lambda gives null
        // until that pager has at least one page to tap.
        ViewPager pages = AppRun.waitFor("the banner", () -> {
            ViewPager p = pager(college.findViewById(R.id.view_banner));
            return p != null && p.getChildCount() > 0 ? p : null;
        });
        MyRun.tap(pages.getChildAt(0));
        LorlevexVideoPlayActivity training = MyRun.started(college, LorlevexVideoPlayActivity.class);
        TextView name = training.findViewById(R.id.tv_class_name);
        // contentEquals compares the TextView's CharSequence directly, with no toString, and stays
        // false until the reply fills the name.
        AppRun.waitFor("the class", () -> "学习贯彻党的二十届四中全会精神专题班".contentEquals(name.getText()));
        return training;
    }

    /** The home page's training banner opens the training class home on the trainee's ongoing class. */
    @Test
    public void theTrainingHomeShowsTheTraineesClass() {
        LorlevexVideoPlayActivity training = trainingHome();
        TextView signUp = training.findViewById(R.id.btn_exam_siginup);
        AppRun.waitFor("the sign-up state", () -> "已报名".contentEquals(signUp.getText()));
        // A trainee who is already signed up gets a sign-up button reading 已报名 that cannot be
        // tapped again.
        assertEquals(false, signUp.isEnabled());
    }

    /** The training class is shared by its QR image, and the share is counted. */
    @Test
    public void theTrainingClassIsSharedAndCounted() {
        LorlevexVideoPlayActivity training = trainingHome();
        // Counts the stored shares before the tap so that exactly one new one can be expected.
        int before = AppRun.server().store.list("lorlevex2Shares").size();
        MyRun.tap(training.findViewById(R.id.btn_share));
        LorleVexClassShareDetailActivity share = MyRun.started(training, LorleVexClassShareDetailActivity.class);
        LhRun.tap(share, "分享给好友");
        // The share panel is an AlertDialog titled 分享到; its title is read through the dialog's
        // shadow.
        assertEquals("分享到", org.robolectric.Shadows.shadowOf(AppRun.waitFor("the share panel",
                org.robolectric.shadows.ShadowAlertDialog::getLatestAlertDialog)).getTitle().toString());
        // The count must reach exactly one more than before; a second stored share would keep the
        // wait from succeeding.
        AppRun.waitFor("the counted share", () -> AppRun.server().store.list("lorlevex2Shares").size() == before + 1);
    }

    /**
     * Depth-first, in child order, returning the first ViewPager found; a null view fails both
     * instanceof checks and gives null.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
