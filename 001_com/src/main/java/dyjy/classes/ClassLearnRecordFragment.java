/*
 * Lists the current user's study records for one class page by page in a pull-to-refresh
 * ZRecyclerView, with no item clicks. loadData sends the page, the user id and the class id from
 * the arguments to StudyApi.getClassStudyRecordList, then passes the reply to
 * setDataToRecyclerView. That method replaces the rows on refresh and appends them on load-more.
 * Paging stops once a non-empty list reaches the server's count, and the latest request is
 * cancelled in onDestroy.
 */
package dyjy.classes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassStudyRecordListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import api.StudyApi;
import app.zallevio.adapter.LearnRecordAdapter;
import app.launch.UserSession;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

// <editor-fold defaultstate="collapsed" desc="学习记录fragment">
public class ClassLearnRecordFragment extends BaseFragment {
    private ZRecyclerView recyclerView;
    private LearnRecordAdapter adapter;

    private int page = 1;
    /**
     * Handle of the latest request, kept so onDestroy can cancel it.
     */
    private String[] requestHandles = new String[1];
    private String classId;

    public ClassLearnRecordFragment() {
    }


    public static ClassLearnRecordFragment newInstance(String classId) {
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        ClassLearnRecordFragment instance = new ClassLearnRecordFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_learn_record;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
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
        requestHandles[0] = StudyApi.getClassStudyRecordList(page, UserSession.getUserId(), classId, new ZResponse<ClassStudyRecordListReply>(ClassStudyRecordListReply.class) {

            @Override
            public void onSuccess(Response response, ClassStudyRecordListReply resultItemData) {
                setDataToRecyclerView(resultItemData.data, what == 0);

                // A non-empty list at or past count stops load-more, while an empty one keeps
                // paging. For example, if the first reply already brings all 7 rows of a count of
                // 7, then 7 >= 7 and paging stops; with no rows, the page advances instead.
                if (adapter.getItemCount() >= resultItemData.count && adapter.getItemCount() != 0) {
                    recyclerView.setNoMore(true);
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Every error code, 204 included, goes to the base handler before the list is
                // updated.
                super.onError(code, msg);
                // Runs with null data so the adapter is still created when the request fails.
                setDataToRecyclerView(null, what == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<ClassStudyRecordListReply.DataBean> data, boolean isAdd) {
        // The adapter is built once with mActivity and reused for later pages.
        if (adapter == null) {
            adapter = new LearnRecordAdapter(mActivity);
            recyclerView.setAdapter(adapter);
        }
        // Refresh (isAdd true) replaces the rows, and load-more appends them.
        if (isAdd) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }
}
// </editor-fold>
