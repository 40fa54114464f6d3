package com.pelvivel.appsplash;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvolin.qhdj.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPopActivityTest {

    @Test
    public void cancelClosesTheApp() {
        Activity privacy = AppRun.launch();
        assertTrue(privacy instanceof PrivacyPopActivity);
        privacy.findViewById(R.id.btn_cancle).performClick();
        assertTrue(privacy.isFinishing());
    }
}
