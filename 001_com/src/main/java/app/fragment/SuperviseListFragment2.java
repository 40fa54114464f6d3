/*
 * Shows a team's supervise tasks as a paged, searchable list, and lets the user open or revoke a
 * task. Every reload, whether from view setup, lazy loading, a search click, a save event or a
 * finished revoke, goes through recyclerView.refreshWithPull. The refresh listener resets
 * pageIndex and calls loadData(0), and load-more calls loadData(1) with the current pageIndex.
 * Results pass to setDataToRecyclerView, which replaces the adapter's items or appends to them.
 * The fragment registers with EventBus in onCreate and unregisters in onDestroy, where it also
 * cancels the tracked list request.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseAddActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseSendedActivity;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseDetailBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseListBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import app.appoint.ui.SuperviseTaskAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.pelvolin.frame.util.ActivityUtil;
import pelrirex.api.PelrirexApiRequests;

public class SuperviseListFragment2 extends BaseFragment {
    private ZRecyclerView recyclerView;

    private SuperviseTaskAdapter adapter;

    /**
     * One-slot holder for the handle of the latest list request, so onDestroy can cancel it; each
     * loadData call overwrites slot 0, so only the most recent request is tracked.
     */
    private String[] requestTask = new String[1];

    private String teamId;//班子Id

    /**
     * Next page to ask for, counted from 0; a refresh sets it back to 0, and it goes up only after
     * a successful page that leaves more items to fetch.
     */
    private int pageIndex           = 0;
    private EditText edt_search;
    private FrameLayout fl_search;
    /**
     * Stays null until the search button is first clicked, then holds the trimmed text, which can
     * be an empty string; every later page request sends it unchanged.
     */
    private String keyword;

    private void initView() {
        edt_search = (EditText) getView(R.id.edt_search);
        fl_search = (FrameLayout) getView(R.id.fl_search);
        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                keyword = edt_search.getText().toString().trim();
                // The keyword is stored before the reload so that the page-0 request made by the
                // refresh already filters by it.
                recyclerView.refreshWithPull();
            }
        });


        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);//解决与viewpage的手势传递冲突
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                // Clears an earlier end-of-list state, so load-more works again after a list that
                // had been fully loaded is refreshed.
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // Appends the page at the current pageIndex, which the last successful response
                // has already advanced.
                loadData(1);
            }
        });
        recyclerView.refreshWithPull();
    }


    public static SuperviseListFragment2 newInstance(String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        SuperviseListFragment2 fragment = new SuperviseListFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);

        initView();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_supervise_list;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        recyclerView.refreshWithPull();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment is built through newInstance; getString is called
        // on them without a null check.
        teamId = getArguments().getString("teamId");

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending list request before the fragment goes away; the revoke request is
        // not stored in requestTask, so it is not cancelled here.
        RequestHelper.cancelRequests(requestTask);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the refresh or load-more indicator if a request is still pending when the fragment
        // stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent event) {
        if (event.code == PELRIREXCommonEvent.SUPERVISE_SAVE) {
            recyclerView.refreshWithPull();
        }
    }

    public void loadData(final int loadType) {
        // Pages hold 20 items, and the team, keyword and page index are read at call time.
        requestTask[0] = PelrirexApiRequests.querySuperviseAllList(teamId,keyword, pageIndex, 20, new ZResponse<SuperviseListBean>(SuperviseListBean.class) {
            @Override
            public void onSuccess(Response call, SuperviseListBean response) {
                try {
                    setDataToRecyclerView(response.datalist, loadType == 0 ? true : false);

                    // With totalelements 45 the loads go 20 items (pageIndex becomes 1), 40
                    // (becomes 2), then 45, which marks the end. The != 0 check keeps an empty
                    // list from being marked as having no more items; pageIndex is raised instead.
                    if (adapter.getItemCount() >= response.totalelements && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        pageIndex++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int id, String error) {
                super.onError(id, error);
                // A failed refresh passes null to setDatas and a failed load-more passes null to
                // addDatas.
                setDataToRecyclerView(null, loadType == 0 ? true : false);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator once the request is over.
                recyclerView.setPullLoadMoreCompleted();
            }
        });

    }

    /**
     * 控制适配器中RecyclerView的更新
     */
    public void setDataToRecyclerView(List<SuperviseListBean.DatalistBean> data, boolean needRefresh) {
        // The adapter is made on the first delivery of data, whether that delivery succeeded or
        // failed.
        if (adapter == null) {
            adapter = new SuperviseTaskAdapter(true);
            recyclerView.setAdapter(adapter);
        }


        // The listeners are set again on every data delivery.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SuperviseListBean.DatalistBean>() {
            @Override
            public void onItemClick(View v, int position, SuperviseListBean.DatalistBean item) {
                // Status "0" opens the add screen with the task id under "id"; any other status
                // opens the sent-task screen with the id under "fk".
                if (item.status.equals("0")) {
                    ActivityUtil.startActivity(mActivity, SuperviseAddActivity.class, "id", item.id);
                } else {
                    ActivityUtil.startActivity(mActivity, SuperviseSendedActivity.class, "fk", item.id);
                }
            }
        });

        adapter.setListener(new SuperviseTaskAdapter.OnCancelListener() {
            @Override
            public void onCancel(SuperviseListBean.DatalistBean item) {
                String tip = "确定撤回吗？";
                // When some receiving units have already reported progress, the prompt states how
                // many, for example 3, and warns that their progress is lost.
                if (item.superviseReceiveHaveProgressCount > 0) {
                    tip = "已有" + item.superviseReceiveHaveProgressCount + "个单位汇报进度，撤回修改将丢失汇报进度，确定撤销吗？";
                }
                ZConfirm.instance(mActivity)
                        .setMessage(tip)
                        .setOKBtnText("确定")
                        .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                revokeSupervise(item.id);
                                return true;
                            }
                        })
                        .show();
            }
        });

        if (needRefresh) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }

    //撤销
    private void revokeSupervise(final String id) {
        // On success the list reloads from page 0, so the revoked task shows its new state; the
        // error and finish handlers only defer to the base class.
        PelrirexApiRequests.cancelSupervise(id, new ZResponse<SuperviseDetailBean>(SuperviseDetailBean.class, mActivity, "正在撤销...") {
            @Override
            public void onSuccess(Response call, SuperviseDetailBean response) {
                recyclerView.refreshWithPull();
            }

            @Override
            public void onError(int id, String error) {
                super.onError(id, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
