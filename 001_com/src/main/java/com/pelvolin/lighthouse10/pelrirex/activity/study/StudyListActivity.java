/*
 * Lists study-training records of the type given in the launching Intent, twenty per page, and
 * opens StudyDetailActivity with a tapped item's id. Refresh resets pageIndex to 0 and replaces
 * the adapter data, while load more appends. After each successful reply, the item count is
 * compared with the server total to set the no-more state and advance pageIndex.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.appoint.ui.StudyListAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;
import pelrirex.api.PelrirexApiRequests;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXStudyReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

public class StudyListActivity extends BaseActivity implements View.OnClickListener {
    private EditText             searchEdit;
    private ImageView            searchButton;
    private ZRecyclerView        recyclerView;
    private StudyListAdapter     adapter;
    /**
     * Holds the latest list request handle; each new request overwrites it, and onDestroy cancels
     * what it holds.
     */
    private String[]             requestHandle = new String[1];

    /**
     * Record type from the Intent's "type" extra, sent unchanged with every page request.
     */
    private String type;

    /**
     * Zero-based page number for the next request; only a successful reply that does not reach the
     * total moves it forward.
     */
    private int pageIndex =0;

    private void initRes() {
        searchEdit = getView(R.id.edt_search);
        searchButton = getView(R.id.iv_search);
        searchButton.setOnClickListener(this);
        recyclerView = getView(R.id.recycler_view);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);

        adapter = new StudyListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setDatas(new ArrayList<>());
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<PELRIREXStudyReply.StudyBean>() {
            @Override public void onItemClick(View view, int position, PELRIREXStudyReply.StudyBean item) {
                // Passes the item id under "id", the extra StudyDetailActivity reads.
                ActivityUtil.startActivity(mActivity, StudyDetailActivity.class, "id", item.id);
            }
        });
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override public void onRefresh() {
                // Refresh starts over at page 0 and marks no-more until the success handler sets
                // it again; mode 0 makes that handler replace the list.
                pageIndex =0;
                recyclerView.setNoMore(true);
                loadStudyList(0);
            }

            @Override public void onLoadMore() {
                // Mode 1 appends the page at the current pageIndex.
                loadStudyList(1);
            }
        });
        recyclerView.A();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            recyclerView.A();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_list);
        setToolbarTitle("学习培训");
        type = getIntent().getStringExtra("type");
        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }

    public void loadStudyList(int mode) {
        // Page size is fixed at 20, and pageIndex is read when the request is built.
        requestHandle[0] = PelrirexApiRequests.queryStudyListByType(type, pageIndex, 20, new ZResponse<PELRIREXStudyReply>(PELRIREXStudyReply.class) {
            @Override 
            public void onSuccess(Response response, PELRIREXStudyReply bean) {
                try {
                    // Mode 0 replaces the adapter data; any other mode appends.
                    if (mode == 0) {
                        adapter.setDatas(bean.datalist);
                    } else {
                        adapter.addDatas(bean.datalist);
                    }

                    // Paging ends once the adapter holds at least totalelements items. With a
                    // total of 45, the count is 20 after page 0, 40 after page 1 and 45 after page
                    // 2, which stops. A count of zero never ends paging, so an empty reply also
                    // takes the else branch and advances pageIndex.
                    if (adapter.getItemCount() >= bean.totalelements && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        recyclerView.setNoMore(false);
                        pageIndex++;
                    }
                } catch (Exception e) {
                    // An exception while updating the list is printed and otherwise dropped,
                    // leaving the steps after it undone.
                    e.printStackTrace();
                }
            }

            @Override 
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
