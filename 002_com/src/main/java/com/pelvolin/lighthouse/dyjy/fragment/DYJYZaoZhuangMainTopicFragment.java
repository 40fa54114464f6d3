/*
 * Shows a two-column grid of topics for one subject, loaded page by page from the server, with an
 * optional banner header above it. A pull-to-refresh resets the page to 1 and fetches the first
 * topic page. When that request finishes, it chains to the banner request, and that request ends
 * the refresh indicator; a load-more request ends its own indicator instead. The page counter
 * advances only after a successful page that is below the server's total, so a failed load-more
 * retries the same page. Both request URLs are kept as tags so `onDestroy` can cancel whichever
 * requests are still running.
 */
package com.pelvolin.lighthouse.dyjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangCourseListActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYZaoZhuangTopicListAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangBannerListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangTopicListReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class DYJYZaoZhuangMainTopicFragment extends BaseFragment {

    private String   subjectId;
    private String   subjectTitle;
    /**
     * Slot 0 holds the tag of the latest topic request and slot 1 that of the latest banner
     * request; both are cancelled together in `onDestroy`.
     */
    private String[] requestTag           = new String[2];

    private ZRecyclerView             zRecyclerView;
    private DYJYZaoZhuangTopicListAdapter mRecyclerViewAdapter;
    private ZBanner                   banner;
    private View                      headerView;
    private ImageView                 iv;

    /**
     * Next topic page to request, starting at 1; it is reset on refresh and incremented only in
     * the topic success handler.
     */
    private int mPage = 1;

    /**
     * The title is stored under the key "name", which is the key `onCreate` reads it back from.
     */
    public static DYJYZaoZhuangMainTopicFragment newInstance(String subjectId, String subjectTitle){
        Bundle bundles = new Bundle();
        bundles.putString("subjectId", subjectId);
        bundles.putString("name", subjectTitle);

        DYJYZaoZhuangMainTopicFragment fragment = new DYJYZaoZhuangMainTopicFragment();
        fragment.setArguments(bundles);
        return fragment;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by `newInstance`; both values are then sent with every
        // request and passed on to the course list.
        subjectId=getArguments().getString("subjectId");
        subjectTitle=getArguments().getString("name");

    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_zaozhuang_main;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setGridLayout(true, 2);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext())
                .inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more state so that load-more works again after a previous last
                // page.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Uses `mPage` as already advanced by the previous successful load, so nothing is
                // incremented here.
                requestCourseResources(1);
            }
        });

        super.createView(savedInstanceState);

    }

    /**
     * 延迟加载
     */
    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Starts the first load by triggering the pull refresh, which calls `onRefresh` above.
        zRecyclerView.refreshWithPull();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts autoplay only for a banner that has been set up by `initHeaderView` and is not
        // already playing.
        if(banner!=null&&!banner.isStart()&&banner.isInit()){
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(banner!=null){
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator that is still showing when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * 获取数据
     *
     * @param loadType 0-下拉刷新， 1-加载更多
     */
    public void requestCourseResources(final int loadType) {
        // `mPage` is read when the call is made, so it must already hold the wanted page; the
        // returned URL becomes the cancel tag.
        String url = DYJYApiMgr.getZaoZhuangTopicList(mPage, subjectId,
                new ZResponse<ZaoZhuangTopicListReply>
                        (ZaoZhuangTopicListReply.class) {

                    @Override
                    public void onSuccess(Response response,
                                          ZaoZhuangTopicListReply resObj) {
                        try {
                            // With no list in the reply, null is passed: a refresh replaces the
                            // adapter data with it, while a load-more hands it to `addDatas`.
                            if (resObj.data == null
                                    || resObj.data.dataList == null) {
                                //没数据
                                setDataToRecyclerView(null, loadType == 0);
                            } else {
                                setDataToRecyclerView(resObj.data.dataList,
                                        loadType == 0);
                                // Example: with totalPages 3, a reply for page 3 sets no-more,
                                // while a reply for page 2 moves `mPage` to 3 for the next
                                // load-more.
                                if (mPage >= resObj.data.totalPages) {
                                    zRecyclerView.setNoMore(true, 16,
                                            mRecyclerViewAdapter.getDatas());
                                } else {
                                    mPage++;
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        super.onError(statusCode, errorMsg);
                        setDataToRecyclerView(null, loadType == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Runs after success or error. On a refresh, the banner request is chained
                        // and its own `onFinished` ends the indicator; a load-more ends the
                        // indicator here.
                        if(loadType == 0){
                            requestBannerResources();
                        }else {
                            zRecyclerView.setPullLoadMoreCompleted();
                        }

                    }
                });
        requestTag[0] = url;
    }

    /**
     * 获取数据
     *
     */
    public void requestBannerResources() {
        String url = DYJYApiMgr.getZaoZhuangBannerList(subjectId,
                new ZResponse<ZaoZhuangBannerListReply>
                        (ZaoZhuangBannerListReply.class) {

                    @Override
                    public void onSuccess(Response response,
                                          ZaoZhuangBannerListReply resObj) {
                        try {
                            // With no banners, the header is removed and top padding is added in
                            // its place; with banners, the padding is cleared again below.
                            if (resObj.data == null
                                    || resObj.data.size()<=0) {
                                zRecyclerView.removeAllHeaderView();
                                zRecyclerView.setPadding(0,(int) getResources().getDimension(R.dimen.dimens_mid),0,0);
                            } else {
                                // Casts the reply list directly, so this branch depends on the
                                // parsed data being an `ArrayList`.
                                ArrayList<ZaoZhuangBannerListReply.DataBean> listBanner=(ArrayList<ZaoZhuangBannerListReply.DataBean>) resObj.data;
                                initHeaderView(listBanner);
                                // The header view is added only once; later refreshes reuse it and
                                // only its banner content changes in `initHeaderView`.
                                if(zRecyclerView.getHeaderLayout()==null){
                                    zRecyclerView.addHeaderView(headerView);
                                }
                                zRecyclerView.setPadding(0,0,0,0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Ends the pull-refresh indicator, which was left running by the topic
                        // request on a refresh.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
        requestTag[1] = url;
    }



    /**
     * 获得数据后刷新列表  根据isClear判断是刷新还是加载
     */
    public  void setDataToRecyclerView(List<ZaoZhuangTopicListReply.DataListBean> list, boolean isClear) {
        // The adapter is created on the first delivery of data, whether that data is a result or
        // null from an error.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYZaoZhuangTopicListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        // Re-set on every delivery; a tap opens the course list with the subject id, the topic id,
        // the topic name and the cover image URL.
        mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ZaoZhuangTopicListReply.DataListBean>() {

            @Override
            public void onItemClick(View covertView, int position, ZaoZhuangTopicListReply.DataListBean data) {
                Intent intent = new Intent(mActivity, DYJYZaoZhuangCourseListActivity.class);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("specialTopicId", data.id);
                intent.putExtra("name", data.name);
                intent.putExtra("img",data.coverImgUrl);
                mActivity.startActivity(intent);
            }
        });

        // `isClear` is true for a refresh, replacing all items, and false for a load-more,
        // appending to them.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    private void initHeaderView(ArrayList<ZaoZhuangBannerListReply.DataBean> listData){
        // The header layout is inflated once and its image and banner views are cached for later
        // calls.
        if(null==headerView){
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.view_zaozhuang_banner, null);
            iv= (ImageView) headerView.findViewById(R.id.view_banner_imageview);
            banner = (ZBanner) headerView.findViewById(R.id.view_banner);
        }


        ArrayList<String> listUrl=new ArrayList<>();
        ArrayList<String> listTitle=new ArrayList<>();

        if(listData!=null){

            // Builds parallel lists of image paths and course titles, so index i of one matches
            // index i of the other.
            for(int i=0;i<listData.size();i++){
                listUrl.add(listData.get(i).screenshotPath);
                listTitle.add(listData.get(i).courseName);
            }
        }

        // The height keeps a 670:400 width-to-height ratio with integer division, e.g. a screen
        // width of 1080 gives 1080*400/670 = 644.
        if (listUrl.size() == 0) {
            banner.setVisibility(View.GONE);
            iv.setBackgroundResource(R.drawable.img_banner_def);
            iv.getLayoutParams().height = (ScreenUtil.getScreenWidth(Utils.getApp()) * 400) / 670;
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 400 / 670;
            banner.setBannerStyle(3)//样式
                    .setIndicatorGravity(7)//指示器圆点位置
                    .setDelayTime(4000)//轮播时间
                    .setImages(listUrl)//数据源集合
                    .setBannerTitle(listTitle)
                    .startAutoPlay();

        }

    }

    /**
     * Does nothing before `createView` has created the list.
     */
    public void refreshPage(){
        if(zRecyclerView!=null){
            zRecyclerView.refreshWithPull();
        }
    }


}
