package com.pelvolin.lighthouse.pelrirex;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity.DailyManagementMainActivity;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    private static void leave(String json) {
        ModuleRun.store("pelrirexLeaves", StandInServer.GSON.fromJson(json, JsonObject.class));
    }

    /** Job 48: the leave tile lists the member's own leave and, on its second tab, the leave waiting for the member's approval. */
    @Test
    public void theLeaveListsShowMyLeaveAndTheLeaveToApprove() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        leave("{\"id\":\"lv-1\",\"idCardHash\":\"hash-u-1001\",\"memberName\":\"张三\",\"reason\":\"回乡处理家中急事\",\"status\":\"WAITAUDIT\","
                + "\"status_dict\":\"待审批\",\"vacationType\":\"PERSONAL\",\"vacationType_dict\":\"事假\",\"vacationDays\":2,\"startTime\":\"2026-12-21\","
                + "\"endTime\":\"2026-12-22\",\"submitTime\":\"2026-12-15 09:00\",\"auditorIdCardHash\":\"hash-u-9001\"}");
        leave("{\"id\":\"lv-2\",\"idCardHash\":\"hash-u-2001\",\"memberName\":\"李四\",\"teamName\":\"王家村驻村工作组\",\"reason\":\"就医\",\"status\":\"WAITAUDIT\","
                + "\"status_dict\":\"待审批\",\"vacationType\":\"SICK\",\"vacationType_dict\":\"病假\",\"vacationDays\":1,\"startTime\":\"2026-12-18\","
                + "\"endTime\":\"2026-12-18\",\"submitTime\":\"2026-12-14 10:00\",\"auditorIdCardHash\":\"hash-u-1001\"}");
        ModuleRun.click(home.findViewById(R.id.tv_manager));
        DailyManagementMainActivity leave = MyRun.started(home, DailyManagementMainActivity.class);
        ModuleRun.shown(leave, "回乡处理家中急事");
        ModuleRun.tap(leave, "待我审批");
        ModuleRun.shown(leave, "派驻地：王家村驻村工作组");
    }
}
