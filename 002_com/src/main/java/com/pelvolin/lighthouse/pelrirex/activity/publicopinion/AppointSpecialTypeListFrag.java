/*
 * A paged, searchable list of special subjects shown inside a fragment. Pulling to refresh or
 * tapping search resets pageNum to 0 and calls requestCourseResources. requestCourseResources
 * cancels any pending request, fetches the page for the current search text, and either replaces
 * or appends rows. Tapping a subject opens AppointSpecialListAct with a bundle holding the
 * subject's id and name. A single request tag slot is shared by every page request and cancelled
 * in onDestroy.
 */
package com.pelvolin.lighthouse.pelrirex.activity.publicopinion;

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
import com.pelvolin.lighthouse.pelrirex.adapter.AppointSpecialAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.SpecialTypeReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

public class AppointSpecialTypeListFrag extends BaseFragment implements View.OnClickListener {
    /**
     * Creates the fragment with an empty argument bundle. Nothing is read from it.
     */
    public static AppointSpecialTypeListFrag newInstance() {
        Bundle args = new Bundle();
        AppointSpecialTypeListFrag fragment = new AppointSpecialTypeListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_appoint_special_list;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here, after the root view from getRootViewLayId exists.
        initView();
    }
    private EditText edtSearch;
    private ImageView ivSearch;
    private AppointSpecialAdapter adapter;
    private ZRecyclerView zRecyclerView;
    private String[] requestTag = new String[1];
    private int pageNum = 0;

    private void initView() {
        edtSearch = getView(R.id.edt_search);
        ivSearch = getView(R.id.iv_search);
        ivSearch.setOnClickListener(this);
        zRecyclerView = getView(R.id.recyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new AppointSpecialAdapter();
        zRecyclerView.setAdapter(adapter);
        adapter.setDatas(new ArrayList<>());
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SpecialTypeReply.SpeailTypeBean>() {
            @Override
            public void onItemClick(View covertView, int position, SpecialTypeReply.SpeailTypeBean data) {
                Bundle bundle =new Bundle();
                // The keys "id" and "name" and the extra key "bundle" must match what
                // AppointSpecialListAct reads in initView.
                bundle.putString("id",data.id);
                bundle.putString("name",data.subjectName);
                ActivityUtil.startActivity(mActivity, AppointSpecialListAct.class,"bundle",bundle);
            }
        });

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting noMore and pageNum makes the next request fetch page 0, which replaces
                // the current rows.
                zRecyclerView.setNoMore(false);
                pageNum = 0;
                requestCourseResources();
            }

            @Override
            public void onLoadMore() {
                requestCourseResources();
            }
        });
        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources() {
        // The previous request is cancelled before its tag slot is reused. This keeps an older
        // page's response from arriving after a newer one and mixing up pageNum.
        ZHttp.cancelRequest(requestTag);
        requestTag[0] = PELRIREXApiMgr.specialTypes(edtSearch.getText().toString(), pageNum, new ZResponse<SpecialTypeReply>(SpecialTypeReply.class) {
            @Override
            public void onSuccess(Response response, SpecialTypeReply resObj) {
                if (pageNum == 0) {
                    adapter.setDatas(resObj.datalist);
                } else {
                    adapter.addDatas(resObj.datalist);
                }
                // The same paging rule as the entry list. For example, with totalpages = 2, page 0
                // advances pageNum to 1, and page 1 then sets noMore.
                if (pageNum >= resObj.totalpages - 1) {
                    zRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    zRecyclerView.setNoMore(false);
                }
                // An empty result clears noMore instead of leaving it set.
                if (adapter.getItemCount() <= 0) {
                    zRecyclerView.setNoMore(false);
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
        super.onDestroy();
        ZHttp.cancelRequest(requestTag);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            // The refresh reads the search text, and then the keyboard is closed.
            zRecyclerView.refreshWithPull();
            KeyBoardUtil.closeKeybord(mActivity, edtSearch);
        }
    }
}
