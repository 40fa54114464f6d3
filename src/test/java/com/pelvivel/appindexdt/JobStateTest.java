package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The work-state label lists the stand-in's states; a picked one is stored for the member and labelled. */
@RunWith(RobolectricTestRunner.class)
public class JobStateTest {

    @After
    public void closeTheApp() {
        JsonObject mine = AppRun.server().store.find("corebUserStates", "username", "13800000001");
        if (mine != null) AppRun.server().store.list("corebUserStates").remove(mine);
        AppRun.close();
    }

    @Test
    public void aPickedStateIsStored() {
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, R.id.tv_job_state));
        RecyclerView list = AppRun.waitFor("the states", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            RecyclerView r = d == null ? null : d.getWindow().getDecorView().findViewById(R.id.rcy_job_state);
            return r != null && AppRun.texts(r).contains("开会中") ? r : null;
        });
        List<String> states = AppRun.texts(list);
        // The sheet lies on its own background under its close icon.
        assertNotNull(((android.view.View) list.getParent()).getBackground());
        AppRun.onScreen(((android.view.View) list.getParent()).findViewById(R.id.iv_cloase), 24);
        assertEquals(true, states.containsAll(java.util.Arrays.asList("在岗", "出差", "休假", "自定义")));
        MyRun.tap(list.findViewHolderForAdapterPosition(states.indexOf("开会中")).itemView);
        JsonObject stored = AppRun.waitFor("the stored state", () -> AppRun.server().store.find("corebUserStates", "username", "13800000001"));
        assertEquals("开会中", stored.get("state").getAsString());
        // 开会中 has an empty iconUrl: the label still shows the picked state.
        android.widget.TextView label = main.findViewById(R.id.tv_job_state);
        AppRun.waitFor("the picked state's label", () -> "+开会中".contentEquals(label.getText()) ? label : null);
        // 自定义 opens the edit dialog: three characters typed under its hint are stored on 确定.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the label takes one tap a second
        MyRun.tap(label);
        PopRun.tap("自定义");
        EditText field = (EditText) PopRun.view(R.id.edt_content);
        assertEquals("请输入3个汉字的状态", field.getHint().toString());
        field.setText("学习中");
        PopRun.tap("确定");
        AppRun.waitFor("the custom state", () -> "学习中".equals(stored.get("customState").getAsString()) ? true : null);
        assertEquals("学习中", stored.get("state").getAsString());
    }
}
