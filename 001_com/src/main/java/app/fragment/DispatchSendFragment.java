/*
 * Shows a paged, searchable list of "send"-type dispatch records for the current role's team, 20
 * per request, with no team-code filter. Refresh resets pageIndex and replaces the adapter data,
 * load-more appends, and each successful reply either advances pageIndex or marks the list
 * finished. The fragment registers with the default EventBus in createView and unregisters in
 * onDestroy, and a DISPATCH_SAVE event reloads the list. Tapping an item opens the add screen for
 * status "0" items and the detail screen for all others.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.DisPatchAddActivity;
import com.pelvolin.lighthouse.pelrirex.activity.DisPatchDetailActivity;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchListReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.appoint.ui.DispatchListAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

public class DispatchSendFragment extends BaseFragment {
    private String             siteId;
    private String             title;
    /**
     * Zero-based page sent with the next request; reset to 0 on refresh.
     */
    private int                pageIndex = 0;
    private ZRecyclerView      recyclerView;
    ImageView                  searchIcon;
    EditText                   searchEdit;
    private DispatchListAdapter adapter;
    /**
     * Holds only the list request id, cancelled in onDestroy.
     */
    private String[]           requests  = new String[1];
    /**
     * Search text for the next load; null until the first search, then sent as trimmed text even
     * when it is empty.
     */
    private String             keyword;

    /**
     * Packs siteId and title into the arguments that onCreate reads without a null check, so the
     * fragment must be built here.
     */
    public static DispatchSendFragment newInstance(String siteId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("siteId", siteId);
        bundle.putString("title", title);
        DispatchSendFragment adf = new DispatchSendFragment();
        adf.setArguments(bundle);
        return adf;
    }

    private void initView() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        // Refresh clears paging and the no-more flag before asking for page 0; load-more passes 1
        // only to mark an append, since the fetched page is pageIndex.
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
        // Starts the first load as soon as the list is wired up.
        recyclerView.refreshWithPull();

        searchEdit = getView(R.id.edt_search);
        searchIcon = getView(R.id.iv_search);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.closeKeybord(getContext(), searchEdit);
                // Trimmed before the refresh; unlike the receive list, an empty result is not
                // turned into null.
                keyword = searchEdit.getText().toString().trim();
                recyclerView.refreshWithPull();
            }
        });
    }


    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dispatch_my_send_list;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        // Paired with the unregister in onDestroy, so DISPATCH_SAVE events reach this fragment
        // from view creation until destruction, also while it is stopped.
        org.greenrobot.eventbus.EventBus.getDefault()
                .register(this);
        initView();
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        recyclerView.refreshWithPull();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        siteId = getArguments().getString("siteId");
        title = getArguments().getString("title");
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requests);
        org.greenrobot.eventbus.EventBus.getDefault()
                .unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running refresh or load-more animation when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 在主线程中接收数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent event) {
        // Only DISPATCH_SAVE reloads the list from page 0; every other event code is ignored.
        if (event.code == PELRIREXCommonEvent.DISPATCH_SAVE) {
            recyclerView.refreshWithPull();
        }
    }


    /**
     * Creates and attaches the adapter only on first use, built with false and "send"; the click
     * listener is set again on every call.
     */
    public void setDataToRecyclerView(List<DispatchListReply.DatalistBean> datas, boolean isRefresh) {
        if (adapter == null) {
            adapter = new DispatchListAdapter(false, "send");
            recyclerView.setAdapter(adapter);
        }
        adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<DispatchListReply.DatalistBean>() {
            @Override
            public void onItemClick(View view, int pos, final DispatchListReply.DatalistBean itemData) {

                // status must be non-null here. Status "0" items go to the add screen with the
                // item as "data", all others to the detail screen with type "send". Both result
                // callbacks are empty, so within this fragment a reload after returning comes only
                // from recieveEvent or a manual pull.
                if (itemData.status.equals("0")) {
                    Intent intent = new Intent(mActivity, DisPatchAddActivity.class);
                    intent.putExtra("data", itemData);
                    DispatchSendFragment.this.startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                        }
                    });
                } else {
                    Intent intent = new Intent(mActivity, DisPatchDetailActivity.class);
                    intent.putExtra("data", itemData);
                    intent.putExtra("type", "send");
                    DispatchSendFragment.this.startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                        }
                    });
                }
            }
        });

        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    /**
     * Fetches page pageIndex of 20 send-type items for the role's teamId, with null in place of a
     * team code; page only chooses replace (0) or append.
     */
    public void loadData(final int page) {
        String teamId = PELRIREXModel.getInstance()
                .getRoleBean().teamId;
        requests[0] = PelrirexApiRequests.querySchedulerList(null, pageIndex, 20, "send", teamId, keyword, new ZResponse<DispatchListReply>(DispatchListReply.class) {
            @Override
            public void onSuccess(Response call, DispatchListReply dispatchListReply) {
                try {
                    setDataToRecyclerView(dispatchListReply.datalist, page == 0);
                    // Example with 30 in total: the first load holds 20, so pageIndex becomes 1;
                    // the second holds 30 and setNoMore(true) stops further load-more. An empty
                    // reply leaves the count at 0, so pageIndex still advances.
                    if (adapter.getItemCount() >= dispatchListReply.totalelements && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        pageIndex++;
                    }
                } catch (Exception e) {
                    // Any exception while applying the reply is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // Hands null data to the adapter, replacing the list on a refresh or appending on
                // a load-more.
                setDataToRecyclerView(null, page == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull or load-more indicator for both outcomes.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
