/*
 * Checks that the agreement screen shows its title text when it is started directly by class name
 * from the launched app. The app is closed after each test so that the next one starts fresh.
 */
package com.pelvolin.lighthouse.master;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.master.amodule.login.AgreementActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhAcctAgreementTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** Nothing in the app starts it (started by its manifest entry): the service agreement page shows. */
    @Test
    public void theAgreementPageShows() {
        Activity start = AppRun.launch();
        // An explicit intent naming the class reaches this screen even though no in-app control
        // opens it.
        start.startActivity(new Intent().setClassName(start, AgreementActivity.class.getName()));
        ModuleRun.shown(MyRun.started(start, AgreementActivity.class), "服务协议");
    }
}
