/*
 * Reuses LhRoleModelSubmitTest's form helpers for steps one and three. In step two it adds a photo
 * by answering the picker intent with a file written to the cache directory. After submitting, it
 * checks the server store for both the uploaded file and the clue, linking them by url, and then
 * opens the photo from the detail page's grid.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.ExampleDetailActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FxbyAllThreeStepActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.fragment.FXBYSecondStepFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LhRoleModelPhotoTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** A picked photo is uploaded (stored with its url) and sent with the recommendation; its detail page shows it full screen. */
    @Test
    public void aRecommendationsPhotoIsUploadedAndShownFullScreen() throws Exception {
        // The file sits under the cache dir in a path shaped like external storage, and its five
        // bytes are the content the upload must carry.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage/emulated/0/lhc-photo.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[] {1, 2, 3, 4, 5});
        // Both storage permissions are granted to the application before the form opens, so they
        // are already held when the add tap runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        FxbyAllThreeStepActivity form = LhRoleModelSubmitTest.firstStep("李四");
        View second = LhRoleModelSubmitTest.step(form, FXBYSecondStepFragment.class);
        GridView grid = second.findViewById(R.id.myGridView);
        MyRun.tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_add));
        // The add tap starts an activity for result. The wait returns that intent, which is then
        // answered with RESULT_OK and the photo's file URI.
        Intent picker = AppRun.waitFor("the picker", () -> shadowOf(form).getNextStartedActivityForResult()).intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) second.findViewById(R.id.video_text)).setText("带头创办合作社。");
        MyRun.tap(second.findViewById(R.id.next_step));
        ExampleDetailActivity detail = LhRoleModelSubmitTest.submit(form, "13800000010");
        // The upload is matched by file name, and its bytes field is then compared with a fixed
        // expected value.
        JsonObject stored = AppRun.waitFor("the stored photo", () -> AppRun.server().store.find("lhcFiles", "fileName", "lhc-photo.jpg"));
        assertEquals("AQIDBAU=", stored.get("bytes").getAsString());
        JsonObject clue = AppRun.waitFor("the clue", () -> AppRun.server().store.find("lhm4Clues", "recommendedName", "李四"));
        // The clue's first image must carry the same url as the stored file, which ties the
        // submitted recommendation to that upload.
        assertEquals(stored.get("url").getAsString(), clue.getAsJsonArray("images").get(0).getAsJsonObject().get("url").getAsString());
        GridView photos = AppRun.waitFor("the photos", () -> (GridView) detail.findViewById(R.id.by_myGridView));
        // Clicking position 0 opens the first photo; 1/1 shows it is the only one of one.
        photos.performItemClick(null, 0, 0);
        PhotoDetailActivity full = MyRun.started(detail, PhotoDetailActivity.class);
        LhMainRun.shown(full, "1/1");
        LhShellRun.tap(full, "返回");
        assertTrue(full.isFinishing());
    }
}
