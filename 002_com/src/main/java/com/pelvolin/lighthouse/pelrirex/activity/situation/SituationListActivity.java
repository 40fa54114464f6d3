/*
 * Shows a searchable, paged list of work-team situation exchanges and opens the detail screen for
 * a tapped entry. Pull-to-refresh resets the page counter and calls requestCourseResources with
 * type 0, which replaces the list; load-more calls it with type 1, which appends. The search
 * button stores the typed text in searchText and triggers a refresh, so every later page request
 * carries that keyword. mPage advances only after a successful response that leaves more items to
 * load, and the request tag is cancelled when the screen is destroyed.
 */
package com.pelvolin.lighthouse.pelrirex.activity.situation;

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
import com.pelvolin.lighthouse.pelrirex.adapter.AppointSituationListadapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXSituationReply;
import com.pelvolin.lighthouse10.pelrirex.activity.situation.SituationDetailActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

public class SituationListActivity extends BaseActivity implements View.OnClickListener {
    private EditText edtSearch;
    private ImageView ivSearch;
    private ZRecyclerView zRecyclerView;
    private AppointSituationListadapter adapter;
    /**
     * Holds the tag of the latest request only, because each call overwrites slot 0; onDestroy
     * passes this array to ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];
    private int mPage = 0;
    /**
     * Stays null until the search button is pressed, so the first load passes a null keyword to
     * getSituation.
     */
    private String searchText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_file_list);
        setToolbarTitle("工作队情况交流");
        initRes();
    }
    private void initRes() {
        edtSearch = getView(R.id.edt_search);
        ivSearch = getView(R.id.iv_search);
        ivSearch.setOnClickListener(this);
        zRecyclerView = getView(R.id.recycler_view);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        adapter = new AppointSituationListadapter();
        zRecyclerView.setAdapter(adapter);
        // Gives the adapter an empty, non-null data set before the first response arrives.
        adapter.setDatas(new ArrayList<>());
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXSituationReply.SituationBean>() {
            @Override
            public void onItemClick(View covertView, int position, PELRIREXSituationReply.SituationBean data) {
                ActivityUtil.startActivity(mActivity, SituationDetailActivity.class, "id", data.id);
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                zRecyclerView.setNoMore(true);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        // Starts the initial load through the pull-to-refresh listener, so the first page takes
        // the same path as a manual refresh.
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search){
            searchText = edtSearch.getText().toString();
            zRecyclerView.refreshWithPull();
        }
    }

    public void requestCourseResources(int type) {
        requestTag[0] = PELRIREXApiMgr.getSituation(searchText,mPage, 20, new ZResponse<PELRIREXSituationReply>(PELRIREXSituationReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXSituationReply resObj) {
                try {
                    if (type == 0) {
                        adapter.setDatas(resObj.datalist);
                    } else {
                        adapter.addDatas(resObj.datalist);
                    }

                    // The list counts as complete once the adapter holds at least totalelements
                    // rows and is not empty. For example, 20 rows out of 35 keeps load-more on and
                    // moves mPage from 0 to 1, while 35 out of 35 stops it.
                    if ((adapter.getItemCount() >= resObj.totalelements) && adapter.getItemCount() != 0) {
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
