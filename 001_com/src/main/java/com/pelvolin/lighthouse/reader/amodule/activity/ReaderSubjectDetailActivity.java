/*
 * Shows one subject (专题) screen. onCreate reads the imgId extra and sets up the pull-to-refresh
 * list, giving it a SubjectPullListener built on this activity. loadData sends the detail request
 * with a SubjectDetailCallback built on this activity. showResources builds the header once from
 * the bgColor, coverPath and description fields and fills a single reused ReaderResourceAdapter.
 * The request handle is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.http.entity.ReaderSubjectDetailReply;
import com.pelvolin.lighthouse.reading.http.ReaderApi;
import com.pelvolin.lighthouse.reading.ui.adapter.ReaderResourceAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 专题活动展示，头部图片高度按屏幕宽度等比计算
 */
public class ReaderSubjectDetailActivity extends BaseActivity {
    /**
     * Subject id from the launching intent, sent as-is in the request; it is 0 when the extra is
     * absent.
     */
    private int imgId;
    ZRecyclerView recyclerView;
    /**
     * A single-slot array so RequestCanceller.cancelAll can take it in onDestroy. Each loadData
     * overwrites slot 0, so only the latest request is tracked.
     */
    private String[] requestTask = new String[1];
    private ReaderResourceAdapter adapter;

    private View headerView;
    private ImageView coverImage;
    private TextView descriptionText;
    /**
     * Header inputs read by buildHeader. They must be set before the first showResources, because
     * Color.parseColor throws on a null or unparseable bgColor and the header is built only once.
     */
    String coverPath, description, bgColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_subject_detail);
        imgId = getIntent().getIntExtra("imgId", 0);
        initRecycler();//初始化recyclerView
    }

    /**
     * 初始化recyclerview
     */
    private void initRecycler() {
        recyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);

        recyclerView.setIsProceeConflict(true);//处理recyclerview与外界的滑动冲突
        recyclerView.a(true, 3);
        recyclerView.a(new SubjectPullListener(this));
        recyclerView.h();
    }

    /**
     * 加载数据
     */
    final void loadData() {
        requestTask[0] = ReaderApi.getSubjectDetail(imgId, new SubjectDetailCallback(this, ReaderSubjectDetailReply.class));
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancelAll(requestTask);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    /**
     * 显示数据
     */
    public void showResources(List<ReaderResourceInfo> programList) {
        buildHeader();
        // The header is attached only when the list has none, so repeated deliveries do not stack
        // duplicate headers.
        if (recyclerView.getHeaderLayout() == null)
            recyclerView.b(headerView);

        // The adapter and click listener are created on the first delivery; later calls only
        // replace the data through setData.
        if (adapter == null) {
            adapter = new ReaderResourceAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ResourceClickListener(this));
        }
        adapter.setData(programList);
    }


    private void buildHeader() {
        // Views are inflated and filled on the first call only, so later changes to the fields do
        // not reach the header.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.view_reader_subject_detail_header, null);
            coverImage = (ImageView) headerView.findViewById(R.id.iv_pic);
            descriptionText = (TextView) headerView.findViewById(R.id.tv_description);
            headerView.setBackgroundColor(Color.parseColor(bgColor));
            recyclerView.setBackgroundColor(Color.parseColor(bgColor));
            // Keeps a 750:275 ratio, and integer division truncates: a 1080 px wide screen gives
            // 1080 * 275 / 750 = 396 px.
            coverImage.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContext.context) * 275 / 750;
            ImageLoaderUtils.displayImage(mActivity, "https://portal.example" + coverPath, coverImage, R.drawable.bg_placeholder);
            descriptionText.setText(description);
        }
    }
}
