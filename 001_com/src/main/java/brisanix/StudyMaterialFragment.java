/*
 * Shows the branch's study materials in pages of 20 and opens a material detail screen, keyed by
 * resourceId, when an item is tapped. Refresh resets pageNo to 1 and calls loadData(0); load-more
 * raises pageNo first and then calls loadData(1). loadData posts the branch id, org code, page and
 * page size. showData then replaces or appends the items, and a reply shorter than a page ends
 * paging.
 */
package brisanix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.amodule.activity.BJEBranchStudyMaterialDetailActivity;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.NewBrisaNixStudyMaterialReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.StudyMaterialAdapter;
import app.brisanix.api.UserInfoHolder;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

//学习材料
public class StudyMaterialFragment extends BaseFragment {
    private ZRecyclerView        recyclerView;
    private StudyMaterialAdapter adapter;
    /**
     * Refresh sets it to 1, and the load-more and error paths move it up or down by one around
     * each request.
     */
    private int                  pageNo = 1;

    private void initRecyclerView() {
        recyclerView.setIsProceeConflict(true);
        // Load-more and the no-more footer are switched on explicitly here, while the other lists
        // keep the view's defaults.
        recyclerView.setIsLoadMoreEnabled(true);
        recyclerView.setIsShowNoMore(true);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request, not on success. An error lowers it again, so the next
                // load-more asks for the same page.
                pageNo++;
                loadData(1);
            }

            @Override
            public void onRefresh() {
                pageNo = 1;
                // Clears the ending state left by a short page, so load-more works again after a
                // refresh.
                recyclerView.setNoMore(false);
                loadData(0);
            }
        });
        // The click listener goes on the list view itself before any adapter exists; showData only
        // creates and attaches the adapter.
        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewBrisaNixStudyMaterialReply.DataBean>() {
            @Override
            public void onItemClick(View view, int position, NewBrisaNixStudyMaterialReply.DataBean bean) {
                ActivityUtil.startActivity(mActivity, BJEBranchStudyMaterialDetailActivity.class, "resourceId", bean.resourceId);
            }
        });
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
        recyclerView.refreshWithPull();
    }

    public void loadData(final int type) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("branchId", UserInfoHolder.getOrgId());
        paramsMap.put("orgCode", UserInfoHolder.getUserCode());
        paramsMap.put("pageNo", String.valueOf(pageNo));
        // Must match the 20 that onSuccess uses to detect the last page.
        paramsMap.put("pageSize", "20");

        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_STUDY_MATERIAL_LIST, paramsMap, new ZResponse<NewBrisaNixStudyMaterialReply>
                (NewBrisaNixStudyMaterialReply.class) {
            @Override
            public void onSuccess(Response reponse, NewBrisaNixStudyMaterialReply result) {
                showData(type == 0, result.data);
                // 返回不足一页时不再加载更多
                if (result.data != null && result.data.size() < 20) {
                    getRecyclerView(StudyMaterialFragment.this).setNoMore(true);
                }
            }

            @Override
            public void onError(int error_code, String msg) {
                super.onError(error_code, msg);
                // Only load-more raised pageNo before sending, so only load-more is undone; a
                // failed refresh keeps pageNo at 1.
                if (type == 1) {
                    pageNo--;
                }
                showData(type == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                getRecyclerView(StudyMaterialFragment.this).W();
            }
        });
    }

    /**
     * synchronized covers the lazy adapter creation and the data change on this fragment. The
     * first call attaches the adapter, and after that hasRefresh chooses between replacing and
     * appending.
     */
    public synchronized void showData(boolean hasRefresh, List<NewBrisaNixStudyMaterialReply.DataBean> list) {
        if (adapter == null) {
            adapter = new StudyMaterialAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (hasRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    /**
     * Package-level static access to pageNo and the list view; onSuccess and onFinished reach the
     * list view through getRecyclerView.
     */
    static int getPageNo(StudyMaterialFragment fragment) {
        return fragment.pageNo;
    }

    static ZRecyclerView getRecyclerView(StudyMaterialFragment fragment) {
        return fragment.recyclerView;
    }

    static void setPageNo(StudyMaterialFragment fragment, int pageNo) {
        fragment.pageNo = pageNo;
    }

    public static StudyMaterialFragment newInstance() {
        return new StudyMaterialFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_study_material_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
