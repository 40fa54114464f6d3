/*
 * Shows the logged-in user's collected reader items in a three-column grid that loads page by page
 * from the server. refreshData chooses between a login prompt and the grid. On the grid path it
 * triggers a pull refresh, whose listener calls getDataFromServer with type 0, while reaching the
 * end of the list calls it with type 1. Each reply carries the page token that the next load
 * sends. selectAll, resetChecked and deleteSelected work on the items' isChecked flags and are
 * called from outside the fragment. Request handles are kept in requests so onDestroy can cancel
 * them.
 */
package app.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectListReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import okhttp3.Response;

import app.content.ListeningLauncher;
import app.content.ReaderApi;
import app.http.RequestHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import reader.ui.ShelfBookAdapter;

public class ReaderCollectFragment extends BaseFrameFrag {
    private ZRecyclerView recyclerView;
    private ShelfBookAdapter adapter;
    /**
     * Page token sent with the next list request. It starts at "1", goes back to "1" on every pull
     * refresh, and is replaced by the reply's next_page unless that value is "-1".
     */
    private String nextPage = "1";
    /**
     * Slot 0 holds the handle of the latest list request and slot 1 that of the latest request
     * sent by deleteSelected. A newer request overwrites the older handle in the same slot, and
     * onDestroy passes both slots to cancelRequests.
     */
    private String[] requests = new String[2];
    private RelativeLayout notLoginLayout;

    public static ReaderCollectFragment newInstance() {
        Bundle args = new Bundle();
        ReaderCollectFragment fragment = new ReaderCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_my_collect;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        refreshData();
    }

    /**
     * Reads the login state again on every call, so the same fragment moves from the prompt to the
     * list once the user logs in. The list is only loaded on the logged-in branch, through the
     * pull refresh listener set in createView.
     */
    private void refreshData() {
        boolean isLogin = UserSession.isLogin();
        if (!isLogin) {
            notLoginLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            notLoginLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // This leads to the onRefresh callback below, which resets paging and fetches the
            // first page.
            recyclerView.refreshWithPull();
        }
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        notLoginLayout = (RelativeLayout) getView(R.id.rl_notlogin);
        recyclerView = ((ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView));
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setIsShowNoMore(false);
        recyclerView.setGridLayout(true, 3);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from the first page and clears any no-more state left by
                // an earlier last page, so loading more is possible again.
                nextPage = "1";
                recyclerView.setNoMore(false);
                // Type 0 marks a refresh, so the reply replaces the adapter's items; type 1, used
                // by onLoadMore, appends them.
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });
        // The login button only gets its listener when the fragment is created while logged out.
        // After a successful login the result callback calls refreshData, which hides the prompt
        // and loads the list.
        boolean isLogin = UserSession.isLogin();
        if (!isLogin) {
            Button btn_login = (Button) getView(R.id.btn_reader_login);
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            // Any other result code leaves the prompt showing.
                            if (resultCode == Activity.RESULT_OK) {
                                refreshData();
                            }
                        }
                    });
                }
            });
        }
        super.createView(savedInstanceState);
    }

    /**
     * Marks every loaded item as checked and redraws. Does nothing until the first reply has
     * created the adapter.
     */
    public void selectAll() {
        if (adapter != null) {
            for (ReaderResourceInfo book : adapter.getDatas()) {
                book.isChecked = true;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null) {
            refreshData();
        }
    }

    /**
     * With isDone true, every item is unchecked before the redraw; with false, the flags are kept
     * and the list is only redrawn.
     */
    public void resetChecked(boolean isDone) {
        if (adapter != null) {
            if (isDone) {
                for (ReaderResourceInfo book : adapter.getDatas()) {
                    book.isChecked = false;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins the ids of the checked items with commas and sends them in one request; for example,
     * checked ids 12 and 40 give "12,40" once the trailing comma is dropped. Error and success are
     * handled the same way: the list reloads from page 1 and the callback's onSuccess is called.
     * The adapter is read without a null check, so it must already exist.
     */
    public void deleteSelected(final BookshelfFragment.DeleteCallback callback) {
        List<ReaderResourceInfo> datas = adapter.getDatas();
        if (datas != null) {
            StringBuilder articleIdSb = new StringBuilder();
            for (ReaderResourceInfo data : datas) {
                if (data.isChecked) {
                    articleIdSb.append(data.id + ",");
                }
            }
            if (articleIdSb.length() > 0) {
                // Removes the trailing comma the loop leaves. This is only reached when at least
                // one item was checked.
                articleIdSb.delete(articleIdSb.length() - 1, articleIdSb.length());
                String ids = articleIdSb.toString();
                requests[1] = ReaderApi.queryCollectState(ids, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {

                    @Override
                    public void onError(int code, String e) {
                        recyclerView.refreshWithPull();
                        callback.onSuccess();
                    }

                    @Override
                    public void onSuccess(Response response, ReaderCollectStateReply reply) {
                        recyclerView.refreshWithPull();
                        callback.onSuccess();
                    }
                });

            } else {
                // When nothing is checked, only a short toast is shown and the callback is not
                // called.
                ToastUtil.toastShort("请选中删除对象");
            }
        }

    }

    /**
     * The adapter and its click listener are created once, on the first reply, and reused for
     * later pages.
     */
    public void setDataToRecyclerView(List<ReaderResourceInfo> datas, boolean isRefresh) {
        if (adapter == null) {
            adapter = new ShelfBookAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View item, int position, ReaderResourceInfo info) {
                    // While the shared preference COLLECT_IS_CHECKED is true, taps on items do
                    // nothing.
                    if (SPUtil.getBoolean("COLLECT_IS_CHECKED", false)) {
                        return;
                    }
                    // Passes the item's id, turned into a string, to
                    // ListeningLauncher.openListeningWeb.
                    ListeningLauncher.openListeningWeb(requireContext(), info.id + "");
                }
            });
        }
        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }

    }

    /**
     * type is 0 for a refresh and 1 for loading more. The request sends nextPage as it stands at
     * the moment of the call.
     */
    public void getDataFromServer(final int type) {
        requests[0] = ReaderApi.getCollectList(nextPage, new ZResponse<ReaderCollectListReply>(ReaderCollectListReply.class) {
            @Override
            public void onSuccess(Response response, ReaderCollectListReply listReply) {
                setDataToRecyclerView(listReply.list_data, type == 0);
                // A next_page of "-1" marks the last page. nextPage then keeps its previous value,
                // and the view is set to the no-more state along with the items already loaded.
                if ("-1".equals(listReply.next_page)) {
                    recyclerView.setNoMore(true, 16, adapter.getDatas());
                } else {
                    nextPage = listReply.next_page;
                }
            }

            @Override
            public void onError(int CODE, String msg) {
                super.onError(CODE, msg);
                // On error the adapter is still created if needed, and null is passed as the data
                // with the same choice between replacing and appending.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the refresh or load-more indicator once the request has finished.
                recyclerView.setPullLoadMoreCompleted();
            }
        });

    }
}
