/*
 * Lists the user's classes for the ended tab, requested with end flag "1", as a pull-to-refresh,
 * load-more list. The recycler view's refresh and load-more listeners call requestData with page
 * type 0 or 1. The callback fills the adapter through setDataToRecyclerView and advances pageIndex
 * while more items remain. search() stores the keyword from the parent's search box and reloads,
 * and lazyLoad triggers the first load.
 */
package dyjy.classes;

import app.zallevio.adapter.ClassAllAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYClassActivity;
import com.pelvolin.lighthouse.dyjy.http.entity.DyjyClassReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;
import api.StudyApi;
import app.launch.UserSession;
import com.pelvolin.frame.http.response.ZResponse;

public class EndClassFragment extends BaseFragment implements ClassListFragment.SearchListener {

    /**
     * Page number for the next request, reset to 1 on refresh and increased only when the reply
     * shows more items remain.
     */
    private int pageIndex = 1;
    /**
     * Null until a search arrives, and null again when the search box is cleared; it is passed to
     * the request as is.
     */
    private String keyword;
    private ZRecyclerView recyclerView;
    private ClassAllAdapter adapter;
    private String[] requestHandle = new String[1];

    public static EndClassFragment newInstance() {
        Bundle args   = new Bundle();
        EndClassFragment fragment = new EndClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                recyclerView.setNoMore(false);
                requestData(0);
            }

            @Override
            public void onLoadMore() {
                requestData(1);

            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    public void search(String keyword) {
        this.keyword = keyword;
        refreshData();
    }

    /**
     * Creates the adapter on first delivery and re-registers the click listener on each call. A
     * refresh replaces the items, and load-more appends them.
     */
    public void setDataToRecyclerView(List<DyjyClassReply.DataBean> data, boolean isRefresh) {
        if (adapter == null) {
            adapter = new ClassAllAdapter();
            recyclerView.setAdapter(adapter);
        }
        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<DyjyClassReply.DataBean>() {
            @Override
            public void onItemClick(View view, int position, DyjyClassReply.DataBean item) {
                // Only items with relStatus "0" and classStatus 1 open the class screen; taps on
                // other items do nothing.
                if(!TextUtils.isEmpty(item.relStatus) && item.relStatus.equals("0") && item.classStatus==1){
                    Intent intent = new Intent(mActivity, DYJYClassActivity.class);
                    intent.putExtra("openFlag", item.openFlag);
                    intent.putExtra("classId", item.classId);
                    intent.putExtra("className", item.className);
                    intent.putExtra("publishTime", item.publishTime);
                    intent.putExtra("userNum", item.userNum);
                    intent.putExtra("classDescription", item.classDescription);
                    intent.putExtra("classHours", item.classHours);
                    startActivity(intent);
                }
            }
        });
        if (isRefresh) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }

    private void refreshData() {
        recyclerView.refreshWithPull();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_list_doing;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void requestData(int pageType) {
        ZResponse<DyjyClassReply> callback = new ZResponse<DyjyClassReply>(DyjyClassReply.class) {
            @Override
            public void onSuccess(Response response, DyjyClassReply reply) {
                setDataToRecyclerView(reply.data, pageType == 0 ? true : false);
                int totalCount = reply.count;
                // Stops paging once the adapter holds the reply's total count. For example, count
                // 25 with 10 items loaded sets more-to-come and moves pageIndex from 1 to 2.
                if (adapter.getItemCount() >= totalCount) {
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.setNoMore(false);
                    pageIndex++;
                }
                // An empty list never stays in the no-more state: with count 0 and no items,
                // no-more is first set and then cleared here.
                if (adapter.getItemCount() <= 0) {
                    recyclerView.setNoMore(false);
                }

            }

            @Override
            public void onError(int errCode, String errMsg) {
                // 204 表示无内容，不提示错误
                if (errCode != 204) {
                    super.onError(errCode, errMsg);
                }
                setDataToRecyclerView(null, pageType == 0 ? true : false);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Always ends the refresh or load-more indicator, whatever the outcome.
                recyclerView.setPullLoadMoreCompleted();
            }
        };

        // The third argument is the end flag, "1" here, which separates this list from the joined
        // list.
        requestHandle[0] = StudyApi.getClassListByEndFlag(pageIndex, UserSession.getUserId(), "1", "0", keyword, callback);

    }

}
