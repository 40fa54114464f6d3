/*
 * Lists study articles in pages of 20, filtered by an optional search keyword, and opens
 * LearingDetailActivity with the id of a tapped item. The refresh callback restarts at page 0, and
 * loadList(0) replaces the adapter contents, while the load-more callback calls loadList(1) to
 * append. Each successful reply either marks the list finished or advances pageIndex, the shared
 * cursor for the next request. The search button stores the keyword and restarts loading through
 * the recycler view. Pending requests are cancelled before each new load and in onDestroy.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.learning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXLearlingBean;
import com.zcolin.gui.zrecyclerview.a_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

import app.appoint.ui.LearningListAdapter;
import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

public class LearningListActvity extends BaseActivity implements View.OnClickListener
{

    private EditText searchEdit;
    private ImageView searchButton;
    private ZRecyclerView recyclerView;
    private LearningListAdapter adapter;

    private String keyword;
    /**
     * Slot 0 holds the current list request handle; cancelRequests is always given the whole
     * array.
     */
    private String[] requests = new String[2];
    /**
     * Zero-based page for the next request; reset to 0 on refresh and advanced by one after each
     * reply that leaves more items to load.
     */
    private int pageIndex = 0;


    private void initRes()
    {
        searchEdit = (EditText) getView(R.id.edt_search);
        searchButton = (ImageView) getView(R.id.iv_search);
        recyclerView = (ZRecyclerView) getView(R.id.recyclerView);
        searchButton.setOnClickListener(this);

        adapter = new LearningListAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter holds an empty list until the first reply replaces it.
        adapter.setDatas(new ArrayList<PELRIREXLearlingBean.DatalistBean>());
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.T(new a_2.d_2<PELRIREXLearlingBean.DatalistBean>()
        {
            @Override
            public void onItemClick(View view, int position, PELRIREXLearlingBean.DatalistBean item)
            {
                // The item's id goes under the "id" extra, which LearingDetailActivity reads in
                // onCreate.
                ActivityUtil.startActivity(mActivity, LearingDetailActivity.class, "id", item.id);
            }
        });
        recyclerView.V(new ZRecyclerView.d_2()
        {

            @Override
            public void onRefresh()
            {
                // A refresh restarts from the first page, and mode 0 makes the reply replace the
                // shown rows instead of appending.
                pageIndex = 0;
                recyclerView.setNoMore(true);
                loadList(0);
            }


            @Override
            public void onLoadMore()
            {
                // Mode 1 makes the success callback append this page after the rows already shown.
                loadList(1);
            }
        });


        recyclerView.A();
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_search:
                KeyBoardUtil.closeKeybord(this, v);
                // The keyword is taken as typed, without trimming, and is read by every later
                // loadList call until the next search.
                keyword = searchEdit.getText().toString();
                recyclerView.A();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learing_list);
        setToolbarTitle("十九届六中全会精神学习交流");
        initRes();

        AnalyticsReporter.clearModuleVisit("pelrirex");
    }


    @Override
    public void onDestroy()
    {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }


    public void loadList(int mode)
    {
        // Any request still pending is cancelled before the new one is stored in slot 0; keyword
        // and pageIndex are read now, when the request is built.
        RequestHelper.cancelRequests(requests);
        requests[0] = PelrirexApiRequests.queryStudyList(keyword, pageIndex, 20, new ZResponse<PELRIREXLearlingBean>(PELRIREXLearlingBean.class)
        {
            @Override
            public void onSuccess(Response call, PELRIREXLearlingBean reply)
            {
                // An exception from a reply with missing fields is printed here instead of
                // propagating out of the callback.
                try
                {
                    if (mode == 0)
                    {
                        adapter.setDatas(reply.datalist);
                    }
                    else
                    {
                        adapter.addDatas(reply.datalist);
                    }
                    // The list ends once the loaded count reaches the server total. With a total
                    // of 45, the third page brings the count to 45 and loading stops. An empty
                    // list counts as finished only when the server total is also zero.
                    if ((adapter.getItemCount() >= reply.totalelements && adapter.getItemCount() != 0) || reply.totalelements == 0)
                    {
                        recyclerView.setNoMore(true);
                    }
                    else
                    {
                        recyclerView.setNoMore(false);
                        // With 20 items per page and a total of 45, pages 0, 1 and 2 are requested
                        // in turn before the count check above ends the list.
                        ++pageIndex;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFinished()
            {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
