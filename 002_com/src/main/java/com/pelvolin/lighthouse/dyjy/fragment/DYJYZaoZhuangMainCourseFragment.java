/*
 * Lists course resources for one subject in a two-column, paged, pull-to-refresh grid, with a
 * banner carousel header fetched for the same subject. A pull resets mPage to 1 and requests type
 * 0, which replaces the list and then chains the banner request. Scrolling to the end requests
 * type 1, which appends a page. Each successful page either marks the list as finished or advances
 * mPage for the next load-more. The banner's auto-play follows onResume and onPause, both request
 * tags are cancelled in onDestroy, and tapping a course opens the video player with its id and the
 * subject.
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
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangCourseVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYZaoZhuangCourseListAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangBannerListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangCourseListReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class DYJYZaoZhuangMainCourseFragment extends BaseFragment {

    private ZRecyclerView                   zRecyclerView;
    private DYJYZaoZhuangCourseListAdapter mRecyclerViewAdapter;
    private View                            headerView;
    private ImageView                       iv;
    private ZBanner                         banner;

    /** 课堂类型id */
    private String subjectId;
    /** 课堂标题 */
    private String subjectTitle;

    /**
     * Slot 0 holds the course-list request and slot 1 the banner request, so onDestroy can cancel
     * both.
     */
    private String[] requestTag = new String[2];
    /**
     * 1-based page number sent with the next course request.
     */
    private int      mPage      = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subjectId = getArguments().getString("subjectId");
        // Maps the three known subject ids to display titles. Any other id leaves subjectTitle
        // null, and the null is still passed to the video player.
        if ("ct-001".equals(subjectId)) {
            subjectTitle = "党建时空";
        } else if ("ct-002".equals(subjectId)) {
            subjectTitle = "乡村振兴课堂";
        } else if ("ct-003".equals(subjectId)) {
            subjectTitle = "党员学习微课堂";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the carousel only if it exists, has been set up with images and is not already
        // running.
        if (banner != null && !banner.isStart() && banner.isInit()) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pending pull or load-more indicator when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public static DYJYZaoZhuangMainCourseFragment newInstance(String subjectId) {
        Bundle                               args = new Bundle();
        args.putString("subjectId", subjectId);
        DYJYZaoZhuangMainCourseFragment fragment = new DYJYZaoZhuangMainCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_zaozhuang_main;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        // Two-column grid layout.
        zRecyclerView.setGridLayout(true, 2);

        //设置空数据View
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull restarts paging at page 1 and clears the no-more flag before requesting,
                // so load-more works again after a refresh.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The first load goes through the pull path, so it also resets paging and then fetches the
        // banner.
        zRecyclerView.refreshWithPull();
    }

    /**
     * 获取课程列表
     *
     * @param type 0 下拉刷新，1 上拉加载
     */
    public void requestCourseResources(final int type) {
        requestTag[0] = DYJYApiMgr.getZaoZhuangCourseList(mPage, subjectId, "", new ZResponse<ZaoZhuangCourseListReply>(ZaoZhuangCourseListReply.class) {
            @Override
            public void onSuccess(Response response, ZaoZhuangCourseListReply resObj) {
                try {
                    // A reply without data or list is handled like an empty page: type 0 replaces
                    // the list with null, and type 1 appends null.
                    if (null == resObj.data || null == resObj.data.dataList) {
                        setDataToRecyclerView(null, type == 0 ? true : false);
                    } else {
                        setDataToRecyclerView(resObj.data.dataList, type == 0 ? true : false);
                        // Paging step. With totalPages 3, a reply for page 3 marks the list as
                        // having no more data, while a reply for page 1 moves mPage to 2 for the
                        // next load-more.
                        if (mPage >= resObj.data.totalPages) {
                            zRecyclerView.setNoMore(true, 16, mRecyclerViewAdapter.getDatas());
                        } else {
                            mPage++;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // On error the list gets the same null update as an empty reply, with the clear
                // flag set from type.
                setDataToRecyclerView(null, type == 0 ? true : false);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // After a refresh the loading state is ended by the banner request's onFinished.
                // After a load-more it is ended here directly.
                if (type == 0) {
                    requestBannerResources();
                } else {
                    zRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });

    }

    /**
     * 获取课程Banner列表
     */
    public void requestBannerResources() {
        requestTag[1] = DYJYApiMgr.getZaoZhuangBannerList(subjectId,
                new ZResponse<ZaoZhuangBannerListReply>(ZaoZhuangBannerListReply.class) {
                    @Override
                    public void onSuccess(Response response, ZaoZhuangBannerListReply resObj) {
                        try {
                            if (null != resObj.data && resObj.data.size() > 0) {
                                ArrayList<ZaoZhuangBannerListReply.DataBean> listBanner = (ArrayList<ZaoZhuangBannerListReply.DataBean>) resObj.data;
                                initHeaderView(listBanner);
                                // The header view is reused and added only while the list has no
                                // header, so repeated refreshes do not stack banners.
                                if (zRecyclerView.getHeaderLayout() == null) {
                                    zRecyclerView.addHeaderView(headerView);
                                }
                                zRecyclerView.setPadding(0, 0, 0, 0);
                            } else {
                                zRecyclerView.removeAllHeaderView();
                                // Without banners the header is removed and a top padding takes
                                // its place.
                                zRecyclerView.setPadding(0, (int) getResources().getDimension(R.dimen.dimens_mid), 0, 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * 设置数据
     *
     * @param list 列表数据
     */
    public void setDataToRecyclerView(List<ZaoZhuangCourseListReply.DataBean.DataListBean> list, boolean isClear) {
        // The adapter is created once on the first data update and reused after that.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYZaoZhuangCourseListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        // The click listener is set again on every update. It sends the tapped course's id
        // together with this fragment's subject id and title.
        mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ZaoZhuangCourseListReply.DataBean.DataListBean>() {
            @Override
            public void onItemClick(View covertView, int position, ZaoZhuangCourseListReply.DataBean.DataListBean data) {
                Intent intent = new Intent(mActivity, DYJYZaoZhuangCourseVideoPlayActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("subjectTitle", subjectTitle);
                mActivity.startActivity(intent);
            }
        });

        // isClear true replaces the list (refresh); false appends a page (load-more).
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    /**
     * 设置头布局
     */
    private void initHeaderView(ArrayList<ZaoZhuangBannerListReply.DataBean> listData) {
        // The header and its views are inflated once and reused on later banner replies.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.view_zaozhuang_banner, null);
            iv = (ImageView) headerView.findViewById(R.id.view_banner_imageview);
            banner = (ZBanner) headerView.findViewById(R.id.view_banner);
        }

        ArrayList<String> listUrl   = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();
        if (listData != null) {
            for (int i = 0; i < listData.size(); i++) {
                listUrl.add(listData.get(i).screenshotPath);
                listTitle.add(listData.get(i).courseName);
            }
        }
        // With no banner URLs the carousel is hidden and a default image is shown in its place.
        if (listUrl.size() == 0) {
            banner.setVisibility(View.GONE);
            iv.setBackgroundResource(R.drawable.img_banner_def);
            // Height follows a 400:670 ratio of the screen width. For example, 1080 px wide gives
            // 1080 * 400 / 670 = 644 px after integer division.
            iv.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 400 / 670;
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 400 / 670;
            //设置banner显示样式
            banner.setBannerStyle(3)
                  //设置指示器位置（当banner模式中有指示器时）
                  .setIndicatorGravity(7)
                  //设置轮播时间
                  .setDelayTime(4000L)
                  //设置图片资源
                  .setImages(listUrl)
                  //设置标题集合（当banner样式有显示title时）
                  .setBannerTitle(listTitle)
                  //开始调用的方法，启动轮播图
                  .startAutoPlay();
        }
    }

    /**
     * Public entry that runs the pull-refresh path, guarded for calls made before createView has
     * set up the list.
     */
    public void refreshPage() {
        if (zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }
}
