package com.pelvolin.lighthouse.newebranch.amodule.activity;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.JoinLeaveOrgLifeReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.zcolin.gui.ZDialog;

import okhttp3.Response;

/**
 * The OK button of the "sign up / ask for leave" question on the organisation-life detail
 * screen: sends the member's choice for the screen's meeting (type 1 signs up, 0 asks for leave)
 * and, once accepted, reloads the screen so it shows the new state.
 */
public class JoinConfirmListener implements ZDialog.ZDialogSubmitInterface {

    private final NewBrisaNixOrgDetailActivity activity;
    private final int type;

    public JoinConfirmListener(NewBrisaNixOrgDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public boolean submit() {
        NewBrisaNixApiMgr.joinLeaveOrgLife(activity.meetingId, type, "1",
                new ZResponse<JoinLeaveOrgLifeReply>(JoinLeaveOrgLifeReply.class, activity, "正在提交……") {
                    @Override
                    public void onSuccess(Response response, JoinLeaveOrgLifeReply resObj) {
                        ToastUtil.toastShort(type == 0 ? "请假提交成功!" : "报名提交成功!");
                        if (!activity.isFinishing()) {
                            activity.recreate();
                        }
                    }
                });
        return true;
    }
}
