/*
 * Shows a reading subject: a header with a cover image, description text and an optional
 * background color, followed by the books for the subject id given in the intent. Requests are
 * sent only from the list's refresh and load-more callbacks, and each reply replaces the whole
 * book list through showBooks. requestDetail stores the subject text, image url and color in
 * fields before showBooks reads them through ensureHeader. showBooks builds the header and the
 * adapter on first use and attaches the header only once. Tapping a book opens its listening web
 * page by id.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderSubjectDetailReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import reader.ui.MagazineBookAdapter2;

import com.pelvolin.frame.util.ScreenUtil;

import app.content.ReaderApi;

import app.content.ListeningLauncher;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

/**
 * 读书专题页面
 *
 */
public class ReaderSubjectDetailActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private View headerView;

    private MagazineBookAdapter2 bookAdapter;
    /**
     * Subject id sent to getSubjectDetail; it comes from the imgId extra and is 0 when that extra
     * is absent.
     */
    private int imageId;
    private String contentText;
    private String contentUrl;
    private String backgroundColor;

    private ImageView coverImage;
    private TextView descriptionText;

    /**
     * A one-slot array, so onDestroy can pass it to cancelRequests; each request overwrites slot
     * 0, so only the latest id is held.
     */
    private String[] requestId = new String[1];

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.I(true, 3);
        // Refresh and load-more both reset the no-more flag and fetch the same full subject
        // detail; no page parameter is sent.
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                requestDetail();
            }

            @Override
            public void onLoadMore() {
                recyclerView.setNoMore(false);
                requestDetail();
            }
        });
        recyclerView.A();
    }

    private void ensureHeader() {
        // The header is built once, and the background, image and text are taken from the fields
        // at that moment, so values from later replies do not reach an existing header.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.view_reader_subject_detail_header, null);
            coverImage = (ImageView) headerView.findViewById(R.id.iv_pic);
            descriptionText = (TextView) headerView.findViewById(R.id.tv_description);
            if (backgroundColor != null && backgroundColor.length() > 0) {
                // Color.parseColor accepts forms such as #RRGGBB and throws
                // IllegalArgumentException for other strings.
                headerView.setBackgroundColor(Color.parseColor(backgroundColor));
                recyclerView.setBackgroundColor(Color.parseColor(backgroundColor));
            }
            ViewGroup.LayoutParams imgParams = coverImage.getLayoutParams();
            // The image height keeps a 750:275 ratio to the screen width, e.g. a 1080 px wide
            // screen gives 1080 * 275 / 750 = 396 px.
            imgParams.height = ScreenUtil.getScreenWidth(this) * 275 / 750;
            if (contentUrl != null && contentUrl.length() > 0) {
                ImageLoaderUtils.displayImage(mActivity, contentUrl, coverImage, R.drawable.bg_placeholder);
            }
            if (contentText != null) {
                descriptionText.setText(contentText);
            }
        }
    }

    public void showBooks(List<ReaderResourceInfo> data) {
        ensureHeader();
        // Checking getHeaderLayout stops the header from being attached twice across repeated
        // replies.
        if (recyclerView.getHeaderLayout() == null) {
            recyclerView.p(headerView);
        }
        if (bookAdapter == null) {
            bookAdapter = new MagazineBookAdapter2();
            recyclerView.setAdapter(bookAdapter);
            bookAdapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View view, int position, ReaderResourceInfo info) {
                    ListeningLauncher.openListeningWeb(ReaderSubjectDetailActivity.this, "" + info.id);
                }
            });
        }
        // setDatas replaces the current rows, which fits a detail request that always returns the
        // whole list.
        bookAdapter.setDatas(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_subject_detail);
        imageId = getIntent().getIntExtra("imgId", 0);
        initRes();
    }

    @Override
    public void onDestroy() {
        // cancelRequests receives the array that holds the latest request id.
        RequestHelper.cancelRequests(requestId);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    private void requestDetail() {
        requestId[0] = ReaderApi.getSubjectDetail(imageId, new ZResponse<ReaderSubjectDetailReply>(ReaderSubjectDetailReply.class) {
            @Override
            public void onSuccess(Response call, ReaderSubjectDetailReply bean) {
                ReaderSubjectDetailReply.SubjectDetailData data = bean.data;
                // With no data the fields keep their previous values, and showBooks(null) still
                // builds the header from them.
                if (data == null) {
                    showBooks(null);
                    return;
                }
                contentText = data.content_text;
                contentUrl = data.content_url;
                backgroundColor = data.background;

                List<ReaderResourceInfo> bookList = data.bookList;
                // An empty list is passed on as null, so it takes the same path as a missing list.
                if (bookList == null || bookList.size() <= 0) {
                    showBooks(null);
                } else {
                    showBooks(data.bookList);
                }
            }

            @Override
            public void onError(int error_code, String msg) {
                // The error path also calls showBooks(null), so the header and adapter exist even
                // when the request fails.
                super.onError(error_code, msg);
                showBooks(null);
            }

            @Override
            public void onFinished() {
                recyclerView.W();
            }
        });
    }
}
