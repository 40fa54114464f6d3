/*
 * Shows a video list with an optional picture banner as the list header, fetched page by page from
 * the server. On refresh, the row list is rebuilt from the response's channel entries followed by
 * its list entries, and the banner pictures are replaced when the response has them. Load-more
 * appends only the list entries. After each response or error, the whole listData is handed to the
 * adapter again. The banner slides are built from listHeaderPic, and the banner starts or stops
 * auto-play with the fragment's resume and pause. Tapping a row either plays a video or opens a
 * sub-channel list.
 */
package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.activity.SearchActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.VideoListAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.NewsListVideoDataReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 视频
 */

public class VideoListFragment extends BaseFragment {

    private VideoListAdapter        mRecyclerViewAdapter;
    private ZRecyclerView           zRecyclerView;
    private View                    headerView;
    private ZBanner                 banner;
    /**
     * Full set of rows shown by the adapter. It is kept here and passed whole to the adapter after
     * every fetch.
     */
    private ArrayList<NewsBean>     listData     = new ArrayList<>();
    /**
     * Banner source data. It is only replaced when a refresh response has a non-null header_img,
     * so otherwise the previous pictures stay.
     */
    private ArrayList<NewsBean>     listHeaderPic = new ArrayList<>();
    /**
     * Page cursor taken from the server's next_page. Refresh sets it back to "1".
     */
    private String                  mPage        = "1";
    private ImageView               ivSearch;

    public VideoListFragment() {
    }


    public static VideoListFragment newInstance() {
        Bundle args = new Bundle();
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        resizeHeaderLayout();
        ivSearch = getView(R.id.iv_search);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            // Refresh clears the no-more flag, so paging can start again after the last page was
            // reached.
            public void onRefresh() {
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            public void onLoadMore() {
                getDataFromServer(1);
            }
        });
        super.createView(savedInstanceState);
    }

    /**
     * Adds the status-bar height both as top padding and to the header height, so the header keeps
     * its visible size below the status bar.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab            = getView(R.id.rl_header);
        int            statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        zRecyclerView.refreshWithPull();

        // The search click handler is attached only once lazyLoad runs, so taps before the first
        // load do nothing.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mActivity, SearchActivity.class);
                intent1.putExtra("data", "6");
                startActivity(intent1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            // Auto-play restarts only for a banner that has been initialised and is not already
            // playing.
            if (!banner.isStart() && banner.isInit()) {
                banner.startAutoPlay();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the slides from advancing while the fragment is not in the foreground.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull/load-more state that a pending request has not yet completed.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    public void getDataFromServer(final int type) {
        String url = HttpUrlMaster.HOMEVIDEOLIST + "?page=" + mPage;
        HttpHeaderUtil.get(url, new ZResponse<NewsListVideoDataReply>(NewsListVideoDataReply.class) {
            @Override
            public void onSuccess(Response response, NewsListVideoDataReply resObj) {
                // On refresh the channel entries go first, then the list entries below them.
                if (type == 0) {
                    listData.clear();
                    if(resObj.header_img!=null){
                        listHeaderPic.clear();
                        listHeaderPic.addAll(resObj.header_img);
                    }
                    if(resObj.channel_list!=null) {
                        listData.addAll(resObj.channel_list);
                    }
                }
                // For load-more this is the only data added, appended after the existing rows.
                if(resObj.list_data!=null){
                    listData.addAll(resObj.list_data);
                }

                // Called for both refresh and load-more; only type 0 also updates the banner
                // header.
                setDataToRecyclerView(type);

                if ("-1".equals(resObj.next_page)) {
                    // The adapter is created inside setDataToRecyclerView just above, so the check
                    // only fails if that call returned early because the fragment was detached.
                    if (mRecyclerViewAdapter != null) {
                        zRecyclerView.setNoMore(true, 5, mRecyclerViewAdapter.getDatas());
                    }
                } else {
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On error the lists are left unchanged and shown again as they are.
                setDataToRecyclerView(type);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    //填充列表数据
    public void setDataToRecyclerView(int type) {
        // A response can arrive after the fragment has left its activity, and getResources() on a
        // detached fragment throws.
        if (mIsDetached) return;
        if (type == 0) {
            // With banner pictures the list gets the header and no top padding. Without them every
            // header is removed and a dimens_mid top gap is used instead.
            if (listHeaderPic.size() > 0) {//轮播图数据
                initHeaderView(listHeaderPic);
                // The header is added only once, because the same inflated headerView is reused on
                // later refreshes.
                if (zRecyclerView.getHeaderLayout() == null) {
                    zRecyclerView.addHeaderView(headerView);
                }
                zRecyclerView.setPadding(0, 0, 0, 0);
            } else {
                zRecyclerView.removeAllHeaderView();
                zRecyclerView.setPadding(0, (int) getResources().getDimension(R.dimen.dimens_mid), 0, 0);
            }
        }

        // The adapter and its click handler are made on first use. Both branches then give it the
        // same listData object.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new VideoListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    //有视频id则播放，否则进入子栏目列表
                    if (!TextUtils.isEmpty(data.id)) {
                        Intent intent1 = new Intent(mActivity, VideoPlayActivity.class);
                        intent1.putExtra("data", data.id);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(mActivity, VideoListActivity.class);
                        intent1.putExtra("data", data.channel_id);
                        startActivity(intent1);
                    }
                }
            });
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.setDatas(listData);
        }
    }

    //填充数轮播图
    private void initHeaderView(final ArrayList<NewsBean> listPicData) {
        // The header layout is inflated only once, so the banner inside it is kept across
        // refreshes.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.include_video_headview, null);
        }
        initBanner(listPicData, headerView);
    }

    private void initBanner(final ArrayList<NewsBean> listPicData, View headerView) {
        // Object list because it holds either Integer drawable ids or String URLs, one for each
        // slide, in the same order as the titles.
        ArrayList<Object> listUrl   = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();
        boolean           isNoPic   = SPUtil.getBoolean("setting_nopic", false);

        for (NewsBean picBean : listPicData) {
            // With the no-picture setting on, every slide shows the default banner drawable
            // instead of loading its URL.
            if (isNoPic) {
                listUrl.add(R.drawable.img_banner_def);
            } else {
                listUrl.add(HttpUrlMaster.BASE_IMG_URL + picBean.img_url);
            }
            listTitle.add(picBean.title);
        }
        if (banner == null) {
            // The banner is configured only on the first call; later calls just swap its images
            // and titles.
            banner = (ZBanner) headerView.findViewById(R.id.view_banner);

            // The height follows a 670:400 width-to-height ratio. For example, a 1080px-wide
            // screen gives 1080 * 400 / 670 = 644px after integer division.
            banner.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;

            banner.setBannerStyle(3)
                    .setIndicatorGravity(7)
                    .setBannerTitle(listTitle)
                    .setDelayTime(4000L)
                    .setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                @Override
                public void OnBannerClick(View view, int position) {
                    // listPicData is the listHeaderPic field itself, so later refreshes that
                    // refill that list are seen by this click handler.
                    NewsBean data = listPicData.get(position);
                    Intent intent1 = new Intent(mActivity, VideoPlayActivity.class);
                    intent1.putExtra("data", data.id);
                    startActivity(intent1);

                }
            }).setImages(listUrl).startAutoPlay();
        } else {
            // With the same slide count, the images and titles are set again. A String first entry
            // means URLs and an Integer means the drawable.
            if (listPicData.size() == banner.getListUrl().size()) {
                // Index 0 exists here, because this method is only reached with a non-empty
                // listPicData and the two sizes are equal.
                if ((banner.getListUrl().get(0) instanceof String && isNoPic) || (banner.getListUrl().get(0) instanceof Integer && !isNoPic)) {
                    if (banner.isStart()) {
                        banner.stopAutoPlay();
                    }
                    banner.setImages(listUrl);
                    banner.setBannerTitle(listTitle);
                } else {
                    // Same kind of slides: the new images and titles are still set.
                    if (banner.isStart()) {
                        banner.stopAutoPlay();
                    }
                    banner.setImages(listUrl);
                    banner.setBannerTitle(listTitle);
                }
                // Both branches above stop the banner only if it was playing, so this starts it
                // again.
                if (!banner.isStart()) {
                    banner.startAutoPlay();
                }
            } else {
                // With a different slide count the banner is always stopped, refilled and started
                // again.
                if (banner.isStart()) {
                    banner.stopAutoPlay();
                }
                banner.setImages(listUrl);
                banner.setBannerTitle(listTitle);
                banner.startAutoPlay();
            }

        }

    }

    public void refreshPage() {
        // Safe to call before the view exists, because it does nothing until createView has set
        // zRecyclerView.
        if (zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }
}
