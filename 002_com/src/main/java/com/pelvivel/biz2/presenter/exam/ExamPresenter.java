/*
 * Runs three network steps of an exam: loading questions, recording the start time, and submitting
 * answers. Each method builds a fastjson body and posts it to BuildConfigyewu.SERVER_ISERVICE_NEW5
 * plus the caller's path. Question results go to the main view from Presenter. Start-time results
 * go to a StartTimeView and submit results to a SubmitExamView, both registered through setters.
 * startTimeView must be set before setStartTime is called, because its callbacks only test
 * hasView() before using it. A missing submitExamView makes the submit result disappear silently.
 * onDestory clears both secondary views.
 */
package com.pelvivel.biz2.presenter.exam;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

/**
 * @describe (视图与中间层之间的桥梁)
 */
public class ExamPresenter extends Presenter<ExamView> {

    /**
     * Receives submitExam results. While it is null, the submit callbacks return without doing
     * anything.
     */
    private SubmitExamView submitExamView;
    /**
     * Receives setStartTime results. Its callbacks are gated on hasView() rather than on this
     * field.
     */
    private StartTimeView startTimeView;


    /**
     * Clears the secondary views after the base teardown. Submit callbacks that arrive later then
     * see null and stop.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        submitExamView=null;
        startTimeView=null;
    }

    public void setSubmitExamView(SubmitExamView submitExamView) {
        this.submitExamView=submitExamView;
    }

    public void setStartTimeView(StartTimeView startTimeView) {
        this.startTimeView=startTimeView;
    }

    /**
     * 获取试题网络请求
     *
     */

    public void getQuestions(String url
            ,String id
                               ,String identificationNo){
        // The body holds only the id, for example id "42" posts {"id":"42"}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        RetrofitNetNew2.build(BizExamApi.class, getIdentifier())
                .getQuestions(BuildConfigyewu.SERVER_ISERVICE_NEW5+url,body)
                .enqueue(new Callback<ExamYwu1>() {
                    @Override
                    public void onResponse(Call<ExamYwu1> call, Response<ExamYwu1> response) {
                        if (!hasView()){
                            return;
                        }
                        // A null body, which Retrofit gives for non-2xx replies, ends the callback
                        // without telling the view.
                        if (response.body()==null){
                            return;
                        }
                        if (!response.body().isSuccess()){
                            // A server-side failure is reported with an empty message, while
                            // onFailure passes the network tip.
                            getView().onQuestionsFail("");
                            return;
                        }
                        ExamYwu1.DataBean dataBean = response.body().getData();
                        if (dataBean==null){
                            // A success without a DataBean counts as no data, so
                            // onQuestionsSuccess always receives a non-null bean.
                            getView().onQuestionsNodata("");
                            return;
                        }
                        getView().onQuestionsSuccess(dataBean);
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ExamYwu1> call, Throwable t) {
                        if (!hasView()){
                            return;
                        }
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().onQuestionsFail(net_tips);
                        call.cancel();
                    }
                });
    }


    /**
     * 立即考试请求开始结束时间网络请求
     *
     */

    public void setStartTime(String url
            , String examPaperId
            , String idCardHash
            , String branchId){
        // The three identifiers are sent as JSON strings exactly as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("examPaperId",examPaperId);
        jsonObject.put("idCardHash",idCardHash);
        jsonObject.put("branchId",branchId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        RetrofitNetNew2.build(BizExamApi.class, getIdentifier())
                .setStartTime(BuildConfigyewu.SERVER_ISERVICE_NEW5+url,body)
                .enqueue(new Callback<ResponseSlbBean2>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                        // This check looks at the main view even though the result is delivered to
                        // startTimeView.
                        if (!hasView()){
                            return;
                        }
                        if (response.body()==null){
                            return;
                        }
                        if (!response.body().isSuccess()){
                            startTimeView.onStartTimeFail("");
                            return;
                        }
                        // On success, startTimeView receives the server's message string, because
                        // this call reads no data payload.
                        startTimeView.onStartTimeSuccess(response.body().getMsg());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2> call, Throwable t) {
                        if (!hasView()){
                            return;
                        }
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        startTimeView.onStartTimeFail(net_tips);
                        call.cancel();
                    }
                });
    }


    /**
     * 提交考试网络请求
     *
     */
    public void submitExam(String url,
                           String examPaperId,
                           String idCardHash,
                           String branchId,
                           List<ExamYwu1.QuestionBean> questionBeans){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("examPaperId",examPaperId);
        jsonObject.put("idCardHash",idCardHash);
        jsonObject.put("branchId",branchId);
        // fastjson turns each QuestionBean into a JSON object inside an array under the
        // questionList key.
        jsonObject.put("questionList",questionBeans);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        RetrofitNetNew2.build(BizExamApi.class, getIdentifier())
                .sumbitExam(BuildConfigyewu.SERVER_ISERVICE_NEW5+url,body)
                .enqueue(new Callback<ExamSubmitYwu>() {
                    @Override
                    public void onResponse(Call<ExamSubmitYwu> call, Response<ExamSubmitYwu> response) {
                        // This checks submitExamView instead of hasView(). A result can therefore
                        // still reach it while the main view is detached, and is dropped once
                        // onDestory has nulled it.
                        if (submitExamView==null){
                            return;
                        }
                        if (response.body()==null){
                            return;
                        }
                        if (!response.body().isSuccess()){
                            // A business failure passes the server's message, read through
                            // getMessage on this response type.
                            submitExamView.onSubmitFail(response.body().getMessage());
                            return;
                        }

                        ExamSubmitYwu.DataBean dataBean = response.body().getData();
                        // Missing data or a missing questionList counts as no data, so
                        // onSubmitSuccess always gets a bean whose questionList is non-null.
                        if (dataBean==null || dataBean.questionList==null){
                            submitExamView.onSubmitNodata("");
                            return;
                        }
                        submitExamView.onSubmitSuccess(dataBean);
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ExamSubmitYwu> call, Throwable t) {
                        if (submitExamView==null){
                            return;
                        }
                        // Transport errors use the shared network tip rather than the exception
                        // text.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        submitExamView.onSubmitFail(net_tips);
                        call.cancel();
                    }
                });
    }
}
