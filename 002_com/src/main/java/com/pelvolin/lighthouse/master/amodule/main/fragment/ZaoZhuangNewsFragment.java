/*
 * Shows a scrolling news list with a header that holds a course banner, a scrolling message strip
 * and a grid of column shortcuts. A pull-to-refresh fires four independent requests: the news
 * list, the message strip, the column grid and the banner. Each request's callback fills only its
 * own part of the header or list. The header views are looked up in initHeaderView during
 * createView, and every callback writes into them, so data can only arrive after createView has
 * run. Lifecycle hooks start and stop banner auto-play, and a change of the no-picture setting
 * triggers a reload.
 */
package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangCourseListActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangCourseVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangMainActivity;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.ListallBean;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangCourseListReply;
import com.pelvolin.lighthouse.master.amodule.main.adapter.ZaoZhuangNewsListSiteAdapter;
import com.pelvolin.lighthouse.master.amodule.main.adapter.ZzGridAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.ZaoZhuangNewsSkipUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.SearchNewsReply;
import com.pelvolin.qhdj.UrlManager;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Fragment whose whole UI is a ZRecyclerView, with the banner, marquee and grid living in one
 * shared header view.
 */
public class ZaoZhuangNewsFragment extends BaseFragment {
    private ZRecyclerView          zRecyclerView;
    private ZaoZhuangNewsListSiteAdapter mRecyclerViewAdapter;
    /**
     * Reset to "1" at the start of every pull-to-refresh.
     */
    private String                 mPage = "1";        //获取数据时的页码
    private ZBanner                banner;
    private MarqueeView marqueeView;
    private MyGridView gridApp;
    /**
     * Inflated once and then reused, so re-running initHeaderView does not create a second header.
     */
    private View                   headerView;         //head view
    /**
     * Snapshot of the no-picture preference taken in onCreate; onResume compares the live
     * preference against it to decide whether to reload.
     */
    private boolean                isNoPicMode;

    /**
     * Packs siteId and title into the arguments bundle so they survive fragment re-creation by the
     * framework.
     */
    public static ZaoZhuangNewsFragment newInstance(String siteId, String title) {
        Bundle        args = new Bundle();
        args.putString("siteId", siteId);
        args.putString("title", title);
        ZaoZhuangNewsFragment fragment = new ZaoZhuangNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view exists, so the first comparison in onResume is against the value at
        // creation time.
        isNoPicMode = SPUtil.getBoolean("setting_nopic", false);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_zaozhuang;
    }

    /**
     * 外部调用加载最新数据（刷新数据）
     */
    public void load() {
        // load() may be called from outside before createView has assigned the list, so a null
        // list is skipped instead of refreshed.
        if (zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }

    /**
     * 初始化布局时调用初始化控件
     */
    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        initHeaderView();
        // The empty view is shown by the list when the adapter has no items, for example after an
        // error sets null data.
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets paging and clears the no-more flag, because a successful load
                // sets it to true and would otherwise block load-more.
                mPage = "1";
                zRecyclerView.setNoMore(false);
                // Type 0 marks a refresh; the three header requests below run in parallel and
                // finish in any order.
                getDataFromServer(0);
                getMsg();
                getListall();
                getBanner();
            }

            @Override
            public void onLoadMore() {
                // Type 1 marks a load-more; only the news list is fetched again, and the header
                // requests are not repeated.
                getDataFromServer(1);
            }
        });
        // Called after the listener is registered, so any refresh started by the base class
        // already reaches onRefresh.
        super.createView(savedInstanceState);
    }

    private void initHeaderView() {
        // Inflated with a null parent, so the recycler's header container decides its layout.
        if (headerView == null)
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.include_zaozhuang_headerview, null);
        // The header is added only when the list has none yet, which prevents a duplicate header
        // and keeps the banner, marquee and grid references bound to the attached view.
        if (zRecyclerView.getHeaderLayout() == null) {
            //初始化banner
            zRecyclerView.addHeaderView(headerView);
            banner = ((ZBanner) headerView.findViewById(R.id.zzview_banner));
            marqueeView = headerView.findViewById(R.id.marqueeView);
            gridApp = (MyGridView) headerView.findViewById(R.id.grid_app);
        }
    }

    /**
     * 懒加载，仅当用户可见页面时才加载数据
     */
    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Runs on first visibility; refreshWithPull triggers onRefresh, which starts all four
        // requests.
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the user switched the no-picture setting while away, the list is reloaded so item
        // rendering matches the new setting.
        if (isNoPicMode != SPUtil.getBoolean("setting_nopic", false)) {
            zRecyclerView.refreshWithPull();
        }

        // Auto-play resumes only for a banner that has been given images (isInit) and is not
        // already running, so an empty banner is never started.
        if (banner != null && !banner.isStart() && banner.isInit()) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-play while the fragment is not in the foreground; onResume restarts it.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any pull or load-more indicator left spinning if the fragment stops before a
        // request finishes.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    //从服务器获取数据    上拉加载或下拉刷新
    private void getDataFromServer(final int type) {
        // The base URL comes from a stored preference key, with a built-in default when none is
        // saved.
        HttpHeaderUtil.get(SPUtils.getInstance().getString(UrlManager.default_url1key, "http://zz.dtdjzx.gov.cn") + "/app/ownchannel.jspx", new ZResponse<SearchNewsReply>(SearchNewsReply.class) {
            @Override
            public void onSuccess(Response response, SearchNewsReply resObj) {
                if (type == 0 && resObj.list_data != null) {
                    resObj.list_data.size();
                }
                // The list is replaced with the reply on both refresh and load-more.
                setDataToRecyclerView(resObj.list_data);
                // After any successful load no further load-more is offered until the next refresh
                // calls setNoMore(false).
                zRecyclerView.setNoMore(true);        //上拉一次后，显示不再加载
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure the adapter receives null, which lets the empty view show.
                setDataToRecyclerView(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the refresh or load-more indicator always
                // stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }
    private void getBanner() {
        // POST with an empty body; the query asks for recommended courses, five per page, which
        // become the banner slides.
        HttpHeaderUtil.post(SPUtils.getInstance().getString(UrlManager.default_url1key, "https://zz.dtdjzx.gov.cn") + "/zaozhuang-xczx/course/courseList?recommend=1&pageSize=5", "", new ZResponse<ZaoZhuangCourseListReply>(ZaoZhuangCourseListReply.class) {
            @Override
            public void onSuccess(Response response, ZaoZhuangCourseListReply resObj) {
                // The banner is built only when both the data wrapper and its list are present;
                // otherwise it keeps its earlier state.
                if(resObj.data!=null&&resObj.data.dataList!=null){
                    initHeaderBanner(resObj.data.dataList);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    private void getMsg() {
        // Fixed arguments are passed through to the API helper; the reply arrives as a raw string
        // and is parsed here.
        DYJYApiMgr.getZaoZhuangMsgList("1001147",5,2,new ZStringResponse() {
            @Override
            public void onSuccess(Response response, String resObj) {
                try {
                    // Any parse or view error is caught and dropped, leaving the marquee
                    // unchanged.
                    List<NewsBean> msgList = GsonUtil.stringToList(resObj, NewsBean.class);
                    if (msgList != null && msgList.size() > 0) {
                        // Titles are collected in the same order as msgList, so a marquee position
                        // maps straight back to its NewsBean.
                        List<String> list = new ArrayList<>();
                        for (NewsBean newsBean : msgList) {
                            list.add(newsBean.title);
                        }
                        marqueeView.startWithList(list);
                        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, TextView textView) {
                                // The clicked position indexes msgList, which is held by the
                                // listener closure from this reply.
                                NewsBean newsBean = msgList.get(position);
                                // Copies url into link_url and share_url before navigation, since
                                // the skip helper receives the bean with those fields.
                                newsBean.link_url = newsBean.url;
                                newsBean.share_url = newsBean.url;
                                ZaoZhuangNewsSkipUtil.skip(mActivity, newsBean);
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {
            }
        });
    }

    private void getListall() {
        HttpHeaderUtil.get(SPUtils.getInstance().getString(UrlManager.default_url1key, "https://zz.dtdjzx.gov.cn") + "/zaozhuang-xczx/columnType/listAll", new ZResponse<ListallBean>(ListallBean.class) {
            @Override
            public void onSuccess(Response response, ListallBean resObj) {
                if (resObj != null && resObj.data != null ) {
                    // The grid is rebuilt from scratch each time the column list arrives.
                    initAppGridLayout((ArrayList<ListallBean.DataBean>) resObj.data);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
    /**
     * 初始化应用列表
     */
    private void initAppGridLayout(final ArrayList<ListallBean.DataBean> listMyItems) {
        try {
            // The grid becomes visible only once column data exists.
            gridApp.setVisibility(View.VISIBLE);
            ZzGridAdapter adapter = new ZzGridAdapter(mActivity, listMyItems);
            gridApp.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            gridApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // The id and column name are always added as extras, but an activity starts
                    // only when the name matches one of the known column names below. An unmatched
                    // column does nothing when tapped.
                    intent.putExtra("subjectId", listMyItems.get(position).id);
                    intent.putExtra("name", listMyItems.get(position).columnName);
                    if ("党建时空".equals(listMyItems.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangCourseListActivity.class);
                        mActivity.startActivity(intent);
                    } else if ("发现榜样".equals(listMyItems.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangMainActivity.class);
                        mActivity.startActivity(intent);
                    } else if ("我来讲党课".equals(listMyItems.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangMainActivity.class);
                        mActivity.startActivity(intent);
                    } else if ("我和我的支部".equals(listMyItems.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangCourseListActivity.class);
                        mActivity.startActivity(intent);
                    }else if ("灯塔微视".equals(listMyItems.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangCourseListActivity.class);
                        mActivity.startActivity(intent);
                    }else if ("党员学习微课堂".equals(listMyItems.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangMainActivity.class);
                        mActivity.startActivity(intent);
                    }else if ("乡村振兴课堂".equals(listMyItems.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangMainActivity.class);
                        mActivity.startActivity(intent);
                    }else if ("灯塔有声".equals(listMyItems.get(position).columnName)) {
                        intent.setClass(mActivity, DYJYZaoZhuangMainActivity.class);
                        mActivity.startActivity(intent);
                    }

                }
            });
        } catch (Exception e) {
            // Errors while setting up the grid are only logged, and the header stays as it was.
            e.printStackTrace();
        }
    }

    private void initHeaderBanner(final List<ZaoZhuangCourseListReply.DataBean.DataListBean> listData) {
        // URLs and titles are built as parallel lists, so slide i shows screenshotPath i with
        // courseName i.
        ArrayList<String> listUrl = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();
        if (listData != null) {
            for (int i = 0; i < listData.size(); i++) {
                listUrl.add(listData.get(i).screenshotPath);
                listTitle.add(listData.get(i).courseName);
            }
        }
        // An empty or null course list hides the banner, and since isInit is not set, onResume
        // does not start it.
        if (listUrl.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            // Height keeps a 400:670 aspect ratio of the screen width, multiplied before dividing
            // to avoid truncation. For example, a width of 1080 gives 432000 / 670 = 644 pixels.
            banner.getLayoutParams().height = (ScreenUtil.getScreenWidth(mActivity) * 400) / 670;
            // Slides advance every 4000 ms, and auto-play starts right after the images and titles
            // are set.
            banner.setBannerStyle(3)
                    .setIndicatorGravity(7)
                    .setDelayTime(4000)
                    .setImages(listUrl)
                    .setBannerTitle(listTitle)
                    .startAutoPlay();
            banner.setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                @Override
                public void OnBannerClick(View view, int position) {
                    // The position indexes listData, whose order matches the listUrl list passed
                    // to the banner.
                    ZaoZhuangCourseListReply.DataBean.DataListBean bean = listData.get(position);

                    String subjectTitle="";
                    // Maps the course's columnId to a fixed title string; an unknown id leaves
                    // subjectTitle empty but still opens the player.
                    if("ct-001".equals(bean.columnId)){
                        subjectTitle="党建时空";
                    }else if("ct-002".equals(bean.columnId)){
                        subjectTitle="乡村振兴课堂";
                    }else if("ct-003".equals(bean.columnId)){
                        subjectTitle="党员学习微课堂";
                    }else if("ct-004".equals(bean.columnId)){
                        subjectTitle="灯塔有声";
                    }else if("ct-005".equals(bean.columnId)){
                        subjectTitle="发现榜样";
                    }else if("ct-006".equals(bean.columnId)){
                        subjectTitle="我来讲党课";
                    }else if("ct-007".equals(bean.columnId)){
                        subjectTitle="我和我的支部";
                    }else if("ct-008".equals(bean.columnId)){
                        subjectTitle="灯塔微视";
                    }
                    // The player receives the course id, its column id and the derived title.
                    Intent intent=new Intent(mActivity, DYJYZaoZhuangCourseVideoPlayActivity.class);
                    intent.putExtra("id", bean.id);
                    intent.putExtra("subjectId", bean.columnId);
                    intent.putExtra("subjectTitle", subjectTitle);
                    mActivity.startActivity(intent);

                }
            });
        }
    }
    private void setDataToRecyclerView(List<NewsBean> list) {
        // The adapter is created and attached lazily on the first data delivery, so its click
        // listener is registered only once.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new ZaoZhuangNewsListSiteAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    ZaoZhuangNewsSkipUtil.skip(mActivity, data);
                }
            });
        }

        // setDatas replaces the whole list, including with null after an error, so a refresh never
        // appends to old items.
        mRecyclerViewAdapter.setDatas(list);
    }
}
