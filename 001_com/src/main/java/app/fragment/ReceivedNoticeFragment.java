/*
 * Shows a paged list of notices fetched with the "receive" type, 20 per page, filtered by a
 * keyword typed in the header and by a team picked in the executor selection screen. A
 * pull-to-refresh resets the page counter to 0 and replaces the adapter contents, while load-more
 * appends the next page. The page counter, key_word and team_id are shared state read by loadData
 * when each request is built. EventBus events trigger a reload when a notice is saved and mark a
 * single row as read. Registration and the teamStore lookup happen in onCreate, and unregistration
 * and request cancellation happen in onDestroy.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.common.base.BaseItemClickListener;
import com.pelvolin.lighthouse10.pelrirex.activity.AppointNoticeDetailActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.PELRIREXNoticeSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.NoticeReadEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.appoint.ui.NoticeListAdapter2;
import app.executor.ExecutorSelection;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import org.greenrobot.eventbus.EventBus;
import pelrirex.api.PelrirexApiRequests;

public class ReceivedNoticeFragment extends BaseFragment {

    /**
     * Read only after PELRIREXNoticeSelectExecutorListActivity returns RESULT_OK, and only its first
     * selected executor is used.
     */
    ExecutorSelection teamStore;

    private ZRecyclerView recyclerView;
    private NoticeListAdapter2 adapter;
    /**
     * Page index sent with the next request. Refresh resets it to 0, and it grows by one only
     * after a successful load that has not reached totalpages.
     */
    private int page = 0;
    private String date_time_id;
    /**
     * Stays null until the search icon is tapped. After that it holds the trimmed text, which can
     * be an empty string.
     */
    private String key_word;
    /**
     * Team filter passed to the query. It is null until a team is picked and is set back to null
     * when the picker returns with nothing selected.
     */
    private String team_id;

    private LinearLayout ll_header;
    private EditText et_search;
    private TextView tv_screen;
    private ImageView iv_search;

    public static ReceivedNoticeFragment newInstance(String date_time_id) {
        Bundle bundle = new Bundle();
        bundle.putString("timeId", date_time_id);
        ReceivedNoticeFragment fragment = new ReceivedNoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Holds one slot for the handle of the latest request. Each loadData call overwrites it, so
     * onDestroy cancels only the most recent request.
     */
    private String[] requestHandles = new String[1];
    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void createView(@Nullable Bundle saveInstanceState) {
        super.createView(saveInstanceState);
        initView();
    }

    private void initView() {
        ll_header = (LinearLayout) getView(R.id.ll_header);
        ll_header.setVisibility(View.VISIBLE);
        et_search = (EditText) getView( R.id.edt_search);
        tv_screen = (TextView) getView(R.id.tv_screen);
        iv_search = (ImageView) getView(R.id.iv_search);

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                key_word = et_search.getText().toString().trim();
                recyclerView.refreshWithPull();
            }
        });

        tv_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens with a root entry labelled "全部", built from the current role's
                // team code and id. It allows a single selection, and departments can be chosen.
                // The options travel inside a nested Bundle under the "bundle" extra.
                Intent intent = new Intent(mActivity, PELRIREXNoticeSelectExecutorListActivity.class);
                Bundle bundle = new Bundle();
                PELRIREXExecutorReplyBean.DataBean bean = new PELRIREXExecutorReplyBean.DataBean();
                bean.code =  PELRIREXModel.getInstance().getRoleBean().teamCode;
                bean.id = PELRIREXModel.getInstance().getRoleBean().teamId;
                bean.name = "全部";
                bundle.putParcelable("org", bean);
                bundle.putBoolean("isSingleSelect",true);
                bundle.putBoolean("canSelectDepartment",true);
                intent.putExtra("bundle", bundle);
                startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        // The chosen team is read from the shared teamStore, not from the returned
                        // Intent. A canceled picker leaves the current filter and list unchanged.
                        if (resultCode == Activity.RESULT_OK) {
                            if (teamStore.getSelectedExecutors().size() > 0) {
                                PELRIREXExecutorReplyBean.DataBean dataBean = teamStore.getSelectedExecutors().get(0);
                                team_id = dataBean.id;
                            }else {
                                team_id = null;
                            }
                            recyclerView.refreshWithPull();
                        }
                    }
                });

            }
        });
        recyclerView = (ZRecyclerView) getView( R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        //解决recyclerview与scrollview的嵌套冲突
        recyclerView.setIsProceeConflict(true);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page is reset before loadData(0) so that the refresh asks for the first
                // page. setNoMore(false) turns load-more back on after an earlier load reached the
                // end.
                page = 0;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });


        recyclerView.setOnItemClickListener(new BaseItemClickListener<PELRIREXNoticeListBean.DatalistBean>() {
            @Override
            public void onItemClicked(View view, int position, PELRIREXNoticeListBean.DatalistBean datalistBean) {
                Intent intent = new Intent(mActivity, AppointNoticeDetailActivity.class);
                // The id and teamId are read from the adapter at the clicked position. "ismy" is
                // false because these are received notices.
                intent.putExtra("id",adapter.getItem(position).id);
                intent.putExtra("teamId",adapter.getItem(position).teamId);
                intent.putExtra("ismy",false);
                startActivity(intent);
            }
        });
        // First load when the view is built. lazyLoad later asks for another refresh.
        recyclerView.refreshWithPull();
    }

    @Override
    protected void lazyLoad(@Nullable Bundle saveInstanceState) {
        recyclerView.refreshWithPull();
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        EventBus.getDefault().register(this);

        // Must be set here so the picker callback can read the selection.
        teamStore = ExecutorSelection.getInstance(mActivity);
        // Expects arguments set through newInstance. Without them getArguments() returns null and
        // this line throws.
        date_time_id = getArguments().getString("timeId");
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the fragment stops listening for events.
        RequestHelper.cancelRequests(requestHandles);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator still shown when the fragment leaves the screen.
        recyclerView.setPullLoadMoreCompleted();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent event) {
        // Only NOTICE_SAVE causes a reload. Any other code is ignored.
        if (event.code == PELRIREXCommonEvent.NOTICE_SAVE) {
            recyclerView.refreshWithPull();
        }
    }

    public void setDataToRecyclerView(List<PELRIREXNoticeListBean.DatalistBean> list, boolean isRefresh) {
        // The adapter is created on the first data delivery, which can be an error callback that
        // brings a null list.
        if (adapter == null) {
            adapter = new NoticeListAdapter2(false);
            recyclerView.setAdapter(adapter);

        }

        // A refresh replaces all rows, and load-more appends to them.
        if (isRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeRead(NoticeReadEvent event) {
        adapter.markAsRead(event.id);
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
        // Query built from the current keyword, team, the fixed "receive" type, the current page
        // and a page size of 20. The returned handle is kept so it can be cancelled.
        requestHandles[0] = PelrirexApiRequests.queryNoticeReceiveList(key_word, team_id,"receive",page,20, new ZResponse<PELRIREXNoticeListBean>(PELRIREXNoticeListBean.class) {
            @Override
            public void onSuccess(Response call, PELRIREXNoticeListBean entity) {
                try {
                    setDataToRecyclerView(entity.datalist, loadType == 0);
                    // Example with totalpages 3: loads sent with page 0, 1 and 2 each raise page
                    // by one. The next load, sent with page 3, finds 3 >= 3 and switches load-more
                    // off.
                    if ( page >= entity.totalpages) {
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
                // On error, a refresh clears the list to null, while a load-more passes null to
                // addDatas.
                setDataToRecyclerView(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Called for both success and error, so the pull indicator always ends.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

}
