/*
 * Shows a paged list of county-system documents filtered by a keyword from the search box or from
 * search, with no level filter. Refresh resets mPage to 0 and requests type 0, while load-more
 * requests the current page as type 1; each success replaces or appends rows, then marks the end
 * or advances mPage. Tapping a row opens PdfActivity on the row's document. getDetail issues a
 * separate request tracked in its own tag slot.
 */
package com.pelvolin.lighthouse.pelrirex.activity.policysystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PdfActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.policysystem.adapter.ProvincialFactionAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse.pelrirex.http.entity.ProvincialFactionReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class ProvincialFactionFragment extends BaseFragment {

    private ZRecyclerView zRecyclerView;
    private int           mPage = 0;
    private String keyword;
    private ProvincialFactionAdapter policyAdapter;
    /**
     * Two tag slots: 0 for the newest list request, 1 for the newest detail request; onDestroy
     * cancels both.
     */
    private String[] requestTag = new String[2];

    private EditText edt_search;
    private FrameLayout fl_search;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRes();
    }

    /**
     * Only usable after initRes has assigned zRecyclerView; the keyword then applies to the reload
     * starting at page 0.
     */
    public void search(String keyword){
        this.keyword = keyword;
        zRecyclerView.refreshWithPull();
    }

    private void initRes() {
        keyword = "";
        edt_search = getView(R.id.edt_search);
        fl_search = getView(R.id.fl_search);
        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box is read only on this tap, so typing alone never reloads.
                keyword = edt_search.getText().toString().trim();
                zRecyclerView.refreshWithPull();
            }
        });
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page 0 and clears the no-more flag so load-more can run
                // again.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProvincialFactionReply.ProvincialFactionBean>() {
            @Override
            public void onItemClick(View covertView, int position, ProvincialFactionReply.ProvincialFactionBean data) {
                Intent intent = new Intent();
                // documentUrl is appended to BASE_PELRIREX_PDF_URL as is, and PdfActivity receives
                // the joined string under "path".
                intent.putExtra("path", HttpUrlAppoint.BASE_PELRIREX_PDF_URL + data.documentUrl);
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the tap arrives.
                intent.setClass(requireContext(), PdfActivity.class);
                startActivity(intent);
            }
        });
        zRecyclerView.refreshWithPull();
    }


    public void getDetail(String id){
        // Stored in slot 1 so a pending list request in slot 0 is not overwritten.
        requestTag[1] = PELRIREXApiMgr.provincialfactionDetail(id, new ZResponse<ProvincialFactionReply>(ProvincialFactionReply.class, getActivity(),"加载中...") {
            @Override
            public void onSuccess(Response response, ProvincialFactionReply resObj) {


            }
        });
    }

    /**
     * 获取制度选编列表
     *
     * @param type 0代表刷新，1代表加载更多
     */
    public void requestCourseResources(final int type) {
        // Sends only keyword and page, 20 per page: with totalelements 30, page 0 leaves 20 rows
        // and mPage becomes 1, page 1 leaves 30, the end is marked and mPage stays 1.
        requestTag[0] = PELRIREXApiMgr.provincialfaction(keyword,mPage, 20, new ZResponse<ProvincialFactionReply>(ProvincialFactionReply.class) {

            @Override
            public void onSuccess(Response response, ProvincialFactionReply resObj) {
                try {
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // An empty list with totalelements 0 does not mark the end, because of the
                    // non-zero test.
                    if (policyAdapter.getItemCount() >= resObj.totalelements && policyAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // mPage is not advanced on error, so the next load-more asks for the same page.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * The adapter is built on the first response; isClear true replaces the rows, false appends
     * them.
     */
    public void setDataToRecyclerView(List<ProvincialFactionReply.ProvincialFactionBean> list, boolean isClear) {
        if (policyAdapter == null) {
            policyAdapter = new ProvincialFactionAdapter();
            zRecyclerView.setAdapter(policyAdapter);
        }
        if (isClear)
            policyAdapter.setDatas(list);
        else
            policyAdapter.addDatas(list);
    }

    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }


    /**
     * Arguments are empty, since the fragment needs nothing passed in.
     */
    public static ProvincialFactionFragment newInstance() {
        Bundle args = new Bundle();
        ProvincialFactionFragment fragment = new ProvincialFactionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_appoint_provincialfaction;
    }
}
