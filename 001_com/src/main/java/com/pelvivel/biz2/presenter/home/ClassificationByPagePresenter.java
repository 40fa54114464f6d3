/*
 * Requests one page of a column's entries from the gather service and reports it to
 * ClassificationByPageView. getClassificationDataByPage puts the page number, the page size and
 * the column's id and type into a JSON body, sends it to a fixed path under the gather base, and
 * routes the reply to the failure, no-data or success callback. No paging state is kept here, so
 * each call stands alone and the caller tracks which page comes next.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi2;
import com.pelvivel.biz2.bean.home.ClassificationListByPageBean;
import com.pelvivel.biz2.view.home.ClassificationByPageView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a column's content entries page by page (the recommended news list) and reports them to
 * ClassificationByPageView.
 */
public class ClassificationByPagePresenter extends Presenter<ClassificationByPageView> {

    /**
     * @param pageNum      the page, from 1
     * @param pageSize     entries per page
     * @param belongId     the column the entries belong to (e.g. "1003")
     * @param belongTypeId the column's type
     */
    public void getClassificationDataByPage(int pageNum, int pageSize, String belongId, String belongTypeId) {
        JSONObject json = new JSONObject();
        // pageNum and pageSize are sent as JSON numbers, and belongId and belongTypeId as strings,
        // each unchanged.
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);
        json.put("belongId", belongId);
        json.put("belongTypeId", belongTypeId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        // Unlike the workbench presenters, the base comes from getGather() and the path is fixed,
        // so the caller chooses no endpoint.
        RetrofitNetNew2.build(BizHomeApi2.class, getIdentifier())
                .getClassificationListByPage(FsHttpUrls.INSTANCE.getGather() + "/api/business/content/index/contentListByPage", body)
                .enqueue(new Callback<ResponseSlbBean2<ClassificationListByPageBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<ClassificationListByPageBean>> call, Response<ResponseSlbBean2<ClassificationListByPageBean>> response) {
                        if (!hasView()) {
                            return;
                        }
                        ResponseSlbBean2<ClassificationListByPageBean> result = response.body();
                        if (result == null) {
                            getView().onClassficationDataFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        if (!Boolean.TRUE.equals(result.isSuccess())) {
                            getView().onClassficationDataFail(result.getMsg());
                            return;
                        }
                        ClassificationListByPageBean data = result.getData();
                        // An empty page also counts as no data. If the server answers a request
                        // past the last page, such as page 4 of three, with an empty list, the
                        // call ends in onClassficationDataNoData rather than in success.
                        if (data == null || data.getData() == null || data.getData().isEmpty()) {
                            getView().onClassficationDataNoData(result.getMsg());
                            return;
                        }
                        // The whole page bean is passed, not just its list, so the view also sees
                        // the other fields it carries.
                        getView().onClassficationDataSuccess(data);
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<ClassificationListByPageBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Transport failures give only the shared net_tips text.
                        getView().onClassficationDataFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
