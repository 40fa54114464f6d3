/*
 * Shows a paged, searchable list of "receive"-type dispatch records for the current role's team,
 * fetched 20 at a time through PelrirexApiRequests.querySchedulerList. A pull-to-refresh resets
 * pageIndex and replaces the adapter data, and load-more appends to it; each successful reply
 * either advances pageIndex or marks the list as finished. Keyword and teamCode are fields that
 * the next request reads, so the search icon and the city picker only set them and then call
 * refreshWithPull. A city list loaded once in initView feeds the picker, and each outstanding
 * request id is kept in requests so that onDestroy can cancel them.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.pelrirex.activity.DisPatchDetailActivity;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchCityReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import app.appoint.ui.DispatchListAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

public class DispatchReceiveFragment extends BaseFragment {
    ImageView                  searchIcon;
    EditText                   searchEdit;
    TextView                   screenView;
    private String             siteId;
    private String             title;
    /**
     * Zero-based page number sent with the next list request; reset to 0 on refresh and advanced
     * only after a page that does not complete the list.
     */
    private int                pageIndex     = 0;
    private ZRecyclerView      recyclerView;
    private DispatchListAdapter adapter;
    /**
     * Slot 0 holds the list request, slot 1 the return request and slot 2 the city request; a new
     * call overwrites its slot, so onDestroy cancels only the latest request of each kind.
     */
    private String[]           requests      = new String[3];
    /**
     * Picker labels, filled in the same order as cityReply.datalist so that a picked index maps
     * straight back to that list.
     */
    private ArrayList<String>  cityNames     = new ArrayList<>();
    private DispatchCityReply  cityReply;
    /**
     * Search text used by the next load; null means no keyword filter.
     */
    private String             keyword;
    /**
     * Team filter sent with the list request; it stays null unless the role is a province role or
     * a city has been picked.
     */
    private String             teamCode;

    /**
     * Packs siteId and title into the arguments bundle that onCreate reads back; onCreate calls
     * getArguments() without a null check, so the fragment must be built through this method.
     */
    public static DispatchReceiveFragment newInstance(String siteId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("siteId", siteId);
        bundle.putString("title", title);
        DispatchReceiveFragment adf = new DispatchReceiveFragment();
        adf.setArguments(bundle);
        return adf;
    }

    /**
     * Lists cityNames; the chosen index is looked up in cityReply.datalist, whose order matches
     * cityNames, and that entry's code becomes teamCode before a refresh reloads page 0 with the
     * new filter. Until loadCities succeeds the menu has no entries.
     */
    private void showCityPicker() {
        new com.zcolin.gui.ZDialogMenu(mActivity).e(cityNames).addSubmitListener(new com.zcolin.gui.ZDialog.ZDialogParamSubmitInterface<Integer>() {
            @Override
            public boolean submit(Integer i) {
                teamCode = cityReply.datalist.get(i).code;
                recyclerView.refreshWithPull();
                return true;
            }
        }).k();
    }

    private void initView() {
        // Province roles start filtered to their own team code, and only they are shown the city
        // filter button further down.
        if (PELRIREXModel.getInstance().isProvince()) {
            teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        }
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        // Refresh clears paging and the no-more flag before asking for page 0; load-more passes 1
        // only to mark an append, while the page actually fetched is pageIndex.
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
                // Trimmed so that whitespace-only input becomes empty and loadData then treats it
                // as no filter.
                keyword = searchEdit.getText().toString().trim();
                recyclerView.refreshWithPull();
            }
        });
        screenView = getView(R.id.tv_screen);
        screenView.setVisibility(PELRIREXModel.getInstance().isProvince() ? View.VISIBLE : View.GONE);
        screenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });
        // Requested once per view creation; on success the names are appended to cityNames.
        loadCities();
    }

    /**
     * Requests page pageIndex of 20 receive-type items for the role's teamId, filtered by teamCode
     * and keyword. The page argument only decides whether the reply replaces (0) or is appended to
     * (any other value) the adapter's data.
     */
    public void loadData(final int page) {
        // an empty search is sent as no filter
        if (TextUtils.isEmpty(keyword)) {
            keyword = null;
        }
        String teamId = PELRIREXModel.getInstance()
                .getRoleBean().teamId;
        requests[0] = PelrirexApiRequests.querySchedulerList(teamCode, pageIndex, 20, "receive", teamId, keyword, new ZResponse<DispatchListReply>(DispatchListReply.class) {
            @Override
            public void onSuccess(Response call, DispatchListReply dispatchListReply) {
                try {
                    // A keyword search that returns nothing shows the server message as a toast;
                    // the + "" turns a null message into the text "null" instead of throwing.
                    if (!TextUtils.isEmpty(keyword) && dispatchListReply.datalist.size() == 0) {
                        ToastUtil.toastLong(dispatchListReply.message + "");
                    }
                    setDataToRecyclerView(dispatchListReply.datalist, page == 0);
                    // Paging stops once the adapter holds at least totalelements items. Example
                    // with 45 in total: the loads hold 20, then 40, advancing pageIndex to 1 and
                    // 2, then 45, which calls setNoMore(true). An empty reply keeps the count at
                    // 0, so pageIndex is still advanced.
                    if (adapter.getItemCount() >= dispatchListReply.totalelements && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        pageIndex++;
                    }
                } catch (Exception e) {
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

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dispatch_my_receive_list;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initView();
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // Reloads from page 0 whenever the base class triggers its lazy load.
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
        // Cancels the list, return and city request ids still held in requests before the fragment
        // is destroyed.
        RequestHelper.cancelRequests(requests);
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
     * Creates and attaches the adapter only on first use; the click and return listeners are set
     * again on every call, replacing the earlier ones.
     */
    public void setDataToRecyclerView(List<DispatchListReply.DatalistBean> datas, boolean isRefresh) {
        if (adapter == null) {
            adapter = new DispatchListAdapter(true, "receive");
            recyclerView.setAdapter(adapter);
        }
        adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<DispatchListReply.DatalistBean>() {
            @Override
            public void onItemClick(View view, int pos, final DispatchListReply.DatalistBean itemData) {
                Intent intent = new Intent(mActivity, DisPatchDetailActivity.class);
                // The detail screen receives the item and the type "receive"; only a RESULT_OK
                // result triggers a reload, so any other result leaves the list as it is.
                intent.putExtra("data", itemData);
                intent.putExtra("type", "receive");
                DispatchReceiveFragment.this.startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (Activity.RESULT_OK == resultCode) {
                            recyclerView.refreshWithPull();
                        }
                    }
                });
            }
        });
        adapter.setOnReturnListener(new DispatchListAdapter.ReturnListener() {
            @Override
            public void onReturn(final String siteId) {
                // Asks for confirmation first; only the submit button sends the return request for
                // the given id, and the cancel listener does nothing else.
                com.zcolin.gui.ZConfirm.instance(mActivity).setMessage("是否确认要退回?").addCancelListener(new com.zcolin.gui.ZDialog.ZDialogCancelInterface() {
                    @Override
                    public boolean cancel() {
                        return true;
                    }
                }).addSubmitListener(new com.zcolin.gui.ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        returnDispatch(siteId);
                        return true;
                    }
                }).show();
            }
        });
        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    /**
     * Sends the return for id with a progress dialog on mActivity; on success it shows the server
     * message and reloads the list from page 0.
     */
    private void returnDispatch(String id) {
        requests[1] = PelrirexApiRequests.backScheduler(id, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, mActivity, "请求中...") {
            @Override
            public void onSuccess(Response call, BaseReplyBeanMaster2 returnReturn) {
                ToastUtil.toastShort(returnReturn.message);
                recyclerView.refreshWithPull();
            }
        });
    }

    /**
     * Stores the reply for index lookup in showCityPicker and appends each entry's name to
     * cityNames in list order.
     */
    private void loadCities() {
        requests[2] = PelrirexApiRequests.queryCitySchedulers(new ZResponse<DispatchCityReply>(DispatchCityReply.class) {
            @Override
            public void onSuccess(Response call, DispatchCityReply dispatchRelyBean) {
                cityReply = dispatchRelyBean;
                for (DispatchCityReply.DatalistBean datas : dispatchRelyBean.datalist) {
                    cityNames.add(datas.name);
                }
            }
        });
    }
}
