/*
 * Shows a searchable, paged list of team situation reports and opens SituationDetailActivity with
 * the tapped report's id. The adapter is created up front with an empty list. The list's onRefresh
 * and onLoadMore callbacks both call loadPage, which requests 20 rows for the current keyword and
 * page and then replaces or appends them. The search button stores the keyword and calls A on the
 * list, and the page and keyword fields are shared between these callbacks and the response
 * handler.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.situation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXSituationReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

import pelrirex.api.PelrirexApiRequests;
import app.appoint.ui.SituationAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;

public class SituationListActivity extends BaseActivity implements View.OnClickListener {

    private EditText searchInput; //搜索框
    private ImageView searchButton; //搜索按钮
    private ZRecyclerView recyclerView;

    private SituationAdapter adapter;
    /**
     * Set only when the search button is clicked, and not trimmed; before the first search it is
     * null.
     */
    private String keyword;

    /**
     * Holds only the latest request handle; each loadPage call overwrites slot 0.
     */
    private String[] tasks = new String[1];
    /**
     * Zero-based number of the next page to request; reset in onRefresh and incremented after a
     * response that leaves more to load.
     */
    private int page = 0;

    private void initRes() {
        searchInput = (EditText) getView(R.id.edt_search);
        searchButton = (ImageView) getView(R.id.iv_search);
        searchButton.setOnClickListener(this);

        recyclerView = (ZRecyclerView) getView(R.id.recycler_view);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.setIsProceeConflict(true);

        adapter = new SituationAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setDatas(new ArrayList<PELRIREXSituationReply.SituationBean>());

        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<PELRIREXSituationReply.SituationBean>() {
            @Override
            public void onItemClick(View view, int position, PELRIREXSituationReply.SituationBean data) {
                ActivityUtil.startActivity(mActivity, SituationDetailActivity.class, "id", data.id);
            }
        });
        //下拉刷新上拉加载更多监听
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 0;
                // No-more is set during a refresh and cleared only by a successful response that
                // finds more items, so a failed refresh keeps load-more off.
                recyclerView.setNoMore(true);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });
        recyclerView.A();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) {
            // The keyword is kept for later refresh and load-more requests until the next search
            // click.
            keyword = searchInput.getText().toString();
            recyclerView.A();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_file_list);
        setToolbarTitle("工作队情况交流");
        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(tasks);
        super.onDestroy();
    }

    /**
     * 网络请求.
     */
    public void loadPage(int refreshOrLoadMore) {

        final int mode = refreshOrLoadMore;
        tasks[0] = PelrirexApiRequests.querySituationList(keyword, page, 20,
                new ZResponse<PELRIREXSituationReply>(PELRIREXSituationReply.class) {
                    @Override
                    public void onSuccess(Response call, PELRIREXSituationReply result) {
                        try {
                            // mode 0 replaces the rows and 1 appends them; mode is captured when
                            // the request is made.
                            if (mode == 0) adapter.setDatas(result.datalist);
                            else adapter.addDatas(result.datalist);

                            // Example with totalelements 30: the first page brings the count to
                            // 20, below 30, so page becomes 1 and load-more stays on; the second
                            // brings it to 30, which sets no-more. An empty adapter also advances
                            // page and keeps load-more on.
                            if (adapter.getItemCount() < result.totalelements || adapter.getItemCount() == 0) {
                                recyclerView.setNoMore(false);
                                page++;
                            } else {
                                recyclerView.setNoMore(true);
                            }
                        } catch (Exception e) {
                            // Any exception while rendering is printed, and page and the no-more
                            // flag are left as they were.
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
