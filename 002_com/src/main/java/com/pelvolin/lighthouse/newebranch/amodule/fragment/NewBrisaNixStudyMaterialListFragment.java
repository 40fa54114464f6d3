/*
 * Shows a paged list of study materials for the user's branch, 20 items per page. Refresh resets
 * mPage to 1 and replaces the list, and load-more raises mPage and appends to it. Both call
 * getMaterialDataFromServer, whose callbacks pass the reply to setMaterialDataToRecyclerView. The
 * list stops loading more once a page comes back with fewer than 20 items. Tapping an item opens
 * its detail screen with the item's resourceId.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixStudyMaterialDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixStudyMaterialListAdapter;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixStudyMaterialReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 学习材料
 */
public class NewBrisaNixStudyMaterialListFragment extends BaseFragment {
    private ZRecyclerView recyclerviewMaterial;
    private NewBrisaNixStudyMaterialListAdapter adapterMaterial;
    /**
     * 1-based page number sent as pageNo. Refresh sets it to 1, load-more adds 1, and a failed
     * load-more takes the 1 back.
     */
    private int mPage = 1;

    public static NewBrisaNixStudyMaterialListFragment newInstance() {
        NewBrisaNixStudyMaterialListFragment fragment = new NewBrisaNixStudyMaterialListFragment();
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_study_material_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // The base class creates the view before getView is used to find the recycler view.
        super.createView(savedInstanceState);
        recyclerviewMaterial = getView(R.id.recyclerview_material);
        initZRecyclerViewMaterial();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // The first load is started by triggering the view's refresh rather than by calling the
        // request directly.
        recyclerviewMaterial.refreshWithPull();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initZRecyclerViewMaterial() {
        recyclerviewMaterial.setIsProceeConflict(true);
        recyclerviewMaterial.setIsLoadMoreEnabled(true);
        recyclerviewMaterial.setIsShowNoMore(true);
        recyclerviewMaterial.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerviewMaterial.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Clears the no-more state left by an earlier final page, so load-more can run
                // again after refresh.
                recyclerviewMaterial.setNoMore(false);
                getMaterialDataFromServer(0);//拿到数据
            }

            @Override
            public void onLoadMore() {
                mPage += 1;
                getMaterialDataFromServer(1);
            }
        });
        recyclerviewMaterial.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewBrisaNixStudyMaterialReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, final NewBrisaNixStudyMaterialReply.DataBean data) {
                // Only the item's resourceId is passed to the detail screen, under the key
                // "resourceId".
                ActivityUtil.startActivity(mActivity, NewBrisaNixStudyMaterialDetailActivity.class,
                        "resourceId", data.resourceId);
            }
        });
    }

    public void getMaterialDataFromServer(final int type) {
        // Type 0 replaces the list and type 1 appends to it. The pageSize value must stay equal to
        // the 20 checked in onSuccess, or the end of the list is found too early or too late.
        Map<String, String> map = new HashMap<>();
        map.put("branchId", UserMgr.getOrgId());
        map.put("orgCode", UserMgr.getOrgCode());
        map.put("pageNo", String.valueOf(mPage));
        map.put("pageSize", "20");

        HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_STUDY_MATERIAL_LIST, map, new ZResponse<NewBrisaNixStudyMaterialReply>(NewBrisaNixStudyMaterialReply.class) {

            @Override
            public void onSuccess(Response response, NewBrisaNixStudyMaterialReply resObj) {
                setMaterialDataToRecyclerView(type == 0, resObj.data);
                // a page shorter than pageSize is the last one
                if (resObj.data != null && resObj.data.size() < 20) {
                    recyclerviewMaterial.setNoMore(true);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed load-more steps the page back, so the next one asks for it again.
                if (type != 0) {
                    mPage--;
                }
                // The page step-back above runs before the null data is passed, with the same
                // replace-or-append choice as on success.
                setMaterialDataToRecyclerView(type == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator after either outcome.
                recyclerviewMaterial.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates and attaches the adapter on the first call only. isClear decides between replacing
     * the data and appending to it.
     */
    public synchronized void setMaterialDataToRecyclerView(boolean isClear, List<NewBrisaNixStudyMaterialReply.DataBean> list) {
        if (adapterMaterial == null) {
            adapterMaterial = new NewBrisaNixStudyMaterialListAdapter();
            recyclerviewMaterial.setAdapter(adapterMaterial);
        }
        if (isClear) {
            adapterMaterial.setDatas(list);
        } else {
            adapterMaterial.addDatas(list);
        }
    }
}
