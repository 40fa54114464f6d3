/*
 * Shows a selection page built from one request. The response supplies two resource lists, which
 * become the adapter rows, and a banner list, shown as an auto-playing carousel in a header view.
 * Refresh and load-more both run the same request and replace all adapter data, so there is no
 * paging. The header is inflated once, and its banner is rebuilt from listBanner on every result.
 * With no banner images, a default picture is shown instead. Banner autoplay follows onResume and
 * onPause, and onDestroy cancels the latest request.
 */
package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSubjectDetailActivity;
import com.pelvolin.lighthouse.reader.amodule.adapter.WellChooseListAdapter;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse.reader.http.entity.WellChooseListReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class WellChooseListFragment extends BaseFragment {
    private ZRecyclerView zRecyclerView;
    private ZBanner banner;
    private WellChooseListAdapter mRecyclerViewAdapter;
    /**
     * Set before the adapter update so initHeaderView builds the banner from it. Banner clicks
     * also look up entries in it by position.
     */
    private List<WellChooseListReply.MonListBean> listBanner;
    private int number;

    public static WellChooseListFragment newInstance() {
        Bundle                 args     = new Bundle();
        WellChooseListFragment fragment = new WellChooseListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts autoplay only for a banner that has been set up and is not already running.
        if (banner != null && !banner.isStart() && banner.isInit()) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay stops whenever the fragment pauses.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops any indicator still showing when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Index 0 holds the tag of the latest request.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_magazine_or_book_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                zRecyclerView.setNoMore(false);
                getDataFromServer();
            }

            @Override
            public void onLoadMore() {
                 // Load-more fetches the same data again and replaces it, so clearing no-more
                 // keeps it usable.
                 zRecyclerView.setNoMore(false);
                getDataFromServer();
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        zRecyclerView.refreshWithPull();
    }

    private View     headerView;
    private ImageView iv;
    /**
     * One-element holder; each call to getDataFromServer overwrites index 0.
     */
    private String[] requestTag=new String[1];

    /**
     * 从网络请求数据
     */
    public void getDataFromServer() {
        requestTag[0]  = ReaderApiMgr.requestWellChooseList(new ZResponse<WellChooseListReply>(WellChooseListReply.class) {

            @Override
            public void onSuccess(Response response, WellChooseListReply wellChooseListReply) {
                // The adapter gets a list of two lists, journa_list_1 first and book_list_3
                // second.
                ArrayList<List<ReaderResourceInfo>> list = new ArrayList<>();
                list.add(wellChooseListReply.journa_list_1);
                list.add(wellChooseListReply.book_list_3);
                listBanner = wellChooseListReply.mon_list_2;
                setDataToRecyclerView(list);


            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On error the adapter gets null, and listBanner keeps its previous value, so the
                // banner shows the last images.
                setDataToRecyclerView(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });

    }

    /**
     * 将网络请求的数据设置到RecyclerView中
     *
     */
    public void setDataToRecyclerView(List<List<ReaderResourceInfo>> list) {
        // Runs on every result so the banner follows the newest listBanner.
        initHeaderView();
        // The header is added only while the recycler reports none, which keeps a single copy
        // across refreshes.
        if (zRecyclerView.getHeaderLayout() == null) {
            zRecyclerView.addHeaderView(headerView);
        }

        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new WellChooseListAdapter(this,mActivity);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        // Always replaces; nothing is appended.
        mRecyclerViewAdapter.setDatas(list);
    }

    private void initHeaderView() {
        // The header and its image and banner views are inflated once and reused.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.view_reader_well_choose_banner, null);
            iv = headerView.findViewById(R.id.view_banner_imageview);
            banner = headerView.findViewById(R.id.view_banner);
        }

        ArrayList<String> listUrl = new ArrayList<>();
        if (listBanner != null) {
            for (int i = 0; i < listBanner.size(); i++) {
                // Each image URL is the base banner URL followed by the entry's titalImg, one per
                // entry, so URL positions match listBanner positions.
                listUrl.add(HttpUrlMaster.BASE_BANNER_IMG_URL + listBanner.get(i).titalImg);
            }
        }

        if (listUrl.size() == 0) {
            banner.setVisibility(View.GONE);
            iv.setBackgroundResource(R.drawable.img_banner_def);
            // Height is screen width times 275/750; for a 1080px-wide screen, 1080*275/750 = 396.
            // Multiplying first keeps integer division from cutting the ratio to 0.
            iv.getLayoutParams().height = ScreenUtil.getScreenWidth(getContext()) * 275 / 750;
        } else {
            banner.setVisibility(View.VISIBLE);
            // Same 275/750 ratio as the default image, so the header height does not change when
            // images arrive.
            banner.getLayoutParams().height = ScreenUtil.getScreenWidth(getContext()) * 275 / 750;
            // Images change every 4000 ms, scaled to fill the banner.
            banner.setBannerStyle(1)
                  .setIndicatorGravity(6)
                  .setDelayTime(4000)
                  .setItemScaleType(ImageView.ScaleType.FIT_XY)
                  .setImages(listUrl)
                  .setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                      @Override
                      public void OnBannerClick(View view, int position) {

                          // position indexes listBanner, which works because listUrl was built in
                          // the same order.
                          ActivityUtil.startActivity(mActivity, ReaderSubjectDetailActivity.class, "imgId", listBanner.get(position).id);
                      }
                  })
                  .startAutoPlay();
        }
    }
}
