/*
 * Shows a paged, keyword-searchable list of classes returned by StudyApi.getApplyToJoinClassList
 * for the current user. Tapping a class opens DYJYClassActivity when the class's status fields
 * allow it. Refresh and load-more both run loadData, which hands each reply to
 * setDataToRecyclerView; a refresh replaces the rows and a load-more appends them. The shared page
 * counter is reset to 1 on refresh and advanced after each reply that leaves rows outstanding.
 * search, from ClassListFragment.SearchListener, stores the keyword and starts a refresh so the
 * next request carries it.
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
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import api.StudyApi;
import app.launch.UserSession;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

public class DoingClassListFragment extends BaseFragment implements ClassListFragment.SearchListener {
        /**
         * Search text sent with every request; it stays null until search is first called.
         */
        private String keyword;

    /**
     * Next page to request, counted from 1. It is reset on refresh and advanced only when rows
     * remain.
     */
    private int page = 1;

    private ZRecyclerView recyclerView;
    private ClassAllAdapter adapter;
    /**
     * Holds the handle of the most recent request; each loadData call overwrites slot 0.
     */
    private String[] requestHandles = new String[1];

    public static DoingClassListFragment newInstance() {
        Bundle bundle = new Bundle();
        DoingClassListFragment instance = new DoingClassListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_list_doing;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);

        recyclerView.setEmptyView(emptyView);

        //设置下拉刷新，加载更多监听
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and clears the no-more flag, even after the end
                // of the list was reached.
                page = 1;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // Uses the page that the previous successful reply already advanced.
                loadData(1);
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void search(String keyword) {
        this.keyword = keyword;
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // The first lazy load and every search both go through this pull refresh rather than
        // calling loadData directly.
        recyclerView.refreshWithPull();
    }

    // type：0 刷新，1 加载更多
    public void loadData(final int type) {
        requestHandles[0] = StudyApi.getApplyToJoinClassList(page, UserSession.getUserId(),keyword, new ZResponse<DyjyClassReply>(DyjyClassReply.class) {
            @Override
            public void onSuccess(Response response, DyjyClassReply dyjyCommonItemData) {
                // type 0 (refresh) becomes isAdd true, which replaces the rows; type 1 appends.
                setDataToRecyclerView(dyjyCommonItemData.data, type == 0);

                // With count 8, a first reply of 5 rows gives 5 < 8, so page becomes 2; the next
                // reply brings the total to 8 and turns load-more off.
                if (adapter.getItemCount() >= dyjyCommonItemData.count) {
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.setNoMore(false);
                    page++;
                }
                // An empty list clears the no-more flag again, even when count was 0.
                if(adapter.getItemCount()<=0){
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (code != 204) {
                    super.onError(code, msg);
                }
                // Runs with null data so the adapter and click listener are set up even when the
                // request fails.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after either success or error and ends the pull or load-more state.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<DyjyClassReply.DataBean> datas, boolean isAdd) {
        // The adapter is created on the first reply and reused after that.
        if (adapter == null) {
            adapter = new ClassAllAdapter();
            recyclerView.setAdapter(adapter);
        }
        // Registered again on each call; every registration behaves the same.
        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DyjyClassReply.DataBean>() {
            @Override
            public void onItemClick(View itemView, int viewType, DyjyClassReply.DataBean data) {
                // A class opens only when relStatus is "0" and classStatus is 1; the isEmpty check
                // also keeps a null relStatus from reaching equals.
                if (!TextUtils.isEmpty(data.relStatus)&&data.relStatus.equals("0")&& data.classStatus == 1) {
                    Intent intent = new Intent(mActivity, DYJYClassActivity.class);
                    intent.putExtra("openFlag", data.openFlag);
                    intent.putExtra("classId", data.classId);
                    intent.putExtra("className", data.className);
                    intent.putExtra("publishTime", data.publishTime);
                    intent.putExtra("userNum", data.userNum);
                    intent.putExtra("classDescription", data.classDescription);
                    intent.putExtra("classHours", data.classHours);
                    startActivity(intent);
                }
            }
        });
        // isAdd is true for a refresh, so setDatas replaces the rows; a load-more page goes to
        // addDatas, which appends.
        if (isAdd) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }
}
