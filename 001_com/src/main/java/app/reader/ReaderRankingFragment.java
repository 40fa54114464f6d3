/*
 * Shows a paged reading ranking list that is loaded from the server through ReaderApi. A pull
 * refresh resets the string page cursor to "1" and replaces the adapter's data, while load-more
 * sends the stored cursor and appends. After each successful reply the server's next_page becomes
 * the new cursor, and "-1" marks the end of the list. lazyLoad starts the first load, so
 * createView must already have set up recyclerView and its listener. The tag of the latest request
 * is kept so that onDestroy can cancel it.
 */
package app.reader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderRecommendListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import app.content.ReaderApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;
import reader.ui.ReadingRankingAdapter;

/**
 * 阅读排行
 */
public class ReaderRankingFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Created on the first call to showResults, whether that call comes from a reply or an error,
     * so it is null until then.
     */
    private ReadingRankingAdapter adapter;

    private ZRecyclerView recyclerView;

    /**
     * Cursor sent to the server. It is replaced by next_page only after a successful reply whose
     * next_page is not "-1", so a failed load-more asks for the same page again.
     */
    private String nextPage = "1";

    /**
     * Only the most recent request's tag is kept.
     */
    private String requestTag;

    public static ReaderRankingFragment newInstance() {
        Bundle bundle = new Bundle();
        ReaderRankingFragment fragment = new ReaderRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Moves the toolbar content below the status bar: the top padding and the layout height both
     * grow by the status bar height. For example, a 48 px toolbar with a 24 px status bar gets 24
     * px padding and a height value of 72.
     */
    private void resizeHeaderLayout() {
        RelativeLayout header = getView(R.id.rl_toolbar);

        int statusHeight = ScreenUtil.getStatusBarHeight(mActivity);
        header.setPadding(0, statusHeight, 0, 0);

        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height += statusHeight;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState)
    {
        resizeHeaderLayout();
        TextView cancleTv = getView(R.id.toolbar_btn_left);
        cancleTv.setOnClickListener(this);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsShowNoMore(false);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Restarts from the first page and clears the no-more state set by an earlier "-1"
                // reply, so load-more can run again.
                nextPage = "1";
                recyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });
        super.createView(savedInstanceState);
    }

    /**
     * A loadMode of 0 replaces the shown list, and any other value appends to it.
     */
    public void getDataFromServer(final int loadMode) {
        requestTag = ReaderApi.getRecommendList(nextPage, new ZResponse<ReaderRecommendListReply>(ReaderRecommendListReply.class) {
            @Override
            public void onSuccess(Response response, ReaderRecommendListReply s) {
                showResults(s.list_data, loadMode == 0);
                // At the end of the list nextPage keeps its old value and the list is only marked
                // as having no more.
                if ("-1".equals(s.next_page)) {
                    recyclerView.setNoMore(true);
                } else {
                    nextPage = s.next_page;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // A failure still goes through showResults with null data, using the same
                // replace-or-append choice as a success.
                showResults(null, loadMode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the refresh or load-more indicator after both success and error.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Builds the adapter once, then either replaces its data or appends to it.
     */
    public void showResults(ArrayList<ReaderResourceInfo> listDatas, boolean isFirstCreateData) {
        if (adapter == null) {
            adapter = new ReadingRankingAdapter(this);
            recyclerView.setAdapter(adapter);
        }
        if (isFirstCreateData) {
            adapter.setDatas(listDatas);
        } else {
            adapter.addDatas(listDatas);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        }
    }

    @Override
    protected int getRootViewLayId()
    {
        return R.layout.fragment_reading_ranking;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState)
    {
        recyclerView.refreshWithPull();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestTag);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the loading indicator when the fragment stops, whether or not a request is still
        // pending.
        recyclerView.setPullLoadMoreCompleted();
    }
}
