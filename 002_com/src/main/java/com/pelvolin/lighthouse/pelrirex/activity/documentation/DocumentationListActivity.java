/*
 * Lists reference documents page by page, 20 per request, filtered by the text last submitted with
 * the search icon, and opens the detail screen for a tapped item. A refresh resets mPage to 0 and
 * replaces the adapter's data, while load-more appends the next page. mPage and searchText are
 * shared between the listeners and the request, and mPage only advances after a reply that leaves
 * items still to fetch. Each request's tag is kept for cancellation in onDestroy.
 */
package com.pelvolin.lighthouse.pelrirex.activity.documentation;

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
import com.pelvolin.lighthouse.pelrirex.adapter.FileListAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.DocumentationReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 参考资料列表
 */
public class DocumentationListActivity extends BaseActivity implements View.OnClickListener {
    private ZRecyclerView zRecyclerView;
    private FileListAdapter adapter;
    private EditText edtSearch;
    private ImageView ivSearch;
    /**
     * Zero-based page index sent with the next request; reset on refresh and incremented in
     * onSuccess.
     */
    private int mPage = 0;
    /**
     * Null until the search icon is first tapped, then whatever the box held at that tap, possibly
     * empty.
     */
    private String searchText;
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_file_list);

        setToolbarTitle("参考资料");
        initRes();
    }

    private void initRes() {
        edtSearch = (EditText) getView(R.id.edt_search);
        ivSearch = (ImageView) getView(R.id.iv_search);
        ivSearch.setOnClickListener(this);

        zRecyclerView = (ZRecyclerView) getView(R.id.recycler_view);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        adapter = new FileListAdapter();
        zRecyclerView.setAdapter(adapter);
        // Starts the adapter on an empty list before the first reply arrives.
        adapter.setDatas(new ArrayList<DocumentationReply.DocumentationBean>());
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DocumentationReply.DocumentationBean>() {
            @Override
            public void onItemClick(View covertView, int position, DocumentationReply.DocumentationBean data) {
                // Passes the id under the "id" key that DocumentationDetailActivity reads.
                ActivityUtil.startActivity(mActivity, DocumentationDetailActivity.class, "id", data.id);
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                // Turns load-more off while the first page loads; onSuccess turns it back on if
                // items remain.
                zRecyclerView.setNoMore(true);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        // Starts the first load as a pull refresh.
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            // The text is only captured here, so editing the box without tapping the icon does not
            // change the results; the refresh reloads from page 0 with it.
            searchText = edtSearch.getText().toString();
            zRecyclerView.refreshWithPull();
        }
    }

    /**
     * type 0 replaces the list, as a refresh does; any other value appends to it, as load-more
     * does.
     */
    public void requestCourseResources(final int type) {
        requestTag[0] = PELRIREXApiMgr.fileList(searchText, mPage, 20, new ZResponse<DocumentationReply>(DocumentationReply.class) {
            @Override
            public void onSuccess(Response response, DocumentationReply resObj) {
                try {
                    if (type == 0) {
                        adapter.setDatas(resObj.datalist);
                    } else {
                        adapter.addDatas(resObj.datalist);
                    }

                    // Example with totalelements 45: replies bring the count to 20, then 40, so
                    // mPage goes to 1 and then 2, and the third reply at 45 stops load-more. An
                    // empty adapter never counts as complete here.
                    if (adapter.getItemCount() >= resObj.totalelements && adapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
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
                // Ends the pull or load-more indicator once the request finishes.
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
