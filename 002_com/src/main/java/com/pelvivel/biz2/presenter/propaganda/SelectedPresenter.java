/*
 * Loads the data for several sections of one screen from the server and passes each result to the
 * view that handles that section. Every loader builds a JSON request body and posts it through a
 * BizPropagandadApi client built with this presenter's identifier. The target address is the
 * gather host plus the given url, and the reply is handled asynchronously in a Retrofit callback.
 * The course-video result goes to the base presenter's view, while the other six sections go to
 * views set through the setters, any of which may stay null. Each callback checks its target view
 * only when the reply arrives, so onDestory, which clears the section views, stops later
 * deliveries to them.
 */
package com.pelvivel.biz2.presenter.propaganda;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

/**
 * 精选
 */
public class SelectedPresenter extends Presenter<DktVidoView> {

    /**
     * The section views are independent of the base view and start as null. A loader whose view is
     * still null when its reply arrives drops the result, so the matching setter must run before
     * the reply comes back.
     */
    private TeacherView teacherView;
    private BookView bookView;
    private RankingView rankingView;
    private GoodCourseView goodCourseView;
    private DduResourcesView dduResourcesView;
    private OpenClassView openClassView;

    /**
     * Replaces any earlier teacher view. Passing null silences getTeacherList replies that arrive
     * afterwards, because the callback reads this field at delivery time.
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
     * Same contract as the other setters: only the latest view set here receives open-class
     * results.
     */
    public void setOpenClassView(OpenClassView openClassView) {
        this.openClassView = openClassView;
    }

    /**
     * 得到点课堂数据
     */
    public void getDktVideo(String url) {
        // The course query sends no filters, so the posted body is an empty JSON object.
        JSONObject param = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());
        // Unlike the other loaders, the caller's url is only a middle segment. The request goes to
        // the gather host, then url, then the fixed course find-all path, so url must not already
        // include that path.
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier())
                .getDktVido(FsHttpUrls.INSTANCE.getGather() + url + "/api/edu/v1/app/course/find/all", body)
                .enqueue(new Callback<ResponseSlbBean2<DktVideoBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<DktVideoBean>> call, Response<ResponseSlbBean2<DktVideoBean>> response) {
                        // This loader checks the base presenter's view through hasView instead of
                        // a field here, so it follows the base view's lifecycle, not onDestory's
                        // field clearing.
                        if (!hasView()) {
                            return;
                        }
                        // A reply without a parsed body returns here without calling the view at
                        // all. The view then gets neither success nor failure, and whatever
                        // waiting state it shows is left as it is.
                        if (response.body() == null) {
                            return;
                        }
                        // A parsed body that reports failure passes the server's own message to
                        // the view, not the generic network tip.
                        if (!response.body().isSuccess()) {
                            getView().onDktVidoFail(response.body().getMsg());
                            return;
                        }

                        DktVideoBean bean = response.body().getData();
                        getView().onDktVidoSuccess(bean);
                        // cancel runs only on the success and transport-failure paths. The early
                        // returns above leave the call untouched.
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<DktVideoBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // A transport error does not surface t's details. The view gets the shared
                        // network tip text read from the BanbenUtils singleton.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().onDktVidoFail(net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * 得到好老师列表数据
     *
     * @param url  请求地址
     * @param page
     */
    public void getTeacherList(String url, int page, int size) {
        // Example: getTeacherList(url, 2, 10) posts a body holding page 2 and limit 10. The size
        // argument is sent under the key limit.
        JSONObject param = new JSONObject();
        param.put("page", page);
        param.put("limit", size);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier())
                .getTeachers(FsHttpUrls.INSTANCE.getGather() + url, body)
                .enqueue(new Callback<ResponseSlbBean2<TeacherYewu>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<TeacherYewu>> call, Response<ResponseSlbBean2<TeacherYewu>> response) {
                        // This check reads the field when the reply arrives, not when the request
                        // was sent. A view set or cleared in between decides whether anything is
                        // delivered.
                        if (teacherView == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            // Server rejections and network errors both reach onTeacherFail, so
                            // the view can tell them apart only by the message text.
                            teacherView.onTeacherFail(response.body().getMsg());
                            return;
                        }

                        TeacherYewu teacherYewu = response.body().getData();
                        teacherView.onTeacherSuccess(teacherYewu);
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<TeacherYewu>> call, Throwable t) {
                        // The view is checked again here because onFailure is a separate path, and
                        // the field may have been cleared while the request was pending.
                        if (teacherView == null) {
                            return;
                        }
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        teacherView.onTeacherFail(net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * 得到图书列表数据
     *
     * @param url  请求地址
     * @param page
     */
    public void getBookList(String url, int page, int size) {
        // Same paging body as the teacher list: page, with size sent under the key limit.
        JSONObject param = new JSONObject();
        param.put("page", page);
        param.put("limit", size);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier())
                .getBooks(FsHttpUrls.INSTANCE.getGather() + url, body)
                .enqueue(new Callback<ResponseSlbBean2<BookYewuN>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<BookYewuN>> call, Response<ResponseSlbBean2<BookYewuN>> response) {
                        if (bookView == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            bookView.onBookFail(response.body().getMsg());
                            return;
                        }
                        // The success callback on BookView is named onBoolkSuccess, and the data
                        // is passed straight through without a local variable.
                        bookView.onBoolkSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<BookYewuN>> call, Throwable t) {
                        if (bookView == null) {
                            return;
                        }
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        // Network failure reuses the same fail callback as a server rejection,
                        // carrying the network tip text.
                        bookView.onBookFail(net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * 得到排行列表数据
     *
     * @param url  请求地址
     * @param size
     */
    public void getRankingList(String url, int size) {
        // Rankings are not paged, so only limit is sent. Example: getRankingList(url, 5) posts a
        // body containing just limit 5.
        JSONObject param = new JSONObject();
        param.put("limit", size);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier())
                .getRankings(FsHttpUrls.INSTANCE.getGather() + url, body)
                .enqueue(new Callback<ResponseSlbBean2<RankingYewu>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<RankingYewu>> call, Response<ResponseSlbBean2<RankingYewu>> response) {
                        if (rankingView == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            // The ranking view receives the server's message when the body reports
                            // failure. The success branch below is reached only when isSuccess is
                            // true.
                            rankingView.onRankingFail(response.body().getMsg());
                            return;
                        }
                        rankingView.onRankingSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<RankingYewu>> call, Throwable t) {
                        if (rankingView == null) {
                            return;
                        }
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        rankingView.onRankingFail(net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * 得到好课程列表数据
     *
     * @param url 请求地址
     */
    public void getGoodCourseList(String url) {
        // No filters are sent, so the body is an empty JSON object and the url alone selects which
        // course list comes back.
        JSONObject param = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier())
                .getGoodCourses(FsHttpUrls.INSTANCE.getGather() + url, body)
                .enqueue(new Callback<ResponseSlbBean2<GoodCourseYwu>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<GoodCourseYwu>> call, Response<ResponseSlbBean2<GoodCourseYwu>> response) {
                        if (goodCourseView == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            goodCourseView.onGoodCourseFail(response.body().getMsg());
                            return;
                        }

                        // The whole data object is handed to the view as one GoodCourseYwu, even
                        // though the local name suggests a list.
                        GoodCourseYwu goodCourseYwuList = response.body().getData();
                        goodCourseView.onGoodCourseSuccess(goodCourseYwuList);
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<GoodCourseYwu>> call, Throwable t) {
                        if (goodCourseView == null) {
                            return;
                        }
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        goodCourseView.onGoodCourseFail(net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * Posts a location plus a result cap to the given url and reports to dduResourcesView. It
     * follows the same null-view, null-body, failure and success branches as the other loaders.
     */
    public void getDduResourcesList(String url, String latitude, String longitude, int limit) {
        JSONObject param = new JSONObject();
        // latitude and longitude go into the body as the strings the caller passed, not as
        // numbers, so the caller controls their format.
        param.put("latitude", latitude);
        param.put("longitude", longitude);
        param.put("limit", limit);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier())
                .getDudResources(FsHttpUrls.INSTANCE.getGather() + url, body)
                .enqueue(new Callback<ResponseSlbBean2<DduResourcesYewu>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<DduResourcesYewu>> call, Response<ResponseSlbBean2<DduResourcesYewu>> response) {
                        if (dduResourcesView == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            dduResourcesView.onDduResourcesFail(response.body().getMsg());
                            return;
                        }
                        // The success path passes the data directly to the view and then cancels
                        // the completed call, like the other loaders.
                        dduResourcesView.onDduResourcesSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<DduResourcesYewu>> call, Throwable t) {
                        if (dduResourcesView == null) {
                            return;
                        }
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        // With no reply at all, the resources view gets the shared network tip
                        // rather than the throwable's message.
                        dduResourcesView.onDduResourcesFail(net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * 得到公开课列表数据
     *
     * @param url  请求地址
     * @param page
     */
    public void getOpenClassList(String url, int page, int size) {
        // Same paging body as the teacher and book lists: page, with size sent under the key
        // limit.
        JSONObject param = new JSONObject();
        param.put("page", page);
        param.put("limit", size);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier())
                .getOpenClass(FsHttpUrls.INSTANCE.getGather() + url, body)
                .enqueue(new Callback<ResponseSlbBean2<OpenClassYewu>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<OpenClassYewu>> call, Response<ResponseSlbBean2<OpenClassYewu>> response) {
                        if (openClassView == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            // The server's failure message is forwarded unchanged to
                            // onOpenClassFail.
                            openClassView.onOpenClassFail(response.body().getMsg());
                            return;
                        }
                        openClassView.onOpenClassSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<OpenClassYewu>> call, Throwable t) {
                        if (openClassView == null) {
                            return;
                        }
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        openClassView.onOpenClassFail(net_tips);
                        call.cancel();
                    }
                });
    }

    @Override
    public void onDestory() {
        // The base presenter's destroy logic runs first. The six section views are then cleared,
        // and requests already sent are not cancelled here. Their callbacks later find these
        // fields null and return without touching the views.
        super.onDestory();
        this.teacherView = null;
        this.bookView = null;
        this.rankingView = null;
        this.goodCourseView = null;
        this.dduResourcesView = null;
        this.openClassView = null;
    }
}
