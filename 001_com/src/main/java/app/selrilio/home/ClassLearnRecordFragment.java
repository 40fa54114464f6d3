/*
 * Shows a paged, pull-to-refresh list of the user's study records for one class. lazyLoad starts a
 * pull refresh, onRefresh resets to page 1 and calls loadPage(0), and load-more calls loadPage(1).
 * setDataToRecyclerView replaces or appends the results. The page counter advances until the
 * adapter holds the server's total count; onDestroy cancels the latest request and onStop ends any
 * running pull indicator.
 */
package app.selrilio.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassStudyRecordListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import app.adapter4.ClassStudyRecordItem;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;
import app.launch.UserSession;

public class ClassLearnRecordFragment extends BaseFragment
{

    private ClassStudyRecordItem adapter;

    private ZRecyclerView   recyclerView;
    /**
     * Taken from the arguments in onCreate and sent with each page request.
     */
    private String          classId;

    /**
     * Next page to request. It is set to 1 on refresh and incremented after each page that leaves
     * items to load.
     */
    private int             page           = 1;
    /**
     * One-slot holder for the latest request handle, cancelled in onDestroy.
     */
    private String[]        requestHandle  = new String[1];


    public static ClassLearnRecordFragment newInstance(String classId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        ClassLearnRecordFragment fragment = new ClassLearnRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId()
    {
        return R.layout.fragment_dyjy_class_learn_record;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState)
    {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener()
        {
            @Override
            public void onRefresh()
            {
                // Resets paging and the no-more state so a full reload starts from the first page.
                page = 1;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore()
            {
                loadPage(1);
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState)
    {
        recyclerView.refreshWithPull();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        classId = getArguments().getString("classId");
    }


    @Override
    public void onDestroy()
    {
        // Cancels the latest stored request before the base teardown runs.
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }


    @Override
    public void onStop()
    {
        super.onStop();
        // Ends any running pull or load-more indicator when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 设置数据到recyclerview
     */
    public void setDataToRecyclerView(List<ClassStudyRecordListReply.DataBean> dataBeans, boolean isRefresh)
    {

        // The adapter is created on the first result and reused for every later one.
        if (adapter == null)
        {
            adapter = new ClassStudyRecordItem(mActivity);
            recyclerView.setAdapter(adapter);
        }

        if (isRefresh)
        {
            adapter.setDatas(dataBeans);
        }
        else
        {
            adapter.addDatas(dataBeans);
        }
    }


    /**
     * type为0时刷新，否则加载更多
     */
    public void loadPage(final int type)
    {
        requestHandle[0] = GbxxApi.requestClassStudyRecordList(page, UserSession.getUserId(), classId, new ZResponse<ClassStudyRecordListReply>(ClassStudyRecordListReply.class)
        {
            @Override
            public void onSuccess(Response response, ClassStudyRecordListReply t)
            {
                setDataToRecyclerView(t.data, type == 0);
                // No-more is set only when the list is non-empty and complete. For example, a
                // count of 30 with 30 held stops loading, while a count of 0 with nothing held
                // advances page.
                if (adapter.getItemCount() >= t.count && adapter.getItemCount() != 0)
                {
                    recyclerView.setNoMore(true);
                }
                else
                {
                    page++;
                }
            }

            @Override
            public void onFinished()
            {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int statusCode, String error_msg)
            {
                // super.onError is not called for any status code, so every error leads only to
                // this null data update, which refreshes or appends according to type.
                setDataToRecyclerView(null, type == 0);
            }
        });
    }
}
