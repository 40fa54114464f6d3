/*
 * Lists study or training items for the region passed as the type extra, in pages of 20, inside a
 * ZRecyclerView with pull-to-refresh and load-more. A refresh resets the page counter and replaces
 * the list, while load-more appends the next page. mPage advances only after a reply that leaves
 * items still to fetch. Tapping an item opens StudyDetailActivity with that item's id, and the
 * search button just repeats a pull refresh.
 */
package com.pelvolin.lighthouse.pelrirex.activity.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointStudyListadapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXStudyReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

public class StudyListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One slot holding the latest request's tag, cancelled in onDestroy.
     */
    private String[]              requestTag = new String[1];
    private String                region;
    private EditText              edtSearch;
    private ImageView             ivSearch;
    private ZRecyclerView         zRecyclerView;
    private AppointStudyListadapter adapter;
    /**
     * Zero-based page index sent with the next request; reset on refresh and incremented after
     * each reply that does not yet cover all items.
     */
    private int                   mPage      = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_list);
        setToolbarTitle("学习培训");

        region = getIntent().getStringExtra("type");
        initRes();
    }

    private void initRes() {
        edtSearch = getView(R.id.edt_search);
        ivSearch = getView(R.id.iv_search);
        zRecyclerView = getView(R.id.recycler_view);

        ivSearch.setOnClickListener(this);

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);

        adapter = new AppointStudyListadapter();
        zRecyclerView.setAdapter(adapter);
        // Starts with an empty list so the adapter has data before the first reply arrives.
        adapter.setDatas(new ArrayList<PELRIREXStudyReply.StudyBean>());
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXStudyReply.StudyBean>() {
            @Override
            public void onItemClick(View covertView, int position, PELRIREXStudyReply.StudyBean data) {
                ActivityUtil.startActivity(mActivity, StudyDetailActivity.class, "id", data.id);
            }
        });
        // Both callbacks share mPage: refresh passes type 0 to replace the list, load-more passes
        // 1 to append.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                mPage = 0;
                // Load-more stays switched off during the refresh; the reply turns it back on if
                // more items remain.
                zRecyclerView.setNoMore(true);
                requestCourseResources(0);
            }

            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        // Triggers the first page load on creation through onRefresh.
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            zRecyclerView.refreshWithPull();
        }
    }

    /**
     * type 0 replaces the adapter data; any other value appends to it.
     */
    public void requestCourseResources(final int type) {
        requestTag[0] = PELRIREXApiMgr.getStudy(region, mPage, 20, new ZResponse<PELRIREXStudyReply>(PELRIREXStudyReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXStudyReply resObj) {
                try {
                    if (type == 0) {
                        adapter.setDatas(resObj.datalist);
                    }
                    else {
                        adapter.addDatas(resObj.datalist);
                    }

                    // Example with 45 items in total: replies bring the count to 20, 40 and then
                    // 45, so mPage goes from 0 to 1 to 2 and the third reply stops loading. An
                    // empty result of 0 items never counts as complete, so load-more stays on and
                    // mPage still advances.
                    if (adapter.getItemCount() >= resObj.totalelements && adapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    }
                    else {
                        zRecyclerView.setNoMore(false);
                        mPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load animation after every request, whether it succeeded or
                // failed.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
