/*
 * Shows the user's own suggestions in a paged pull-to-refresh list. initView wires the list and
 * starts the first refresh itself, which is why lazyLoad is empty. loadData only records the reply
 * in onSuccess. onFinished renders it, replacing the list for loadType 0 (refresh) and appending
 * for 1 (load-more), and advances pageIndex while fewer items are shown than the server's total.
 */
package lorlevex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexQuestionListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import lorlevex.adapter.QuestionListAdapter;

import java.util.List;

import api3.LorlevexApiRequests;

import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class QuestionListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Zero-based page to request next; a refresh resets it, and it advances only while more items
     * remain.
     */
    private int pageIndex = 0;
    /**
     * totalelements from the latest reply, compared with the adapter's item count to stop paging.
     */
    private int totalCount;

    /**
     * Holds the reply items between onSuccess and onFinished; null means this request produced no
     * usable reply.
     */
    private List<LorlevexQuestionListReply.DataBean> dataList;
    private QuestionListAdapter adapter;
    /**
     * Single slot for the tag of the latest suggestions request, cancelled in onDestroy.
     */
    private String[] requestTags = new String[1];

    ZRecyclerView recyclerView;

    private void initView() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);

        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });

        // The first load starts here, at the end of view creation.
        if (recyclerView != null && !recyclerView.isLoadingData()) {
            recyclerView.refreshWithPull();
        }
    }

    public static QuestionListFragment newInstance() {
        Bundle args = new Bundle();
        QuestionListFragment fragment = new QuestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_question_list;
    }

    public void loadData(final int loadType) {
        // Cleared before each request, so onFinished sees null unless this request's onSuccess
        // ran.
        dataList = null;
        requestTags[0] = LorlevexApiRequests.getMySuggestions(pageIndex, new ZResponse<LorlevexQuestionListReply>(LorlevexQuestionListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexQuestionListReply reply) {
                totalCount = reply.totalelements;
                dataList = reply.datalist;
            }

            @Override
            public void onError(int code, String msg) {
                // 204 means there is no data, which is not reported as an error
                if (code != 204) {
                    super.onError(code, msg);
                }

                // Errors, 204 included, pass null along with the request's refresh flag.
                setDataToRecyclerView(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // With totalCount 3 and a reply of 3 items, 3 >= 3 sets no-more and pageIndex
                // stays put; a reply of 3 out of 10 advances pageIndex instead.
                if (dataList != null && dataList.size() > 0) {
                    setDataToRecyclerView(dataList, loadType == 0);

                    if (adapter.getItemCount() >= totalCount && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true, 20, adapter.getDatas());
                    } else {
                        pageIndex++;
                    }
                } else {
                    // An empty or missing reply still goes through setDataToRecyclerView, so on a
                    // refresh it is handed to setDatas in place of the old items.
                    setDataToRecyclerView(dataList, loadType == 0);
                }
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates the adapter on first use; isFirst true calls setDatas to replace the items, and
     * false calls addDatas to append.
     */
    public void setDataToRecyclerView(List<LorlevexQuestionListReply.DataBean> mData, boolean isFirst) {
        if (adapter == null) {
            adapter = new QuestionListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexQuestionListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, LorlevexQuestionListReply.DataBean data) {
                }
            });
        }

        if (isFirst) {
            adapter.setDatas(mData);
        } else {
            adapter.addDatas(mData);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStop() {
        // Skips the call when the view was never created and recyclerView is still null.
        if (recyclerView != null) {
            recyclerView.setPullLoadMoreCompleted();
        }
        super.onStop();
    }
}
