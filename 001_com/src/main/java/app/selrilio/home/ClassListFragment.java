/*
 * Shows a paged, pull-to-refresh list of the user's classes. lazyLoad calls refreshData, whose
 * pull refresh resets to page 1 and calls loadPage(0); load-more calls loadPage(1).
 * setDataToRecyclerView replaces or appends the results and sets the item click handling. Tapping
 * a class checks its relStatus: "0" opens the class screen, and any other value shows a toast
 * instead.
 */
package app.selrilio.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import app.adapter4.ClassListItem;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;
import app.launch.UserSession;
import com.pelvolin.frame.util.ToastUtil;

public class ClassListFragment extends BaseFragment
{
    private ClassListItem adapter;

    private ZRecyclerView   recyclerView;

    /**
     * Next page to request. It is set to 1 on refresh and incremented while the adapter holds
     * fewer items than the server's total count.
     */
    private int             page           = 1;
    /**
     * One-slot holder for the handle of the latest request.
     */
    private String[]        requestHandle  = new String[1];



    public static ClassListFragment newInstance()
    {
        Bundle bundle = new Bundle();
        ClassListFragment fragment = new ClassListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId()
    {
        return R.layout.fragment_dyjy_class_list_doing;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState)
    {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener()
        {
            @Override
            public void onRefresh()
            {
                // Paging and the no-more state must be reset together so a refresh can load past a
                // previously reached end.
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
        refreshData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    private void refreshData()
    {
        recyclerView.refreshWithPull();
    }

    /**
     * 设置数据到recyclerview
     */
    public void setDataToRecyclerView(List<ClassListReply.DataBean> dataBeans, boolean isRefresh)
    {

        if (adapter == null)
        {
            adapter = new ClassListItem();
            // The adapter is created on the first result and reused for every later one.
            recyclerView.setAdapter(adapter);
        }

        // The click listener is set again on every data update.
        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<ClassListReply.DataBean>()
        {
            @Override
            public void onItemClick(View view, int position, ClassListReply.DataBean data)
            {
                // relStatus "0" opens GBXXClassActivity with the class's openFlag and classId, and
                // "1" shows the pending-review toast. Any other value, including null, falls
                // through to the rejection toast.
                if("0".equals(data.relStatus))
                {
                    Intent intent = new Intent(mActivity, GBXXClassActivity.class);
                    intent.putExtra("openFlag" ,data.openFlag);
                    intent.putExtra("classId" ,data.classId);
                    startActivity(intent);
                }
                else if("1".equals(data.relStatus))
                {
                    ToastUtil.toastShort("您的申请正在审核中，请稍后再试");
                }
                else
                {
                    ToastUtil.toastShort("管理员拒绝了您的加入申请");
                }
            }
        });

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
        // Both "0" arguments are fixed on every request, so only page and user vary.
        requestHandle[0] = GbxxApi.requestClassList(page, UserSession.getUserId(),"0" ,"0",new ZResponse<ClassListReply>(ClassListReply.class)
        {
            @Override
            public void onSuccess(Response response, ClassListReply t)
            {
                setDataToRecyclerView(t.data, type == 0);
                // For example, a count of 45 with 40 held advances page, while 45 held marks the
                // list complete.
                if (adapter.getItemCount() >= t.count)
                {
                    // 已加载全部数据
                    recyclerView.setNoMore(true, 20, adapter.getDatas());
                }
                else
                {
                    page++;
                }
            }

            @Override
            public void onError(int statusCode, String error_msg)
            {
                // Status 204 skips the base error handling but still runs the null data update
                // below.
                if (statusCode != 204)
                {
                    super.onError(statusCode, error_msg);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished()
            {
                super.onFinished();
                // Ends the refresh or load-more indicator after success or error alike.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
