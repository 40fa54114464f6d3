/*
 * Lists the videos of one channel under a header image, with pull-to-refresh and load-more paging;
 * the channel id arrives as the "data" bundle value. getDataFromServer fetches one page: type 0 is
 * a refresh that clears the list and fills the title, header image and analytics, and type 1
 * appends. The reply's next_page becomes the page to ask for next, or "-1" ends paging.
 * setDataToRecyclerView hands the shared listData to the adapter and creates the adapter on first
 * use.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsListSiteAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.VideoSubjectListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

public class VideoListActivity extends BaseActivity {
    private ArrayList<NewsBean>     listData = new ArrayList<>();
    private ZRecyclerView           zRecyclerView;
    private NewsListSiteAdapter mRecyclerViewAdapter;

    /**
     * Next page to request, kept as text just as the server returns it; reset to "1" on refresh.
     */
    private String mPage   = "1";
    private String dataId;
    private ImageView imageView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);
        dataId = mBundle.getString("data");
        // Without a channel id no request URL can be built, so the screen closes before any views
        // are set up.
        if (dataId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        initRes();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        Intent intent = new Intent(mActivity, SearchActivity.class);
        // Passes "6", the id that the search screen's video tab uses, under the "data" key.
        intent.putExtra("data", "6");//视频搜索
        startActivity(intent);

    }

    protected void initRes() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.activity_videolist_headerview, null);
        zRecyclerView.addHeaderView(headerView);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over: page 1, paging turned back on, and type 0 so the list is
                // cleared when the reply arrives.
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });
        zRecyclerView.refreshWithPull();

        imageView=headerView.findViewById(R.id.imageView);
        // Gives the header image a 670:275 ratio to the screen width. For example, a 1080 px width
        // gives 1080*275/670 = 443 px after integer division.
        imageView.getLayoutParams().height= ScreenUtil.getScreenWidth(this)*275/670;

    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load indicator still running when the screen stops being visible.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    public void getDataFromServer(final int type) {
        // For example, page "1" and channel "12" give VIDEOLIST + "?page=1&channel_id=12".
        String url = HttpUrlMaster.VIDEOLIST + "?page=" + mPage + "&channel_id" + "=" + dataId;
        HttpHeaderUtil.get(url, new ZResponse<VideoSubjectListReply>(VideoSubjectListReply.class) {

            @Override
            public void onSuccess(Response response, VideoSubjectListReply resObj) {

                // The list is cleared only when a refresh reply succeeds, so a failed refresh
                // keeps the old items on screen.
                if(type==0){
                    listData.clear();
                    setToolbarTitle(resObj.title);
                    ImageLoaderUtils.displayImage(mActivity, HttpUrlMaster.BASE_IMG_URL+resObj.img_url,imageView, R.drawable.listnews_placeholder);
                    UmengAnalyzeMrg.analyzeVideoSubjectBrowse(mActivity, resObj.title, dataId);

                }

                //视频数据处理
                if (resObj.list_data != null) {
                    for (NewsBean news : resObj.list_data) {
                        // Every item in this reply is given appPlay "0" before it is added to the
                        // list.
                        news.appPlay = "0";
                    }
                    listData.addAll(resObj.list_data);
                }

                setDataToRecyclerView(type);

                // On "-1" the page number stays unchanged and the list is marked as having no
                // more; any other value becomes the next page to send.
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true, 5, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // The adapter still receives the current list on error, so even a failed first
                // load ends with an adapter in place.
                setDataToRecyclerView(type);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, and stops the pull or load indicator.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(int type) {
        // The adapter and its click listener are set up once; later calls only pass the same
        // listData again after it has changed.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewsListSiteAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    // Opens the player screen with the clicked item's id under "data", the key
                    // VideoPlayActivity reads.
                    Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                    intent.putExtra("data", data.id);
                    startActivity(intent);
                }
            });
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.setDatas(listData);
        }
    }
}
