/*
 * Shows a paged list of study materials for the user's organization, twenty per page. The pull
 * listener sets the page and calls getMaterialDataFromServer. Its response either replaces the
 * adapter's items on a refresh or appends them on a load-more, through
 * setMaterialDataToRecyclerView, and then ends the pull state. Loading stops once a page comes
 * back shorter than twenty. Tapping an item opens its detail screen by resourceId.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchStudyMaterialDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.NewBrisaNixStudyMaterialListAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.NewBrisaNixStudyMaterialReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BJEBranchStudyMaterialListFragment extends BaseFragment {


    private ZRecyclerView recyclerviewMaterial;
    private NewBrisaNixStudyMaterialListAdapter adapterMaterial;
    /**
     * Page number counting from 1, shared by the pull listener and the request callbacks.
     */
    private int mPage = 1;

    public static BJEBranchStudyMaterialListFragment newInstance() {
        BJEBranchStudyMaterialListFragment fragment = new BJEBranchStudyMaterialListFragment();
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_study_material_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        recyclerviewMaterial = (ZRecyclerView) getView(R.id.recyclerview_material);
        initZRecyclerViewMaterial();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // The first load goes through the refresh listener, so it starts at page 1 and replaces
        // the list.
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
                // Reset before the request, so a refresh asks for page 1 and clears the no-more
                // flag that an earlier last page set.
                mPage = 1;
                recyclerviewMaterial.setNoMore(false);
                getMaterialDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                mPage++;
                getMaterialDataFromServer(1);
            }
        });

        // The listener is set on the view, because the adapter does not exist until the first
        // result arrives.
        recyclerviewMaterial.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewBrisaNixStudyMaterialReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, NewBrisaNixStudyMaterialReply.DataBean data) {
                ActivityUtil.startActivity(mActivity, BJEBranchStudyMaterialDetailActivity.class, "resourceId", data.resourceId);
            }
        });
    }

    /**
     * A type of 0 is a refresh and replaces items; any other value appends. The page size of 20
     * sent here must match the short-page check in onSuccess.
     */
    public void getMaterialDataFromServer(final int type) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("branchId", BJUserMgr.getOrgId());
        map.put("orgCode", BJUserMgr.getOrgCode());
        map.put("pageNo", String.valueOf(mPage));
        map.put("pageSize", "20");

        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_STUDY_MATERIAL_LIST, map,
                new ZResponse<NewBrisaNixStudyMaterialReply>(NewBrisaNixStudyMaterialReply.class) {
                    @Override
                    public void onSuccess(Response response, NewBrisaNixStudyMaterialReply resObj) {
                        //设置数据给RecyclerView ，isClear清空原有数据
                        setMaterialDataToRecyclerView(type == 0, resObj.data);
                        // A short page is the last one. With 45 items, pages of 20, 20 and 5 end
                        // load-more at page 3; with exactly 40, page 3 comes back empty and ends
                        // it. A null list leaves load-more on.
                        if (resObj.data != null && resObj.data.size() < 20) {
                            recyclerviewMaterial.setNoMore(true);
                        }

                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        super.onError(errorNo, strMsg);
                        // A failed load-more steps the page back, so the next one asks for it
                        // again.
                        if (type != 0) {
                            mPage--;
                        }
                        // Passing null still creates and attaches the adapter if this was the
                        // first response.
                        setMaterialDataToRecyclerView(type == 0, null);
                    }


                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Runs after success or error and ends the refresh or load-more indicator.
                        recyclerviewMaterial.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Creates and attaches the adapter only on the first call; after that, isClear chooses between
     * replacing and appending.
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
