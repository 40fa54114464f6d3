/*
 * Declares Retrofit POST calls for an exam flow, each sent to a caller-given path with a JSON
 * body. Unlike Biz3Api, no package_name header is added, and only setStartTime's result is wrapped
 * in ResponseSlbBean2.
 */
package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.exam.ExamSubmitYwu;
import com.pelvivel.biz2.bean.exam.ExamYwu1;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BizExamApi {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ExamYwu1> getQuestions(@Url String path, @Body RequestBody ywuBean);
    // 考试开始时，上传开始时间
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2> setStartTime(@Url String path, @Body RequestBody ywuBean);

    /**
     * The reply parses directly into ExamSubmitYwu.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ExamSubmitYwu> sumbitExam(@Url String path, @Body RequestBody ywuBean);
}
