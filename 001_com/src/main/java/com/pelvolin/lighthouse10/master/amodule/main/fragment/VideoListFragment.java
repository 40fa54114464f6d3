/*
 * Shows the video tab: a paged list of entries, optionally topped by a banner built from the
 * reply's header_img items. A refresh clears listData, replaces listHeaderPic when header_img is
 * present and adds channel_list ahead of list_data, while load-more only appends list_data.
 * setDataToRecyclerView then hands the whole listData to one adapter and, on refresh, chooses
 * between the banner header and plain top padding. The header view and banner are each created
 * once and reused by later refreshes, and onPause and onResume act on the banner when it exists.
 */
package com.pelvolin.lighthouse10.master.amodule.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.amodule.main.activity.SearchActivity;
import com.pelvolin.lighthouse10.master.amodule.main.activity.VideoListActivity;
import com.pelvolin.lighthouse10.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse10.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.NewsListVideoDataReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import app.listing.NewsRecyclerAdapter;
import okhttp3.Response;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class VideoListFragment extends BaseFragment {
    private ZRecyclerView zRecyclerView;
    private ImageView ivSearch;
    private NewsRecyclerAdapter mRecyclerViewAdapter;
    /**
     * One list mutated in place by every reply and handed whole to the adapter on each update.
     */
    private ArrayList<NewsBean> listData = new ArrayList<>();
    /**
     * Survives load-more calls; only a refresh reply with header_img replaces it, so a refresh
     * without header_img keeps the earlier entries.
     */
    private ArrayList<NewsBean> listHeaderPic = new ArrayList<>();
    private String mPage = "1";
    private ZBanner banner;
    private View headerView;

    public static VideoListFragment newInstance() {
        Bundle args = new Bundle();
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds parallel picture and title lists, one entry per item, so banner slot i matches
     * news.get(i). With the no-picture setting on, each slot gets the local default drawable
     * instead of IMAGE_BASE_URL plus img_url.
     */
    private void initBanner(ArrayList<NewsBean> news, View v) {
        final ArrayList<Object> listPic = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();

        boolean isSetNotLoadPic = SPUtil.getBoolean("setting_nopic", Boolean.FALSE);
        for (NewsBean newsBean : news) {
            if (isSetNotLoadPic) { //如果设置了无图
                listPic.add(R.drawable.img_banner_def); //就添加本地图片
            } else {
                listPic.add(ApiUrls.IMAGE_BASE_URL + newsBean.img_url);
            }
            listTitle.add(newsBean.title);
        }

        if (banner == null) {
            // The banner height multiplies before dividing: on a 1080px-wide screen 1080 * 400 /
            // 670 gives 644, whereas dividing first in integers would give 400.
            banner = v.findViewById(R.id.view_banner);
            //height = width * 400 / 670
            banner.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;

            banner.L(3)
                    .R(7)
                    .M(listTitle)
                    .O(4000L)
                    .T(new ZBanner.c_2() {
                        @Override
                        public void OnBannerClick(View view, int position) {
                            // news is listHeaderPic, the same ArrayList each time and updated in
                            // place, so a click position reads the current header entry.
                            NewsBean newsBean = news.get(position);

                            Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                            intent.putExtra("data", newsBean.id);
                            startActivity(intent);
                        }
                    }).Q(listPic).U();  // 最后调用此方法启动
        } else {
            // Reached only with a non-empty list. With the same count, the entries may still
            // differ, so pictures and titles are always reset to match the current list.
            if (news.size() == banner.getListUrl().size()) {//not first load, refresh pictures and titles.
                //1.reset pictures
                {

                    //stop auto play
                    if (banner.I()) {
                        banner.V();
                    }
                    //picUrlList change
                    banner.Q(listPic);
                    banner.M(listTitle);
                }
                //2.restart auto play
                if (!banner.I()) {
                    banner.U();
                }
            } else {//data not the same
                if (banner.I()) {
                    banner.V();
                }
                //picUrlList change
                banner.Q(listPic);
                banner.M(listTitle);
                banner.U();
            }
        }
    }

    /**
     * The header view is inflated once without a parent and reused, so the banner found in it
     * stays the same instance across refreshes.
     */
    private void initHeaderView(ArrayList<NewsBean> news) {
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.include_video_headview, null);
        }

        initBanner(news, headerView);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlHeader = (RelativeLayout) getView(R.id.rl_header);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlHeader.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = rlHeader.getLayoutParams();
        layoutParams.height += statusBarHeight;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        resizeHeaderLayout();
        ivSearch = (ImageView) getView(R.id.iv_search);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Refresh resets the cursor and clears the no-more state before loading with type
                // 0.
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        zRecyclerView.A();
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SearchActivity.class);
                intent.putExtra("data", "6");
                startActivity(intent);
            }
        });
    }

    public void getDataFromServer(final int loadType) {
        // The cursor travels as a query parameter, e.g. VIDEO_LIST_URL + "?page=1" on refresh.
        String aim = ApiUrls.VIDEO_LIST_URL + "?page=" + mPage;

        HttpHeaderUtil.get(aim, new ZResponse<NewsListVideoDataReply>(NewsListVideoDataReply.class) {
            @Override
            public void onSuccess(Response response, NewsListVideoDataReply errReply) {
                if (loadType == 0) { // 刷新
                    // Refresh starts listData from empty and channel entries precede list_data, so
                    // 2 channels and 10 list items give 12 entries with the channels at 0 and 1.
                    listData.clear();
                    if (errReply.header_img != null) {
                        listHeaderPic.clear();
                        listHeaderPic.addAll(errReply.header_img);
                    }

                    if (errReply.channel_list != null) {
                        listData.addAll(errReply.channel_list);
                    }
                }

                if (errReply.list_data != null) {
                    listData.addAll(errReply.list_data);
                }
                // The list is updated before the end check, so the last page is shown before it is
                // marked finished.
                setDataToRecyclerView(loadType);
                if ("-1".equals(errReply.next_page)) {
                    // The adapter is still null only when setDataToRecyclerView returned early
                    // because mIsDetached was set.
                    if (mRecyclerViewAdapter != null) {
                        zRecyclerView.S(true, 5, mRecyclerViewAdapter.getDatas());
                    }
                } else {
                    mPage = errReply.next_page;
                }
            }

            @Override
            public void onError(int requestCode, String msg) {
                super.onError(requestCode, msg);
                // listData is untouched by a failed call, so it is re-applied as is: a failed
                // load-more keeps the visible list, and a failed refresh re-decides the header
                // from the old listHeaderPic.
                setDataToRecyclerView(loadType);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.W();
            }
        });
    }

    public void refreshPage() {
        // Does nothing until createView has found the recycler view.
        if (zRecyclerView != null) {
            zRecyclerView.A();
        }
    }

    public void setDataToRecyclerView(int loadType) {
        // A late reply after detaching leaves views and adapter untouched, though listData already
        // holds the new entries.
        if (mIsDetached) {
            return;
        }

        // The header is decided only on refresh: with header pictures the banner header is added
        // once, guarded by getHeaderLayout, and padding is cleared; without them the list gets
        // dimens_mid of top padding instead.
        if (loadType == 0) {
            if (listHeaderPic.size() > 0) {
                initHeaderView(listHeaderPic);
                if (zRecyclerView.getHeaderLayout() == null) {
                    zRecyclerView.p(headerView);
                }
                zRecyclerView.setPadding(0, 0, 0, 0);
            } else {
                zRecyclerView.C();
                zRecyclerView.setPadding(0, (int) getResources().getDimension(R.dimen.dimens_mid), 0, 0);
            }
        }

        // Adapter and click listener are created on the first update; both branches then pass the
        // same listData instance.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewsRecyclerAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<NewsBean>() {
                @Override
                public void onItemClick(View itemView, int position, NewsBean newsBean) {
                    // Entries with an id open the player with that id; entries without one open
                    // VideoListActivity with their channel_id.
                    if (!TextUtils.isEmpty(newsBean.id)) {
                        Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                        intent.putExtra("data", newsBean.id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, VideoListActivity.class);
                        intent.putExtra("data", newsBean.channel_id);
                        startActivity(intent);
                    }
                }
            });

            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.setDatas(listData);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        if (banner != null) {
            banner.V();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        if (banner != null) {
            if (!banner.I()) {
                if (banner.H()) {
                    banner.U();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.W();
    }
}
