package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.pelvivel.appindexdt.qiandao.SinginActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** On the check-in screen the photo picked in the system picker is named under the location. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void thePickedPhotoIsNamed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity checkIn = ScrRun.byManifest(SinginActivity.class);
        File photo = new File(checkIn.getCacheDir(), "checkin.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        HomeRun.tap(checkIn, "签到");
        // the list of screens started for a result is the app's, not this screen's: take the picker's
        ShadowActivity.IntentForResult picker = AppRun.waitFor("the picker", () -> {
            for (ShadowActivity.IntentForResult i = shadowOf(checkIn).getNextStartedActivityForResult(); i != null; i = shadowOf(checkIn).getNextStartedActivityForResult()) {
                if (Intent.ACTION_CHOOSER.equals(i.intent.getAction())) return i;
            }
            return null;
        });
        shadowOf(checkIn).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TextView name = checkIn.findViewById(R.id.tv_pic);
        assertEquals("checkin.jpg", AppRun.waitFor("the photo's name", () -> name.getText().length() > 0 ? name.getText().toString() : null));
    }

    /** Leaving the check-in screen while it still asks to use the location closes it. */
    @Test
    public void leavingBeforeTheLocationIsAllowedClosesTheScreen() {
        Activity checkIn = ScrRun.byManifest(SinginActivity.class);
        checkIn.onBackPressed();
        assertTrue(checkIn.isFinishing());
        // (the system then destroys the screen)
        AppRun.close();
        assertTrue(checkIn.isDestroyed());
    }
}
