package com.pelvolin.lighthouse.lorlevex.activity;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.learning.question.QuestionFragment;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.zcolin.gui.ZAlert;

import okhttp3.Response;

/**
 * The reply of {@link LorlevexConsolidateActivity}'s paper request: a paper with questions is kept
 * on the screen, its first question shown and the answer timer started; a reply without
 * questions tells why in a message that closes the screen.
 */
class ExamResponseCallback extends ZResponse<LorlevexExamBeanBase> {

    private final LorlevexConsolidateActivity activity;

    ExamResponseCallback(LorlevexConsolidateActivity activity, Class<?> cls) {
        super(cls, activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response, LorlevexExamBeanBase reply) {
        LorlevexExamBeanBase.DataBean data = reply.data;
        if (data != null && data.dataList != null && !data.dataList.isEmpty()) {
            activity.currentData = data;
            activity.resultBundle.putString("ExamId", data.examId);
            activity.resultBundle.putString("type", activity.examType);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, QuestionFragment.newInstance(0, activity.mode, activity.examType))
                    .commit();
            activity.startTimer();
            return;
        }
        activity.emptyText = data != null && data.msg != null ? data.msg : "暂无试题";
        ZAlert alert = ZAlert.instance(activity);
        alert.setMessage(activity.emptyText);
        alert.addSubmitListener(new MessageDialogListener(activity));
        alert.setBtnText("确定");
        alert.show();
    }
}
