package com.pelvolin.lighthouse.master.amodule.personal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.personal.personalinfo.EditCommonActivity;
import com.pelvolin.lighthouse.master.amodule.personal.personalinfo.PersonalInfoActivity;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZKeyValueEditView;
import com.zcolin.gui.ZKeyValueView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhMineProfileTest {

    @After
    public void closeTheApp() {
        MineRun.close();
        AppRun.close();
        AppRun.server().store.find("accounts", "username", "13800000001").remove("phone");
    }

    /** Job 64: the member opens his profile from the "mine" tab's header and changes his phone; the server stores it. */
    @Test
    public void theMemberChangesHisPhoneInHisProfile() {
        Activity main = MineRun.signedIn();
        MineRun.shown(main, "张三");
        MyRun.tap(main.findViewById(R.id.tv_username));
        PersonalInfoActivity info = MineRun.started(PersonalInfoActivity.class, main);
        ZKeyValueView tel = info.findViewById(R.id.zkeyvalue_tel);
        AppRun.waitFor("the stored phone", () -> "13800000001".contentEquals(tel.getTvValue().getText()) ? tel : null);
        MyRun.tap(tel);
        EditCommonActivity edit = MineRun.started(EditCommonActivity.class, info);
        ((ZKeyValueEditView) edit.findViewById(R.id.zkeyvalue)).getEtValue().setText("13900000002");
        MineRun.tap(edit, "保存");
        AppRun.waitFor("the edit screen to close", () -> edit.isFinishing() ? edit : null);
        JsonObject account = AppRun.server().store.find("accounts", "username", "13800000001");
        assertEquals("13900000002", account.get("phone").getAsString());
    }
}
