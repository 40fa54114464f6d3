/*
 * Shows a paged list of notices sent by the current user, queried with the "send" type, 20 per
 * page, with the search header hidden. Pull-to-refresh resets the page counter and replaces the
 * rows. Load-more appends rows and stops once the adapter holds totalelements rows. Tapping a row
 * opens the edit screen for a status-0 notice and the detail screen otherwise. The fragment
 * listens on EventBus from createView until onDestroy and reloads when a notice is saved.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.common.base.BaseItemClickListener;
import com.pelvolin.lighthouse.pelrirex.activity.AppointAddActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.AppointNoticeDetailActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.appoint.ui.NoticeListAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import org.greenrobot.eventbus.EventBus;
import pelrirex.api.PelrirexApiRequests;

public class SentNoticeFragment extends BaseFragment {

    private ZRecyclerView recyclerView;
    private NoticeListAdapter adapter;
    /**
     * Page index sent with the next request. Refresh resets it to 0, and it grows by one after
     * each successful load that has not yet reached the end.
     */
    private int page = 0;
    public static SentNoticeFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        SentNoticeFragment fragment = new SentNoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Holds one slot for the latest request handle, overwritten by every loadData call and
     * cancelled in onDestroy.
     */
    private String[] requestHandles = new String[1];

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void createView(@Nullable Bundle saveInstanceState) {
        super.createView(saveInstanceState);
        // Registered here and unregistered in onDestroy. This pair must stay balanced or the event
        // bus keeps a reference to this fragment.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        LinearLayout ll_header = (LinearLayout) getView(R.id.ll_header);
        // This list has no search or filter header.
        ll_header.setVisibility(View.GONE);
        recyclerView = (ZRecyclerView) getView( R.id.pullLoadMoreRecyclerView);

        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        //解决recyclerview与scrollview的嵌套冲突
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

        recyclerView.setOnItemClickListener(new BaseItemClickListener<PELRIREXNoticeListBean.DatalistBean>() {
            @Override
            public void onItemClicked(View view, int position, PELRIREXNoticeListBean.DatalistBean datalistBean) {
                Intent intent = new Intent();
                // A notice with status 0 opens AppointAddActivity, and every other status opens
                // the detail screen. Both receive the same extras, and "ismy" is true.
                if (datalistBean.status == 0) {
                    intent.setClass(mActivity, AppointAddActivity.class);
                } else {
                    intent.setClass(mActivity, AppointNoticeDetailActivity.class);
                }
                intent.putExtra("id",adapter.getItem(position).id);
                intent.putExtra("teamId",adapter.getItem(position).teamId);
                intent.putExtra("ismy",true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad(@Nullable Bundle saveInstanceState) {
        recyclerView.refreshWithPull();
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.setPullLoadMoreCompleted();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent event) {
        // Only NOTICE_SAVE triggers a reload.
        if (event.code == PELRIREXCommonEvent.NOTICE_SAVE) {
            recyclerView.refreshWithPull();
        }
    }

    public void setDataToRecyclerView(List<PELRIREXNoticeListBean.DatalistBean> list, boolean isRefresh) {
        // The adapter is created on the first delivery, which can be an error callback with a null
        // list.
        if (adapter == null) {
            adapter = new NoticeListAdapter(false);
            recyclerView.setAdapter(adapter);
        }

        if (isRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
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
        // Requests page `page` of "send" notices with 20 per page. The handle is stored for
        // cancellation.
        requestHandles[0] = PelrirexApiRequests.queryNoticeReceiveListByPage("send", page,20, new ZResponse<PELRIREXNoticeListBean>(PELRIREXNoticeListBean.class) {
            @Override
            public void onSuccess(Response call, PELRIREXNoticeListBean entity) {
                try {
                    setDataToRecyclerView(entity.datalist, loadType == 0);
                    // Example with totalelements 45: after the first page the adapter holds 20
                    // rows and page becomes 1, and after the second it holds 40 and page becomes
                    // 2. The third load brings the count to 45, and load-more is switched off.
                    // With 0 rows the test fails, so page still grows and load-more stays on.
                    if (adapter.getItemCount() >= entity.totalelements && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        page++;
                    }
                } catch (Exception e) {
                    // Exceptions while applying the response, such as a null entity, are printed
                    // and swallowed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int what, String message) {
                super.onError(what, message);
                // On error, a refresh clears the rows, while load-more passes null to addDatas.
                setDataToRecyclerView(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the pull indicator always stops.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
