/*
 * Taps the head picture in the personal centre and waits for the user-settings screen to show the
 * signed-in user's expected name and phone.
 */
package com.pelvivel.appezhibu;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.appmy.MyRun;
import com.pelvivel.appmy.MySettingUserAct;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** User settings: the personal centre's head picture opens "my information" with the signed-in user's name and phone. */
@RunWith(RobolectricTestRunner.class)
public class EzbShareUserSettingsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theHeadPictureOpensMyInformation() {
        Activity main = MyRun.personalCentre();
        // The head picture is looked up with no wait, so the centre must already be laid out when
        // personalCentre returns.
        MyRun.tap(main.findViewById(com.pelvivel.appindexdt.R.id.iv_head));
        Activity settings = MyRun.started(main, MySettingUserAct.class);
        AppRun.waitFor("the user's name and phone", () -> AppRun.texts(settings.getWindow().getDecorView()).containsAll(List.of("张三", "13800000001")));
    }
}
