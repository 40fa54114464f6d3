/*
 * Shows the on-demand video tab as a pull-to-refresh list of news items, with a picture banner
 * added as the list header when a refresh brings header pictures. getDataFromServer sends the
 * request with a callback that holds this fragment and the lastid it was given.
 * setDataToRecyclerView then reads listData and listHeaderPic, so both lists must be filled before
 * it runs. A lastId of 0 marks a refresh, which is the only case that touches the header. The
 * banner is built once in initBanner and updated in place after that, and onResume and onPause act
 * on it only once it exists.
 */
package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.module.ui.list.adapter.NewsListAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.NewsListVideoDataReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

/**
 * 点播
 */
public class VideoListFragment extends BaseFragment {
    ZRecyclerView                    zRecyclerView;
    NewsListAdapter                  mRecyclerViewAdapter;
    /**
     * Rows passed to the adapter on every setDataToRecyclerView call, whether it is a refresh or
     * not.
     */
    ArrayList<NewsBean>              listData      = new ArrayList<>();
    /**
     * Pictures for the banner header; if this is empty on a refresh, the header is skipped and top
     * padding is added instead.
     */
    ArrayList<NewsBean>              listHeaderPic = new ArrayList<>();
    /**
     * Page number added to the request URL as text.
     */
    String                           mPage         = "1";
    /**
     * Stays null until the first refresh that has header pictures, which is why onResume and
     * onPause check it.
     */
    private ZBanner  banner;
    /**
     * Inflated once and reused, so the banner found inside it is the same view across refreshes.
     */
    private View     headerView;
    private ImageView ivSearch;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static VideoListFragment newInstance() {
        Bundle bundle = new Bundle();
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates with no parent because the view is attached later as the list header.
     */
    private void initHeaderView(ArrayList<NewsBean> listHeaderPic) {
        if (headerView == null) {
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            headerView = inflater.inflate(R.layout.include_video_headview, null);
        }
        initBanner(listHeaderPic, headerView);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.k();
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // Runs before the list is set up and pads the top bar by the status bar height.
        resizeHeaderLayout();

        ivSearch = (ImageView) getView(R.id.iv_search);

        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);//有下拉刷新加载更多的RecyclerView
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.a(new RefreshListener(this));
        // The base class call comes last, after the list and its refresh listener exist.
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle arguments) {
        zRecyclerView.h();
        // The search icon gets its listener only here, so it does nothing until the lazy load has
        // run.
        ivSearch.setOnClickListener(new SearchClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only acts once initBanner has built a banner.
        if (banner != null && !banner.b() && banner.a()) {
            banner.c();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.d();
        }
    }

    public void setDataToRecyclerView(int lastId) {
        // Returns early once the fragment is detached, so a late call does not touch views that
        // are gone.
        if (mIsDetached) {
            return;
        }
        // Example: lastId 0 with three header pictures adds the banner header and clears the
        // padding; lastId 0 with no pictures takes the else branch and pads the top by dimens_mid.
        if (lastId == 0) {
            //刷新的话，设置banner数据
            if (listHeaderPic.size() > 0) {
                initHeaderView(listHeaderPic);
                // The header is added only if none is attached yet, so repeated refreshes keep a
                // single header.
                if (zRecyclerView.getHeaderLayout() == null) {
                    zRecyclerView.b(headerView);
                }
                zRecyclerView.setPadding(0, 0, 0, 0);
            } else {
                zRecyclerView.j();
                zRecyclerView.setPadding(0, (int) getResources().getDimension(R.dimen.dimens_mid), 0, 0);//距头部的间距
            }
        }
        //没有adapter则新建，否则刷新数据
        if (mRecyclerViewAdapter == null) {
            // The first call creates the adapter and attaches it with its click listener; later
            // calls only pass the current listData.
            mRecyclerViewAdapter = new NewsListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.a(new VideoItemClickListener(this));
            mRecyclerViewAdapter.b(listData);
        } else {
            mRecyclerViewAdapter.b(listData);
        }
    }

    public void getDataFromServer(final int lastid) {
        // The page goes straight into the query string; lastid is not sent and only travels with
        // the callback.
        String url = "https://app.video-portal.example/app/homevideo.jspx?page=" + mPage;
        HttpHeaderUtil.get(url, new VideoListCallback(this, NewsListVideoDataReply.class, lastid));
    }

    private void initBanner(ArrayList<NewsBean> list, View headView) {
        // This is a raw list because it holds Integer drawable ids or String URLs, depending on
        // the no-picture setting.
        ArrayList images = new ArrayList();
        ArrayList<String> titles = new ArrayList<>();
        // With setting_nopic true, every banner slot shows the default drawable instead of a
        // remote image.
        boolean noPic = SPUtil.getBoolean("setting_nopic", false);
        for (NewsBean bean : list) {
            if (noPic) {
                images.add(R.drawable.img_banner_def);
            } else {
                // img_url is appended to the fixed host, so it must be a path on that host.
                images.add("https://app.video-portal.example" + bean.img_url);
            }
            titles.add(bean.title);
        }

        // The first call only finds the banner view and then falls through to the one-time setup
        // at the end; later calls update the existing banner and return before that setup.
        if (banner == null) {
            banner = (ZBanner) headView.findViewById(R.id.view_banner);
        } else {
            // list is not empty here, since initHeaderView is only reached with pictures, so
            // get(0) is valid. With equal counts, the first stored image's type is compared with
            // the current mode: a String with noPic on, or an Integer with it off, means the
            // setting changed. Both branches then replace images and titles the same way.
            if (list.size() == banner.getListUrl().size()) {
                //数量相同，判断图片类型是否相同
                if (banner.getListUrl().get(0) instanceof String && noPic
                    || banner.getListUrl().get(0) instanceof Integer && !noPic) {
                    //不相同，则移除再添加
                    if (banner.b()) {
                        banner.d();
                    }
                    banner.a(images);
                    banner.a(titles);
                } else {
                    //类型相同，仍需更新内容
                    if (banner.b()) {
                        banner.d();
                    }
                    banner.a(images);
                    banner.a(titles);
                }
                if (!banner.b()) {
                    banner.c();
                }
                return;
            } else {
                //数量不同，也需要更新内容
                if (banner.b()) {
                    banner.d();
                }
                // When the count changes, images and titles are replaced and c() is called with no
                // check.
                banner.a(images);
                banner.a(titles);
                banner.c();
            }
            return;
        }
        // Keeps a 670:400 width-to-height ratio; for example, a 1080-pixel-wide screen gives
        // 1080*400/670 = 644 pixels after integer division.
        banner.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContext.instance) * 400 / 670;
        // Titles and images were built in the same loop, so index i of each belongs to the same
        // NewsBean; the click listener receives that same list.
        banner.b(3).c(7).a(titles).a(4000L).a(new BannerClickListener(this, list)).a(images).c();
    }

    private void resizeHeaderLayout() {
        RelativeLayout headLayout = (RelativeLayout) getView(R.id.rl_header);
        // Adds the status bar height as top padding and grows the height by the same amount, so
        // the content area keeps its size; for example, a 48-pixel header with a 24-pixel status
        // bar becomes 72. A second call would add the height again.
        int statusHeight = ScreenUtil.getStatusBarHeight(mActivity);
        headLayout.setPadding(0, statusHeight, 0, 0);
        headLayout.getLayoutParams().height += statusHeight;
    }

    //刷新界面
    public void refreshPage() {
        // Null until createView has run.
        if (zRecyclerView != null) {
            zRecyclerView.h();
        }
    }
}
