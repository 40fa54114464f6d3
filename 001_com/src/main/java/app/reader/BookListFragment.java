/*
 * Shows one magazine or book list in a pull-to-refresh recycler view, with the list kind fixed by
 * the number given to newInstance. onCreate reads that number from the arguments. A pull, a
 * load-more, lazyLoad or onResume each call loadData, which asks ReaderApi for the list and hands
 * non-empty results to showData. The adapter is built on the first showData call and reused
 * afterwards, and the latest request handle is kept so onDestroy can cancel it.
 */
package app.reader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import app.content.ReaderApi;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.reader.http.entity.MagazineOrBookListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import reader.ui.MagazineListAdapter;

import java.util.List;

import okhttp3.Response;

public class BookListFragment extends BaseFragment {
    private ZRecyclerView recyclerView;
    /**
     * One-slot array handed to RequestHelper.cancelRequests; each loadData call overwrites slot 0,
     * so only the most recent request is cancelled on destroy.
     */
    private String[] requestHandle = new String[1];
    private MagazineListAdapter adapter;
    /**
     * List kind sent both to the API and to the adapter; BookstoreFragment passes 1, 3, 2 or 5.
     */
    private int number;

    public static BookListFragment newInstance(int number) {
        Bundle args = new Bundle();
        args.putInt("number", number);
        BookListFragment fragment = new BookListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);

        View headView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(headView);
        recyclerView.setIsShowNoMore(false);
        // Refresh and load-more both reset the no-more state and reload the same list, since
        // loadData sends no page argument.
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                loadData();
            }

            @Override
            public void onLoadMore() {
                recyclerView.setNoMore(false);
                loadData();
            }
        });

        super.createView(savedInstanceState);
    }

    public void showData(List<MagazineOrBookListReply.ListDataBean> magazines) {
        // Built on the first call, including the null call from onError, then reused so that
        // setDatas replaces the rows in place.
        if (adapter == null) {
            adapter = new MagazineListAdapter(BookListFragment.this, mActivity, number);
            recyclerView.setAdapter(adapter);
        }

        adapter.setDatas(magazines);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        number = bundle.getInt("number");
    }


    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until createView runs; BookstoreFragment calls onResume directly on list pages
        // whose view may not exist yet.
        if (recyclerView != null) {
            recyclerView.refreshWithPull();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_magazine_or_book_list;
    }


    public void loadData() {
        requestHandle[0] = ReaderApi.getMagazineOrBookList(number, new ZResponse<MagazineOrBookListReply>(MagazineOrBookListReply.class) {
            @Override
            public void onSuccess(Response call, MagazineOrBookListReply data) {
                // A null or empty reply leaves the rows already shown unchanged.
                if (data.list_data != null) {
                    if(data.list_data.size()>0) {
                        showData(data.list_data);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                showData(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull or load-more indicator once the request has ended.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        recyclerView.refreshWithPull();
    }


}
