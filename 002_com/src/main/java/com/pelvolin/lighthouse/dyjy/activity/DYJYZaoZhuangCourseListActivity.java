/*
 * Shows a two-column grid of courses for one subject and topic, paged from getZaoZhuangCourseList,
 * with a banner header above it. The header shows the single image and name passed in the bundle.
 * When no image is passed, a separate banner request fills listData and the header cycles through
 * those screenshots. Both the course and banner callbacks build the header through initHeaderView
 * and add it only if the list has none yet. Refresh resets mPage to 1 and replaces the grid, and
 * load-more appends. Tapping a course opens the video player with the course id, the subject id
 * and a subject title chosen from that id.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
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

/**
 * 精彩课程列表入口Activity
 */
public class DYJYZaoZhuangCourseListActivity extends BaseActivity {

    private ZRecyclerView                     zRecyclerView;
    private DYJYZaoZhuangCourseListAdapter    mRecyclerViewAdapter;
    private String                            subjectId;
    private String                            specialTopicId;
    /**
     * Slot 0 holds the course-list request tag and slot 1 the banner request tag; onDestroy
     * cancels each one that was set.
     */
    private String[]                          requestTag = new String[2];
    /**
     * Next page to request; it is reset on refresh and increased only while pages remain.
     */
    private int                               mPage      = 1;
    /**
     * Inflated once by initHeaderView and then reused, so its banner and image views are updated
     * in place.
     */
    private View                              headerView;
    /**
     * Banner items from requestBannerResources; it stays empty until that request succeeds and is
     * ignored when img is set.
     */
    ArrayList<ZaoZhuangBannerListReply.DataBean> listData   = new ArrayList<>();
    private ZBanner                           banner;
    private ImageView                         iv;
    /**
     * Image URL from the bundle; when present it becomes the only banner slide and the banner
     * request is skipped.
     */
    private String                            img;
    private String                            name;
    /**
     * Stays null when subjectId matches none of the eight known ids, and is then passed to the
     * player as a null extra.
     */
    private String                            subjectTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_course_list);
        subjectId = mBundle.getString("subjectId");
        specialTopicId = mBundle.getString("specialTopicId");
        name = mBundle.getString("name");
        img = mBundle.getString("img");

        // Maps the subject id to the title passed to the player screen; the toolbar itself shows
        // name.
        if ("ct-001".equals(subjectId)) {
            subjectTitle = "党建时空";
        } else if ("ct-002".equals(subjectId)) {
            subjectTitle = "乡村振兴课堂";
        } else if ("ct-003".equals(subjectId)) {
            subjectTitle = "党员学习微课堂";
        } else if ("ct-004".equals(subjectId)) {
            subjectTitle = "灯塔有声";
        } else if ("ct-005".equals(subjectId)) {
            subjectTitle = "发现榜样";
        } else if ("ct-006".equals(subjectId)) {
            subjectTitle = "我来讲党课";
        } else if ("ct-007".equals(subjectId)) {
            subjectTitle = "我和我的支部";
        } else if ("ct-008".equals(subjectId)) {
            subjectTitle = "灯塔微视";
        }
        setToolbarTitle(name);
        initRes();
    }

    @Override
    protected void onDestroy() {
        if (banner != null) {
            // Auto-play is started in initHeaderView, so it is stopped here before the screen goes
            // away.
            banner.stopAutoPlay();
        }
        // A tag is null for a request never sent, for example slot 1 when img was supplied.
        for (String tag : requestTag) {
            if (tag != null) {
                ZHttp.cancelRequest(tag);
            }
        }
        super.onDestroy();
    }

    /**
     * 默认初始化方法
     */
    private void initRes() {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        //Grid样式的RecyclerView
        zRecyclerView.setGridLayout(true, 2);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        zRecyclerView.refreshWithPull();
        // The course refresh starts first; the banner request runs only when no image URL came in.
        if (TextUtils.isEmpty(img)) {
            requestBannerResources();
        }
    }

    public void requestCourseResources(final int type) {
        requestTag[0] = DYJYApiMgr.getZaoZhuangCourseList(mPage, subjectId, specialTopicId, new ZResponse<ZaoZhuangCourseListReply>(ZaoZhuangCourseListReply.class) {
            @Override
            public void onSuccess(Response response, ZaoZhuangCourseListReply resObj) {
                try {
                    if (resObj.data != null && resObj.data.dataList != null) {
                        setDataToRecyclerView(resObj.data.dataList, type == 0);
                        // Paging ends when the page just shown is the last. For example, with
                        // totalPages 3, loading page 3 sets no-more and leaves mPage at 3, while
                        // loading page 2 moves mPage to 3.
                        if (mPage >= resObj.data.totalPages) {
                            zRecyclerView.setNoMore(true, 16, mRecyclerViewAdapter.getDatas());
                        } else {
                            mPage++;
                        }
                    } else {
                        // A reply without data clears the grid on refresh.
                        setDataToRecyclerView(null, type == 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Only a refresh rebuilds the header; on load-more the existing header stays.
                if (type == 0) {
                    initHeaderView();
                    // The null check keeps the header from being added twice, since the banner
                    // callback may add it as well.
                    if (zRecyclerView.getHeaderLayout() == null) {
                        zRecyclerView.addHeaderView(headerView);
                    }
                    zRecyclerView.setPadding(0, 0, 0, 0);
                    zRecyclerView.setPullLoadMoreCompleted();
                } else {
                    zRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    public void setDataToRecyclerView(List<ZaoZhuangCourseListReply.DataBean.DataListBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYZaoZhuangCourseListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        // The click listener is set again on every call; it opens the player with the course id,
        // subjectId and subjectTitle.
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
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    /**
     * 初始化 Banner部分
     */
    private void initHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.view_zaozhuang_banner, null);
            iv = (ImageView) headerView.findViewById(R.id.view_banner_imageview);
            banner = (ZBanner) headerView.findViewById(R.id.view_banner);
        }

        ArrayList<String> listUrl = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();

        // A bundle image takes priority over banner data; with neither, listUrl stays empty.
        if (!TextUtils.isEmpty(img)) {
            listUrl.add(img);
            listTitle.add(name);
        } else if (listData != null) {
            for (int i = 0; i < listData.size(); i++) {
                listUrl.add(listData.get(i).screenshotPath);
                listTitle.add(listData.get(i).courseName);
            }
        }

        // With no URLs the banner is hidden and the fallback image also ends up hidden, so the
        // header shows no picture.
        if (listUrl.size() == 0) {
            banner.setVisibility(View.GONE);
            iv.setBackgroundResource(R.drawable.img_banner_def);
            iv.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 400 / 670;
            iv.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            // The height keeps a 400:670 ratio to the screen width; for example, a 1080-pixel
            // width gives 1080 * 400 / 670 = 644 after integer division.
            banner.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 400 / 670;
            banner.setBannerStyle(3)
                    .setIndicatorGravity(7)
                    .setDelayTime(4000L)
                    .setImages(listUrl)
                    .setBannerTitle(listTitle)
                    .startAutoPlay();
        }

    }

    public void requestBannerResources() {
        requestTag[1] = DYJYApiMgr.getZaoZhuangBannerList(subjectId, new ZResponse<ZaoZhuangBannerListReply>(ZaoZhuangBannerListReply.class) {
            @Override
            public void onSuccess(Response response, ZaoZhuangBannerListReply resObj) {
                try {
                    if (resObj.data != null && resObj.data.size() > 0) {
                        ArrayList<ZaoZhuangBannerListReply.DataBean> list = (ArrayList<ZaoZhuangBannerListReply.DataBean>) resObj.data;
                        // Stored before initHeaderView so the header is built from the new banner
                        // items.
                        listData = list;
                        initHeaderView();
                        if (zRecyclerView.getHeaderLayout() == null) {
                            zRecyclerView.addHeaderView(headerView);
                        }
                        zRecyclerView.setPadding(0, 0, 0, 0);

                    } else {
                        // With no banner items, the header is removed and top padding is added in
                        // its place.
                        zRecyclerView.removeAllHeaderView();
                        zRecyclerView.setPadding(0, (int) getResources().getDimension(R.dimen.dimens_mid), 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the list's loading indicator once the banner request finishes, as the
                // course callback does.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
