/*
 * Shows one featured subject: a header with a banner image, description text and optional
 * background colour, above a three-column grid of books. All of it comes from one request keyed by
 * the "imgId" extra. Pull-to-refresh and load-more both rerun that same request and replace the
 * grid through setDatas, so there is no paging. The reply's text, image path and colour are stored
 * in fields before setDataToRecyclerView runs, because initHeaderView reads them when it first
 * builds the header. The request tag sits in a one-element array that onDestroy passes to
 * ZHttp.cancelRequest.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderSubjectDetailAdapter;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse.reader.biz.StartLibraryUtil;
import com.pelvolin.lighthouse.reader.http.entity.ReaderSubjectDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 电子图书-精华专题
 */
public class ReaderSubjectDetailActivity extends BaseActivity {
    private ZRecyclerView            zRecyclerView;
    private ReaderSubjectDetailAdapter recyclerAdapter;
    /**
     * Defaults to 0 when the extra is missing, and is sent as-is to requestReaderSubjectDetail.
     */
    private int                     imgId;
    private String[]                requestTag = new String[1];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_subject_detail);
        imgId = getIntent().getIntExtra("imgId", 0);
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any pull or load indicator still showing when the screen leaves the foreground.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setGridLayout(true, 3);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The no-more flag is reset before each fetch, since every fetch reloads the full
                // list.
                zRecyclerView.setNoMore(false);
                getDataFromServer();
            }

            @Override
            public void onLoadMore() {
                zRecyclerView.setNoMore(false);
                getDataFromServer();
            }
        });
        // Starts the first load. No separate initial call to getDataFromServer exists.
        zRecyclerView.refreshWithPull();
    }


    private void getDataFromServer() {
        requestTag[0] = ReaderApiMgr.requestReaderSubjectDetail(imgId, new ZResponse<ReaderSubjectDetailReply>(ReaderSubjectDetailReply.class) {
            @Override
            public void onSuccess(Response response, ReaderSubjectDetailReply resultBean) {
                // These must be assigned before setDataToRecyclerView, because the header reads
                // them only on its first build.
                descriptionText = resultBean.content_text;
                descriptionUrl = resultBean.content_url;
                background = resultBean.background;
                if (resultBean.bookList != null && resultBean.bookList.size() > 0) {
                    setDataToRecyclerView(resultBean.bookList);
                } else {
                    // A missing or empty bookList is passed as null, the same as the error path.
                    setDataToRecyclerView(null);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // On error the header is still built, using whatever the description fields hold;
                // on a first-call failure they are null.
                setDataToRecyclerView(null);
            }

            @Override
            public void onFinished() {
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private View      headerView;
    private String    descriptionText;
    private String    descriptionUrl;
    private String    background;
    private ImageView ivPic;
    private TextView  tvDescription;

    public void setDataToRecyclerView(List<ReaderResourceInfo> listBook) {
        initHeaderView();
        // The header is added once. After that, getHeaderLayout is non-null and the check skips
        // re-adding it.
        if (zRecyclerView.getHeaderLayout() == null) {
            zRecyclerView.addHeaderView(headerView);
        }

        if (recyclerAdapter == null) {
            recyclerAdapter = new ReaderSubjectDetailAdapter();
            zRecyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View covertView, int position, ReaderResourceInfo data) {
                    StartLibraryUtil.startDtLibraryInfo(ReaderSubjectDetailActivity.this, data.id + "");
                }
            });
        }
        // setDatas replaces the contents instead of appending, which matches refresh and load-more
        // both fetching the whole list.
        recyclerAdapter.setDatas(listBook);
    }


    private void initHeaderView() {
        // The whole block runs only on the first call. Later replies with a different description,
        // image or background do not change the header.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.view_reader_subject_detail_header, null);
            ivPic = (ImageView) headerView.findViewById(R.id.iv_pic);
            tvDescription = (TextView) headerView.findViewById(R.id.tv_description);

            if (background != null) {
                // The same colour is applied to the header and the grid so the page has one
                // background. With no background, both keep their layout defaults.
                headerView.setBackgroundColor(Color.parseColor(background));
                zRecyclerView.setBackgroundColor(Color.parseColor(background));
            }

            // The banner keeps a 750:275 ratio to the screen width; for example, a 1080 px wide
            // screen gives 1080 * 275 / 750 = 396 px.
            ivPic.getLayoutParams().height = ScreenUtil.getScreenWidth(this) * 275 / 750;
            // The image path from the reply is appended to BASE_IMG_URL, and bg_placeholder is
            // shown in its place.
            ImageLoaderUtils.displayImage(mActivity, HttpUrlMaster.BASE_IMG_URL + descriptionUrl, ivPic, R.drawable.bg_placeholder);

            tvDescription.setText(descriptionText);
        }
    }
}
