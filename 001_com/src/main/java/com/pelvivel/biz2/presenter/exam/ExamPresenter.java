/*
 * Drives three exam requests against the BuildConfigyewu.SERVER_ISERVICE_NEW2 base, each reporting
 * to its own view. getQuestions reports to the main ExamView. setStartTime reports to a
 * StartTimeView and submitExam to a SubmitExamView; these two must be supplied through their
 * setters before the requests' callbacks run. onDestory clears both secondary views along with the
 * base teardown.
 */
package com.pelvivel.biz2.presenter.exam;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizExamApi;
import com.pelvivel.biz2.bean.exam.ExamSubmitYwu;
import com.pelvivel.biz2.bean.exam.ExamYwu1;
import com.pelvivel.biz2.view.exam.ExamView;
import com.pelvivel.biz2.view.exam.StartTimeView;
import com.pelvivel.biz2.view.exam.SubmitExamView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

public class ExamPresenter extends Presenter<ExamView> {


    /**
     * The request body holds only {"id": examPaperId}, and the result is delivered to the main
     * view.
     */
    public void getQuestions(String url, String examPaperId, String idCardHash) {
        JSONObject obj = new JSONObject();
        obj.put("id", examPaperId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());

        BizExamApi bizExamApi = RetrofitNetNew2.build(BizExamApi.class, getIdentifier());
        Call<ExamYwu1> call = bizExamApi.getQuestions(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url, body);

        call.enqueue(new Callback<ExamYwu1>() {
            @Override
            public void onResponse(Call<ExamYwu1> call, Response<ExamYwu1> response) {
                if (!hasView()) return;
                if (null == response.body()) return;

                // A server-declared failure passes an empty message rather than the server's text,
                // so the view sees "" here and net_tips on a transport failure.
                if (!response.body().isSuccess()) {
                    getView().onQuestionsFail("");
                    return;
                }

                ExamYwu1.DataBean data = response.body().getData();
                // A successful response with null data goes to onQuestionsNodata instead of
                // onQuestionsSuccess.
                if (null == data) {
                    getView().onQuestionsNodata("");
                } else {
                    getView().onQuestionsSuccess(data);
                    call.cancel();
                }

            }

            @Override
            public void onFailure(Call<ExamYwu1> call, Throwable t) {
                if (!hasView()) return;
                String failtip = BanbenUtils.getInstance().net_tips;
                getView().onQuestionsFail(failtip);
                call.cancel();
            }
        });

    }

    /**
     * The two secondary views are nulled here, so a later submitExam callback finds submitExamView
     * null and returns without delivering.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        submitExamView = null;
        startTimeView = null;
    }

    /**
     * Receives submitExam results; it is null until setSubmitExamView is called and again after
     * onDestory.
     */
    private SubmitExamView submitExamView;


    /**
     * Receives setStartTime results; it is null until setStartTimeView is called and again after
     * onDestory.
     */
    private StartTimeView startTimeView;

    /**
     * Records the exam start. The body carries the paper id, ID-card hash and branch id, and the
     * raw ResponseSlbBean2 is read only for its success flag and msg.
     */
    public void setStartTime(String url, String examPaperId, String idCardHash, String branchId) {
        JSONObject obj = new JSONObject();
        obj.put("examPaperId", examPaperId); //试卷id
        obj.put("idCardHash", idCardHash); //身份证哈希值
        obj.put("branchId", branchId); //党支部id
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());

        BizExamApi bizExamApi = RetrofitNetNew2.build(BizExamApi.class, getIdentifier());
        Call<ResponseSlbBean2> call = bizExamApi.setStartTime(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url, body);

        call.enqueue(new Callback<ResponseSlbBean2>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                // The guard checks only the main view, so startTimeView must already be set for
                // the calls below.
                if (!hasView()) {
                    return;
                }
                if (null == response.body()) return;

                if (!response.body().isSuccess()) {
                    startTimeView.onStartTimeFail("");
                    return;
                }
                // No data is read: on success the view receives the server's msg text.
                startTimeView.onStartTimeSuccess(response.body().getMsg());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String failtip = BanbenUtils.getInstance().net_tips;
                startTimeView.onStartTimeFail(failtip);
                call.cancel();
            }
        });

    }


    /**
     * questionList is put into the JSON object as a list, so fastjson writes it as a JSON array of
     * the question beans alongside the three id fields.
     */
    public void submitExam(String url, String examPaperId, String idCardHash, String branchid, List<ExamYwu1.QuestionBean> questionList) {
        JSONObject obj = new JSONObject();
        obj.put("examPaperId", examPaperId); //试卷id
        obj.put("idCardHash", idCardHash); //身份证哈希值
        obj.put("branchId", branchid); //党支部id
        obj.put("questionList", questionList); //题目列表
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());

        BizExamApi bizExamApi = RetrofitNetNew2.build(BizExamApi.class, getIdentifier());
        Call<ExamSubmitYwu> call = bizExamApi.sumbitExam(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url, body);

        call.enqueue(new Callback<ExamSubmitYwu>() {
            @Override
            public void onResponse(Call<ExamSubmitYwu> call, Response<ExamSubmitYwu> response) {
                // This guards on submitExamView rather than hasView(), so delivery depends only on
                // the submit view being attached.
                if (null == submitExamView) {
                    return;
                }
                if (null == response.body()) return;

                if (!response.body().isSuccess()) {
                    // ExamSubmitYwu exposes its server text through getMessage, unlike the getMsg
                    // of the ResponseSlbBean2 responses.
                    submitExamView.onSubmitFail(response.body().getMessage());
                    return;
                }
                ExamSubmitYwu.DataBean data = response.body().getData();
                // Success needs both data and data.questionList to be non-null. For example, data
                // with a null questionList goes to onSubmitNodata("").
                if (null == data || null == data.questionList) {
                    submitExamView.onSubmitNodata("");
                } else {
                    submitExamView.onSubmitSuccess(data);
                    call.cancel();
                }

            }

            @Override
            public void onFailure(Call<ExamSubmitYwu> call, Throwable t) {
                if (null == submitExamView) {
                    return;
                }
                String failtip = BanbenUtils.getInstance().net_tips;
                submitExamView.onSubmitFail(failtip);
                call.cancel();
            }
        });

    }

    public void setStartTimeView(StartTimeView startTimeView) {
        this.startTimeView = startTimeView;
    }

    public void setSubmitExamView(SubmitExamView submitExamView) {
        this.submitExamView = submitExamView;
    }
}
