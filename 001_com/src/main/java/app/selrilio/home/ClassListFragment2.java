/*
 * Shows a paged, pull-to-refresh list of classes fetched through GbxxApi.requestClassList, using
 * the id from UserSession and the fixed arguments "1" and "0". A pull-to-refresh resets paging and
 * loads with request type 0, which replaces the adapter contents. A load-more uses type 1, which
 * appends. The page counter advances only after a successful response that still leaves fewer
 * items than the server's count. Tapping an item opens GBXXClassActivity only when its relStatus
 * is "0"; any other status shows a toast instead.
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

import okhttp3.Response;

import app.adapter4.ClassListItem;
import api4.GbxxApi;
import app.launch.UserSession;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

public class ClassListFragment2 extends BaseFragment {
    /**
     * Next page number to request; onRefresh resets it to 1 and onSuccess increments it only while
     * more items remain.
     */
    private int page = 1;//刷新数据使用
    /**
     * Slot 0 holds whatever requestClassList returned for the most recent loadPage call and is
     * overwritten on each call.
     */
    private String[] request = new String[1];

    private ZRecyclerView recyclerView;
    private ClassListItem adapter;

    public static ClassListFragment2 newInstance() {
        Bundle args = new Bundle();
        ClassListFragment2 fragment = new ClassListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_list_doing;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
          // The first load goes through the recycler's pull-refresh in refreshData rather than
          // calling loadPage directly.
          refreshData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);

        // Inflated with a null parent, so the root's layout_* attributes from the XML are not
        // applied.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);
        // 0：下拉刷新  1：加载更多
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clears the end-of-list state so load-more works again after an earlier load
                // reached the server count.
                recyclerView.setNoMore(false);
                // Type 0 makes isfirstpage true, so the adapter's data is replaced rather than
                // appended.
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });

        super.createView(savedInstanceState);
    }

    public void setDataToRecyclerView(List<ClassListReply.DataBean> datas, boolean isfirstpage) {
        // The adapter is created on the first delivery of results, including the error path that
        // passes null data.
        if (null == adapter) {
            adapter = new ClassListItem();
            recyclerView.setAdapter(adapter);
        }

        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<ClassListReply.DataBean>() {
            @Override
            public void onItemClick(View view, int position, ClassListReply.DataBean item) {
             //   relStatus ==0已加入 1申请中  2拒绝
                if("0".equals(item.relStatus)){
                    Intent intent=new Intent(mActivity,GBXXClassActivity.class);
                    intent.putExtra("openFlag",item.openFlag);
                    intent.putExtra("classId",item.classId);
                    startActivity(intent);
                }else if("1".equals(item.relStatus)) {
                    ToastUtil.toastShort("您的申请正在审核中，请稍后再试");
                }else{
                    ToastUtil.toastShort("管理员拒绝了您的加入申请");
                }
            }
        });
        if (isfirstpage) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    private void refreshData() {
        recyclerView.refreshWithPull();
    }


    public void loadPage(final int requestType) {
        // The callback's requestType decides replace or append. The page value is read when the
        // call is made.
        request[0] = GbxxApi.requestClassList(page, UserSession.getUserId(),"1","0",new ZResponse<ClassListReply>(ClassListReply.class) {
            @Override
            public void onSuccess(Response response, ClassListReply listReply) {
                setDataToRecyclerView(listReply.data, requestType == 0);

                // Example: with count 5, a first page of 3 items bumps page to 2, and a second
                // page of 2 items reaches 5 and marks the list as having no more. With count 0 and
                // no items, 0 >= 0 also marks no more.
                if (adapter.getItemCount() >= listReply.count) {
                    recyclerView.setNoMore(true, 20, adapter.getDatas());
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                // A 204 status skips the default error handling. The list is still updated with
                // null, so the adapter gets created and a refresh passes null to setDatas.
                if (statusCode != 204) {
                    super.onError(statusCode, errorMsg);
                }
                setDataToRecyclerView(null, requestType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator when the request finishes.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
