/*
 * Shows the study materials of one class in a pull-to-refresh ZRecyclerView with a fixed header,
 * and opens DYJYClassDownloadDetailActivity for a tapped item. loadData asks
 * StudyApi.getStudyMaterialDownloadList for page `page` of the class named in the arguments,
 * always with the same constant third argument. setDataToRecyclerView replaces the rows on refresh
 * and appends them on load-more. Paging stops once a non-empty list reaches the server's count.
 * The class id must arrive through newInstance, and the latest request is cancelled in onDestroy.
 */
package dyjy.classes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.dyjy.activity.DYJYClassDownloadDetailActivity;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.StudyMaterialDownloadListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import api.StudyApi;
import app.zallevio.adapter.StudyMaterialAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

// <editor-fold defaultstate="collapsed" desc="课程资源列表">
public class ClassDownloadListFragment extends BaseFragment {

    private ZRecyclerView recyclerView;
    private StudyMaterialAdapter adapter;
    private ArrayList<CourseResourceListReply.DataBean> materialList = new ArrayList<>();

    private int page = 1;
    /**
     * Handle of the latest request, kept so onDestroy can cancel it.
     */
    private String[] requestHandles = new String[1];
    private String classId;

    public ClassDownloadListFragment() {
    }


    public static ClassDownloadListFragment newInstance(String classId) {
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        ClassDownloadListFragment instance = new ClassDownloadListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_course_list;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        // The header is attached before any data arrives, so it sits above the list from the
        // start.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.headerview_item_dyjy_class_download_list, null);
        recyclerView.addHeaderView(headerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);

        //初始化课程资料列表
        recyclerView.setEmptyView(emptyView);
        recyclerView.setIsProceeConflict(true);
        //设置下拉刷新，加载更多监听
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and turns load-more back on.
                page = 1;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be built through newInstance, because only that method sets the
        // arguments read here.
        classId = getArguments().getString("classId");
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        recyclerView.refreshWithPull();
    }

    @Override
    public void onDestroy() {
        // Cancels the latest request before the fragment is destroyed.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more state that is still showing when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }


    // what：0 刷新，1 加载更多
    public void loadData(final int what) {
        // Only page and classId change between requests; the third argument is a constant.
        requestHandles[0] = StudyApi.getStudyMaterialDownloadList(page, classId, "学习资料", new ZResponse<StudyMaterialDownloadListReply>(StudyMaterialDownloadListReply.class) {
            @Override
            public void onSuccess(Response response, StudyMaterialDownloadListReply materialListReply) {
                // what 0 (refresh) replaces the rows, and 1 (load-more) appends them.
                setDataToRecyclerView(materialListReply.data, what == 0);

                // The != 0 guard keeps load-more on for an empty list: with count 0 and no rows, 0
                // >= 0 alone would stop paging, but here the page advances instead. With count 12
                // and 10-row replies, the first reply shows 10 and moves to page 2, and the second
                // reaches 12 and stops.
                if (adapter.getItemCount() >= materialListReply.count && adapter.getItemCount() != 0) {
                    recyclerView.setNoMore(true);
                } else {
                    page++;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }

            // 204 is kept out of the base error handling; every other code goes through it. The
            // list is then updated with null.
            @Override
            public void onError(int code, String msg) {
                if (code != 204) {
                    super.onError(code, msg);
                }
                setDataToRecyclerView(null, what == 0);
            }
        });
    }

    public void setDataToRecyclerView(List<StudyMaterialDownloadListReply.DataBean> data, boolean isAdd) {
        // The adapter is created on the first reply, whether it succeeds or fails, and is reused
        // afterwards.
        if (adapter == null) {
            adapter = new StudyMaterialAdapter();
            recyclerView.setAdapter(adapter);
        }
        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<StudyMaterialDownloadListReply.DataBean>() {
            @Override
            public void onItemClick(View itemView, int viewType, StudyMaterialDownloadListReply.DataBean data) {
                // Passes only the material id, under the studyMaterialId extra, through
                // ActivityUtil.
                ActivityUtil.startActivity(mActivity, DYJYClassDownloadDetailActivity.class, "studyMaterialId", data.studyMaterialId);
            }
        });


        // Refresh (isAdd true) replaces the rows, and load-more appends them.
        if (isAdd) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }

    }

}
// </editor-fold>
