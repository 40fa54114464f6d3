/*
 * Shows a paged list of supervise tasks received, queried with the receiver passed in through
 * newInstance. The list can be narrowed by a search key and by a status chosen from a dialog. The
 * search key, processStatus and page are fields that loadData reads when it builds each request,
 * and every change to them is followed by a refresh. Refresh starts again from page 0, and
 * load-more appends until the adapter holds totalelements rows. Tapping a task opens
 * SuperviseDetailActivity with its superviseReceiveId and isSender set to false.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseDetailActivity;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseListBean;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import app.appoint.ui.SuperviseTaskAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

public class SuperviseListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreate and sent unchanged with every query.
     */
    private String receiver;

    private ZRecyclerView recyclerView;

    private EditText edt_search;
    private TextView tv_screen;
    private FrameLayout fl_search;

    private SuperviseTaskAdapter adapter;

    /**
     * Page index for the next request. Refresh resets it to 0, and each successful load that has
     * not reached the end raises it by one.
     */
    private int page = 0;

    private String searchKey;//搜索关键字
    private String processStatus;//任务状态

    /**
     * One slot for the latest request handle, overwritten on each load and cancelled in onDestroy.
     */
    private String[] requestHandles = new String[1];

    public static SuperviseListFragment newInstance(String receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("receiver", receiver);

        SuperviseListFragment fragment = new SuperviseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_supervise_list;
    }

    @Override
    protected void createView(@Nullable Bundle saveInstanceState) {
        super.createView(saveInstanceState);
        initView();
    }

    private void initView() {
        tv_screen = (TextView) getView(R.id.tv_screen);
        edt_search = (EditText) getView(R.id.edt_search);
        fl_search = (FrameLayout) getView(R.id.fl_search);

        // The filter label is made visible, and its taps are routed to onClick, which opens the
        // status dialog.
        tv_screen.setVisibility(View.VISIBLE);
        tv_screen.setOnClickListener(this);
        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search frame captures the trimmed text, which may be an empty
                // string, and reloads from the first page.
                searchKey = edt_search.getText().toString().trim();
                recyclerView.refreshWithPull();
            }
        });
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page is reset before loadData(0) so that the refresh fetches the first page.
                // setNoMore(false) re-enables load-more.
                page = 0;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
        recyclerView.refreshWithPull();
    }

    /**
     * 显示任务状态筛选弹窗
     */
    private void showStatusFilter() {
        // titles has one more entry than values. Position 0 means no filter, and position p maps
        // to values[p - 1]. For example, position 2 "已完成" sends "2", and position 3 "待审核" sends
        // "3".
        String[] titles = {"全部", "办理中", "已完成","待审核"};
        String[] values = {"1", "2", "3"};
        new ZDialogMenu(mActivity).setDatas(titles)
                .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                    @Override
                    public boolean submit(Integer position) {
                        // Choosing "全部" resets the label to "筛选" and sets processStatus to null.
                        // Any other choice shows its title on the label.
                        if (position == 0) {
                            tv_screen.setText("筛选");
                            processStatus = null;
                        } else {
                            tv_screen.setText(titles[position]);
                            processStatus = values[position - 1];
                        }
                        recyclerView.refreshWithPull();
                        return true;
                    }
                }).show();
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Expects arguments set through newInstance. Without them this line throws.
        receiver = getArguments().getString("receiver");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_screen) {
            showStatusFilter();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the latest request so its callbacks do not reach the views after teardown.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator still shown when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    public void setDataToRecyclerView(List<SuperviseListBean.DatalistBean> list, boolean isRefresh) {
        if (adapter == null) {
            // The adapter is created on the first delivery, which can be an error callback with a
            // null list.
            adapter = new SuperviseTaskAdapter(false);
            recyclerView.setAdapter(adapter);
        }

        // The click listener is set again on every delivery, each time replacing the previous one
        // with the same behaviour.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SuperviseListBean.DatalistBean>() {
            @Override
            public void onItemClick(View view, int position, SuperviseListBean.DatalistBean bean) {
                Intent intent = new Intent(mActivity, SuperviseDetailActivity.class);
                intent.putExtra("fk", bean.superviseReceiveId);
                intent.putExtra("isSender",false);
                startActivity(intent);
            }
        });
        // A refresh replaces all rows, and load-more appends to them.
        if (isRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    protected void lazyLoad(@Nullable Bundle saveInstanceState) {
        recyclerView.refreshWithPull();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 加载数据，loadType为0时刷新，否则追加
     */
    public void loadData(final int loadType) {
        // Query built from the receiver, search key, status filter, current page and a page size
        // of 20. A null status or key is passed as-is.
        requestHandles[0] = PelrirexApiRequests.querySuperviseReceiveList(receiver,searchKey, processStatus, page, 20, new ZResponse<SuperviseListBean>(SuperviseListBean.class) {
            @Override
            public void onSuccess(Response call, SuperviseListBean entity) {
                try {
                    setDataToRecyclerView(entity.datalist, loadType == 0);
                    // Example with totalelements 30: the first page leaves 20 rows and page
                    // becomes 1, and the second brings 30 rows and switches load-more off. With 0
                    // rows the end test fails, so load-more stays enabled.
                    if (adapter.getItemCount() >= entity.totalelements && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int what, String message) {
                super.onError(what, message);
                // On error, a refresh clears the list, while load-more passes null to addDatas.
                setDataToRecyclerView(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the pull indicator always ends.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

}
