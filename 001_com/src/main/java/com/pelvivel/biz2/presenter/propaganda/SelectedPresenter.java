/*
 * Fetches several content lists over HTTP and hands each result to a matching view callback. Each
 * fetch method builds a small JSON object, wraps it in a request body and creates the API service
 * with this presenter's identifier. It then posts asynchronously to
 * FsHttpUrls.INSTANCE.getGather() joined to a path from the caller. The six list fetches report to
 * view fields that the setters fill in, while both getDktVideo overloads report to the base
 * Presenter's own view through hasView and getView. A view must be set before its response
 * arrives, or that result is dropped; onDestory clears all six fields so late callbacks do
 * nothing.
 */
package com.pelvivel.biz2.presenter.propaganda;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizPropagandadApi;
import com.pelvivel.biz2.bean.propaganda.BookYewuN;
import com.pelvivel.biz2.bean.propaganda.DduResourcesYewu;
import com.pelvivel.biz2.bean.propaganda.DktVideoBean;
import com.pelvivel.biz2.bean.propaganda.GoodCourseYwu;
import com.pelvivel.biz2.bean.propaganda.OpenClassYewu;
import com.pelvivel.biz2.bean.propaganda.RankingYewu;
import com.pelvivel.biz2.bean.propaganda.TeacherYewu;
import com.pelvivel.biz2.view.propagandad.BookView;
import com.pelvivel.biz2.view.propagandad.DduResourcesView;
import com.pelvivel.biz2.view.propagandad.DktVidoView;
import com.pelvivel.biz2.view.propagandad.GoodCourseView;
import com.pelvivel.biz2.view.propagandad.OpenClassView;
import com.pelvivel.biz2.view.propagandad.RankingView;
import com.pelvivel.biz2.view.propagandad.TeacherView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * The type parameter makes DktVidoView the base-class view, which only the getDktVideo overloads
 * use; the other six views live in the fields below.
 */
public class SelectedPresenter extends Presenter<DktVidoView> {

    /**
     * Each of these six view fields is optional. While one is null, both success and failure
     * results for its list are ignored without notice. Each is filled by its setter and cleared in
     * onDestory.
     */
    private TeacherView teacherView;
    private BookView bookView;
    private RankingView rankingView;
    private GoodCourseView goodCourseView;
    private DduResourcesView dduResourcesView;
    private OpenClassView openClassView;
    /**
     * Posts a paging body to the base address followed by url. For example, page 1 and limit 10
     * send {"page":1,"limit":10}. The url is concatenated as is with no separator inserted, so it
     * must match however getGather() ends.
     */
    public void getTeacherList(String url , int page , int limit){
        JSONObject object = new JSONObject();
        object.put("page",page);
        object.put("limit",limit);
        // The request body is the JSON text of the object, sent with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        // A service is built on each call and tagged with getIdentifier() from the base presenter.
        BizPropagandadApi createService = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier());
        Call<ResponseSlbBean2<TeacherYewu>> call = createService.getTeachers(FsHttpUrls.INSTANCE.getGather() + url,body);
        // enqueue returns at once and the callback runs later, possibly after onDestory. That is
        // why each callback re-reads the view field instead of capturing it now.
        call.enqueue(new Callback<ResponseSlbBean2<TeacherYewu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<TeacherYewu>> call, Response<ResponseSlbBean2<TeacherYewu>> response) {
                // The view is checked before the response is inspected, so a cleared or never-set
                // view swallows every outcome, server errors included.
                if(teacherView == null){
                    return;
                }
                // Retrofit leaves body() null for non-2xx statuses, so an HTTP error status
                // reaches neither onTeacherSuccess nor onTeacherFail and the view is left waiting.
                if (response.body() == null) {
                    return;
                }
                // This is a failure at the application level. The HTTP exchange worked but the
                // envelope reports no success, so the server's own message goes to the view.
                if (!response.body().isSuccess()) {
                    teacherView.onTeacherFail(response.body().getMsg());
                    return;
                }
                teacherView.onTeacherSuccess(response.body().getData());
                call.cancel();

            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<TeacherYewu>> call, Throwable t) {
                if(teacherView == null){
                    return;
                }
                // Retrofit calls onFailure for transport errors such as no connection or a
                // timeout, and for response conversion errors. The Throwable is not used, and the
                // view always gets the same shared net_tips text from the BanbenUtils singleton,
                // whatever the cause.
                String net_tips = BanbenUtils.getInstance().net_tips;
                teacherView.onTeacherFail(net_tips);
                call.cancel();
            }
        });
    }

    /**
     * This method has the same flow as getTeacherList: it posts page and limit, then reports to
     * bookView. Note that the success callback is spelled onBoolkSuccess.
     */
    public void getBookList(String url , int page , int limit){
        JSONObject object = new JSONObject();
        object.put("page",page);
        object.put("limit",limit);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        BizPropagandadApi createService = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier());
        Call<ResponseSlbBean2<BookYewuN>> call = createService.getBooks(FsHttpUrls.INSTANCE.getGather() + url,body);
        call.enqueue(new Callback<ResponseSlbBean2<BookYewuN>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<BookYewuN>> call, Response<ResponseSlbBean2<BookYewuN>> response) {
                // If no BookView is set, the result is dropped.
                if(bookView == null){
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    bookView.onBookFail(response.body().getMsg());
                    return;
                }
                bookView.onBoolkSuccess(response.body().getData());
                call.cancel();

            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<BookYewuN>> call, Throwable t) {
                if(bookView == null){
                    return;
                }
                // Every transport failure is shown as the generic net_tips text.
                String net_tips = BanbenUtils.getInstance().net_tips;
                bookView.onBookFail(net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Only limit is sent here, with no page; for example, limit 5 posts {"limit":5}. Results go to
     * rankingView.
     */
    public void getRankingList(String url , int limit){
        JSONObject object = new JSONObject();
        object.put("limit",limit);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        BizPropagandadApi createService = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier());
        Call<ResponseSlbBean2<RankingYewu>> call = createService.getRankings(FsHttpUrls.INSTANCE.getGather() + url,body);
        call.enqueue(new Callback<ResponseSlbBean2<RankingYewu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<RankingYewu>> call, Response<ResponseSlbBean2<RankingYewu>> response) {
                // The ranking result is delivered only while a RankingView is registered.
                if(rankingView == null){
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    rankingView.onRankingFail(response.body().getMsg());
                    return;
                }
                rankingView.onRankingSuccess(response.body().getData());
                call.cancel();

            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<RankingYewu>> call, Throwable t) {
                if(rankingView == null){
                    return;
                }
                String net_tips = BanbenUtils.getInstance().net_tips;
                rankingView.onRankingFail(net_tips);
                call.cancel();
            }
        });
    }

    /**
     * This call takes no parameters, so the body is an empty JSON object, "{}". Results go to
     * goodCourseView.
     */
    public void getGoodCourseList(String url){
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        BizPropagandadApi createService = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier());
        Call<ResponseSlbBean2<GoodCourseYwu>> call = createService.getGoodCourses(FsHttpUrls.INSTANCE.getGather() + url,body);
        call.enqueue(new Callback<ResponseSlbBean2<GoodCourseYwu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<GoodCourseYwu>> call, Response<ResponseSlbBean2<GoodCourseYwu>> response) {
                // A null goodCourseView discards the response.
                if(goodCourseView == null){
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    goodCourseView.onGoodCourseFail(response.body().getMsg());
                    return;
                }
                goodCourseView.onGoodCourseSuccess(response.body().getData());
                call.cancel();

            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<GoodCourseYwu>> call, Throwable t) {
                if(goodCourseView == null){
                    return;
                }
                String net_tips = BanbenUtils.getInstance().net_tips;
                goodCourseView.onGoodCourseFail(net_tips);
                call.cancel();
            }
        });
    }


    /**
     * Latitude and longitude are put in as Strings, so the JSON carries them quoted. For example,
     * "30.5" is sent as "latitude":"30.5" rather than as a number, while limit stays numeric.
     * Results go to dduResourcesView.
     */
    public void getDduResourcesList(String url ,String latitude ,String longitude , int limit){
        JSONObject object = new JSONObject();
        object.put("latitude",latitude);
        object.put("longitude",longitude);
        object.put("limit",limit);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        BizPropagandadApi createService = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier());
        // The API method for this list is getDudResources.
        Call<ResponseSlbBean2<DduResourcesYewu>> call = createService.getDudResources(FsHttpUrls.INSTANCE.getGather() + url,body);
        call.enqueue(new Callback<ResponseSlbBean2<DduResourcesYewu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DduResourcesYewu>> call, Response<ResponseSlbBean2<DduResourcesYewu>> response) {
                // If no DduResourcesView is set, nothing is reported.
                if(dduResourcesView == null){
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    dduResourcesView.onDduResourcesFail(response.body().getMsg());
                    return;
                }
                dduResourcesView.onDduResourcesSuccess(response.body().getData());
                call.cancel();

            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DduResourcesYewu>> call, Throwable t) {
                if(dduResourcesView == null){
                    return;
                }
                String net_tips = BanbenUtils.getInstance().net_tips;
                dduResourcesView.onDduResourcesFail(net_tips);
                call.cancel();
            }
        });
    }


    /**
     * This method posts page and limit just as getTeacherList does and reports to openClassView.
     */
    public void getOpenClassList(String url,int page , int limit){
        JSONObject object = new JSONObject();
        object.put("page",page);
        object.put("limit",limit);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        BizPropagandadApi createService = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier());
        Call<ResponseSlbBean2<OpenClassYewu>> call = createService.getOpenClass(FsHttpUrls.INSTANCE.getGather() + url,body);
        call.enqueue(new Callback<ResponseSlbBean2<OpenClassYewu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<OpenClassYewu>> call, Response<ResponseSlbBean2<OpenClassYewu>> response) {
                // The open-class result is dropped when no view is registered.
                if(openClassView == null){
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    openClassView.onOpenClassFail(response.body().getMsg());
                    return;
                }
                openClassView.onOpenClassSuccess(response.body().getData());
                call.cancel();

            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<OpenClassYewu>> call, Throwable t) {
                if(openClassView == null){
                    return;
                }
                String net_tips = BanbenUtils.getInstance().net_tips;
                openClassView.onOpenClassFail(net_tips);
                call.cancel();
            }
        });
    }


    /**
     * Calls the base teardown first, then nulls every extra view. Requests still in flight are not
     * cancelled here; their callbacks reach the null checks and return without touching a
     * destroyed view.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        teacherView = null;
        bookView = null;
        rankingView = null;
        goodCourseView = null;
        dduResourcesView = null;
        openClassView = null;
    }

    /**
     * Appends a fixed course path after url. For example, url "/edu" yields getGather() +
     * "/edu/api/edu/v1/app/course/find/all". The body is an empty JSON object, and results go to
     * the base DktVidoView.
     */
    public void getDktVideo(String url){
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        BizPropagandadApi createService = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier());
        Call<ResponseSlbBean2<DktVideoBean>> call = createService.getDktVido(FsHttpUrls.INSTANCE.getGather()+url+"/api/edu/v1/app/course/find/all",body);
        call.enqueue(new Callback<ResponseSlbBean2<DktVideoBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DktVideoBean>> call, Response<ResponseSlbBean2<DktVideoBean>> response) {
                // hasView() from the base Presenter guards delivery here instead of a field. After
                // onDestory, the outcome depends on how the base class tracks its view.
                if(!hasView()){
                    return;
                }
                // A non-2xx status gives a null body, so this path ends with no callback to the
                // view.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().onDktVidoFail(response.body().getMsg());
                    return;
                }
                // The data is passed to the view exactly as the envelope holds it.
                DktVideoBean  mData = response.body().getData();
                getView().onDktVidoSuccess(mData);
                call.cancel();

            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DktVideoBean>> call, Throwable t) {
                if(!hasView()){
                    return;
                }

                // Transport and conversion errors are reduced to the shared net_tips message.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onDktVidoFail(net_tips);
                call.cancel();
            }
        });
    }


    /**
     * Unlike the one-argument overload, no fixed path is appended: url after the base address must
     * already be the full endpoint path. The body is again "{}", and results go to the base
     * DktVidoView.
     */
    public void getDktVideo(String url, String id){
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        BizPropagandadApi createService = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier());
        Call<ResponseSlbBean2<DktVideoBean>> call = createService.getDktVido(FsHttpUrls.INSTANCE.getGather()+url,body);
        call.enqueue(new Callback<ResponseSlbBean2<DktVideoBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DktVideoBean>> call, Response<ResponseSlbBean2<DktVideoBean>> response) {
                // The result is delivered only while the base presenter reports an attached view.
                if(!hasView()){
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().onDktVidoFail(response.body().getMsg());
                    return;
                }
                DktVideoBean  mData = response.body().getData();
                getView().onDktVidoSuccess(mData);
                call.cancel();

            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DktVideoBean>> call, Throwable t) {
                if(!hasView()){
                    return;
                }

                // Every failure of this request reaches the view as the generic net_tips text.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onDktVidoFail(net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Each setter replaces any earlier view, and passing null stops delivery for that list.
     * Register the view before its response can arrive, ideally before calling the matching get
     * method.
     */
    public void setTeacherView(TeacherView teacherView) {
        this.teacherView = teacherView;
    }

    public void setBookView(BookView bookView) {
        this.bookView = bookView;
    }

    public void setRankingView(RankingView rankingView) {
        this.rankingView = rankingView;
    }

    public void setGoodCourseView(GoodCourseView goodCourseView) {
        this.goodCourseView = goodCourseView;
    }

    public void setDduResourcesView(DduResourcesView dduResourcesView) {
        this.dduResourcesView = dduResourcesView;
    }


    /**
     * Sets the view that getOpenClassList reports to; a null value turns its results off.
     */
    public void setOpenClassView(OpenClassView openClassView) {
        this.openClassView = openClassView;
    }
}
