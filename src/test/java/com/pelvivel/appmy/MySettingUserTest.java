package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the personal centre's head picture opens 我的信息, filled from the signed-in account's stored profile. */
@RunWith(RobolectricTestRunner.class)
public class MySettingUserTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theProfileShowsTheStoredAccount() {
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_head));
        Activity user = MyRun.started(main, MySettingUserAct.class);
        TextView phone = user.findViewById(R.id.tv_phone);
        AppRun.waitFor("the phone", () -> phone.getText().length() > 0);
        assertEquals("13800000001", phone.getText().toString());
        TextView name = user.findViewById(R.id.tv_name);
        AppRun.waitFor("the name", () -> "张三".contentEquals(name.getText()));
    }
}
