/*
 * Opens the college, switches to the course tab and taps the third item of the course search list.
 * It expects the image-text detail screen to show the stored course's note and title, waiting for
 * each because the content arrives after the screen starts.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexCourseDetailImageTextActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexCourseSearchListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollegeImageTextTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** An image-text course of the course tab opens on its stored title, provider and date. */
    @Test
    public void anImageTextCourseOpensOnItsContent() {
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "课程");
        // Index 2 counts only this adapter's own items; CollegeRun.row adds the counts of any
        // adapters before it when the list uses a concat adapter.
        CollegeRun.tapItem(college, LorleVexCourseSearchListAdapter.class, 2);
        LorlevexCourseDetailImageTextActivity course = MyRun.started(college, LorlevexCourseDetailImageTextActivity.class);
        TextView note = course.findViewById(R.id.tv_note);
        // The note joins the provider and the date with two spaces.
        AppRun.waitFor("the course", () -> "省纪委监委  2026-09-20".contentEquals(note.getText()));
        TextView title = course.findViewById(R.id.tv_title);
        AppRun.waitFor("the title", () -> "中国共产党纪律处分条例解读".contentEquals(title.getText()));
    }
}
