/*
 * Checks the big classroom's main-course block and its like button. The test waits for the stored
 * count of one like and the grey not-liked icon, taps the icon, and then waits for the server
 * record and a count of two.
 */
package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DtdktHomeTest {
    /**
     * The like record the test adds. It is removed from the server store afterwards so that the
     * count is back to one for later tests.
     */
    private JsonObject liked;

    @After
    public void closeTheApp() {
        if (liked != null) AppRun.server().store.list("lhDtdktLikes").remove(liked);
        LhEduRun.close();
    }

    /** The big-classroom banner opens the latest month's main course; a like is stored and counted. */
    @Test
    public void theBannerOpensTheMonthsMainCourseAndALikeIsStored() {
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "牢记初心使命 推进自我革命");
        LhEduRun.shown(home, "主讲人：王教授");
        TextView count = home.findViewById(R.id.tv_like);
        // getText gives a CharSequence, so contentEquals compares its characters. The wait lasts
        // until the server's count has been shown.
        AppRun.waitFor("one like", () -> "1".contentEquals(count.getText()) ? count : null);
        ImageView like = home.findViewById(R.id.iv_like);
        // The grey icon is the not-liked state, so the tap below is a new like rather than an
        // unlike.
        AppRun.waitFor("the user's like state (not liked)", () -> like.getDrawable() != null
                && shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.icon_dtdkt_like_gray);
        MyRun.tap(like);
        liked = AppRun.waitFor("the stored like", () -> AppRun.server().store.find("lhDtdktLikes", "userId", "hash-u-1001"));
        AppRun.waitFor("two likes", () -> "2".contentEquals(count.getText()) ? count : null);
    }
}
