package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassDetialActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexLearningArchivesActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollegeClassArchiveTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** Job 10: the class's archive counts the hours of its finished compulsory and elective courses. */
    @Test
    public void theClassArchiveCountsTheFinishedCoursesHours() {
        LorlevexClassDetialActivity detail = CollegeClassTest.signedUpClass();
        MyRun.tap(detail.findViewById(R.id.learing));
        LorlevexLearningArchivesActivity archive = MyRun.started(detail, LorlevexLearningArchivesActivity.class);
        TextView total = archive.findViewById(R.id.tv_all_score);
        AppRun.waitFor("the hours", () -> "3.0".contentEquals(total.getText()));
        TextView compulsory = archive.findViewById(R.id.tv_bx_score), elective = archive.findViewById(R.id.tv_xx_score);
        AppRun.waitFor("the compulsory and elective hours", () -> "2.0".contentEquals(compulsory.getText()) && "1.0".contentEquals(elective.getText()));
    }
}
