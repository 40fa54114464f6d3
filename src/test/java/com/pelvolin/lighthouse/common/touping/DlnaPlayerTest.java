/*
 * Opens the casting player straight from its manifest entry, taps its play button and checks that
 * the button hides itself. It then searches the player area's view tree for the video view and
 * checks the URI that the shadow media view was given.
 */
package com.pelvolin.lighthouse.common.touping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DlnaPlayerTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** Nothing starts it (started by its manifest entry): the play button hides and the player plays the course video. */
    @Test
    public void thePlayButtonPlaysTheCourseVideo() {
        DlnaMainActivitys cast = LhComRun.byManifest(DlnaMainActivitys.class, new Intent());
        View play = cast.findViewById(R.id.iv_play);
        play.performClick();
        assertEquals(View.INVISIBLE, play.getVisibility());
        VideoView video = videoView(cast.findViewById(R.id.view_player));
        assertEquals("https://v.media.example/dyjy/video/normal/course/3294447508898817.mp4", shadowOf(video).getVideoURIString());
    }

    /**
     * Depth-first search that returns the first VideoView in the tree, or null. A view that is
     * neither a VideoView nor a ViewGroup fails the loop test at once and gives null.
     */
    private static VideoView videoView(View view) {
        if (view instanceof VideoView) return (VideoView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = videoView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
