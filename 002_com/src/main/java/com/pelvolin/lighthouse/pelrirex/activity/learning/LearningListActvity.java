/*
 * Lists learning items in pages of 20, filtered by optional search text, and opens the detail
 * screen for a tapped row. A pull-to-refresh list drives loading: refresh resets the page counter
 * to 0 and replaces the data, and load-more appends the next page. mPage advances only after a
 * successful response that still leaves items to fetch, so the next load-more asks for the
 * following page. Each new request cancels the previous one under the same tag, and onDestroy
 * cancels any that are still pending.
 */
package com.pelvolin.lighthouse.pelrirex.activity.learning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointLearingListadapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXLearlingBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 学习列表
 */
public class LearningListActvity extends BaseActivity implements View.OnClickListener {

    private EditText edtSearch;
    private ImageView ivSearch;
    private ZRecyclerView zRecyclerView;
    private AppointLearingListadapter adapter;
    /**
     * Zero-based page index for the next request; reset on refresh and incremented in the success
     * callback.
     */
    private int mPage = 0;
    private String[] requestTag = new String[2];
    /**
     * Null until the search icon is tapped; the value then stays in force for later refreshes and
     * load-more calls.
     */
    private String searchText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learing_list);
        setToolbarTitle("十九届六中全会精神学习交流");
        initRes();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("pelrirex");
    }

    private void initRes() {
        edtSearch = ((EditText) getView(R.id.edt_search));
        ivSearch = ((ImageView) getView(R.id.iv_search));
        zRecyclerView = (ZRecyclerView) getView(R.id.recyclerView);
        ivSearch.setOnClickListener(this);

        adapter = new AppointLearingListadapter();
        zRecyclerView.setAdapter(adapter);
        // Seeding an empty list gives the adapter data to work with before the first response
        // arrives.
        adapter.setDatas(new ArrayList<PELRIREXLearlingBean.DatalistBean>());

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXLearlingBean.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, PELRIREXLearlingBean.DatalistBean data) {
                // Passes the row's id under the "id" extra that LearingDetailActivity reads.
                ActivityUtil.startActivity(mActivity, LearingDetailActivity.class, "id", data.id);
            }
        });

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from the first page, and the request below replaces the
                // adapter data because type is 0.
                mPage = 0;
                zRecyclerView.setNoMore(true);
                getData(0);
            }

            @Override
            public void onLoadMore() {
                // Type 1 appends; mPage already points at the next page, advanced by the previous
                // success.
                getData(1);
            }

        });
        // Starts the first load as soon as the list is set up.
        zRecyclerView.refreshWithPull();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                KeyBoardUtil.closeKeybord(LearningListActvity.this, view);
                // Text is taken as typed, without trimming; an empty field sends an empty string
                // rather than null.
                searchText = edtSearch.getText().toString();
                zRecyclerView.refreshWithPull();
                break;
        }
    }

    public void getData(final int type) {
        // Cancels the previous list request so an older, slower response cannot overwrite or
        // append to the newer result.
        ZHttp.cancelRequest(requestTag[0]);
        // Page size is fixed at 20; type only decides between replace and append, and the page
        // sent is always mPage.
        requestTag[0] = PELRIREXApiMgr.learing(searchText, mPage, 20, new ZResponse<PELRIREXLearlingBean>(PELRIREXLearlingBean.class) {
            @Override
            public void onSuccess(Response response, PELRIREXLearlingBean resObj) {
                try {
                    if (type == 0) {
                        adapter.setDatas(resObj.datalist);
                    } else {
                        adapter.addDatas(resObj.datalist);
                    }
                    // Paging stops once the adapter holds totalelements items. For example, 40 of
                    // 45 keeps paging, 45 of 45 stops. An empty result counts as complete only when
                    // the server total is also zero.
                    if ((adapter.getItemCount() >= resObj.totalelements && adapter.getItemCount() != 0) || resObj.totalelements == 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        zRecyclerView.setNoMore(false);
                        // Advances only when more items remain; for example, after page 0 returns
                        // 20 of 45, the next load-more asks for page 1.
                        mPage++;
                    }
                } catch (Exception e) {
                    // Any exception while applying the response is printed and swallowed, and the
                    // list keeps whatever it already held.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more state once the request is done.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels every tag stored in the array.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

}
