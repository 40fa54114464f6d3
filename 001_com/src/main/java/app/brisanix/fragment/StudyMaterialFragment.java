/*
 * Loads the current branch's study materials from ApiUrls.STUDY_MATERIAL_LIST, 20 per page, into a
 * pull-to-refresh list. Tapping an item opens a detail screen by its resourceId. A pull refresh
 * resets page to 1 and replaces the rows. A load-more increments page before the request and
 * appends the rows, and rolls page back if the request fails. A returned page with fewer than 20
 * rows marks the end of the list.
 */
package app.brisanix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.newebranch.amodule.activity.NewBrisaNixStudyMaterialDetailActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixStudyMaterialReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.adapter3.StudyMaterialAdapter;
import app.launch.UserSession;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.response.ZResponse;
import brisanix.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 新新e支部学习资料
 */
public class StudyMaterialFragment extends BaseFragment{

    private ZRecyclerView recyclerView;
    private StudyMaterialAdapter adapter;
    /**
     * One-based page number. onLoadMore increments it before requesting, and a failed load-more
     * decrements it, so a retry asks for the same page.
     */
    private int page = 1;

    private void initRecyclerView() {
        recyclerView.setIsProceeConflict(true);
        recyclerView.setIsLoadMoreEnabled(true);
        recyclerView.setIsShowNoMore(true);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Increments before the request so that pageNo carries the next page. Example:
                // after page 1, load-more sends pageNo 2. If that fails, page returns to 1.
                page++;
                loadMaterials(1);
            }

            @Override
            public void onRefresh() {
                page = 1;
                recyclerView.setNoMore(false);
                loadMaterials(0);
            }
        });

        // The click listener is set on the recycler view itself, before any adapter exists.
        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<NewBrisaNixStudyMaterialReply.DataBean>() {
            @Override
            public void onItemClick(View view, int position, NewBrisaNixStudyMaterialReply.DataBean data) {
                ActivityUtil.startActivity(mActivity, NewBrisaNixStudyMaterialDetailActivity.class, "resourceId", data.resourceId);
            }
        });
    }

    public static StudyMaterialFragment newInstance() {
        return new StudyMaterialFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_study_material_list;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        recyclerView = getView(R.id.recyclerview_material);
        initRecyclerView();
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // refreshWithPull triggers onRefresh, so the first visible load requests page 1 in replace
        // mode.
        recyclerView.refreshWithPull();
    }

    /**
     * 加载信息
     */
    public void loadMaterials(final int mode) {

        // branchId and orgCode are read from UserSession on each request. The pageSize of 20 must
        // match the threshold checked in onSuccess.
        Map<String, String> params = new HashMap<>();
        params.put("branchId", UserSession.getBranchId());
        params.put("orgCode", UserSession.getOrgCode());
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", "20");

        HttpHeaderUtil.postJson(ApiUrls.STUDY_MATERIAL_LIST, params, new ZResponse<NewBrisaNixStudyMaterialReply>(NewBrisaNixStudyMaterialReply.class) {

            @Override
            public void onSuccess(Response response, final NewBrisaNixStudyMaterialReply simpleReply) {
                updateList(mode == 0, simpleReply.data);
                //如果没有数据
                if (simpleReply.data != null && simpleReply.data.size() < 20) {
                    recyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Only load-more rolls page back, because a refresh already sits at page 1.
                if (mode != 0) {
                    page--;
                }
                updateList(mode == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
    /**
     * 更新界面
     *
     * @param isRefresh   是否刷新
     * @param materialBeanList 数据
     */
    public synchronized void updateList(boolean isRefresh, List<NewBrisaNixStudyMaterialReply.DataBean> materialBeanList) {
        if (adapter == null) {
            adapter = new StudyMaterialAdapter();
            recyclerView.setAdapter(adapter);
        }

        if (isRefresh) {
            adapter.setDatas(materialBeanList);
        } else {
            adapter.addDatas(materialBeanList);
        }
    }
}
