/*
 * Shows a paged, searchable list of issue records in a pull-to-refresh recycler view, and opens an
 * edit screen or a detail screen when a row is tapped. onActivityCreated reads teamId and vid from
 * the arguments before initView wires the listeners and starts a refresh. onRefresh resets mPage
 * and asks for a replacement page, while onLoadMore asks for the next page to append.
 * requestCourseResources chooses the team and draft filter from the current role and sends the
 * text captured by the search icon. Its callback feeds setDataToRecyclerView and advances mPage
 * until the adapter holds totalelements rows; the request tag is kept so onDestroy can cancel the
 * call.
 */
package com.pelvolin.lighthouse.pelrirex.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.ZDFPQuestionAddActivity;
import com.pelvolin.lighthouse.pelrirex.activity.ZDFPQuestionDetailActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointImporAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.ImportantissuesBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class ImportantissuesFragment extends BaseFragment {

    private ZRecyclerView             recyclerView;
    private AppointImporAdapter imporAdapter;
    /**
     * Zero-based page index sent with each request; reset to 0 by onRefresh and incremented only
     * after a successful page that did not reach the total.
     */
    private int mPage = 0;
    /**
     * One-slot holder for the tag of the latest request, passed to ZHttp.cancelRequest in
     * onDestroy; each new request overwrites the slot.
     */
    private String[] requestTag = new String[1];
    private ImageView ivSearch;
    private EditText edtSearch;
    /**
     * Search text sent with every request; it changes only when the search icon is tapped, so
     * typing alone does not reload the list.
     */
    String Searchcontent = "";
    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_importissues;
    }
    /**
     * Factory with an empty arguments bundle; onActivityCreated then reads teamId and vid as null,
     * because Bundle.getString returns null for missing keys.
     */
    public static ImportantissuesFragment newInstance() {

        Bundle args = new Bundle();

        ImportantissuesFragment fragment = new ImportantissuesFragment();
        fragment.setArguments(args);
        return fragment;
    }
    String teamId = "";
    String vid    = "";
    /**
     * Set to "1" for roles other than village or first secretary and never reset, so every later
     * request keeps it.
     */
    String noDraft = "";

    /**
     * Factory storing the team and village ids that onActivityCreated reads back before initView
     * sends the first request.
     */
    public static ImportantissuesFragment newInstance(String teamId, String villageId) {

        Bundle args = new Bundle();
        args.putString("teamId", teamId);
        args.putString("vid", villageId);
        ImportantissuesFragment fragment = new ImportantissuesFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
       teamId = getArguments().getString("teamId");
       vid = getArguments().getString("vid");
        initView();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
    }

    /**
     * Mirrors the last setUserVisibleHint value; onResume refreshes only when it is true, and
     * onActivityResult refreshes only when it is false.
     */
    boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    private void initView() {
        edtSearch = (EditText) getView(R.id.edt_search);
        ivSearch = (ImageView) getView(R.id.iv_search);
        recyclerView = (ZRecyclerView) getView(R.id.recyclerView);

        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Goes back to the first page and clears the no-more state, so load-more works
                // again after the list had ended; type 0 makes the response replace the rows.
                mPage = 0;
                recyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Type 1 appends the page at the current mPage.
                requestCourseResources(1);
            }
        });

        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImportantissuesBean.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, ImportantissuesBean.DatalistBean data) {
                if(data!=null) {
                    // Draft rows open the add screen with the id and village id so the draft can
                    // be edited; every other status opens the detail screen with the id only.
                    if ("DRAFT".equals(data.status)) {
                        Intent intent = new Intent();
                        intent.putExtra("id", data.id);
                        intent.putExtra("vid", data.villageId);
                        intent.setClass(mActivity, ZDFPQuestionAddActivity.class);
                        startActivity(intent);
                    }else {
                        ActivityUtil.startActivity(mActivity, ZDFPQuestionDetailActivity.class, "id", data.id);
                    }
                }
            }
        });

        // Starts the first load through onRefresh, so page 0 replaces whatever the adapter holds.
        recyclerView.refreshWithPull();
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard, captures the text and refreshes from page 0, so the search
                // results replace the list.
                KeyBoardUtil.closeKeybord(getContext(), edtSearch);
                Searchcontent = edtSearch.getText().toString();
                recyclerView.refreshWithPull();
            }
        });
    }


    public void requestCourseResources(final int type) {

        // Village and first-secretary roles always query their own team, overwriting the teamId
        // from the arguments; other roles keep the argument team and get noDraft "1".
        if(PELRIREXModel.getInstance().isVillage()||PELRIREXModel.getInstance().isFirstSecretary()) {
            teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        }else {
            noDraft = "1";
        }
        // Pages hold 20 rows.
        requestTag[0] = PELRIREXApiMgr.ImportantissuesList(teamId, vid,noDraft, mPage, 20, Searchcontent,new ZResponse<ImportantissuesBean>(ImportantissuesBean.class) {
            @Override
            public void onSuccess(Response response, ImportantissuesBean resObj) {
                // An exception while applying the page is printed, and mPage is left unchanged.
                try {
                    ImportantissuesFragment.this.setDataToRecyclerView(resObj.datalist, type == 0);
                    // Example: with totalelements 45, the adapter holds 20, then 40, and mPage
                    // goes 0, 1, 2; the third page brings it to 45, so no-more is set. With zero
                    // rows the second test fails, and mPage still advances.
                    if (imporAdapter.getItemCount() >= resObj.totalelements && imporAdapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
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
                // Hands null to the adapter, replacing on a refresh or appending on load-more;
                // mPage stays the same, so a retry asks for the same page.
                ImportantissuesFragment.this.setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error and stops the pull or load-more indicator.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates and attaches the adapter on the first response and reuses it afterwards; onSuccess
     * reads imporAdapter.getItemCount only after this call, so the adapter exists by then.
     */
    public void setDataToRecyclerView(List<ImportantissuesBean.DatalistBean> list, boolean isClear) {
        if (imporAdapter == null) {
            imporAdapter = new AppointImporAdapter();
            recyclerView.setAdapter(imporAdapter);
        }

        if (isClear) {
            imporAdapter.setDatas(list);
        } else {
            imporAdapter.addDatas(list);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
            recyclerView.refreshWithPull();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1000 with RESULT_OK refreshes only while the fragment is not
        // marked visible; when it is visible, onResume does the refresh.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (!isVisible) {
                recyclerView.refreshWithPull();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator still running when the fragment leaves the screen.
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the last tracked request before the fragment is destroyed.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

}
