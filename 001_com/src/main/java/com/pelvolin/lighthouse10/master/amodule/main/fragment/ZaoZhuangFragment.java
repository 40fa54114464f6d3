/*
 * Builds a home page from four separate requests: a news list in the body, and a header holding a
 * recommended-course banner, a scrolling notice bar and a grid of columns. initHeaderView inflates
 * and attaches the header once and looks up the banner, marquee and grid, which the fetch
 * callbacks fill later. Each pull refresh runs getDataFromServer, fetchNews, fetchColumns and
 * fetchRecommendCourses together; lazyLoad and onResume start it through refreshWithPull. Taps on
 * the list and the marquee open news, grid taps pick an activity by column name, and banner taps
 * open a course player with a title chosen by column id. The banner's auto play stops in onPause
 * and restarts in onResume.
 */
package com.pelvolin.lighthouse10.master.amodule.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangCourseListActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangCourseVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangMainActivity;
import com.pelvolin.lighthouse.dyjy.http.entity.ListallBean;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangCourseListReply;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.SearchNewsReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import app.listing.NewsListAdapter2;
import app.listing.ServiceGridAdapter2;
import app.navigation.ZaozhuangNewsNavigator;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import api.StudyApi;
import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;

public class ZaoZhuangFragment extends BaseFragment  {

    private MyGridView gridView;
    private NewsListAdapter2 adapter;
    private ZRecyclerView recyclerView;
    private String subjectType="1";
    private boolean noPicSetting;//是否无图模式开关
    private MarqueeView marqueeView;
    private ZBanner banner;
    /**
     * Inflated once and reused, so a later initHeaderView call does not build a second header.
     */
    private View headerView;

    public static ZaoZhuangFragment newInstance(String siteId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("siteId", siteId);
        bundle.putString("title", title);
        ZaoZhuangFragment fragment = new ZaoZhuangFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Always replaces the list data, so a load-more response also swaps in the full list instead
     * of appending. The adapter and its click listener are created on the first call.
     */
    private void setupNewsList(List<NewsBean> newsBeans) {

        if (adapter == null) {
            adapter = new NewsListAdapter2(this,false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View itemView, int position, NewsBean newsBean) {
                    //打开新闻详情
                    ZaozhuangNewsNavigator.openZaozhuangNews(mActivity, newsBean);
                }
            });
        }
        adapter.setDatas(newsBeans);
    }

    public void refreshList() {
        if (recyclerView != null) {
            recyclerView.refreshWithPull();
        }
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // recyclerView must be assigned before initHeaderView, which reads its header layout and
        // adds the header to it.
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        initHeaderView();
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setIsProceeConflict(true);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the list and all three header sections at once; each request
                // has its own callback, so they can finish in any order.
                subjectType="1";
                recyclerView.setNoMore(false);
                getDataFromServer(0);
                fetchNews();
                fetchColumns();
                fetchRecommendCourses();
            }

            @Override
            public void onLoadMore() {
                // Load-more calls the same endpoint with page 1; the request URL carries no page
                // value.
                getDataFromServer(1);
            }
        });

        super.createView(savedInstanceState);

    }

    //初始化头部
    private void initHeaderView() {
        //添加顶部至recyclerview
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.include_zaozhuang_headerview, null);
        }

        // The header is added and its child views looked up only while the list has no header, so
        // repeated calls neither duplicate it nor rebind the fields.
        if (recyclerView.getHeaderLayout() == null) {
            recyclerView.addHeaderView(headerView);

            banner = headerView.findViewById(R.id.zzview_banner);

            marqueeView = headerView.findViewById(R.id.marqueeView);

            gridView = headerView.findViewById(R.id.grid_app);
        }
    }

    //栏目列表
    private void setupGridView(ArrayList<ListallBean.DataBean> columns) {
        // Any exception while binding the grid is caught and only printed.
        try {

            gridView.setVisibility(View.VISIBLE);
            BaseAdapter baseAdapter = new ServiceGridAdapter2(mActivity, columns);
            gridView.setAdapter(baseAdapter);
            baseAdapter.notifyDataSetChanged();

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every tap puts the column's id and name into the intent, and the name then
                    // picks the target: three names open the course list activity, five open the
                    // main activity, and any other name starts nothing.
                    Intent intent = new Intent();
                    intent.putExtra("subjectId", columns.get(position).id);
                    intent.putExtra("name", columns.get(position).columnName);

                    if ("党建时空".equals(columns.get(position).columnName)) {

                        intent.setClass(mActivity, DYJYZaoZhuangCourseListActivity.class);
                        mActivity.startActivity(intent);

                    } else if ("发现榜样".equals(columns.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangMainActivity.class);
                        mActivity.startActivity(intent);
                    } else if ("我来讲党课".equals(columns.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangMainActivity.class);
                        mActivity.startActivity(intent);
                    } else if ("我和我的支部".equals(columns.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangCourseListActivity.class);
                        mActivity.startActivity(intent);
                    } else if ("灯塔微视".equals(columns.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangCourseListActivity.class);
                        mActivity.startActivity(intent);
                    } else if ("党员学习微课堂".equals(columns.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangMainActivity.class);
                        mActivity.startActivity(intent);
                    } else if ("乡村振兴课堂".equals(columns.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangMainActivity.class);
                        mActivity.startActivity(intent);
                    } else if ("灯塔有声".equals(columns.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangMainActivity.class);
                        mActivity.startActivity(intent);
                    }


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //推荐课程
    private void setupBanner(List<ZaoZhuangCourseListReply.DataBean.DataListBean> courses) {
        // images and titles are filled in step, so the banner's n-th image, its title and
        // courses.get(n) share an index; a null course list yields no images and the banner is
        // hidden.
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        if (courses != null) {
            for (int i = 0; i < courses.size(); i++) {
                images.add(courses.get(i).screenshotPath);
                titles.add(courses.get(i).courseName);
            }
        }


        if (images.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            //取出标题，并判断所属的栏目，传递至视频播放界面
            //根据所属的板块设置二级标题
            banner.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;
            banner.setBannerStyle(3).setIndicatorGravity(7).setDelayTime(4000L).setImages(images).setBannerTitle(titles).startAutoPlay();
            banner.setOnBannerClickListener(new ZBanner.OnBannerClickListener() {

                @Override
                public void OnBannerClick(View view, int position) {

                    //需要id和类目id
                    ZaoZhuangCourseListReply.DataBean.DataListBean dataListBean = courses.get(position);
                    String subjectTitle = "";
                    if ("ct-001".equals(dataListBean.columnId)) {
                        subjectTitle = "党建时空";
                    } else if ("ct-002".equals(dataListBean.columnId)) {
                        subjectTitle = "乡村振兴课堂";
                    } else if ("ct-003".equals(dataListBean.columnId)) {
                        subjectTitle = "党员学习微课堂";
                    } else if ("ct-004".equals(dataListBean.columnId)) {
                        subjectTitle = "灯塔有声";
                    } else if ("ct-005".equals(dataListBean.columnId)) {
                        subjectTitle = "发现榜样";
                    } else if ("ct-006".equals(dataListBean.columnId)) {
                        subjectTitle = "我来讲党课";
                    } else if ("ct-007".equals(dataListBean.columnId)) {
                        subjectTitle = "我和我的支部";
                    } else if ("ct-008".equals(dataListBean.columnId)) {
                        subjectTitle = "灯塔微视";
                    }
                    //跳转到点播页面
                    Intent intent = new Intent(mActivity, DYJYZaoZhuangCourseVideoPlayActivity.class);
                    intent.putExtra("id", dataListBean.id);
                    intent.putExtra("subjectId", dataListBean.columnId);
                    intent.putExtra("subjectTitle", subjectTitle);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_zaozhuang;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remembers the no-picture preference at creation, so onResume can tell whether it changed
        // while the fragment was away.
        noPicSetting = SPUtil.getBoolean("setting_nopic", false);
    }

    /**
     * fragment加载
     */
    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        recyclerView.refreshWithPull();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
              banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A changed no-picture preference triggers a full refresh; noPicSetting is not updated
        // here, so each later resume compares against the value read at creation.
        if (noPicSetting != SPUtil.getBoolean("setting_nopic", false)) {
            recyclerView.refreshWithPull();
        }

        // Auto play restarts only when the banner is not running and isInit reports true.
        if (banner != null) {
            if (!banner.isStart()) {
                if (banner.isInit()) {
                    banner.startAutoPlay();
                }
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.setPullLoadMoreCompleted();
    }

    //推荐课程
    private void fetchRecommendCourses() {
        // The query asks for recommended courses with a page size of 5, which feed the banner.
        String url = "https://zz.party-portal.example/zaozhuang-xczx/course/courseList?recommend=1&pageSize=5";
        HttpHeaderUtil.post(url, "", new ZResponse<ZaoZhuangCourseListReply>(ZaoZhuangCourseListReply.class) {
            @Override
            public void onSuccess(Response response, ZaoZhuangCourseListReply data) {
                // The banner is set up only when both data.data and its dataList are non-null;
                // otherwise it keeps its earlier state.
                ZaoZhuangCourseListReply.DataBean dataBean = data.data;
                if (dataBean != null) {
                    List<ZaoZhuangCourseListReply.DataBean.DataListBean> dataList = dataBean.dataList;
                    if (dataList != null) {
                        setupBanner(dataList);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    //栏目
    private void fetchColumns() {
        String url = "https://zz.party-portal.example/zaozhuang-xczx/columnType/listAll";
        HttpHeaderUtil.get(url, new ZResponse<ListallBean>(ListallBean.class) {
            @Override
            public void onSuccess(Response response, ListallBean data) {
                // Columns reach the grid only when the reply and its data list are both non-null.
                if (data != null) {
                    if (data.data != null) {
                        setupGridView((ArrayList<ListallBean.DataBean>) data.data);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    //新闻
    private void fetchNews() {
        StudyApi.getZaoZhuangMsgList("1001147", 5, 2, new DialogRequest() {

            @Override
            public void onSuccess(Response response, String s) {
                // Titles of the returned items feed the marquee in order; an empty list or any
                // parse exception leaves the earlier notices and listener in place.
                try {
                    List<NewsBean> newsBeanList = GsonUtil.stringToList(s, NewsBean.class);
                    if (newsBeanList != null && newsBeanList.size() > 0) {
                        //全部文字
                        List<String> strings = new ArrayList<>();
                        for (NewsBean newsBean : newsBeanList) {
                            strings.add(newsBean.title);
                        }
                        marqueeView.updateNotices(strings);
                        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, TextView textView) {
                                // position maps back into newsBeanList, and the bean's url is
                                // copied into link_url and share_url before the bean is opened.
                                NewsBean newsBean = newsBeanList.get(position);
                                //加工一下
                                newsBean.link_url = newsBean.url;
                                newsBean.share_url = newsBean.url;

                                //打开新闻详情
                                ZaozhuangNewsNavigator.openZaozhuangNews(mActivity, newsBean);
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(int status, Call call, Exception e) {
            }
        });
    }

    private void getDataFromServer(final int page) {

        String url = "https://zz.party-portal.example/app/ownchannel.jspx";

        // page is not sent with the request; refresh and load-more fetch the same endpoint.
        HttpHeaderUtil.get(url, new ZResponse<SearchNewsReply>(SearchNewsReply.class) {
            @Override
            public void onSuccess(Response response, SearchNewsReply data) {

                if(page==0){
                    ArrayList<NewsBean> list_data = data.list_data;
                    if(list_data!=null){
                        int size = list_data.size();
                    }
                }

                //设置数据至列表..
                setupNewsList(data.list_data);

                // Marks the list as having no more pages after every successful load.
                recyclerView.setNoMore(true);

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

                // On error the list data is replaced with null.
                setupNewsList(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }

        });

    }

}
